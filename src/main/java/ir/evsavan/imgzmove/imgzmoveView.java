/*
 * Lets the user pinch-zoom an image between 1x and 4x, pan it while zoomed, and reset it with a
 * double tap. The first pinch switches to MATRIX scaling, starting from the matrix the base scale
 * type gave. Reset, from a double tap or a new drawable, sets the scale to 1 and restores the base
 * scale type. The setScaleType override records the caller's type as that base, while internal
 * switches go to super so the base is kept.
 */
package ir.evsavan.imgzmove;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view the user can zoom with two fingers (up to four times), move while zoomed, and
 * set back with a double tap. A new image starts unzoomed.
 */
public class imgzmoveView extends ImageView {

    /**
     * Upper limit of mScale; the lower limit is 1.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private ScaleType mBaseScaleType;
    /**
     * Current zoom relative to the unzoomed image, kept between 1 and 4.
     */
    private float mScale = 1f;

    public imgzmoveView(Context context) {
        this(context, null);
    }

    public imgzmoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBaseScaleType = getScaleType();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // E.g. mScale 3 and factor 1.5 give 4.5, clamped to 4, so the matrix is scaled by
                // 4 / 3 around the focus.
                float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                if (getScaleType() != ScaleType.MATRIX) {
                    // Starts from the matrix the base scale type produced, so zooming doesn't
                    // jump.
                    mMatrix.set(getImageMatrix());
                    // Calls super so mBaseScaleType keeps the caller's type.
                    imgzmoveView.super.setScaleType(ScaleType.MATRIX);
                }
                mMatrix.postScale(scale / mScale, scale / mScale, detector.getFocusX(), detector.getFocusY());
                mScale = scale;
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Unzoomed, scrolls are not consumed.
                if (mScale <= 1f) {
                    return false;
                }
                // distanceX and distanceY are old minus new position, so they are negated to
                // follow the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(mMatrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so pinches, drags and double taps work together.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // while zoomed the image keeps the drag, so a parent pager does not page
        if (mScale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        // Only calls from outside change the base type; internal switches call super.
        mBaseScaleType = scaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image always starts unzoomed.
        resetZoom();
    }

    private void resetZoom() {
        mScale = 1f;
        // Null is possible if a drawable arrives while the ImageView constructor runs, before the
        // base type is read. mMatrix is not cleared; the next pinch reloads it from the image
        // matrix.
        if (mBaseScaleType != null && getScaleType() != mBaseScaleType) {
            super.setScaleType(mBaseScaleType);
        }
    }
}
