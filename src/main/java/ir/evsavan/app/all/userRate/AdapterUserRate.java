/*
 * Feeds a RecyclerView list of user rankings. setItems replaces the whole list and refreshes it.
 * Each non-null entry becomes a row showing rank, score, name, purchase sum and avatar, and a null
 * entry becomes a load-more row. Row taps go from UserRateViewHolder to this adapter, which acts
 * as its PositionListener and forwards the adapter position to the listener set with setListener,
 * if any. All styled text uses one typeface loaded from assets in the constructor.
 */
package ir.evsavan.app.all.userRate;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.evsavan.app.Models.newModels.Users.bestRankOfUser.DataBestRankOfUser;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.span.TextStyleBuilder;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.LevelColors;

import java.util.ArrayList;
import java.util.List;

public class AdapterUserRate extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PositionListener {

    /**
     * onBindViewHolder tests the literal 2, so it relies on ITEM keeping that value.
     */
    private static final int ITEM = 2;
    private static final int LOADING = 3;
    /**
     * Cleared by stopLoadMore, which setItems calls after every replacement.
     */
    boolean loadingMore = false;
    boolean canLoadMore = true;
    private List<DataBestRankOfUser> items = new ArrayList<>();
    private PositionListener listener;
    private Context context;
    private Typeface typeface;

    public AdapterUserRate(Context context) {
        this.context = context;
        // createFromAsset throws if the asset named by R.string.default_font cannot be found, so a
        // missing font fails at construction.
        typeface = android.graphics.Typeface.createFromAsset(context.getAssets(),
                context.getString(R.string.default_font));
    }

    private void bindItem(UserRateViewHolder vh, int position) {

        if (items != null) {

            DataBestRankOfUser item = items.get(position);

            // Builds a size-8 span in the titles color: the rank number followed by the
            // user_rating string. Concatenating with "" yields a CharSequence that SpannableString
            // copies together with its spans.
            SpannableString rateTxt = new SpannableString(TextUtils.concat("",
                    new TextStyleBuilder.Builder()
                            .setSize(8)
                            .setColor(ContextCompat.getColor(context, R.color.titles_color))
                            .setText(String.valueOf(item.rank))
                            .append(context.getString(R.string.user_rating))
                            .setTypeface(typeface)
                            .build()));

            vh.rate.setText(rateTxt);


            SpannableString starTxt = new SpannableString(TextUtils.concat("",
                    new TextStyleBuilder.Builder()
                            .setSize(8)
                            .setColor(ContextCompat.getColor(context, LevelColors.colorForLevel(item.score)))
                            .setText(String.valueOf(item.score))
                            .append(context.getString(R.string.rate))
                            .setTypeface(typeface)
                            .build()));

            vh.tvStar.setText(starTxt);


            // A null fullName clears the view's text. An empty name shows the anonymous
            // label with a space on each side.
            if (item.fullName != null) {
                vh.usernameFamily.setText(item.fullName.equals("") ? " " + context.getString(R.string.anonymous) + " " : item.fullName);
            } else {
                vh.usernameFamily.setText("");
            }


            // sumPurcahse is the format argument of the purchase_amount string resource.
            vh.tvBuyPrice.setText(context.getString(R.string.purchase_amount, item.sumPurcahse));

            // The avatar is requested only for a non-empty imageUrl; 0 is passed for both the
            // placeholder and the error image. Without one the row shows the layout's placeholder.
            if (item.imageUrl != null && !item.imageUrl.isEmpty()) {
                ImageUtils.loadImage(context, "http://testapi.sample.example/FileManager/Profiles/" + item.imageUrl, vh.image, 0, 0, 0.0F, null);
            } else {
                vh.image.setImageResource(R.drawable.placeholder);
            }
        }
    }

    /**
     * Refreshes the whole list with notifyDataSetChanged, which is how rows from setItems become
     * visible.
     */
    public void stopLoadMore() {
        this.loadingMore = false;
        notifyDataSetChanged();
    }


    @Override
    public void onPositionSelected(int position) {
        if (listener != null) {
            listener.onPositionSelected(position);
        }
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show. A null argument throws in addAll.
     */
    public void setItems(List<DataBestRankOfUser> items) {
        this.items.clear();
        this.items.addAll(items);
        stopLoadMore();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry marks the load-more row; position must lie within the list.
        if (items.get(position) == null) {
            return LOADING;
        } else {
            return ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Load-more rows have nothing to bind.
        if (holder.getItemViewType() == 2) {
            bindItem((UserRateViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM gets the load-more layout.
        if (viewType == ITEM) {
            return new UserRateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_r_main_menu_user_rate, parent, false), this);
        } else {
            return new LoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_single_load_more, parent, false));
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    class UserRateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * This is the adapter itself, passed in from onCreateViewHolder.
         */
        private final PositionListener listener;
        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.rate)
        TxtVP rate;
        @BindView(R.id.tv_star)
        TxtVP tvStar;
        @BindView(R.id.username_family)
        TxtVP usernameFamily;
        @BindView(R.id.tv_buy_price)
        TxtVP tvBuyPrice;

        UserRateViewHolder(View itemView, PositionListener listener) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class before bindItem reads
            // them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or the data is changing; the value is forwarded unchanged.
            listener.onPositionSelected(getAdapterPosition());
        }
    }
}
