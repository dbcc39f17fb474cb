/*
 * Shows each item as a header card: a title on a rounded background in the theme colour, and an
 * image fetched from the item's image address. The theme colour is read once from PrefsHelper
 * under "THEME_COLOR", with the color1 resource as the fallback. setItems copies the list and
 * redraws all rows. A click anywhere on a card goes through the holder to onTagHidden, which hands
 * the position and all item titles to the listener set with setClickListener.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ViewBackgrounds;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.all.main.adapter.callback.TagHideCallback;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;

public class ListHeaderAdapter extends RecyclerView.Adapter implements TagHideCallback {
    private final LayoutInflater inflater;
    private ArrayList<MainSingleItemModel> items = new ArrayList<>();
    private Context context;
    private TagHideCallback clickListener;
    private int themeColor;

    public ListHeaderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Read only here, so a colour saved to preferences afterwards shows only in a newly built
        // adapter.
        themeColor = PrefsHelper.getInstance(context).getInt("THEME_COLOR", context.getResources().getColor(R.color.color1));
    }

    @Override
    public ListHeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_header_single_card, parent, false);
        // Passing the adapter as the callback routes clicks through onTagHidden's null check.
        return new ListHeaderViewHolder(view, this);
    }

    public ListHeaderViewHolder createHolder(ViewGroup parent, int viewType){
        return onCreateViewHolder(parent, viewType);
    }


    public void setClickListener(TagHideCallback itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListHeaderViewHolder)holder).bind((ListHeaderViewHolder) holder, position);
    }

    public void bindHolder(ListHeaderViewHolder holder, int position){
        onBindViewHolder(holder, position);
    }

    public void setItems(ArrayList<MainSingleItemModel> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onTagHidden(int position, ArrayList<String> list) {
        // Nothing happens if no listener has been set.
        if (this.clickListener!=null) this.clickListener.onTagHidden(position, list);
    }

    public class ListHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TxtVP title;
        private ImageView image;
        private final TagHideCallback clickListener;

        public ListHeaderViewHolder(View itemView, TagHideCallback clickListener) {
            super(itemView);
            // The whole card takes clicks, not just the image.
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;

            this.title = (TxtVP) itemView.findViewById(R.id.itemTitle);
            this.image = (ImageView) itemView.findViewById(R.id.itemImage);
        }
        void bind(ListHeaderViewHolder holder, int position) {
            MainSingleItemModel singleItemModel = items.get(position);
            String title = singleItemModel.getTitle();
            holder.title.setText(title);
            // An empty title is set to GONE so that it takes no space. The title must not be null,
            // because equals is called on it.
            holder.title.setVisibility(title.equals("") ? View.GONE : View.VISIBLE);
            // The background is set on every bind, so each recycled holder gets the theme colour
            // again.
            ViewBackgrounds.setRoundedColor(holder.title, 190, themeColor, 0.0F);
            String image = singleItemModel.getImage();
            // The address goes through ImageUtils.fixUrl before loading, and the same placeholder
            // drawable is given for both drawable arguments.
            ImageUtils.loadImage(context, ImageUtils.fixUrl(image), holder.image, R.drawable.placeholder, R.drawable.placeholder, 0, null);
            // Logs the fixed address on each bind.
            Logger.log("image:"+ImageUtils.fixUrl(image));
        }

        @Override
        public void onClick(View v) {
            ArrayList<String> tabs = new ArrayList<>();
            // The titles of all items are gathered in list order on each click.
            for (int i=0;i<items.size(); i++) {
                tabs.add(items.get(i).getTitle());
            }
            int position = getAdapterPosition();
            // The listener gets the unadjusted adapter position, which indexes the title list
            // built above.
            clickListener.onTagHidden(position, tabs);
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 until setItems is first called.
        return items != null ? items.size() : 0;
    }
}
