/*
 * Connects the views of one transaction row to the fields of AdapterFinancial.FinancialViewHolder
 * using ButterKnife. The constructor looks up each view by its id inside the given row view and
 * stores it in the matching holder field. unbind sets those fields to null again. Each instance
 * can be unbound once, and a second call throws IllegalStateException.
 */
package ir.evsavan.app.all.main.adapter.sub.financial;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class AdapterFinancial$FinancialViewHolder_ViewBinding implements Unbinder {
    private AdapterFinancial.FinancialViewHolder target;

    public AdapterFinancial$FinancialViewHolder_ViewBinding(AdapterFinancial.FinancialViewHolder financialViewHolder, View view) {
        this.target = financialViewHolder;
        // findRequiredViewAsType throws if the id is missing from the view or has another type,
        // and the quoted field name is used in that error message.
        financialViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TxtVP.class);
        financialViewHolder.tvTransactionType = Utils.findRequiredViewAsType(view, R.id.tv_transaction_type, "field 'tvTransactionType'", TxtVP.class);
        financialViewHolder.tvTransactionCount = Utils.findRequiredViewAsType(view, R.id.tv_transaction_count, "field 'tvTransactionCount'", TxtVP.class);
        financialViewHolder.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TxtVP.class);
        financialViewHolder.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tvAmount'", TxtVP.class);
        financialViewHolder.tvRemaining = Utils.findRequiredViewAsType(view, R.id.tv_remaining, "field 'tvRemaining'", TxtVP.class);
        // The only field that is not TxtVP, so its lookup is checked against ImageView.
        financialViewHolder.status = Utils.findRequiredViewAsType(view, R.id.status, "field 'status'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdapterFinancial.FinancialViewHolder financialViewHolder = this.target;
        if (financialViewHolder != null) {
            // target is cleared first, so any later unbind call reaches the throw below.
            this.target = null;
            financialViewHolder.tvTitle = null;
            financialViewHolder.tvTransactionType = null;
            financialViewHolder.tvTransactionCount = null;
            financialViewHolder.tvDate = null;
            financialViewHolder.tvAmount = null;
            financialViewHolder.tvRemaining = null;
            financialViewHolder.status = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
