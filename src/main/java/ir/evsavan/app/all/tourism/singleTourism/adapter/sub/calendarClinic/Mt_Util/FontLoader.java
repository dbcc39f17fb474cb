/*
 * Builds a Typeface from an app asset whose path comes from the fontPath string resource, calling
 * createFromAsset again on each call.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util;

import android.content.Context;
import android.graphics.Typeface;

import ir.evsavan.app.R;

public class FontLoader {
    public static Typeface loadFont(Context context) {
        String path = context.getResources().getString(R.string.fontPath);
        return Typeface.createFromAsset(context.getAssets(), path);
    }
}
