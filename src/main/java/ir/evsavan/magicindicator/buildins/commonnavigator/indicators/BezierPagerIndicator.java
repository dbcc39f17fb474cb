/*
 * Draws a two-dot indicator. onMove, called by the base class on each scroll with the two
 * neighbouring title bounds, computes where the dots are and how big; onDraw paints them. Both
 * dots use the same offset but opposite easing curves, so one leads and one lags, and a filled
 * path between them forms the bridge.
 */
package ir.evsavan.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import ir.evsavan.magicindicator.buildins.UIUtil;

/**
 * Two dots under the titles joined by a curved bridge: as the pager moves, the front dot runs
 * ahead to the next title and the back one follows, shrinking, until they meet there.
 */
public class BezierPagerIndicator extends ColorPagerIndicator {

    private final Path mPath = new Path();
    private final float mMaxCircleRadius;
    private final float mMinCircleRadius;
    private final float mYOffset;
    private float mLeftCircleX;
    private float mLeftCircleRadius;
    private float mRightCircleX;
    private float mRightCircleRadius;

    public BezierPagerIndicator(Context context) {
        super(context);
        // dip2px rounds, so the radii and the bottom margin are whole pixels.
        mMaxCircleRadius = UIUtil.dip2px(context, 3.5);
        mMinCircleRadius = UIUtil.dip2px(context, 2);
        mYOffset = UIUtil.dip2px(context, 1.5);
    }

    @Override
    protected void onMove(Rect current, Rect next, float offset) {
        float from = current.centerX();
        float to = next.centerX();
        // The accelerated curve (offset squared) starts slow and the decelerated one (1 - (1 -
        // offset) squared) starts fast. At offset 0.5 they are 0.25 and 0.75, so going from 100 to
        // 300 the left dot is at 150 and the right one at 250.
        float accelerated = offset * offset;
        float decelerated = 1f - (1f - offset) * (1f - offset);
        mLeftCircleX = from + (to - from) * accelerated;
        mRightCircleX = from + (to - from) * decelerated;
        // The left dot shrinks from the maximum to the minimum radius while the right one grows
        // the other way. At offset 0 the left dot is the big one, and at offset 1 both dots sit on
        // the target centre with the right one big.
        mLeftCircleRadius = mMaxCircleRadius + (mMinCircleRadius - mMaxCircleRadius) * decelerated;
        mRightCircleRadius = mMinCircleRadius + (mMaxCircleRadius - mMinCircleRadius) * accelerated;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dots sit above the bottom edge by mYOffset plus the maximum radius, so even the
        // biggest dot stays inside the view.
        float y = getHeight() - mYOffset - mMaxCircleRadius;
        canvas.drawCircle(mLeftCircleX, y, mLeftCircleRadius, mPaint);
        canvas.drawCircle(mRightCircleX, y, mRightCircleRadius, mPaint);
        float middle = (mLeftCircleX + mRightCircleX) / 2f;
        mPath.reset();
        // The path goes up the right dot's top edge, curves through the midpoint on the centre
        // line to the left dot's top, down to its bottom, then curves back to the right dot's
        // bottom. The control points on the centre line pinch the bridge in the middle.
        mPath.moveTo(mRightCircleX, y);
        mPath.lineTo(mRightCircleX, y - mRightCircleRadius);
        mPath.quadTo(middle, y, mLeftCircleX, y - mLeftCircleRadius);
        mPath.lineTo(mLeftCircleX, y + mLeftCircleRadius);
        mPath.quadTo(middle, y, mRightCircleX, y + mRightCircleRadius);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
