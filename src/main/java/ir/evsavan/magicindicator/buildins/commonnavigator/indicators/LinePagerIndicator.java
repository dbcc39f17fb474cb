/*
 * Draws a bar whose left and right edges are each interpolated between the current and the next
 * title's bounds, so the bar slides and also changes width when the titles differ in width. The
 * base class calls onMove on each scroll, and onDraw paints the stored rect.
 */
package ir.evsavan.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import ir.evsavan.magicindicator.buildins.UIUtil;

/**
 * A line along the bottom of the selected title that slides to the next one as the pager moves.
 */
public class LinePagerIndicator extends ColorPagerIndicator {

    private final RectF mLineRect = new RectF();
    private final float mLineHeight;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    @Override
    protected void onMove(Rect current, Rect next, float offset) {
        // Going from [0, 100] to [100, 260] at offset 0.5, the line spans [50, 180].
        mLineRect.left = current.left + (next.left - current.left) * offset;
        mLineRect.right = current.right + (next.right - current.right) * offset;
        // The line is 3 dp tall and sits against the view's bottom edge.
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mLineRect, mPaint);
    }
}
