/*
 * Two input helpers: one lets a multi-line EditText scroll its own text while touched inside a
 * scrolling parent, the other renders an icon and its label into a single bitmap drawable.
 */
package ir.evsavan.app.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class InputUtils {

    /**
     * Lets a multi-line field inside a scrolling dialog scroll its own text: while it is touched,
     * the parents don't take the gesture.
     */
    public static void prepare(EditText editText) {
        editText.setVerticalScrollBarEnabled(true);
        // Without a scrolling movement method, dragging inside the field would not move its text.
        editText.setMovementMethod(ScrollingMovementMethod.getInstance());
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking drops the pointer index bits, so multi-touch UP variants are not
                // compared as plain UP.
                boolean up = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP;
                // During DOWN and MOVE the parents are told not to intercept; UP hands the gesture
                // back to them.
                v.getParent().requestDisallowInterceptTouchEvent(!up);
                // Returning false lets the EditText still handle the touch itself (cursor,
                // scrolling).
                return false;
            }
        });
    }

    /** Draws the icon with its label under it, as one picture for a menu that shows only pictures. */
    public static BitmapDrawable loadBitmapDrawable(Context context, int iconRes, String label) {
        float density = context.getResources().getDisplayMetrics().density;
        // Icon square of 48dp, e.g. 96px at density 2.
        int size = Math.round(48 * density);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // The bitmap is at least as wide as the icon and grows for a longer label.
        int width = Math.max(size, Math.round(paint.measureText(label == null ? "" : label)));
        int height = size + Math.round(paint.getFontSpacing());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A resource id of 0 means no icon; only the label is drawn.
        Drawable icon = iconRes == 0 ? null : ContextCompat.getDrawable(context, iconRes);
        if (icon != null) {
            int left = (width - size) / 2;
            icon.setBounds(left, 0, left + size, size);
            icon.draw(canvas);
        }
        // With Align.CENTER, x is the middle; the baseline sits one descent above the bottom so
        // descenders stay inside the bitmap.
        if (label != null) canvas.drawText(label, width / 2f, height - paint.descent(), paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
