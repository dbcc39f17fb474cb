package ir.evsavan.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * An indicator drawn over the title row; it is a View.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** Bounds of each title in the title row, after it is laid out. */
    void onPositionDataProvide(List<Rect> dataList);
}
