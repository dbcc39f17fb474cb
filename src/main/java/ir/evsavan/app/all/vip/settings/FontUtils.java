/*
 * Builds a Typeface from the app's assets folder, using the asset path stored in the
 * R.string.default_font resource. Every call reads the asset again and returns a new Typeface.
 */
package ir.evsavan.app.all.vip.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import ir.evsavan.app.R;

public final class FontUtils {

    public static Typeface loadDefaultFont(final Context context) {
        final Resources resources = context.getResources();
        final String defaultFontPath = resources.getString(R.string.default_font);

        // Typeface.createFromAsset throws a RuntimeException if the path does not name a font
        // asset.
        return Typeface.createFromAsset(context.getAssets(), defaultFontPath);


    }
}
