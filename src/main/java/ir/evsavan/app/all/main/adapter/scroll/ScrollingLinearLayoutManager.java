/*
 * A LinearLayoutManager whose smooth scrolls take a time set by a fixed speed value instead of the
 * default per-pixel rate. smoothScrollToPosition estimates the travel distance from the first
 * attached child's height and its row gap to the target. It passes that distance and scrollSpeed
 * to an inner LinearSmoothScroller. That scroller scales the speed by each step's share of the
 * distance to get the step's duration.
 */
package ir.evsavan.app.all.main.adapter.scroll;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {

    private int scrollSpeed;

    protected ScrollingLinearLayoutManager(int scrollSpeed) {
        // A null Context goes to the single-argument LinearLayoutManager constructor, which gives
        // default vertical orientation, not reversed.
        super(null);
        this.scrollSpeed = scrollSpeed;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {
        View child0 = recyclerView.getChildAt(0);
        // With no attached child there is no row height to measure, so the default smooth scroll
        // is used.
        if (child0 == null) {
            super.smoothScrollToPosition(recyclerView, state, position);
            return;
        }
        // Distance is row height times rows apart. For example, with 200px rows, the first child
        // at position 3 and a target of 8, the distance is |200 * (3 - 8)| = 1000.
        int scrollDistance = Math.abs
                ((child0.getHeight() * (recyclerView.getChildLayoutPosition(child0) - position)));

        if (scrollDistance == 0) { // same row: use the first child's offset as the distance
            scrollDistance = (int) Math.abs(child0.getY());
        }

        ScrollToPositionScroller scroller = new ScrollToPositionScroller(recyclerView.getContext(),
                scrollDistance, scrollSpeed);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private class ScrollToPositionScroller extends LinearSmoothScroller {

        private final float distance;
        private final float speed;

        public ScrollToPositionScroller(Context context, int distance, int scrollSpeed) {
            super(context);
            this.distance = distance;
            this.speed = scrollSpeed;
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Scroll time is the speed scaled by dx's share of the whole distance.
            float proportion = (float) dx / distance;
            // For example, with speed 1000 and distance 1000, a 250px step gives proportion 0.25
            // and lasts (int) 250.0 = 250 ms.
            return (int) (speed * proportion);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Direction lookup is delegated to the outer manager, so the scroller knows which way
            // the target lies.
            return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }


}
