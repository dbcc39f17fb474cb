/*
 * Shows place diaries in a RecyclerView, rendering null list entries as a load-more row (view type
 * 3) and all others as diary cards (view type 2). setDiaries copies the given list into the
 * adapter's own list and refreshes through resetLoading. Binding one of the first two positions
 * asks loadMoreListener, when set, for more data, guarded by the loading and hasMore flags. Card
 * clicks go from ReservationViewHolder to this adapter's showAlbum, which forwards them onward.
 */
package ir.evsavan.app.all.myMemories.list;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.Models.newModels.diaries.getAllPlaceDiaries.DataGetAllPlaceDiaries;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterDiaries extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AlbumClickListener {

    private static final String TAG = AdapterDiaries.class.toString();
    private OnLoadMoreListener loadMoreListener;
    private Context context;
    private List<DataGetAllPlaceDiaries> diaries = new ArrayList<>();
    private int themeColor;
    /**
     * loading blocks repeat onLoadMore calls while a request is pending; hasMore set to false
     * stops further requests.
     */
    boolean loading = false, hasMore = true;
    private AlbumClickListener listener;
    private Typeface typeface;

    AdapterDiaries(Context context) {
        this.context = context;
        themeColor = PrefsHelper.getInstance(this.context).getInt("THEME_COLOR", R.color.color1);
        typeface = Typeface.createFromAsset(this.context.getAssets(), this.context.getString(R.string.default_font));
    }

    private void bindItem(final ReservationViewHolder bookTicketViewHolder, final int position) {
        DataGetAllPlaceDiaries d = diaries.get(position);
        ImageUtils.loadImage(context, ImageUtils.fixUrl("http://testapi.memoryapp.example/FileManager/Diaries/" + d.imageUrl), bookTicketViewHolder.itemImage, R.drawable.placeholder, R.drawable.placeholder, 0f, null);
        bookTicketViewHolder.title.setText(d.user);
        // Joins description and dateTime with one space, e.g. "Nice view" and "10:30" give "Nice
        // view 10:30".
        bookTicketViewHolder.des.setText(d.description + " " + d.dateTime);
    }

    /**
     * Lets onBindViewHolder issue the next load-more request, then redraws every row.
     */
    public void resetLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public void showAlbum(int position) {
        if (listener != null) {
            listener.showAlbum(position);
        }
    }

    /**
     * Sets the item click listener that showAlbum forwards to.
     */
    public void setLoadMoreListener(AlbumClickListener loadMoreListener) {
        this.listener = loadMoreListener;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list show only after
     * another setDiaries call; addAll throws on a null argument.
     */
    void setDiaries(List<DataGetAllPlaceDiaries> diaries) {
        this.diaries.clear();
        this.diaries.addAll(diaries);
        resetLoading();
    }

    @Override
    public int getItemCount() {
        return diaries != null ? diaries.size() : 0;
    }

    // null entries stand for the load-more row
    @Override
    public int getItemViewType(int position) {
        return diaries.get(position) == null ? 3 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // ask for more items once one of the first rows is shown
        if (position <= 1 && hasMore && !loading && loadMoreListener != null) {
            // Set before the callback so no second request starts until resetLoading. Example:
            // binding position 0 with hasMore true and loading false calls onLoadMore(0); binding
            // position 1 next does nothing.
            loading = true;
            loadMoreListener.onLoadMore(position);
        }

        if (holder.getItemViewType() == 2) {
            bindItem((ReservationViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only card holders receive this adapter as click listener; any viewType other than 2
        // yields a load-more row.
        return viewType == 2 ? new ReservationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_r_single_item_grid_memory_album, parent, false), this) :
                new LoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_single_load_more, parent, false));
    }

    class ReservationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AlbumClickListener listener;
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.title)
        TxtVP title;
        @BindView(R.id.des)
        TxtVP des;

        ReservationViewHolder(View v, AlbumClickListener listener) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
            // removed or the data redrawn; showAlbum passes that value through unchanged.
            listener.showAlbum(getAdapterPosition());
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View v) {
            super(v);
        }
    }

    interface OnLoadMoreListener {
        void onLoadMore(int page);
    }
}
