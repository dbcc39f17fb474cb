/*
 * Binds the nine views of the tabs-and-dates row to the holder: two MagicIndicators, an RtlVP
 * pager, the check-in and check-out RelativeLayouts, three TxtVP labels and a LinearLayout. The
 * constructor resolves each view by id in a fixed order and stops at the first one that is missing
 * or of the wrong class, and unbind nulls all nine once.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.V.vPgr.rtl.RtlVP;
import ir.evsavan.magicindicator.MagicIndicator;

public class SingleMainRecyclerViewDataAdapter$TopTabsListViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.TopTabsListViewHolder target;

  public SingleMainRecyclerViewDataAdapter$TopTabsListViewHolder_ViewBinding(
      SingleMainRecyclerViewDataAdapter.TopTabsListViewHolder target, View source) {
    this.target = target;

    // The two indicators come from different ids, magic_indicator_top and magic_indicator, so the
    // layout must hold both.
    target.magicIndicatorTop = Utils.findRequiredViewAsType(source, R.id.magic_indicator_top, "field 'magicIndicatorTop'", MagicIndicator.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The field is typed RtlVP, so the view under view_pager must be that class, not a plain
    // ViewPager as in the tab holder.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RtlVP.class);
    target.layout_click_checkin = Utils.findRequiredViewAsType(source, R.id.layout_click_checkin, "field 'layout_click_checkin'", RelativeLayout.class);
    target.layout_click_checkout = Utils.findRequiredViewAsType(source, R.id.layout_click_checkout, "field 'layout_click_checkout'", RelativeLayout.class);
    target.tvCheckinSmallDate = Utils.findRequiredViewAsType(source, R.id.tv_checkin_small_date, "field 'tvCheckinSmallDate'", TxtVP.class);
    target.tvCheckoutSmallDate = Utils.findRequiredViewAsType(source, R.id.tv_checkout_small_date, "field 'tvCheckoutSmallDate'", TxtVP.class);
    target.layoutCheck = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", LinearLayout.class);
    // The days field reads from id days, not from a tv_-prefixed id like the two date labels.
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.days, "field 'tvDays'", TxtVP.class);
  }

  @Override
  public void unbind() {
    SingleMainRecyclerViewDataAdapter.TopTabsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicatorTop = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.layout_click_checkin = null;
    target.layout_click_checkout = null;
    target.tvCheckinSmallDate = null;
    target.tvCheckoutSmallDate = null;
    target.layoutCheck = null;
    target.tvDays = null;
  }
}
