/*
 * Fills the banner with one full-size, centre-cropped image per SliderItemModel and reports taps
 * by item position. Paging, snapping and the timed turning come from BnrLayout.
 */
package ir.evsavan.app.U.bnr.rvBnr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.U.bnr.rvBnr.listener.BannerItemClickListener;
import ir.evsavan.app.Utils.ImageUtils;

/**
 * A banner of slider images: each page shows one item's image, and a tap tells the listener its
 * position.
 */
public class RecyclerViewBannerNormal extends BnrLayout {

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initBanner(final List<SliderItemModel> items, final BannerItemClickListener listener) {
        // Each call installs a new adapter over the given list; the adapter holds the list itself
        // rather than a copy.
        setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // An empty ViewHolder subclass is needed because RecyclerView.ViewHolder is
                // abstract.
                return new RecyclerView.ViewHolder(image) { };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ImageUtils.loadImage(getContext(), items.get(position).getImage(), (ImageView) holder.itemView,
                        R.drawable.placeholder, R.drawable.placeholder, 0f, null);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than taken from the bind, so it
                        // stays right after items move. It can be RecyclerView.NO_POSITION (-1)
                        // while the holder is being removed.
                        if (listener != null) listener.onItemClick(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null list gives an empty banner instead of an exception.
                return items == null ? 0 : items.size();
            }
        });
    }
}
