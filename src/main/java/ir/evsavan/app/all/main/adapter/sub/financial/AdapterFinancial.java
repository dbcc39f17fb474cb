/*
 * Lists financial transactions in a RecyclerView, with a summary card of prize and income figures
 * at the top when isTop is true. With the header present, position 0 shows the summary and
 * position p shows transactions.get(p - 1). A null entry in the list marks a load-more row, and
 * binding that row asks the listener for more data once, until resetLoadMore or setData allows
 * another request. The list is kept by reference, not copied, so the caller and the adapter share
 * it.
 */
package ir.evsavan.app.all.main.adapter.sub.financial;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.Models.newModels.Users.userPrizeInfo.UserPrizeInfoData;
import ir.evsavan.app.Models.newModels.transactions.DataTransactions;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.brimerix.app.log.Logger;

import java.util.List;

public class AdapterFinancial extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set when a load-more request is sent and cleared by resetLoadMore, so at most one request is
     * outstanding.
     */
    boolean loadMoreSent = false;
    /**
     * When false, binding a load-more row sends no request.
     */
    boolean hasMore = true;
    private LayoutInflater inflater;
    private Context context;
    private List<DataTransactions> transactions;
    private UserPrizeInfoData userPrizeInfo;
    private boolean isTop = false;
    /**
     * While null, load-more rows are displayed but no request is made.
     */
    private LoadMoreListener loadMoreListener;

    AdapterFinancial(Context context, List<DataTransactions> transactions, boolean isTop, UserPrizeInfoData userPrizeInfo) {
        this.isTop = isTop;
        this.userPrizeInfo = userPrizeInfo;
        if (this.transactions != null)
            this.transactions.clear();
        // The caller's list is kept as is, so changes the caller makes to it show on the next
        // refresh.
        this.transactions = transactions;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    private void bindFinancialItem(FinancialViewHolder holder, int position) {

        DataTransactions object = transactions.get(position);

        holder.tvTitle.setText(context.getString(R.string.financial_ads_title,object.transactionSubCategoryTitle));
        holder.tvTransactionType.setText(context.getString(R.string.financial_ads_type,object.paymentTypeTitle));
        // Each line fills a format string resource with one field of the transaction.
        holder.tvTransactionCount.setText(context.getString(R.string.financial_ads_number,object.number));
        holder.tvDate.setText(context.getString(R.string.financial_ads_datetime,object.dateTime));
        holder.tvAmount.setText(context.getString(R.string.financial_ads_amount,object.amount));
        holder.tvRemaining.setText(context.getString(R.string.financial_ads_description,object.message));
        // status true shows the active drawable and false shows the not_active drawable.
        holder.status.setImageResource(object.status ? R.drawable.active : R.drawable.not_active);
    }

    private void bindTopItem(TopViewHolder holder) {

        // Needs a non-null userPrizeInfo whenever isTop is true, because every field is read
        // without a check.
        holder.tvAdViews.setText(context.getString(R.string.count_ads_viewed,userPrizeInfo.prizeCount));
        holder.tvViewSubset.setText(context.getString(R.string.subset_ads_viewed,userPrizeInfo.userPrizeCountFromSubsets));
        holder.tvSummarySituation.setText(context.getString(R.string.total_income_from_subset,userPrizeInfo.userIncomeFromSubsets));
        holder.tvTotalRevenueAds.setText(context.getString(R.string.total_income_advertising,userPrizeInfo.income));
        holder.tvCheckout.setText(context.getString(R.string.your_wallet,userPrizeInfo.balance));
    }

    public void resetLoadMore() {
        loadMoreSent = false;
        // Rebinds all rows, so a visible load-more row can send a new request right away if
        // hasMore is still true.
        notifyDataSetChanged();
    }

    /**
     * Empties the previous list in place, unless it is the list passed in, before keeping the new
     * reference, so anyone else holding the old list sees it empty. It then re-arms load-more.
     */
    public void setData(List<DataTransactions> transactions, boolean isTop, UserPrizeInfoData userPrizeInfo) {
        this.isTop = isTop;
        this.userPrizeInfo = userPrizeInfo;
        if (this.transactions != null && this.transactions != transactions)
            this.transactions.clear();
        this.transactions = transactions;
        resetLoadMore();
    }

    @Override
    public int getItemCount() {
        if (this.transactions != null)
            return isTop ? transactions.size() + 1 : transactions.size();

        return 0;
    }

    // 1 = summary header, 2 = transaction row, 3 = load-more placeholder (null entry)
    @Override
    public int getItemViewType(int position) {
        Logger.log(" --position:" + position + " isTop:" + isTop);
        if (isTop && position == 0) {
            return 1;
        } else {
            // With the header, position 3 reads transactions.get(2), and a null there gives the
            // load-more type 3.
            return transactions.get(isTop ? position - 1 : position) == null ? 3 : 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger.log("-position:" + position);
        if (holder.getItemViewType() == 1) {
            bindTopItem((TopViewHolder) holder);
        } else if (holder.getItemViewType() == 2) {
            // Shifts back by one when the header takes position 0.
            bindFinancialItem((FinancialViewHolder) holder, isTop ? position - 1 : position);
        } else {
            if (hasMore && !loadMoreSent)
                if (loadMoreListener != null) {
                    // The flag is set before the callback, so a rebind that happens during
                    // onLoadMore cannot send a second request.
                    loadMoreSent = true;
                    loadMoreListener.onLoadMore(position);
                }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.log("viewType:" + viewType);
        if (viewType == 1) {
            return new TopViewHolder(this.inflater.inflate(R.layout.layout_r_main_menu_financial_top, parent, false));
        } else if (viewType == 2) {
            return new FinancialViewHolder(this.inflater.inflate(R.layout.layout_r_main_menu_financial, parent, false));
        } else if (viewType == 3) {
            return new LoadMoreViewHolder(this.inflater.inflate(R.layout.message_single_load_more, parent, false));
        } else {
            // getItemViewType only returns 1, 2 or 3, so this empty layout is used only for other
            // type values.
            return new EmptyViewHolder(this.inflater.inflate(R.layout.empty, parent, false));
        }

    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FinancialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TxtVP tvTitle;
        @BindView(R.id.tv_transaction_type)
        TxtVP tvTransactionType;
        @BindView(R.id.tv_transaction_count)
        TxtVP tvTransactionCount;
        @BindView(R.id.tv_date)
        TxtVP tvDate;
        @BindView(R.id.tv_amount)
        TxtVP tvAmount;
        @BindView(R.id.tv_remaining)
        TxtVP tvRemaining;
        @BindView(R.id.status)
        ImageView status;

        FinancialViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ad_views)
        TxtVP tvAdViews;
        @BindView(R.id.tv_view_subset)
        TxtVP tvViewSubset;
        @BindView(R.id.tv_summary_situation)
        TxtVP tvSummarySituation;
        @BindView(R.id.tv_total_revenue_ads)
        TxtVP tvTotalRevenueAds;
        @BindView(R.id.tv_checkout)
        TxtVP tvCheckout;

        TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the adapter position of the load-more row that triggered the request.
     */
    interface LoadMoreListener {
        void onLoadMore(int position);
    }
}
