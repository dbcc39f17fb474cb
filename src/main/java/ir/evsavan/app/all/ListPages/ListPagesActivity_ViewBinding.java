/*
 * Binds the three views of ListPagesActivity's layout to its fields and clears them again on
 * unbind.
 */
package ir.evsavan.app.all.ListPages;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.speeddial.SpeedDialView;

public class ListPagesActivity_ViewBinding implements Unbinder {
  private ListPagesActivity target;

  /**
   * Each view is looked up by id under source and cast to its field's type; a missing or mistyped
   * view throws an error that names the field.
   */
  public ListPagesActivity_ViewBinding(ListPagesActivity target, View source) {
    this.target = target;

    target.mSpeedDialView = Utils.findRequiredViewAsType(source, R.id.speedDial, "field 'mSpeedDialView'", SpeedDialView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * A second call throws, because the target reference is cleared before the fields are nulled.
   */
  @Override
  public void unbind() {
    ListPagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpeedDialView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
