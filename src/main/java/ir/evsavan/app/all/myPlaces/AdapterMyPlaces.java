/*
 * Feeds a RecyclerView with places, one row per DataGetUserMemorised, plus a load-more row for any
 * null entry. setPlaces copies the given list into the adapter's own list and redraws.
 * onCreateViewHolder and onBindViewHolder pick the row kind from getItemViewType, and bindPlace
 * fills a place row from its data. A row click goes from MyPlacesViewHolder to the adapter's
 * onItemSelected, which passes the position on to the listener given to setListener. isLoading and
 * hasMore gate the request for more items that is made while the first rows are bound.
 */
package ir.evsavan.app.all.myPlaces;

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
import ir.evsavan.app.U.V.lblV.LblV;
import ir.evsavan.app.U.V.span.TextStyleBuilder;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.LevelColors;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterMyPlaces extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PlaceSelectListener{
    @Override
    public void onItemSelected(int position) {
        // Without a listener the click is dropped.
        if (listener !=null){
            listener.onItemSelected(position);
        }
    }

    interface OnPositionListener{
        public void onPositionClick(int pos);
    }
    private static final String TAG = AdapterMyPlaces.class.toString();
    private Context context;
    private PlaceSelectListener listener;
    private List<DataGetUserMemorised> places =new ArrayList<>();
    private int themeColor;
    private Typeface typeface;
    AdapterMyPlaces(Context context) {
        this.context= context;
        themeColor = PrefsHelper.getInstance(this.context).getInt("THEME_COLOR", R.color.color1);
        typeface = Typeface.createFromAsset(this.context.getAssets(), this.context.getString(R.string.default_font));
    }
    private OnPositionListener loadMoreListener;
    /**
     * isLoading blocks repeat load-more requests until resetLoading clears it.
     */
    boolean isLoading = false, hasMore = true;
    public void resetLoading() {
        isLoading = false;
        notifyDataSetChanged();
    }
    public void setListener(PlaceSelectListener listener) {
        this.listener = listener;
    }
    /**
     * Copies the entries rather than keeping the caller's list, so a caller that later clears its
     * own list leaves the shown rows intact. resetLoading then clears the loading flag and redraws
     * every row.
     */
    void setPlaces(List<DataGetUserMemorised> places){
        this.places.clear();
        this.places.addAll(places);
        resetLoading();


    }

    @Override
    public int getItemCount()
    {
        return (places !=null)?places.size():0;
    }
    @Override
    public int getItemViewType(int position) {
        // Null entries act as placeholders and get the load-more layout (type 3); real places are
        // type 2.
        if (places.get(position)==null) return 3;
        else return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Ask for more items once one of the first rows is bound
        if (position <= 1 && hasMore == true && !isLoading && loadMoreListener != null) {
            // The flag is set before the callback, so binding row 0 and then row 1 issues one
            // request rather than two.
            isLoading = true;
            loadMoreListener.onPositionClick(position);
        }
        // Load-more rows have nothing to bind.
        if (holder.getItemViewType() == 2) bindPlace((MyPlacesViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The adapter itself is passed as the row's click listener, so clicks route through
        // onItemSelected above.
        if (viewType ==2 )return new MyPlacesViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_r_main_menu_my_places, parent, false),this);
        else return new LoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.message_single_load_more, parent, false));
    }
    class MyPlacesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private final PlaceSelectListener listener;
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
        @BindView(R.id.item_category)
        TxtVP itemCategory;
        @BindView(R.id.btn_like)
        ImageView btnLike;
        @BindView(R.id.tvStar)
        TextView tvStar;
        @BindView(R.id.title_star)
        TextView titleStar;
        @BindView(R.id.label)
        LblV label;
        @BindView(R.id.ratingBar4)
        RatBAsro ratingBar4;
        MyPlacesViewHolder(View item, PlaceSelectListener listener)
        {
            super(item);
            ButterKnife.bind(this, item);
            item.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
            // removed or the data is changing, so the final receiver must range-check it.
            listener.onItemSelected(getAdapterPosition());
        }
    }
    private void bindPlace(MyPlacesViewHolder holder, int position){
        DataGetUserMemorised place = places.get(position);
        ImageUtils.loadImage(context, ImageUtils.fixUrl("http://testapi.example/FileManager/Places/"+place.image), holder.itemImage, R.drawable.placeholder, R.drawable.placeholder, 0.0F, null);
        holder.title.setText(place.title);
        holder.des.setText(place.description);
        holder.tvLike.setText(String.valueOf(place.likeCount));
        holder.tvComment.setText(String.valueOf(place.commentCount));
        holder.tvVisit.setText(String.valueOf(place.viewCount));
        // Truncating gives the colour level while the label keeps up to two decimals. A rate of
        // 3.456 gives level 3 and text "3.46", a rate of 4.0 gives "4", and a rate of 0.8 gives
        // level 0, which hides both star views.
        int level = (int) place.rate;
        DecimalFormat df = new DecimalFormat("#.##");
        String rating = df.format(place.rate);
        // Both branches set visibility because a recycled holder keeps whatever the previous place
        // left on it.
        if (level!=0) {
            holder.tvStar.setVisibility(View.VISIBLE);
            holder.titleStar.setVisibility(View.VISIBLE);
            holder.tvStar.setText(new SpannableString(TextUtils.concat(
                    "", new TextStyleBuilder.Builder().setType(2).setColor(ContextCompat.getColor(context, LevelColors.colorForLevel(level))).setText(rating).setTypeface(typeface).build().getText())));
        } else  {holder.tvStar.setVisibility(View.GONE);
            holder.titleStar.setVisibility(View.GONE);
        }
        // The bar shows the star field, which is separate from the rate used for the label above.
        // It is shown only for places with rooms.
        holder.ratingBar4.setRating((float) place.star);
        // Consume touches so the rating bar stays read-only
        holder.ratingBar4.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return true;
            }
        });
        holder.ratingBar4.setVisibility(place.hasRoom ? View.VISIBLE : View.GONE);
    }
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }
}
