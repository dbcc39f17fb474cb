/*
 * Applies colored backgrounds to views and falls back to a flat color when the drawable route
 * throws.
 */
package ir.evsavan.app.Utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

public class ViewBackgrounds {

    public static void setRoundedColor(View w, int alpha, int color, float cornerRadius) {
        GradientDrawable gd;

        int cr;

        try {
            // mutate gives this view its own drawable state, so recoloring leaves other views that
            // share the background unchanged. A missing background, or one that is not a
            // GradientDrawable, throws here. The catch then sets a flat color with the same alpha
            // and no rounding.
            gd = (GradientDrawable) w.getBackground().mutate();

            // A radius of 0 keeps the drawable's current corners.
            if (cornerRadius != 0) {
                gd.setCornerRadius(cornerRadius);
            }

            cr = Color.parseColor(ColorUtils.toHexString(alpha, color));
            gd.setColor(cr);
            w.setBackgroundDrawable(gd);
        } catch (Exception e) {
            cr = Color.parseColor(ColorUtils.toHexString(alpha, color));
            w.setBackgroundColor(cr);
        }
    }

    public static void setGradientBackground(View popupView, int[] colors, float cornerRadius,
            GradientDrawable.Orientation gradientOrientation) {


        GradientDrawable gd;

        int cr;

        try {
            gd = new GradientDrawable(gradientOrientation,
                    colors);

            if (cornerRadius != 0) {
                gd.setCornerRadius(cornerRadius);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                popupView.setBackground(gd);
            } else {
                popupView.setBackgroundDrawable(gd);
            }
        } catch (Exception e) {
            // The fallback uses only the first color, at alpha 120.
            cr = Color.parseColor(ColorUtils.toHexString(120, colors[0]));
            popupView.setBackgroundColor(cr);
        }
    }
}
