/*
 * A LinearLayoutManager whose horizontal and vertical scrolling can each be switched off at
 * runtime; a direction scrolls only while its flag is set and the base orientation allows it.
 */
package ir.evsavan.app.U.MC.RecyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean horizontalScrollEnabled = true;
    private boolean verticalScrollEnabled = true;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Both flags start true; passing false for a direction makes the matching canScroll method
     * return false, so the RecyclerView stops scrolling that way even when its orientation
     * supports it.
     */
    public void setScrollEnabled(boolean horizontalScrollEnabled, boolean verticalScrollEnabled) {
        this.horizontalScrollEnabled = horizontalScrollEnabled;
        this.verticalScrollEnabled = verticalScrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontalScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return verticalScrollEnabled && super.canScrollVertically();
    }
}
