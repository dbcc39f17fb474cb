/*
 * Binds four views of ReservationActivity by id from the source view, and unbind sets those fields
 * back to null. findRequiredViewAsType fails at bind time if an id is missing or the view has
 * another type. unbind may be called only once per binding.
 */
package ir.evsavan.app.all.Reservation;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.speeddial.SpeedDialView;

public class ReservationActivity_ViewBinding implements Unbinder {
  private ReservationActivity target;

  public ReservationActivity_ViewBinding(ReservationActivity target, View source) {
    this.target = target;

    target.mSpeedDialView = Utils.findRequiredViewAsType(source, R.id.speedDial, "field 'mSpeedDialView'", SpeedDialView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReservationActivity target = this.target;
    // target is cleared below, so a second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpeedDialView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.mLoading = null;
  }
}
