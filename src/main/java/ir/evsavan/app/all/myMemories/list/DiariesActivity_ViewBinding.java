/*
 * Binds DiariesActivity's four view fields from a root view and clears them on unbind. A required
 * view that is missing or has another type fails at binding time, not later.
 */
package ir.evsavan.app.all.myMemories.list;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.speeddial.SpeedDialView;

public class DiariesActivity_ViewBinding implements Unbinder {
  private DiariesActivity target;

  public DiariesActivity_ViewBinding(DiariesActivity target, View source) {
    this.target = target;

    // Each lookup names the field, so a missing or mistyped view produces an error that points at
    // that field.
    target.mSpeedDialView = Utils.findRequiredViewAsType(source, R.id.speedDial, "field 'mSpeedDialView'", SpeedDialView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DiariesActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpeedDialView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.mLoading = null;
  }
}
