/*
 * Entry points into Glide that return either the global Glide instance or a request manager for an
 * activity or context. The request manager is cast to ImageRequestManager, which throws
 * ClassCastException if Glide returns another type.
 */
package ir.evsavan.app.Utils;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    public static Glide getManager(Context context) {
        return Glide.get(context);
    }

    public static ImageRequestManager getManager(Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    public static ImageRequestManager getRequestManager(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

}
