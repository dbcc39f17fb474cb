/*
 * Reserves a strip the size of the divider drawable on the right and bottom of every child,
 * through getItemOffsets. onDraw then paints the drawable into those two strips for each attached
 * child.
 */
package ir.evsavan.twow;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider along the right and bottom side of each grid cell, in room it keeps there.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getIntrinsicWidth and getIntrinsicHeight return -1 for a drawable without a fixed size,
        // so they are raised to 0 and reserve no room.
        outRect.set(0, 0, Math.max(0, mDivider.getIntrinsicWidth()), Math.max(0, mDivider.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = lm.getDecoratedRight(child);
            int bottom = lm.getDecoratedBottom(child);
            // The right strip runs from the child's own right edge to its decorated right edge,
            // over the full decorated height, so it reaches the bottom corner.
            mDivider.setBounds(child.getRight(), lm.getDecoratedTop(child), right, bottom);
            mDivider.draw(c);
            // The bottom strip spans the full decorated width, so the corner square is painted by
            // both calls.
            mDivider.setBounds(lm.getDecoratedLeft(child), child.getBottom(), right, bottom);
            mDivider.draw(c);
        }
    }
}
