/*
 * Shows a RecyclerView list of entries, each with an image, a title, a description, like, comment
 * and view counts, and a rating; a null entry in the list is drawn as a loading row. The owning
 * screen fills the list through replaceItems, which also ends any pending load. Binding one of the
 * top two rows asks the load-more listener for more data, but only when no load is running, and
 * the loading flag stays set until stopLoading clears it. Row taps go from the holder to this
 * adapter's onPositionReached, which forwards the position to the item listener.
 */
package ir.evsavan.app.all.myActivitys;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised.DataGetUserMemorised;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.RatB.RatBAsro;
import ir.evsavan.app.U.V.span.TextStyleBuilder;
import ir.evsavan.app.U.V.lblV.LblV;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.LevelColors;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.StringHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterMyActivitys extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TourismItemClickListener {

    private static final String TAG = AdapterMyActivitys.class.toString();

    private TourismItemClickListener itemListener;

    /**
     * Receives load requests from onBindViewHolder; while it is null, no load is ever requested.
     */
    private PositionListener loadMoreListener;
    /**
     * Holds the adapter's own entries, where null marks a loading row (view type 3) and anything
     * else a data row (view type 2).
     */
    private List<DataGetUserMemorised> items = new ArrayList<>();

    /**
     * Set when a load is requested and cleared by stopLoading, so a second request cannot start
     * while one is outstanding; this class only reads hasMore.
     */
    boolean loading = false;
    boolean hasMore = true;

    private Context context;
    private int themeColor;
    private Typeface typeface;

    /**
     * The theme color and the asset font are read once here, and that same typeface is reused for
     * every row's rating text.
     */
    AdapterMyActivitys(Context context) {
        this.context = context;
        PrefsHelper preferences = PrefsHelper.getInstance(this.context);
        themeColor = preferences.getInt("THEME_COLOR", R.color.color1);
        typeface = Typeface.createFromAsset(this.context.getAssets(), context.getString(R.string.default_font));
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for items [a, null] this returns 2 for position 0 and 3 for position 1.
        if (items.get(position) == null)
            return 3;
        else
            return 2;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ask for more data once one of the first rows is bound
        if (position <= 1 && hasMore && !loading && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore(position);
        }
        // Loading rows have no fields to fill, so only view type 2 is bound.
        if (holder.getItemViewType() == 2)
            bindItem((MyActivitysViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 2 gets the loading layout, matching the 3 that getItemViewType
        // returns for null entries.
        if (viewType == 2) {
            return new MyActivitysViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_r_main_menu_my_activitys, parent, false), this);
        } else
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_single_load_more, parent, false));
    }

    private void bindItem(MyActivitysViewHolder holder, int position) {
        DataGetUserMemorised getUserMemorised = items.get(position);
        // The entry's image name is appended to a fixed base path, and fixUrl is applied before
        // loading; the placeholder drawable is passed for both drawable arguments.
        ImageUtils.loadImage(context, ImageUtils.fixUrl("http://testapi.example/FileManager/Places/" + getUserMemorised.image),
                holder.itemImage, R.drawable.placeholder, R.drawable.placeholder, 0f, null);

        holder.title.setText(getUserMemorised.title);

        holder.des.setText(StringHelper.normalizeWhitespace(getUserMemorised.description));

        holder.tvLike.setText(String.valueOf(getUserMemorised.likeCount));
        holder.tvComment.setText(String.valueOf(getUserMemorised.commentCount));
        holder.tvVisit.setText(String.valueOf(getUserMemorised.viewCount));

        // The cast truncates toward zero: a rate of 3.75 gives star 3 and shows "3.75", while a
        // rate of 0.4 gives star 0 and hides both rate views.
        int star = (int) getUserMemorised.rate;

        // "#.##" keeps at most two decimals and drops trailing zeros, so 4.0 shows "4" and 3.756
        // shows "3.76".
        DecimalFormat df = new DecimalFormat("#.##");
        String rate = df.format(getUserMemorised.rate);

        if (star != 0) {
            holder.tvStar.setVisibility(View.VISIBLE);
            holder.titleStar.setVisibility(View.VISIBLE);

            // The text color is picked from the whole-number level by LevelColors and drawn with
            // letter spacing 2 and the shared typeface.
            SpannableString letterSpacingSpannable = new SpannableString(
                    TextUtils.concat(""
                            , new TextStyleBuilder.Builder()
                                    .spacing(2)
                                    .textColor(ContextCompat.getColor(context, LevelColors.colorForLevel(star))).text(rate).typeface(typeface).build().getText()));
            holder.tvStar.setText(letterSpacingSpannable);
        } else {
            holder.tvStar.setVisibility(View.GONE);
            holder.titleStar.setVisibility(View.GONE);
        }

        // The bar shows the separate star field, not rate, and appears only for entries whose
        // hasRoom is true.
        holder.ratingBar4.setRating((float) getUserMemorised.star);
        // Touches are consumed so the rating bar stays read-only
        holder.ratingBar4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        holder.ratingBar4.setVisibility(getUserMemorised.hasRoom ? View.VISIBLE : View.GONE);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter; stopLoading then clears the flag and redraws.
     */
    void replaceItems(List<DataGetUserMemorised> items) {
        this.items.clear();
        this.items.addAll(items);
        stopLoading();
    }

    public void stopLoading() {
        loading = false;
        // A full refresh rebinds the visible rows, and if row 0 or 1 is among them another load
        // can be requested right away.
        notifyDataSetChanged();
    }


    @Override
    public void onPositionReached(int position) {
        if (itemListener != null)
            itemListener.onPositionReached(position);
    }

    public void setItemListener(TourismItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Receives the position of the bound row that triggered the load.
     */
    interface PositionListener {
        void onLoadMore(int position);
    }

    class MyActivitysViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.btn_like)
        ImageView btnLike;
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
        @BindView(R.id.item_category)
        TxtVP itemCategory;
        @BindView(R.id.tvStar)
        TextView tvStar;
        @BindView(R.id.title_star)
        TextView titleStar;
        @BindView(R.id.label)
        LblV label;
        @BindView(R.id.ratingBar4)
        RatBAsro ratingBar4;
        /**
         * The adapter itself, passed in onCreateViewHolder.
         */
        private final TourismItemClickListener listener;

        MyActivitysViewHolder(View itemView, TourismItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) for a row that is no longer in the
            // adapter, and that value is passed on unchanged.
            listener.onPositionReached(getAdapterPosition());
        }

    }

    /**
     * The loading row shows only its inflated layout and has no bound fields.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
