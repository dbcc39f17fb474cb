/*
 * Shows a custom toast from toast_layout with one of two shape backgrounds, recolored with the
 * saved theme color, an image resource and white size-18 text in the asset font named by
 * default_font. If any step throws, a plain long toast with the same text is shown instead,
 * without the image or the requested duration.
 */
package ir.evsavan.app.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.evsavan.app.R;

public class ToastHelper {
    @SuppressLint("InflateParams")
    public static void showToast(Context ctx, boolean secondLayout, int cId, Object text,
                                 int duration) {
        try {
            PrefsHelper prefsHelper = PrefsHelper.getInstance(ctx);

            // THEME_COLOR falls back to color1 when nothing was saved.
            int themeColor = prefsHelper.getInt("THEME_COLOR", ctx.getResources().getColor(R.color.color1));
            Typeface nw = Typeface.createFromAsset(ctx.getAssets(),
                    ctx.getString(R.string.default_font));
            LayoutInflater li = LayoutInflater.from(ctx);
            View view = li.inflate(R.layout.toast_layout, null);
            // The shape must be set first, because setRoundedColor recolors the view's existing
            // background drawable.
            view.setBackgroundResource(secondLayout ? R.drawable.toast_shape_a : R.drawable.toast_shape_b);
            ViewBackgrounds.setRoundedColor(view, 190, themeColor, 0);

            view.setPadding(10, 10, 10, 10);

            ImageView image = (ImageView) view.findViewById(R.id.image);
            image.setImageResource(cId);

            TextView txtMessage = (TextView) view.findViewById(R.id.text);
            txtMessage.setTextSize(18);
            txtMessage.setTextColor(Color.WHITE);
            // String.valueOf accepts any object, and null shows as "null".
            txtMessage.setText(String.valueOf(text));

            txtMessage.setTypeface(nw);

            Toast toast = new Toast(ctx);

            toast.setGravity(android.view.Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(duration);
            toast.setView(view);

            toast.show();
        } catch (Exception e) {
            Toast.makeText(ctx, String.valueOf(text), Toast.LENGTH_LONG).show();
        }

    }
}
