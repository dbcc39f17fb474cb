/*
 * Connects the FinancialFragment's views to its fields using ButterKnife. The constructor looks up
 * a loading frame, two RecyclerViews, a swipe-refresh layout, a retry button, a no-money layout
 * and a checkout text view by id inside the given view, and fails on a missing id or a wrong type.
 * unbind sets every field back to null, and a second call throws IllegalStateException.
 */
package ir.evsavan.app.all.main.adapter.sub.financial;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class FinancialFragment_ViewBinding implements Unbinder {
    private FinancialFragment target;

    public FinancialFragment_ViewBinding(FinancialFragment financialFragment, View view) {
        this.target = financialFragment;
        financialFragment.mLoading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'mLoading'", FrameLayout.class);
        financialFragment.mCategoryRecyclerView = Utils.findRequiredViewAsType(view, R.id.mCategory, "field 'mCategoryRecyclerView'", RecyclerView.class);
        financialFragment.mListRecyclerView = Utils.findRequiredViewAsType(view, R.id.mList, "field 'mListRecyclerView'", RecyclerView.class);
        financialFragment.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        financialFragment.btnLoadAgain = Utils.findRequiredViewAsType(view, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
        financialFragment.layoutNoMoney = Utils.findRequiredViewAsType(view, R.id.layout_no_money, "field 'layoutNoMoney'", LinearLayout.class);
        // Uses the same id, tv_checkout, as the summary header row, but this lookup only searches
        // the view passed to this constructor.
        financialFragment.layoutCheckout = Utils.findRequiredViewAsType(view, R.id.tv_checkout, "field 'layoutCheckout'", TxtVP.class);
    }

    @Override
    public void unbind() {
        FinancialFragment financialFragment = this.target;
        if (financialFragment != null) {
            // Clearing target first is what makes a repeated unbind reach the exception.
            this.target = null;
            financialFragment.mLoading = null;
            financialFragment.mCategoryRecyclerView = null;
            financialFragment.mListRecyclerView = null;
            financialFragment.mRefreshLayout = null;
            financialFragment.btnLoadAgain = null;
            financialFragment.layoutNoMoney = null;
            financialFragment.layoutCheckout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
