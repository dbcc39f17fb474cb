/*
 * Shows one section of memory-album items as cards, each with a city-and-title line, a loaded
 * image and a coloured public or private label. updateItems replaces the item list and records the
 * section index. RecyclerView then calls onCreateViewHolder and onBindViewHolder, which inflate
 * the card layout and fill it through bindItem. Each holder reports its clicks back to this
 * adapter, acting as its SliderItemCallback. The adapter forwards each click, with the section
 * index and the whole list, to the listener given to setListener.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.span.TextStyleBuilder;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.all.main.adapter.callback.SliderItemCallback;

import java.util.ArrayList;

public class MemoryAlbumSectionListDataAdapter extends RecyclerView.Adapter implements SliderItemCallback {

    private final LayoutInflater inflater;
    private Activity activity;
    private ArrayList<SliderItemModel> items = new ArrayList<>();
    private SliderItemCallback listener;
    /**
     * Set only by updateItems and read when a click happens, so a click reports the section of the
     * latest data.
     */
    private int sectionIndex;

    /**
     * Created once per adapter from the font asset named by R.string.default_font and reused on
     * every bind.
     */
    private Typeface typeface;

    public MemoryAlbumSectionListDataAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

        typeface = Typeface.createFromAsset(activity.getAssets(),
                activity.getString(R.string.default_font));
    }

    public DefaultItemViewHolder createDefaultItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.main_r_single_layout_memory_album, parent, false);
        return new DefaultItemViewHolder(v, this);
    }

    /**
     * Relay for holder clicks; with no listener set, clicks are dropped without error.
     */
    @Override
    public void onItemClicked(int sectionPos, int pos, ArrayList<SliderItemModel> items) {
        if (listener != null) listener.onItemClicked(sectionPos, pos, items);
    }

    public void setListener(SliderItemCallback listener) {
        this.listener = listener;
    }

    public class DefaultItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        @BindView(R.id.tvTitle)
        TxtVP tvTitle;
        @BindView(R.id.cardview)
        CardView cardview;
        @BindView(R.id.itemImage)
        ImageView itemImage;
        @BindView(R.id.itemPublic)
        TxtVP itemPublic;

        /**
         * This is the adapter itself, passed in createDefaultItemViewHolder, so every click goes
         * through the adapter's null check on its own listener.
         */
        private SliderItemCallback listener;

        public DefaultItemViewHolder(View v, SliderItemCallback listener) {
            super(v);
            ButterKnife.bind(this, v);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition may return RecyclerView.NO_POSITION (-1) while an update is
            // pending; the value is forwarded as is, together with the adapter's current list.
            listener.onItemClicked(sectionIndex, getAdapterPosition(), items);
        }
    }

    public void bindItem(DefaultItemViewHolder holder, int i) {

        SliderItemModel item = items.get(i);

        // The title goes through StringHelper.truncate with a limit of 40 and is prefixed by the
        // city and a colon. For example, city C and title T give "C: T".
        holder.tvTitle.setText(item.getCity() + ": " + StringHelper.truncate(item.getTitle(), 40));

        // The same placeholder drawable is passed for both drawable arguments of the image load.
        ImageUtils.loadImage(activity
                , item.getImage(), holder.itemImage
                , R.drawable.placeholder
                , R.drawable.placeholder
                , 0.0F, null);

        // Public items get the lightgreen700 colour and the Persian word for "public"; private
        // items get lightgreen600 and the word for "private". Both labels use style 2 and the
        // adapter's typeface.
        Spannable wordToSpan = new SpannableString(TextUtils.concat("",
                new TextStyleBuilder.Builder()
                        .style(2)
                        .textColor(ContextCompat.getColor(
                                activity,
                                item.getIsPublic() ?
                                        R.color.material_lightgreen700 :
                                        R.color.material_lightgreen600))
                        .text(item.getIsPublic() ? "عمومی" : "خصوصی")
                        .typeface(typeface)
                        .build()
                        .toText()));

        holder.itemPublic.setText(wordToSpan);
    }

    /**
     * Copies data into the existing list instead of keeping the caller's reference; a null data
     * list makes addAll throw. No notify call is made here, so the rows on screen change only
     * after the adapter is notified.
     */
    public void updateItems(ArrayList<SliderItemModel> data, int sectionIndex) {
        this.sectionIndex = sectionIndex;

        this.items.clear();
        this.items.addAll(data);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates DefaultItemViewHolder.
        DefaultItemViewHolder defaultItemViewHolder = (DefaultItemViewHolder) holder;
        bindItem(defaultItemViewHolder, i);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is passed along but not used for the layout, so every row inflates the same
        // memory-album card.
        RecyclerView.ViewHolder itemViewHolder = createDefaultItemViewHolder(viewGroup, viewType);
        return itemViewHolder;
    }
}
