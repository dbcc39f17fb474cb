/*
 * Builds a Typeface from the asset path stored in the default_font string resource, creating a new
 * one on every call.
 */
package ir.evsavan.app.all.travel.Tp_UtilLib;

import android.content.Context;
import android.graphics.Typeface;

import ir.evsavan.app.R;

public class FontUtils {

    public static Typeface loadFont(Context context){
        String fontName = context.getResources().getString(R.string.default_font);
        return Typeface.createFromAsset(context.getAssets(), fontName);
    }

}
