/*
 * Shows ListPageItem rows in a RecyclerView, where a null entry stands for a load-more row.
 * getItemViewType maps each position to type 2 or 3, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills page rows through bindItem. A row click goes from
 * ReservationViewHolder.onClick to the adapter's onPageSelected, which passes the adapter position
 * on to the listener given to setOnItemClickListener. isLoading is set when a load-more request
 * starts and cleared by finishLoading, which setItems calls after replacing the data.
 */
package ir.evsavan.app.all.ListPages;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.span.TextStyleBuilder;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.RecyclerAnimations;
import ir.evsavan.app.Utils.ViewBackgrounds;

import java.util.ArrayList;
import java.util.List;

public class AdapterListPages extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PageSelectListener {
    private static final String TAG = AdapterListPages.class.toString();

    /**
     * Owned by the adapter and never null; setItems copies into it rather than keeping the
     * caller's list.
     */
    private List<ListPageItem> items=new ArrayList<>();
    private Context context;
    private PageSelectListener itemClickListener;
    private int themeColor;
    private Typeface typeface;

    /**
     * Stops loadMoreListener from being asked again while a request is out; only finishLoading
     * resets it.
     */
    boolean isLoading=false;
    boolean loadMoreEnabled=true;
    private AdapterListPages.OnLoadMoreListener loadMoreListener;

    interface OnLoadMoreListener {
        void onLoadMore(int pageNumber);
    }

    AdapterListPages(Context context) {
        this.context = context;
        // The saved theme color, or color1 when none is stored, later colors the category chip
        // background.
        this.themeColor = PrefsHelper.getInstance(this.context).getInt("THEME_COLOR", context.getResources().getColor(R.color.color1));
        typeface = Typeface.createFromAsset(context.getAssets(), this.context.getString(R.string.default_font));
    }

    public void finishLoading(){
        this.isLoading =false;
        notifyDataSetChanged();
    }

    /**
     * Row clicks are dropped while no outside listener is set.
     */
    @Override
    public void onPageSelected(int position) {
        if (this.itemClickListener != null) this.itemClickListener.onPageSelected(position);
    }

    class ReservationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final PageSelectListener clickListener;

        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.title)
        TxtVP title;
        @BindView(R.id.des)
        TxtVP des;
        @BindView(R.id.tvLike)
        TxtVP tvLike;
        @BindView(R.id.tvComment)
        TxtVP tvComment;
        @BindView(R.id.tvVisit)
        TxtVP tvVisit;
        @BindView(R.id.tvStar)
        TxtVP tvStar;
        @BindView(R.id.item_category)
        TxtVP itemCategory;
        @BindView(R.id.title_star)
        TextView titleStar;

        ReservationViewHolder(View itemView,PageSelectListener clickListener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
            this.clickListener =clickListener;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position in the data, which can differ
            // from the position it was bound at; it is RecyclerView.NO_POSITION (-1) for a row no
            // longer in the data, and that value is passed on unchanged.
            clickListener.onPageSelected(getAdapterPosition());
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(PageSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * items must not be null, because addAll would throw. The adapter's list is cleared first, so
     * it ends up an exact copy of the given list; finishLoading then clears the loading flag and
     * redraws all rows.
     */
    void setItems(List<ListPageItem> items) {
        this.items.clear();
        this.items.addAll(items);
        finishLoading();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * A null entry yields type 3, drawn by LoadMoreViewHolder, and any other entry yields type 2,
     * a page row; for example [a, null] gives types 2 and 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.items.get(position) == null) {
            return 3;
        } else return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding either of the first two positions starts a load when loading is enabled, none is
        // in progress and a listener is set; the bound position is passed as the page number, so
        // binding position 1 requests page 1.
        if (position <=1 && loadMoreEnabled && !isLoading) {
            if (loadMoreListener != null) {
                isLoading =true;
                loadMoreListener.onLoadMore(position);
            }
        }

        int itemViewType = holder.getItemViewType();
        if (itemViewType == 2)
            bindItem((ReservationViewHolder)holder,position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each page row gets the adapter itself as its click listener, which is how clicks reach
        // onPageSelected; every type other than 2 gets the load-more layout.
        if (viewType == 2)
            return new AdapterListPages.ReservationViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_r_main_menu_list_pages, parent, false), this);
        else
            return new AdapterListPages.LoadMoreViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_single_load_more, parent, false));
    }

    private void bindItem(ReservationViewHolder holder, int position) {
        ListPageItem item=items.get(position);

        // The URL is read from item.image's "300" object and its "url" string, so both must exist;
        // it is passed through ImageUtils.fixUrl, and placeholder is given for both drawable
        // arguments.
        ImageUtils.loadImage(context, ImageUtils.fixUrl(item.image.getAsJsonObject("300").get("url").getAsString()),holder.itemImage, R.drawable.placeholder, R.drawable.placeholder,0.0F, null);
        holder.title.setText(item.title);
        holder.des.setText(item.subtitle);
        // The three counter views show sortOrder, type and status as decimal strings.
        holder.tvLike.setText(String.valueOf(item.sortOrder));
        holder.tvComment.setText(String.valueOf(item.type));
        holder.tvVisit.setText(String.valueOf(item.status));
        int star=item.categoryId;
        holder.tvStar.setText(new SpannableString(TextUtils.concat("",
                new TextStyleBuilder.Builder()
                        .setStyle(2)
                        .setTextColor(context.getResources().getColor(R.color.material_amber700))
                        .setText(String.valueOf(2 * 0.5F))
                        .setTypeface(typeface).build().getText())));

        String category=item.link == null ? "" : String.valueOf(item.link);
        holder.itemCategory.setText(category);
        ViewBackgrounds.setRoundedColor(holder.itemCategory,190, themeColor, 0.0F);
        // The category chip is hidden when link is absent or its string form is empty.
        holder.itemCategory.setVisibility(category.isEmpty()?View.GONE:View.VISIBLE);

        // The slide animation runs on every bind, including rebinds after notifyDataSetChanged.
        RecyclerAnimations.animateSlide(holder,true);
    }
}
