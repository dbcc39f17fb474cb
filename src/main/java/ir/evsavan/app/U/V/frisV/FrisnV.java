package ir.evsavan.app.U.V.frisV;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Frosted cover: shows the given picture blurred (scaled down to an eighth and back up with
 * filtering), cropped to fill the view.
 */
public class FrisnV extends AppCompatImageView {

    private static final int FROST = 8;

    public FrisnV(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            setImageDrawable(null);
            return;
        }
        int w = Math.max(1, bitmap.getWidth() / FROST);
        int h = Math.max(1, bitmap.getHeight() / FROST);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        setImageBitmap(Bitmap.createScaledBitmap(small, w * FROST, h * FROST, true));
    }
}
