package ir.evsavan.app.Utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The app's image cache, which Glide keeps.
 */
public class CacheHelper {

    private final Context context;

    private CacheHelper(Context context) {
        this.context = context;
    }

    public static CacheHelper getInstance(Context context) {
        return new CacheHelper(context);
    }

    /** Frees the images held in memory; must run on the main thread. */
    public void clearMemory() {
        Glide.get(context).clearMemory();
    }
}
