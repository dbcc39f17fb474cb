/*
 * Connects the summary header views to the fields of AdapterFinancial.TopViewHolder using
 * ButterKnife. The constructor finds each view by id inside the given view and fails if any view
 * is missing or has the wrong type. unbind sets the five fields back to null and works only once
 * per instance.
 */
package ir.evsavan.app.all.main.adapter.sub.financial;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class AdapterFinancial$TopViewHolder_ViewBinding implements Unbinder {
    private AdapterFinancial.TopViewHolder target;

    public AdapterFinancial$TopViewHolder_ViewBinding(AdapterFinancial.TopViewHolder topViewHolder, View view) {
        this.target = topViewHolder;
        // All five lookups expect TxtVP, matching the field types declared in TopViewHolder.
        topViewHolder.tvAdViews = Utils.findRequiredViewAsType(view, R.id.tv_ad_views, "field 'tvAdViews'", TxtVP.class);
        topViewHolder.tvViewSubset = Utils.findRequiredViewAsType(view, R.id.tv_view_subset, "field 'tvViewSubset'", TxtVP.class);
        topViewHolder.tvSummarySituation = Utils.findRequiredViewAsType(view, R.id.tv_summary_situation, "field 'tvSummarySituation'", TxtVP.class);
        topViewHolder.tvTotalRevenueAds = Utils.findRequiredViewAsType(view, R.id.tv_total_revenue_ads, "field 'tvTotalRevenueAds'", TxtVP.class);
        topViewHolder.tvCheckout = Utils.findRequiredViewAsType(view, R.id.tv_checkout, "field 'tvCheckout'", TxtVP.class);
    }

    @Override
    public void unbind() {
        AdapterFinancial.TopViewHolder topViewHolder = this.target;
        if (topViewHolder != null) {
            // Clearing target before the fields makes a repeated unbind throw instead of running
            // twice.
            this.target = null;
            topViewHolder.tvAdViews = null;
            topViewHolder.tvViewSubset = null;
            topViewHolder.tvSummarySituation = null;
            topViewHolder.tvTotalRevenueAds = null;
            topViewHolder.tvCheckout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
