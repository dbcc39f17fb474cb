/*
 * Renders SimilarList places as grid cards showing an image, title, description, and like, comment
 * and view counts. When a card is tapped, its position and the whole list go to an optional
 * listener. A font size type, read once from preferences, decides in bindRowHolder how many
 * description characters and lines each card shows. Taps reach this adapter's
 * onSimilarItemsChanged, which passes them to the listener set through setListener. setItems
 * replaces the contents and redraws every card.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.AppConstants;
import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.SimilarList;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnSimilarItemsChangedListener;

import java.util.ArrayList;

public class SimilarAdapter extends RecyclerView.Adapter implements OnSimilarItemsChangedListener {
    private final LayoutInflater inflater;
    private Context context;

    private ArrayList<SimilarList> items;
    private int fontSize = 0;

    private OnSimilarItemsChangedListener listener;

    public SimilarAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();

        // The size type is read only here, so a changed setting applies only to adapters created
        // afterwards. It is 0 when nothing is saved.
        int savedSize = PrefsHelper.getInstance(context).getInt(AppConstants.screenSizeTypePrefix, 0);
        fontSize = savedSize;
    }

    public void setListener(OnSimilarItemsChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Card holder. The whole card view is clickable, and createRowHolder passes the adapter itself
     * in as the listener.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OnSimilarItemsChangedListener listener;

        @BindView(R.id.itemImage)
        ImageView itemImage;
        @BindView(R.id.tvTitle)
        AtfitTV tvTitle;
        @BindView(R.id.tvDes)
        AtfitTV tvDes;
        @BindView(R.id.tvLike)
        TxtVP tvLike;
        @BindView(R.id.tvComment)
        TxtVP tvComment;
        @BindView(R.id.tvVisit)
        TxtVP tvVisit;

        public SingleItemRowHolder(View itemView, OnSimilarItemsChangedListener listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            // Sends the adapter's own list, which a later setItems clears and refills in place.
            // The position is -1 while the card is being removed.
            listener.onSimilarItemsChanged(getAdapterPosition(), items);
        }
    }

    @Override
    public void onSimilarItemsChanged(int position, ArrayList<SimilarList> items) {
        if (listener != null)
            listener.onSimilarItemsChanged(position, items);
    }

    /**
     * Copies the places into the adapter's own list. A null argument makes addAll throw.
     */
    public void setItems(ArrayList<SimilarList> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items != null ? items.size() : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindRowHolder((SingleItemRowHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRowHolder(viewGroup, i);
    }

    public SingleItemRowHolder createRowHolder(ViewGroup group, int position) {
        View view = inflater.inflate(R.layout.tourism_layout_item_similar_grid, group, false);
        return new SingleItemRowHolder(view, this);
    }

    public void bindRowHolder(SingleItemRowHolder holder, int position) {
        SimilarList similarItem = items.get(position);

        // The title is cut to 40 by StringHelper.truncate. The description limit is chosen below.
        String title = StringHelper.truncate(similarItem.title, 40);
        String des = similarItem.description;
        String logo = similarItem.image;
        int like = similarItem.likeCount;
        int visit = similarItem.viewCount;
        int comment = similarItem.commentCount;

        int size;
        int lines;

        // description length and line count follow the saved size type
        switch (fontSize) {
            case 6:
                size = 1000;
                lines = 20;
                break;

            case 5:
                size = 700;
                lines = 15;
                break;
            case 4:
                size = 500;
                lines = 11;
                break;
            case 3:
                size = 450;
                lines = 10;
                break;
            case 2:
                size = 250;
                lines = 5;
                break;
            case 1:
                size = 180;
                lines = 4;
                break;
            case 0:
                size = 120;
                lines = 3;
                break;
            default:
                size = 300;
                lines = 4;
                break;
        }

        holder.tvTitle.setText(title);

        // Both limits apply: truncate caps the characters, and setMaxLines caps the lines actually
        // shown.
        holder.tvDes.setText(StringHelper.truncate(des, size));
        holder.tvDes.setMaxLines(lines);

        // The counts are shown as plain decimal strings from String.valueOf.
        holder.tvLike.setText(String.valueOf(like));
        holder.tvComment.setText(String.valueOf(comment));
        holder.tvVisit.setText(String.valueOf(visit));

        // The image file name is added to a fixed base path. A null image name turns into the text
        // "null" at the end of the path.
        String itemUrl = "http://testapi.travelapp.example/FileManager/Places/" + logo;
        ImageUtils.loadImage(this.context, itemUrl, holder.itemImage, R.drawable.placeholder, R.drawable.placeholder, 0.0F, null);
    }
}
