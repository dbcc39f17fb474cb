/*
 * Shows each item as a card with a title and an image fetched from the item's address. The image
 * gets a rounded background in the theme colour, which is read once from PrefsHelper. The title
 * typeface is loaded from assets during each bind. setItems copies the list and redraws all cards.
 * A click anywhere on a card goes through the holder to onTagShown, which passes the position and
 * all item titles to the listener set with setClickListener.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ViewBackgrounds;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.all.main.adapter.callback.TagShowCallback;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;

public class ThreeCardAdapter extends RecyclerView.Adapter implements TagShowCallback {
    private final LayoutInflater inflater;
    private ArrayList<MainSingleItemModel> items = new ArrayList<>();
    private PrefsHelper prefs;
    private Context context;
    private TagShowCallback clickListener;
    private int themeColor;

    public ThreeCardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        prefs = PrefsHelper.getInstance(context);
        // Falls back to the color1 resource when no "THEME_COLOR" value is stored, and is read
        // only here.
        themeColor = prefs.getInt("THEME_COLOR", context.getResources().getColor(R.color.color1));
    }

    @Override
    public ThreeCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_three_single_card, parent, false);
        // Passing the adapter as the callback sends clicks through onTagShown's null check.
        return new ThreeCardViewHolder(view, this);
    }

    public ThreeCardViewHolder createHolder(ViewGroup parent, int viewType){
        return onCreateViewHolder(parent, viewType);
    }


    public void setClickListener(TagShowCallback itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ThreeCardViewHolder)holder).bind((ThreeCardViewHolder) holder, position);
    }

    public void bindHolder(ThreeCardViewHolder holder, int position){
        onBindViewHolder(holder, position);
    }

    public void setItems(ArrayList<MainSingleItemModel> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onTagShown(int position, ArrayList<String> list) {
        // The click is dropped if no listener is set.
        if (this.clickListener!=null) this.clickListener.onTagShown(position, list);
    }

    public class ThreeCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView title;
        protected ImageView image;
        private final TagShowCallback clickListener;

        public ThreeCardViewHolder(View itemView, TagShowCallback clickListener) {
            super(itemView);
            // The whole card takes clicks.
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;

            this.title = (TextView) itemView.findViewById(R.id.tvTitle);
            this.image = (ImageView) itemView.findViewById(R.id.itemImage);
        }
        void bind(ThreeCardViewHolder holder, int position) {
            MainSingleItemModel singleItemModel = items.get(position);
            String title = singleItemModel.getTitle();
            holder.title.setText(title);
            // A typeface is created from the default_font asset path every time a holder is bound,
            // not once per adapter.
            holder.title.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getString(R.string.default_font))
            );
            // An empty title is set to GONE; getTitle must return non-null, because equals is
            // called on it.
            holder.title.setVisibility(title.equals("") ? View.GONE : View.VISIBLE);
            // Here the rounded theme-colour background goes on the image view, not on the title.
            ViewBackgrounds.setRoundedColor(holder.image, 190, themeColor, 0.0F);
            String image = singleItemModel.getImage();
            // The address goes through ImageUtils.fixUrl, and the same placeholder is given for
            // both drawable arguments.
            ImageUtils.loadImage(context, ImageUtils.fixUrl(image), holder.image, R.drawable.placeholder, R.drawable.placeholder, 0, null);
            Logger.log("image:"+ImageUtils.fixUrl(image));
        }

        @Override
        public void onClick(View v) {
            ArrayList<String> tabs = new ArrayList<>();
            // All titles are gathered in list order on each click.
            for (int i=0;i<items.size(); i++) {
                tabs.add(items.get(i).getTitle());
            }
            int position = getAdapterPosition();
            // The unadjusted position is passed, matching its index in the title list.
            clickListener.onTagShown(position, tabs);
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 until setItems is first called.
        return items != null ? items.size() : 0;
    }
}
