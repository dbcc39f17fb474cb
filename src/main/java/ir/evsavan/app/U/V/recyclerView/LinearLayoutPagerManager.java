/*
 * Forces each child's size along the scroll axis to the list's inner length divided by
 * itemsPerPage, after padding is taken out. Generated layout params are given that size.
 * checkLayoutParams rejects params of any other size, which makes RecyclerView generate new ones
 * through the same sizing.
 */
package ir.evsavan.app.U.V.recyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * LinearLayoutManager that sizes its items so that itemsPerPage of them fill the list's width
 * (horizontal) or height (vertical).
 */
public class LinearLayoutPagerManager extends LinearLayoutManager {

    private final int itemsPerPage;

    public LinearLayoutPagerManager(Context context, int orientation, boolean reverseLayout, int itemsPerPage) {
        super(context, orientation, reverseLayout);
        // Clamped to at least 1 so itemSize never divides by zero.
        this.itemsPerPage = Math.max(1, itemsPerPage);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        int size = itemSize();
        // Before layout the computed size is 0 or less and any params pass; once the list has a
        // size, a child with a different width (horizontal) or height (vertical) fails the check
        // and gets regenerated.
        return super.checkLayoutParams(lp) && (size <= 0 || (getOrientation() == HORIZONTAL ? lp.width : lp.height) == size);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return sized(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return sized(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return sized(super.generateLayoutParams(lp));
    }

    /**
     * Before the list has a size the layout's own size is kept.
     */
    private RecyclerView.LayoutParams sized(RecyclerView.LayoutParams lp) {
        int size = itemSize();
        if (size <= 0) return lp;
        if (getOrientation() == HORIZONTAL) lp.width = size;
        else lp.height = size;
        return lp;
    }

    /**
     * Counts only the scroll axis; the other dimension of the child is left as it is.
     */
    private int itemSize() {
        int space = getOrientation() == HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        // e.g. a 1000px-wide horizontal list with 20px padding on each side and 3 per page gives
        // round(960 / 3) = 320.
        return Math.round(space / (float) itemsPerPage);
    }
}
