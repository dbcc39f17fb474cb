/*
 * Shows slider items as a grid of images with optional titles and reports taps on them. Each view
 * holder gets the adapter itself as its listener. A tap therefore calls onSliderLoaded with the
 * holder's position and the adapter's full item list. The adapter passes that call on to the
 * listener set by setListener, and drops it when none is set.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnSliderLoadedListener;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> implements OnSliderLoadedListener {

    private final LayoutInflater inflater;
    private  ArrayList<SliderItemModel> items;
    private OnSliderLoadedListener listener;
    private Context context;
    /**
     * Read from preferences under THEME_COLOR, defaulting to the color1 resource id.
     */
    private int themeColor;

    public GalleryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        themeColor = PrefsHelper.getInstance(context).getInt("THEME_COLOR",
                R.color.color1);

    }

    @Override
    public GalleryAdapter.GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryViewHolder(inflater.inflate(R.layout.tourism_layout_item_gallery_grid, parent, false), this);
    }

    public void setListener(OnSliderLoadedListener final_listener) {
        this.listener=final_listener;
    }

    @Override
    public void onBindViewHolder(GalleryAdapter.GalleryViewHolder holder, int position) {
        SliderItemModel model = items.get(position);
        String img = model.getImage();
        String title = model.getTitle();
        // A null or empty title hides the title view. A null title also resets the text, so a
        // recycled holder shows nothing stale.
        if(title != null) {
            holder.title.setText(title);
            holder.title.setVisibility(title.equals("") ? View.GONE : View.VISIBLE);
        } else {
            holder.title.setText("");
            holder.title.setVisibility(View.GONE);
        }
        // The image URL goes through ImageUtils.fixUrl before loading. The placeholder drawable is
        // passed for both fallbacks.
        ImageUtils.loadImage(context,ImageUtils.fixUrl(img),holder.image, R.drawable.placeholder, R.drawable.placeholder, 0f, null);
        Logger.debug("image:"+ ImageUtils.fixUrl(img));
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * stay hidden until setItems runs again.
     */
    public void setItems(ArrayList<SliderItemModel> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onSliderLoaded(int position, ArrayList<SliderItemModel> sliderItems) {
        if(listener != null)
            listener.onSliderLoaded(position,sliderItems);
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TxtVP title;
        private ImageView image;
        private final OnSliderLoadedListener listener;

        public GalleryViewHolder(View itemView, OnSliderLoadedListener listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
            title = itemView.findViewById(R.id.itemTitle);
            image = itemView.findViewById(R.id.itemImage);

        }
        @Override
        public void onClick(View v) {
            // The position is taken from getAdapterPosition at tap time, not at bind time.
            listener.onSliderLoaded(getAdapterPosition(),items);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
