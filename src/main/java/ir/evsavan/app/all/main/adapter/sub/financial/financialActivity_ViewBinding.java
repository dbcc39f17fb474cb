/*
 * Connects financialActivity's three view fields to views found under a given root, and clears
 * them again. The constructor does the lookups and unbind undoes them.
 */
package ir.evsavan.app.all.main.adapter.sub.financial;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.speeddial.SpeedDialView;

public class financialActivity_ViewBinding implements Unbinder {
  private financialActivity target;

  public financialActivity_ViewBinding(financialActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to have the named type; otherwise
    // ButterKnife throws with a message naming the field.
    target.mSpeedDialView = Utils.findRequiredViewAsType(source, R.id.speedDial, "field 'mSpeedDialView'", SpeedDialView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    financialActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpeedDialView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
