package ir.evsavan.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * An indicator that moves between the titles as the pager moves, in a colour that blends from
 * one of its colours to the next (page n takes colour n, cycling).
 */
abstract class ColorPagerIndicator extends View implements IPagerIndicator {

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private List<Rect> mPositionDataList;
    private List<Integer> mColors;

    ColorPagerIndicator(Context context) {
        super(context);
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<Rect> dataList) {
        mPositionDataList = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        Rect current = mPositionDataList.get(Math.min(position, last));
        Rect next = mPositionDataList.get(Math.min(position + 1, last));
        if (mColors != null && !mColors.isEmpty()) {
            int from = mColors.get(Math.abs(position) % mColors.size());
            int to = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(positionOffset, from, to));
        }
        onMove(current, next, positionOffset);
        invalidate();
    }

    /** Places the indicator the given share of the way from one title to the next. */
    protected abstract void onMove(Rect current, Rect next, float offset);
}
