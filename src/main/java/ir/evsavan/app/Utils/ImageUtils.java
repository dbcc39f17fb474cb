package ir.evsavan.app.Utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ir.evsavan.app.R;
import ir.evsavan.imgzmove.imgzmoveView;
import ir.brimerix.app.log.Logger;

public class ImageUtils {
    /**
     * Resolves a picked image Uri to a file path through MediaStore. Returns "" if a query gives
     * no cursor or the fallback query no row. Exceptions inside the fallback branch are not caught.
     */
    public static String getImagePath(Context context, Uri uri) {
        String selectedImagePath = "";
        try {
            // The first query reads column 0 of the first row as a document id such as "image:42",
            // and only the part after the last colon, "42", is kept.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                String document_id;
                try {
                    // If the cursor is empty, getString throws and the catch below retries with a
                    // direct DATA query on the original Uri. The finally block still closes this
                    // cursor first.
                    cursor.moveToFirst();
                    document_id = cursor.getString(0);
                    document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
                } finally {
                    cursor.close();
                }

                // The id is looked up by _ID in external image storage, and that row's DATA column
                // gives the path.
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    // When no row matches, getString throws, which also sends control to the
                    // fallback query.
                    selectedImagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    cursor.close();
                }
            }
        } catch (Exception e) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // The fallback asks the Uri itself for the DATA column; an empty result leaves the
            // path as "".
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        selectedImagePath = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        Logger.log(" selectedImageUri: " + selectedImagePath);
        return selectedImagePath;
    }
    // Only local storage paths that lack a scheme get the "file://" prefix.
    public static String fixUrl(String url){
        String fixedUrl = "";
        if (url!=null){
            boolean startWithFile = url.startsWith("file");
            boolean startWithSdcard = url.startsWith("/storage") || url.startsWith("/sdcard");
            boolean startWithExternal = url.startsWith("/external");
            boolean startWithHttp = url.startsWith("http");
            if ((startWithFile || startWithSdcard || startWithExternal || startWithHttp) && !startWithFile && startWithSdcard)
                fixedUrl = "file://" + url;
            else
                fixedUrl = url;
        }
        Logger.log(" url:" + url + " fixedUrl:" + fixedUrl);
        return fixedUrl;
    }

    /**
     * thumb == -1 means no thumbnail, thumb == 0 uses a 0.2 multiplier, and any other value is
     * passed as is. Zero resource ids fall back to R.drawable.placeholder. A null cacheStrategy
     * falls back to DiskCacheStrategy.ALL.
     */
    public static void loadImage(Context context, Object url, ImageView imageView, int errorPic, int placeHolderPic, float thumb, DiskCacheStrategy cacheStrategy){
        // Animation needs the "pref_images_anim" preference, which counts as true when unset, and
        // Lollipop or later. It only adds the fade-in transition, and only when a thumbnail is
        // requested.
        boolean animation = PrefsHelper.getInstance(context).getBoolean("pref_images_anim", true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        GlideRequestBuilder<Drawable> requestBuilder;
        if (animation){
            if (thumb == -1){
                // With thumb == -1 the request gets only placeholder and error images, so this
                // branch loads exactly like the matching non-animated branch.
                requestBuilder = GlideHelper.getRequestManager(context)
                        .loadObject(url)
                        .apply(new RequestOptions()
                                .placeholder(placeHolderPic == 0 ? R.drawable.placeholder : placeHolderPic)
                                .error(errorPic == 0 ? R.drawable.placeholder : errorPic))
                ;
                // setDiskCacheStrategy stores the strategy in the builder's options and returns
                // the same builder. It must therefore run before into, which starts the load with
                // the options set so far.
                if (cacheStrategy == null){
                    requestBuilder.setDiskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                }else {
                    requestBuilder.setDiskCacheStrategy(cacheStrategy)
                            .into(imageView);
                }
            }else{
                requestBuilder = GlideHelper.getRequestManager(context)
                        .loadObject(url)
                        .apply(new RequestOptions()
                                .placeholder(placeHolderPic == 0 ? R.drawable.placeholder : placeHolderPic)
                                .error(errorPic == 0 ? R.drawable.placeholder : errorPic))
                        .thumbnail(thumb == 0 ? 0.2f : thumb)
                        .transition(GenericTransitionOptions.with(R.anim.anim_alpha_show))
                ;
                if (cacheStrategy == null){
                    requestBuilder.setDiskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                }else{
                    requestBuilder.setDiskCacheStrategy(cacheStrategy)
                            .into(imageView);
                }
            }
        }else{
            // Without animation, the same two thumbnail cases are built without any transition.
            if (thumb == -1){
                requestBuilder = GlideHelper.getRequestManager(context)
                        .loadObject(url)
                        .apply(new RequestOptions()
                                .placeholder(placeHolderPic == 0 ? R.drawable.placeholder : placeHolderPic)
                                .error(errorPic == 0 ? R.drawable.placeholder : errorPic))
                ;
                if (cacheStrategy == null){
                    requestBuilder.setDiskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                }else{
                    requestBuilder.setDiskCacheStrategy(cacheStrategy)
                            .into(imageView);
                }
            }else{
                requestBuilder = GlideHelper.getRequestManager(context)
                        .loadObject(url)
                        .apply(new RequestOptions()
                                .placeholder(placeHolderPic == 0 ? R.drawable.placeholder : placeHolderPic)
                                .error(errorPic == 0 ? R.drawable.placeholder : errorPic))
                        .thumbnail(thumb == 0 ? 0.2f : thumb)
                ;
                if (cacheStrategy == null){
                    requestBuilder.setDiskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                }else{
                    requestBuilder.setDiskCacheStrategy(cacheStrategy)
                            .into(imageView);
                }
            }
        }
    }

    /**
     * For imgzmoveView the animation preference is not read and no transition is set. Otherwise
     * this follows the ImageView overload, except that thumb 0 means a 0.1 thumbnail instead of
     * 0.2.
     */
    public static void loadImage(Context context, Object url, imgzmoveView imageView, int errorPic, int placeHolderPic, float thumb, DiskCacheStrategy cacheStrategy){
        GlideRequestBuilder<Drawable> requestBuilder;
        if (thumb == -1){
            requestBuilder = GlideHelper.getRequestManager(context)
                    .loadObject(url)
                    .apply(new RequestOptions()
                            .placeholder(placeHolderPic == 0 ? R.drawable.placeholder : placeHolderPic)
                            .error(errorPic == 0 ? R.drawable.placeholder : errorPic))
            ;
            if (cacheStrategy == null){
                requestBuilder.setDiskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }else{
                requestBuilder.setDiskCacheStrategy(cacheStrategy)
                        .into(imageView);
            }
        }else{
            requestBuilder = GlideHelper.getRequestManager(context)
                    .loadObject(url)
                    .apply(new RequestOptions()
                            .placeholder(placeHolderPic == 0 ? R.drawable.placeholder : placeHolderPic)
                            .error(errorPic == 0 ? R.drawable.placeholder : errorPic))
                    .thumbnail(thumb == 0 ? 0.1f : thumb)
            ;
            if (cacheStrategy == null){
                requestBuilder.setDiskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }else{
                requestBuilder.setDiskCacheStrategy(cacheStrategy)
                        .into(imageView);
            }
        }
    }
}
