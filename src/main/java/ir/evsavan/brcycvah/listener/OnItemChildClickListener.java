/*
 * Watches each touch through a GestureDetector without intercepting it. On a single tap it finds
 * the row under the finger, then looks in registration order for the first shown child view whose
 * id the holder registered and whose bounds hold the tap, and reports that child.
 */
package ir.evsavan.brcycvah.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ir.evsavan.brcycvah.BaseQuickAdapter;
import ir.evsavan.brcycvah.BaseViewHolder;

/**
 * Added to a RecyclerView as an item touch listener: a tap on a child view whose id the row's
 * {@link BaseViewHolder} registered with addOnClickListener is reported with the adapter and
 * the row's position.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null) {
            // Built on the first touch because it needs a context; it keeps using the RecyclerView
            // from that first call.
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return dispatchChildClick(rv, event.getX(), event.getY());
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        // Never intercepting leaves every event to the rows and their children, so onTouchEvent
        // below is never called.
        return false;
    }

    private boolean dispatchChildClick(RecyclerView rv, float x, float y) {
        View row = rv.findChildViewUnder(x, y);
        if (row == null || !(rv.getChildViewHolder(row) instanceof BaseViewHolder)) {
            return false;
        }
        BaseViewHolder holder = (BaseViewHolder) rv.getChildViewHolder(row);
        Rect bounds = new Rect();
        for (int id : holder.getChildClickViewIds()) {
            View child = row.findViewById(id);
            if (child == null || !child.isShown()) {
                continue;
            }
            child.getDrawingRect(bounds);
            // Moves the child's local rectangle into the RecyclerView's coordinates, where x and y
            // are measured.
            rv.offsetDescendantRectToMyCoords(child, bounds);
            // A row without an adapter position, such as one pending removal, reports nothing.
            if (bounds.contains((int) x, (int) y) && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onSimpleItemChildClick((BaseQuickAdapter) rv.getAdapter(), child, holder.getAdapterPosition());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
