/*
 * A RecyclerView scroll listener that turns vertical scroll deltas into onHide and onShow
 * callbacks, keeping a visibility flag and a running distance between calls.
 */
package ir.evsavan.app.ui.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// Hides after scrolling down more than 20px, shows after scrolling back up or reaching the top
public abstract class ScrollDirectionListener extends RecyclerView.OnScrollListener {

    private int scrollDistance = 0;
    private boolean visible = Boolean.TRUE;
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass, otherwise
        // it throws.
        final LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // At the top the listener shows the view whatever the distance, and scrollDistance is not
        // reset in this case.
        if (firstVisibleItemPosition == 0) {
            if(!visible) {
                onShow();
                visible = Boolean.TRUE;
            }
        } else {
            if (scrollDistance > 20 && visible) {
                onHide();
                visible = Boolean.FALSE;
                scrollDistance = 0;
            } else if (scrollDistance < -20 && !visible) {
                onShow();
                visible = Boolean.TRUE;
                scrollDistance = 0;
            }
        }

        // Only movement away from the current state accumulates: downward dy while visible, upward
        // dy while hidden. Example: visible, dy 15 then 10 gives 25, so the next call with a first
        // visible item past 0 hides and resets the distance to 0.
        if((visible && dy>0) || (!visible && dy<0)) {
            scrollDistance += dy;
        }
    }

    public abstract void onHide();
    public abstract void onShow();

}
