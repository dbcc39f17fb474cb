/*
 * Fills a RecyclerView with news rows and load-more placeholder rows. setItems replaces the list.
 * A null entry becomes a load-more row, and any other entry becomes a news row filled from the
 * item. Binding either of the first two positions asks the LoadMoreListener for more data once,
 * and no further request is made until stopLoading clears the flag. Row clicks pass back through
 * this adapter's reloadPosts to the NewsRefreshListener that was registered.
 */
package ir.evsavan.app.all.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.fit.FwImgV;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.U.V.txtV.ExTxtV;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterNews extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NewsRefreshListener {
    private static final String classTag = AdapterNews.class.toString();
    /**
     * True while a load-more request is pending. It blocks new requests until stopLoading runs,
     * which setItems also calls.
     */
    boolean loading = false;
    /**
     * Must be true for onBindViewHolder to ask for more data.
     */
    boolean hasMore = true;
    private Context context;
    private NewsRefreshListener listener;
    private List<NewsItem> newsList = new ArrayList<>();
    private LoadMoreListener loadMoreListener;
    /**
     * Passed to every description view together with the row position, so the flags are keyed by
     * adapter position.
     */
    private final SparseBooleanArray expandedStates;

    AdapterNews(Context context) {
        this.context = context;
        PrefsHelper.getInstance(this.context);
        expandedStates = new SparseBooleanArray();
    }

    /**
     * This runs only for view type 2, so the item at pos is non-null here.
     */
    private void bindReservation(ReservationViewHolder holder, int pos) {
        NewsItem item = this.newsList.get(pos);
        ImageUtils.loadImage(context, ImageUtils.fixUrl(item.getTitle()), holder.itemImage, R.drawable.placeholder, R.drawable.placeholder, 0.0f, null);

        holder.title.setText(item.getDescription());
        holder.des.setText(item.getUrl(), expandedStates, pos);

    }

    public void stopLoading() {
        // Clearing the flag lets the next bind of row 0 or 1 request more data. The call below
        // then redraws every row.
        this.loading = false;
        notifyDataSetChanged();
    }

    @Override
    public void reloadPosts(int position) {
        // Clicks are dropped until setListener supplies a listener.
        if (listener != null)
            listener.reloadPosts(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: the list [null, a, b] gives the types 3, 2, 2, so the first row becomes a
        // load-more placeholder.
        if (this.newsList.get(position) == null) {
            return 3;
        } else {
            return 2;
        }
    }

    void setItems(List<NewsItem> items) {
        // The items are copied into the adapter's own list, so later adds or removes on the
        // caller's list do not reach the adapter.
        this.newsList.clear();
        this.newsList.addAll(items);
        stopLoading();
    }


    @Override
    public int getItemCount() {
        return this.newsList != null ? this.newsList.size() : 0;
    }

    public void setListener(NewsRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        // load more
        if (pos <= 1 && this.hasMore && !this.loading && this.loadMoreListener != null) {
            // Loading is set before the callback runs, so only one request goes out. For example,
            // binding row 1 and then row 0 calls onLoadMore(1) just once.
            this.loading = true;
            this.loadMoreListener.onLoadMore(pos);
        }

        // Type 3 rows carry no data, so nothing is bound to them.
        if (holder.getItemViewType() == 2) {
            bindReservation((ReservationViewHolder) holder, pos);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every type other than 2 gets the load-more layout, not only type 3.
        if (viewType == 2) {
            // The adapter passes itself as the click listener, so clicks go through reloadPosts to
            // the listener set with setListener.
            return new ReservationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_r_main_menu_list_pages, parent, false), this);
        } else {
            return new LoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_single_load_more, parent, false));
        }
    }

    /**
     * Receives the bound position that triggered the request, which is 0 or 1.
     */
    interface LoadMoreListener {
        void onLoadMore(int position);
    }

    class ReservationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.title)
        AtfitTV title;
        @BindView(R.id.des)
        ExTxtV des;
        private final NewsRefreshListener clickListener;
        @BindView(R.id.item_image)
        FwImgV itemImage;

        ReservationViewHolder(final View itemView, NewsRefreshListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.clickListener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return NO_POSITION (-1) during a layout change, and that
            // value is passed on as it is.
            this.clickListener.reloadPosts(getAdapterPosition());
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
