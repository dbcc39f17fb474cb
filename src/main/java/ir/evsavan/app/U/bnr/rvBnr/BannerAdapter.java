/*
 * Feeds a RecyclerView with banner items, each shown either as a static image or, when its image
 * URL contains ".gif", as an animated GIF cached on disk. The constructor reads a theme color once
 * from preferences. bindItem then picks the item, styles its optional title, chooses the static or
 * GIF view and wires the clicks. GIFs are downloaded with FileDownloader to a file named after the
 * URL's hash, and the GIF view's tag records which file it expects, so a late download cannot land
 * on a recycled row. Clicks open the item's URL when there is one, then notify the listener set
 * through setListener.
 */
package ir.evsavan.app.U.bnr.rvBnr;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ViewBackgrounds;
import ir.brimerix.app.log.Logger;
import ir.brimerix.app.log.MarketHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BannerAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Optional: it stays null until setListener is called, and both click handlers check it, so
     * clicks still open URLs without it.
     */
    private BnrLayout.OnBannerClickListener listener;

    //Item
    private ArrayList<SliderItemModel> items;

    //Colors
    private int themeColor;


    public BannerAdapter(Activity activity, ArrayList<SliderItemModel> items) {
        this.activity = activity;
        this.items = items;
        // Read once here, so a theme color changed in preferences later only affects adapters
        // built afterward. Falls back to color1 when the key is unset.
        themeColor = PrefsHelper.getInstance(activity).getInt("THEME_COLOR", activity.getResources().getColor(R.color.color1));
    }

    /**
     * On IOException the trace is printed and the view's drawable is cleared.
     */
    private void loadGif(GifImageView gifImageView, String path) {
        try {
            // GifDrawable decodes straight from the file path; a missing file throws IOException,
            // which is handled below.
            GifDrawable gifDrawable = new GifDrawable(path);
            gifImageView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
            gifImageView.setImageDrawable(null);
        }
    }

    /**
     * Can be called after binding, because the click handlers read the field at click time, not at
     * bind time.
     */
    public void setListener(BnrLayout.OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent ,int viewType){
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve against it.
        View itemView = layoutInflater.inflate(R.layout.layout_item_banner_recycler,parent,false);

        return new ItemViewHolder(itemView);
    }


    //Bind Item
    public void bindItem(final ItemViewHolder holder,int position){

        // With a null or empty list nothing is bound, and the row keeps whatever its views last
        // showed.
        if (items != null && !items.isEmpty()){

            // Modulo wraps the position into the list: with 3 items, position 5 maps to index 2,
            // and positions below the size map to themselves. These values are final because the
            // click handlers capture them.
            final int index = position % items.size();
            final String id = items.get(index).getId();
            final String url = items.get(index).getUrl();
            String imageUrl = ImageUtils.fixUrl(items.get(index).getImage());
            String title = items.get(index).getTitle();

            Logger.log(" title:"+title+" imageFixUrl:"+imageUrl);

            if (title != null && !title.isEmpty()){
                holder.title.setText(title);
                ViewBackgrounds.setRoundedColor(holder.title , 190 , themeColor, 0f);
            }

            // Visibility is set on every bind because a recycled row may have shown a title
            // before; a null or empty title hides the view.
            holder.title.setVisibility(title != null && !title.isEmpty() ? View.VISIBLE : View.GONE);

            ImageUtils.loadImage(activity, imageUrl, holder.image, R.drawable.placeholder, R.drawable.placeholder, 0f, null);


            holder.progress.setVisibility(View.GONE);

            // This is a substring test on the whole URL, so "x.gif?size=2" also counts as a GIF.
            if (!imageUrl.contains(".gif")){

                holder.gifImage.setVisibility(View.GONE);
                // Clearing the tag makes any download still running for this row's earlier GIF
                // skip loading into it.
                holder.gifImage.setTag(null);
                holder.image.setVisibility(View.VISIBLE);

                //Load Image
                ImageUtils.loadImage(activity , imageUrl , holder.image ,R.drawable.placeholder ,R.drawable.placeholder ,0f ,null);

            }else {

                holder.image.setVisibility(View.GONE);
                holder.gifImage.setVisibility(View.VISIBLE);

                //GifPath
                final String gifFileName = String.valueOf(imageUrl.hashCode());
                // The cache name is the hashCode of the whole URL, so "a/x.gif" and
                // "b/x.gif" use separate files.
                String gifDirName = FileDownloadUtils.getDefaultSaveRootPath();

                // If this file already exists it is loaded straight away and no download request
                // is made.
                final File file = new File(gifDirName , gifFileName);
                // Records the file this row now expects; the completion callback compares its own
                // file against this tag.
                holder.gifImage.setTag(file.getPath());

                if (file.exists()){

                    //Load From Path
                    loadGif(holder.gifImage, file.getPath());

                }else {

                    //Download
                    FileDownloader.getImpl()
                            .create(imageUrl)
                            .setPath(file.getPath(), false)
                            .setCallbackProgressTimes(300)
                            .setMinIntervalUpdateSpeed(400)
                            .setTag("")
                            .setListener(new FileDownloadSampleListener(){
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    super.pending(task, soFarBytes, totalBytes);
                                }

                                @Override
                                protected void connected(BaseDownloadTask task, String etag, boolean fromBreakpoint, int soFarBytes, int totalBytes) {
                                    super.connected(task, etag, fromBreakpoint, soFarBytes, totalBytes);
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    super.error(task, e);
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    super.progress(task, soFarBytes, totalBytes);
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // The download is asynchronous, so by completion the holder
                                    // may be bound to another item, and the GIF is loaded only if
                                    // the tag still names this file. For example, a row bound to A
                                    // starts a download and is then rebound to B; A's completion
                                    // finds B's path in the tag and does nothing.
                                    super.completed(task);

                                    //Load After Download
                                    if (file.getPath().equals(holder.gifImage.getTag())) {
                                        loadGif(holder.gifImage, task.getTargetFilePath());
                                    }
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    super.paused(task, soFarBytes, totalBytes);
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {
                                    super.warn(task);
                                }
                            }).start();

                }

            }



            // Only one of the two views is visible per item, so both get the same behavior: the
            // URL opens first, then the listener gets the wrapped index and the item id, whether
            // or not a URL exists.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (url != null && !url.equals("")) {
                        MarketHelper.openUrl(activity ,url);
                    }

                    //Callback
                    if (listener != null) {
                        listener.onBannerClick(index , id);
                    }
                }
            });

            holder.gifImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (url != null && !url.equals("")) {
                        MarketHelper.openUrl(activity ,url);
                    }

                    //Callback
                    if (listener != null) {
                        listener.onBannerClick(index , id);
                    }

                }
            });

        }



    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindItem((ItemViewHolder) holder,position);
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, which matches the null guard in bindItem.
        return items != null ? items.size() : 0;
    }


    //Item View Holder
    class ItemViewHolder extends RecyclerView.ViewHolder{

        //Components
        private ImageView image;
        private GifImageView gifImage;
        private AtfitTV title;
        private ProgressBar progress;

        /**
         * Views are looked up once per holder. The layout must contain all four ids; otherwise a
         * field is null and binding fails.
         */
        private ItemViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            gifImage = (GifImageView) itemView.findViewById(R.id.gifImageView);
            title = (AtfitTV) itemView.findViewById(R.id.adsTitle);
            progress = (ProgressBar) itemView.findViewById(R.id.pbCenterProgress);

        }
    }

}
