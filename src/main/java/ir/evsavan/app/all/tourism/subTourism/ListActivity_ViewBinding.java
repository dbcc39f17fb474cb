/*
 * Connects ListActivity's view fields to views in its layout and later clears them. The
 * constructor looks up six views by id in source and writes them into the target's fields. Unbind
 * drops the target and nulls the same fields.
 */
package ir.evsavan.app.all.tourism.subTourism;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.CordinTL.CordinTL;
import ir.evsavan.app.U.V.vPgr.rtl.RtlVP;
import ir.evsavan.speeddial.SpeedDialView;

public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  public ListActivity_ViewBinding(ListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must hold all six ids with these classes.
    target.mSpeedDialView = Utils.findRequiredViewAsType(source, R.id.speedDial, "field 'mSpeedDialView'", SpeedDialView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", RtlVP.class);
    target.mCoordinatorTabLayout = Utils.findRequiredViewAsType(source, R.id.coordinatortablayout, "field 'mCoordinatorTabLayout'", CordinTL.class);
    target.mainSearch = Utils.findRequiredViewAsType(source, R.id.layout_main_search, "field 'mainSearch'", LinearLayout.class);
    target.mainLocation = Utils.findRequiredViewAsType(source, R.id.layout_main_location, "field 'mainLocation'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ListActivity target = this.target;
    // Because this.target is nulled before the fields, a second unbind call reaches this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpeedDialView = null;
    target.mViewPager = null;
    target.mCoordinatorTabLayout = null;
    target.mainSearch = null;
    target.mainLocation = null;
    target.mLoading = null;
  }
}
