/*
 * Wraps a ViewDragHelper and adds its own OverScroller for programmatic slides. smoothSlideViewTo
 * records the child and starts the scroller. The parent must then call continueSettling
 * repeatedly: each call moves the child to the scroller's position and reports the step, and once
 * the slide ends it hands over to the helper. Touch events and drag settling pass straight to the
 * helper.
 */
package ir.evsavan.app.banner;

import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Moves the carousel's pages: dragging goes through the support library's ViewDragHelper, and
 * smoothSlideViewTo slides a page over the set duration (the automatic turn), telling the callback
 * of each step. While disabled no automatic slide runs.
 */
class DragHelper {

    abstract static class DragCallback extends ViewDragHelper.Callback {
    }

    private final ViewDragHelper helper;
    private final DragCallback callback;
    private final OverScroller scroller;
    private View sliding;
    private boolean enabled = true;
    private int duration = 600;

    private DragHelper(ViewGroup parent, float sensitivity, DragCallback callback) {
        helper = ViewDragHelper.create(parent, sensitivity, callback);
        this.callback = callback;
        scroller = new OverScroller(parent.getContext());
    }

    static DragHelper create(ViewGroup parent, float sensitivity, DragCallback callback) {
        return new DragHelper(parent, sensitivity, callback);
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling stops a running slide at once, and clearing sliding makes continueSettling
        // defer to the helper.
        if (!enabled) {
            scroller.abortAnimation();
            sliding = null;
        }
    }

    void setDuration(int duration) {
        this.duration = duration;
    }

    boolean smoothSlideViewTo(View child, int left, int top) {
        if (!enabled || child == null) return false;
        sliding = child;
        // startScroll takes distances, so the target becomes an offset from the current position;
        // a target left of 0 from 300 gives dx -300.
        scroller.startScroll(child.getLeft(), child.getTop(), left - child.getLeft(), top - child.getTop(), duration);
        return true;
    }

    boolean continueSettling(boolean deferCallbacks) {
        if (sliding != null) {
            if (scroller.computeScrollOffset()) {
                View child = sliding;
                // offsetLeftAndRight moves by a delta, so the step is the scroller's position
                // minus where the child is now.
                int dx = scroller.getCurrX() - child.getLeft();
                int dy = scroller.getCurrY() - child.getTop();
                child.offsetLeftAndRight(dx);
                child.offsetTopAndBottom(dy);
                // The callback hears only of actual moves.
                if (dx != 0 || dy != 0) callback.onViewPositionChanged(child, child.getLeft(), child.getTop(), dx, dy);
                return true;
            }
            // The slide has finished, so sliding is cleared and the helper reports its own
            // settling.
            sliding = null;
        }
        return helper.continueSettling(deferCallbacks);
    }

    boolean shouldInterceptTouchEvent(MotionEvent event) {
        return helper.shouldInterceptTouchEvent(event);
    }

    void processTouchEvent(MotionEvent event) {
        helper.processTouchEvent(event);
    }

    boolean settleCapturedViewAt(int left, int top) {
        return helper.settleCapturedViewAt(left, top);
    }
}
