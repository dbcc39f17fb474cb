/*
 * Shows one section's list of MainOtherItemModel as cards in a RecyclerView. setData stores the
 * section type and index and copies the items in. getItemViewType returns MUSIC_ITEM for every
 * position when the type is "music", and DEFAULT_ITEM otherwise, so one adapter shows a single
 * card kind at a time. The holders report clicks to the adapter itself, which implements both
 * callbacks. The adapter forwards music-card clicks to moreClickListener and default-card clicks,
 * with the section index, to itemClickListener. The theme colour and the font size index are read
 * once from preferences when the adapter is constructed.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.AppConstants;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.fit.FwImgV;
import ir.evsavan.app.U.V.playpause.PlayPauseView;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.all.main.adapter.callback.OtherItemCallback;
import ir.evsavan.app.all.main.adapter.callback.OtherItemSelectCallback;
import ir.evsavan.app.all.main.model.MainOtherItemModel;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;

public class OtherItemsSectionListDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OtherItemCallback, OtherItemSelectCallback {

    /**
     * The two view type ids only need to differ from each other; onCreateViewHolder compares
     * against MUSIC_ITEM and treats any other value as default.
     */
    private final static int DEFAULT_ITEM = 990;
    private final static int MUSIC_ITEM = 991;
    /**
     * The list is created here and never reassigned. setData replaces its contents, so later
     * changes to the caller's list object do not reach it.
     */
    private ArrayList<MainOtherItemModel> items = new ArrayList<>();
    private Activity activity;
    private final LayoutInflater inflater;
    private int themeColor;
    private int fontSizeIndex;
    private int sectionIndex;
    private String sectionType;

    private OtherItemCallback itemClickListener;
    private OtherItemSelectCallback moreClickListener;

    public OtherItemsSectionListDataAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        PrefsHelper mPrefsHelper = PrefsHelper.getInstance(activity);
        // The fallback is the resolved colour value of color1, used to tint the music card's seek
        // bar.
        themeColor = mPrefsHelper.getInt("THEME_COLOR", activity.getResources().getColor(R.color.color1));
        // Defaults to 0 when unset; bindDefaultItem maps it to a description length and a line
        // count.
        fontSizeIndex = mPrefsHelper.getInt(AppConstants.screenSizeTypePrefix, 0);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Checking for null first keeps equals from being called on a null type before setData
        // runs; the result is the same for every position.
        if (sectionType != null && !sectionType.isEmpty() && sectionType.equals("music")) {
            return MUSIC_ITEM;
        } else {
            return DEFAULT_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the binding, which matches the view type chosen when the
        // holder was created.
        if (holder instanceof MusicItemViewHolder) {
            MusicItemViewHolder vh = (MusicItemViewHolder) holder;
            bindMusicItem(vh, position);
        } else {
            DefaultItemViewHolder vh = (DefaultItemViewHolder) holder;
            bindDefaultItem(vh, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MUSIC_ITEM) {
            View v = inflater.inflate(R.layout.main_r_single_layout_music_card, parent, false);
            return new MusicItemViewHolder(v, this);
        } else {
            View v = inflater.inflate(R.layout.main_r_single_layout_other_card, parent, false);
            return new DefaultItemViewHolder(v, this);
        }
    }

    private void bindMusicItem(final MusicItemViewHolder holder, final int position) {
        MainOtherItemModel singleItem = items.get(position);
        holder.tvTitle.setText(singleItem.getName());
        String description = singleItem.getDescription();
        holder.tvDes.setText(StringHelper.truncate(description, 110));
        holder.tvLike.setText(singleItem.getLike());
        holder.tvComment.setText(singleItem.getComment());
        holder.tvVisit.setText(singleItem.getVisit());
        ImageUtils.loadImage(activity, singleItem.getUrl(), holder.itemImage, R.drawable.placeholder, R.drawable.placeholder, 0, null);
        // Each bind replaces the click listener on the recycled view; it only toggles the
        // play/pause view's state.
        holder.playPauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.playPauseView.toggle();
            }
        });
        // The progress track, the thumb and the indeterminate drawable are all tinted with
        // themeColor, using SRC_ATOP so the drawables' shapes are kept.
        holder.progressBar.getProgressDrawable().setColorFilter(
                themeColor, PorterDuff.Mode.SRC_ATOP);
        // SeekBar.getThumb exists only from API 16, so older devices keep the default thumb
        // colour.
        if (Build.VERSION.SDK_INT >= 16)
            holder.progressBar.getThumb().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        holder.progressBar.getIndeterminateDrawable().setColorFilter(
                themeColor, PorterDuff.Mode.SRC_ATOP);
        // Asking the parent not to intercept stops an enclosing scrolling list from taking over a
        // drag on the seek bar; returning false still lets the SeekBar handle the touch itself.
        holder.progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                holder.progressBar.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private void bindDefaultItem(DefaultItemViewHolder holder, final int position) {
        MainOtherItemModel singleItem = items.get(position);
        holder.tvTitle.setText(StringHelper.truncate(singleItem.getName(), 40));
        String description = singleItem.getDescription();
        // Removes everything up to and including the first "@$". For example, "abc@$text" gives
        // desSub "abc" and leaves "text". replace drops every copy of desSub plus "@$", so "ab@$x
        // ab@$y" becomes "x y".
        if (!description.isEmpty() && description.contains("@$")) {
            String desSub = description.substring(0, description.indexOf("@$"));
            Logger.log("--desSub:" + desSub);
            description = description.replace(desSub + "@$", "");
            Logger.log("--des:" + description);
        }
        //for lines
        int trim;
        int lines;
        // The font size index sets both the character cap and the fixed line count. For example,
        // index 2 gives 250 characters over 5 lines, and any index outside 0 to 6 gives 300
        // characters over 4 lines.
        switch (fontSizeIndex) {
            case 0:
                trim = 120;
                lines = 3;
                break;
            case 1:
                trim = 180;
                lines = 4;
                break;
            case 2:
                trim = 250;
                lines = 5;
                break;
            case 3:
                trim = 450;
                lines = 10;
                break;
            case 4:
                trim = 500;
                lines = 11;
                break;
            case 5:
                trim = 700;
                lines = 15;
                break;
            case 6:
                trim = 1000;
                lines = 20;
                break;
            default:
                trim = 300;
                lines = 4;
                break;
        }
        holder.tvDes.setText(StringHelper.truncate(description, trim));
        // setLines fixes the description height at that many lines, whatever length the truncated
        // text has.
        holder.tvDes.setLines(lines);
        holder.tvLike.setText(singleItem.getLike());
        holder.tvComment.setText(singleItem.getComment());
        holder.tvVisit.setText(singleItem.getVisit());
        ImageUtils.loadImage(activity, singleItem.getUrl(), holder.itemImage,
                R.drawable.placeholder, R.drawable.placeholder, 0, null);
    }

    /**
     * Default-card holders call this through the adapter. The click reaches the registered
     * listener only if one is set, otherwise it is dropped.
     */
    @Override
    public void onOtherItemClicked(int sectionNumber, int position, MainOtherItemModel item) {
        if (itemClickListener != null)
            itemClickListener.onOtherItemClicked(sectionNumber, position, item);
    }

    /**
     * Music-card holders call this through the adapter; without a registered moreClickListener the
     * selection is ignored.
     */
    @Override
    public void onOtherItemSelected(int position, MainOtherItemModel item) {
        if (moreClickListener != null)
            moreClickListener.onOtherItemSelected(position, item);
    }

    public class MusicItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.progressBar)
        SeekBar progressBar;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDes)
        TextView tvDes;
        @BindView(R.id.tvLike)
        TextView tvLike;
        @BindView(R.id.tvComment)
        TextView tvComment;
        @BindView(R.id.tvVisit)
        TextView tvVisit;
        @BindView(R.id.itemImage)
        FwImgV itemImage;
        @BindView(R.id.play_pause_view)
        PlayPauseView playPauseView;
        private final OtherItemSelectCallback listener;

        /**
         * The listener passed in is the adapter itself, so clicks pass through onOtherItemSelected
         * before reaching any outside listener.
         */
        public MusicItemViewHolder(View itemView, OtherItemSelectCallback listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // A holder that is being removed, or is not yet laid out, has no adapter position, and
            // indexing items with it would fail.
            if (pos == RecyclerView.NO_POSITION) return;
            // As an inner class, the holder reads the adapter's current items list, so the model
            // passed matches the position at click time.
            listener.onOtherItemSelected(pos, items.get(pos));
        }
    }

    public class DefaultItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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
        @BindView(R.id.itemImage)
        ImageView itemImage;
        private final OtherItemCallback listener;

        public DefaultItemViewHolder(View itemView, OtherItemCallback listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // sectionIndex is the value from the most recent setData call, not the value at bind
            // time.
            listener.onOtherItemClicked(sectionIndex, pos, items.get(pos));
        }
    }

    public void setItemClickListener(OtherItemCallback clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setMoreClickListener(OtherItemSelectCallback clickListener) {
        this.moreClickListener = clickListener;
    }

    /**
     * Type and index are stored before the items are copied, because getItemViewType and the click
     * handlers read them.
     */
    public void setData(ArrayList<MainOtherItemModel> items, String type, int sectionIndex) {
        this.sectionIndex = sectionIndex;
        this.sectionType = type;
        this.items.clear();
        this.items.addAll(items);
    }

}
