/*
 * Feeds a RecyclerView with gallery entries: onCreateViewHolder delegates to inflateHolder, and
 * onBindViewHolder casts to MemoryViewHolder and delegates to bindHolder. Each row loads an image
 * URL into its ImageView and fills its title view. Tapping the image opens myMemoriesActivity_2
 * with the URL and title as extras, using a shared-element transition where the API allows.
 * setGallery replaces the whole model, and a null list counts as zero rows.
 */
package ir.evsavan.app.all.myMemories;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavan.app.Models.old.gallery.GalleryArrayModel;
import ir.evsavan.app.R;
import ir.evsavan.app.Utils.ImageUtils;
import ir.brimerix.app.log.Logger;

public class GalleryAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Starts as an empty model so getItemCount can query it before setGallery runs; readers here
     * treat a null getAllGallery() as no data.
     */
    private GalleryArrayModel galleryArray = new GalleryArrayModel();

    GalleryAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Inflates without attaching to parent (attachToRoot false) because RecyclerView attaches rows
     * itself; viewType is ignored, so every row uses one layout.
     */
    public MemoryViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_skid_right_1, parent, false);
        MemoryViewHolder vh = new MemoryViewHolder(v);
        return vh;
    }

    public class MemoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView bottomText;

        /**
         * Looks up the three child views once per holder so each bind reuses them instead of
         * searching again.
         */
        public MemoryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_bg);
            title = itemView.findViewById(R.id.tv_title);
            bottomText = itemView.findViewById(R.id.tv_bottom);
        }
    }

    /**
     * Stores the given model reference itself and redraws all rows; the argument must not be null,
     * since later getAllGallery() calls are made on it.
     */
    public void setGallery(GalleryArrayModel galleryArrayModel) {
        this.galleryArray = galleryArrayModel;
        notifyDataSetChanged();
    }

    /**
     * The locals are final so the anonymous click listener can capture them; position must be
     * below the list size reported by getItemCount.
     */
    public void bindHolder(final MemoryViewHolder holder, final int position) {
        if(galleryArray.getAllGallery() != null){
            final String title = galleryArray.getAllGallery().get(position).getImage();
            final String imageUrl = galleryArray.getAllGallery().get(position).getImage();
            //set data
            Logger.log("img:"+imageUrl);
            //set image from url
            ImageUtils.loadImage(activity,imageUrl,holder.image,0,0,-1f,null);
            holder.title.setText(title);
            //on click view
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, myMemoriesActivity_2.class);
                    intent.putExtra("img",imageUrl);
                    intent.putExtra("title",title);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // transition for new api > 15
                        Pair<View, String> pair1 = Pair.create(holder.image, "img_view_1");
                        Pair<View, String> pair2 = Pair.create(holder.title, "title_1");
                        Pair<View, String> pair3 = Pair.create(holder.bottomText, "tv_bottom");
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair1,pair2,pair3);
                        activity.startActivity(intent, options.toBundle());
                    } else {
                        // no transition
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for an absent list means bindHolder is never asked to bind a row for it.
        return galleryArray.getAllGallery() == null ? 0 : galleryArray.getAllGallery().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only MemoryViewHolder instances.
        bindHolder((MemoryViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }
}
