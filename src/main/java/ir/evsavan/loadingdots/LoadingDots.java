/*
 * A small view that draws three dots in a row and lights one of them at a time, moving to the next
 * every 300 ms. It animates itself and keeps no animation state: each draw works out the lit dot
 * from the uptime clock and schedules the next redraw while the view is shown.
 */
package ir.evsavan.loadingdots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots that light up one after another while the view is shown, telling that something
 * is loading.
 */
public class LoadingDots extends View {

    private static final int DOTS = 3;
    private static final long STEP_MS = 300;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    public LoadingDots(Context context) {
        this(context, null);
    }

    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot radius is 4 dp; on a density-2 screen that is 8 px.
        mRadius = 4 * context.getResources().getDisplayMetrics().density;
        mPaint.setColor(0xFF607D8B);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three dots plus two gaps, each gap one diameter wide, make five diameters: with an 8 px
        // radius that is 80 px wide and 16 px tall, plus padding.
        int width = (int) (mRadius * 2 * (2 * DOTS - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The lit dot comes from the clock: at 1000 ms uptime, 1000 / 300 = 3 and 3 % 3 = 0, so
        // the first dot is lit.
        int lit = (int) ((SystemClock.uptimeMillis() / STEP_MS) % DOTS);
        float cy = getHeight() / 2f;
        // Centre of the first dot, with the whole row centred in the view; the centres are 4 radii
        // apart, one diameter for the dot and one for the gap.
        float start = (getWidth() - mRadius * 2 * (2 * DOTS - 1)) / 2f + mRadius;
        for (int i = 0; i < DOTS; i++) {
            mPaint.setAlpha(i == lit ? 255 : 90);
            canvas.drawCircle(start + i * mRadius * 4, cy, i == lit ? mRadius : mRadius * 0.75f, mPaint);
        }
        // The redraw loop stops while the view is not shown and starts again only when something
        // else invalidates it.
        if (isShown()) {
            postInvalidateDelayed(STEP_MS);
        }
    }
}
