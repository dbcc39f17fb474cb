/*
 * Measures itself from the drawable's intrinsic size. The width is the size the parent offers, and
 * the height is that width times the picture's height-to-width ratio. FIT_XY then stretches the
 * picture to exactly that box.
 */
package ir.evsavan.app.U.V.fit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image that fills its width; its height follows the picture's aspect ratio.
 */
public class FwImgV extends AppCompatImageView {

    public FwImgV(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // With no drawable, or one without a positive intrinsic size such as a plain colour,
        // normal ImageView measuring is used.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // e.g. width 1080 with an 800x400 picture gives height round(1080 * 400 / 800) = 540.
        setMeasuredDimension(width, Math.round(width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth()));
    }
}
