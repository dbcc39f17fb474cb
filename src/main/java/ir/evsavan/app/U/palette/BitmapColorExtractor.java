package ir.evsavan.app.U.palette;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Finds a background colour for a picture: the average colour of its border pixels, so that the
 * space around a fitted picture continues its edges.
 */
public class BitmapColorExtractor {

    private final Bitmap bitmap;

    public BitmapColorExtractor(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getBackgroundColor() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (w == 0 || h == 0) return Color.TRANSPARENT;
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            // The first and last rows whole, of the others the first and last pixel.
            int step = y == 0 || y == h - 1 ? 1 : Math.max(1, w - 1);
            for (int x = 0; x < w; x += step) {
                int c = bitmap.getPixel(x, y);
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                n++;
            }
        }
        return Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }
}
