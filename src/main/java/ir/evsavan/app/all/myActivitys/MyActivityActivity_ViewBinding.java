/*
 * Gives the screen its speed dial, title strip and pager: the constructor finds each view by id in
 * the content view, checks its type and stores it, and unbind clears all three fields, which it
 * can do only once.
 */
package ir.evsavan.app.all.myActivitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.vPgr.rtl.RtlVP;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.speeddial.SpeedDialView;

public class MyActivityActivity_ViewBinding implements Unbinder {
  private MyActivityActivity target;

  public MyActivityActivity_ViewBinding(MyActivityActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an IllegalStateException naming the field,
    // so the screen fails as soon as views are bound.
    target.mSpeedDialView = Utils.findRequiredViewAsType(source, R.id.speedDial, "field 'mSpeedDialView'", SpeedDialView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RtlVP.class);
  }

  @Override
  public void unbind() {
    MyActivityActivity target = this.target;
    // The target is nulled first, which makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpeedDialView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
