/*
 * Draws a horizontal bar with half-round ends. onDraw first paints the full rounded track, then
 * paints a second rounded rectangle over the filled share of the width. setMax and setProgress
 * only store their value and invalidate, so the next draw uses it. Both colours come from the
 * styled attributes, read once in the constructor.
 */
package ir.evsavan.roundcornerprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ir.evsavan.app.R;

/**
 * A bar with round ends filled to progress / max, in rcProgressColor over rcBackgroundColor.
 */
public class RoundCornerProgressBar extends View {

    /**
     * Both paints are anti-aliased so the curved ends draw smoothly; their colours are fixed in
     * the constructor.
     */
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mMax = 100f;
    private float mProgress;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgressBar);
        mBackgroundPaint.setColor(a.getColor(R.styleable.RoundCornerProgressBar_rcBackgroundColor, 0xFFE0E0E0));
        mProgressPaint.setColor(a.getColor(R.styleable.RoundCornerProgressBar_rcProgressColor, 0xFF26A69A));
        a.recycle();
    }

    public void setMax(float max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes each end a half circle.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        // This is progress / max clamped to 0..1, and a max of 0 or less draws no fill. E.g.
        // progress 30 of max 120 on a 200-px bar gives 0.25, so the fill is 50 px wide.
        float fraction = mMax <= 0 ? 0 : Math.max(0f, Math.min(1f, mProgress / mMax));
        if (fraction > 0) {
            // an RTL bar fills from the right
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                // mRect still holds the full bounds from the track draw, so moving one edge keeps
                // the fill flush with the opposite end.
                mRect.left = getWidth() * (1 - fraction);
            } else {
                mRect.right = getWidth() * fraction;
            }
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
