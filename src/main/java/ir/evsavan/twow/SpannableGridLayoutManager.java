/*
 * A RecyclerView layout manager that places items on a grid of square cells and scrolls along one
 * axis. onLayoutChildren binds each item once to read its spans. It then finds the first place
 * with enough free cells, scanning lines in scroll order and lanes within each line, and stores
 * the item's rectangle in content coordinates. fill lays out only the rectangles that overlap the
 * viewport at mOffset. scrollBy moves mOffset within 0 to mExtent minus the viewport and calls
 * fill again.
 */
package ir.evsavan.twow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ir.evsavan.app.R;
import ir.evsavan.twow.twowv.TwoWLayoutManager;

/**
 * A grid of square cells across a number of lanes (twow_numColumns when vertical, twow_numRows
 * when horizontal). Each item covers rowSpan x colSpan cells, from its {@link LayoutParams}, and
 * takes the first free place in reading order. A span of 0 makes the item empty and takes no
 * place.
 */
public class SpannableGridLayoutManager extends TwoWLayoutManager {

    /**
     * Both counts are read from attributes and are at least 1; only the count for the current
     * orientation is used as the number of lanes.
     */
    private final int mNumColumns;
    private final int mNumRows;
    /**
     * Holds one rectangle per adapter position in content pixels, without padding or scroll; an
     * empty Rect marks an item that has no place.
     */
    private final List<Rect> mItemRects = new ArrayList<>();
    /**
     * mExtent is the content length along the scroll axis. mOffset is how far the content is
     * scrolled and stays within 0 to mExtent minus the viewport.
     */
    private int mExtent;
    private int mOffset;

    public SpannableGridLayoutManager(Context context, AttributeSet attrs) {
        // The orientation has to be passed to super before any field can be set, so a static
        // helper reads the attributes a separate time.
        super(readOrientation(context, attrs));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoWV);
        mNumColumns = Math.max(1, a.getInt(R.styleable.TwoWV_twow_numColumns, 2));
        mNumRows = Math.max(1, a.getInt(R.styleable.TwoWV_twow_numRows, 2));
        a.recycle();
    }

    private static Orientation readOrientation(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoWV);
        // 0 selects horizontal; any other value, including the default 1 when the attribute is
        // absent, selects vertical.
        int orientation = a.getInt(R.styleable.TwoWV_android_orientation, 1);
        a.recycle();
        return orientation == 0 ? Orientation.HORIZONTAL : Orientation.VERTICAL;
    }

    private boolean isVertical() {
        return getOrientation() == Orientation.VERTICAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Margins are kept when the source has them, since fill subtracts them from each cell.
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // onLayoutChildren and fill cast to this class's LayoutParams to read the spans and
        // margins.
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return isVertical();
    }

    @Override
    public boolean canScrollHorizontally() {
        return !isVertical();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        mItemRects.clear();
        int lanes = isVertical() ? mNumColumns : mNumRows;
        // The cell size is the cross-axis space split evenly among the lanes, rounded down. E.g. a
        // width of 1000 with 20 px padding on each side and 3 columns gives 320 px cells.
        int cell = (isVertical() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom()) / lanes;
        // With no room yet, such as before the view has a size, no rectangles are stored and
        // nothing is laid out.
        if (cell <= 0) {
            return;
        }
        // the spans are set when an item is bound, so each item is bound once to place it
        List<boolean[]> taken = new ArrayList<>();
        // This ends as the number of lines any item reaches, which gives the scrollable length.
        int lines = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            // The view is needed only for its layout params, so it goes straight back to the
            // recycler.
            recycler.recycleView(view);
            // A span wider than the grid is cut to the lane count so a place can always be found.
            // The span along the scroll axis has no limit.
            int laneSpan = Math.min(lanes, isVertical() ? lp.colSpan : lp.rowSpan);
            int lineSpan = isVertical() ? lp.rowSpan : lp.colSpan;
            if (laneSpan <= 0 || lineSpan <= 0) {
                mItemRects.add(new Rect());
                continue;
            }
            int line = 0;
            int lane = 0;
            search:
            for (; ; line++) {
                for (lane = 0; lane + laneSpan <= lanes; lane++) {
                    if (isFree(taken, line, lane, lineSpan, laneSpan)) {
                        break search;
                    }
                }
            }
            // Marks the chosen cells as taken, adding rows of booleans, one entry per lane, for
            // lines not reached before.
            for (int l = line; l < line + lineSpan; l++) {
                while (taken.size() <= l) {
                    taken.add(new boolean[lanes]);
                }
                for (int k = lane; k < lane + laneSpan; k++) {
                    taken.get(l)[k] = true;
                }
            }
            lines = Math.max(lines, line + lineSpan);
            // The rectangle is in pixels from the content's start. When horizontal, the axes are
            // swapped so that lanes run down the height.
            mItemRects.add(isVertical()
                    ? new Rect(lane * cell, line * cell, (lane + laneSpan) * cell, (line + lineSpan) * cell)
                    : new Rect(line * cell, lane * cell, (line + lineSpan) * cell, (lane + laneSpan) * cell));
        }
        mExtent = lines * cell;
        // Clamps the kept scroll offset to the new content length, e.g. after items are removed.
        // It becomes 0 when the content is shorter than the viewport.
        mOffset = Math.max(0, Math.min(mOffset, mExtent - viewportLength()));
        fill(recycler);
    }

    private static boolean isFree(List<boolean[]> taken, int line, int lane, int lineSpan, int laneSpan) {
        // Lines at or beyond taken.size() have no record yet, so they count as free.
        for (int l = line; l < line + lineSpan && l < taken.size(); l++) {
            for (int k = lane; k < lane + laneSpan; k++) {
                if (taken.get(l)[k]) {
                    return false;
                }
            }
        }
        return true;
    }

    private int viewportLength() {
        return isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Lays out the items that are in view at the current scroll offset; all of them while the
     * list is measured for its content (no length yet).
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        // Half of MAX_VALUE leaves room to add mOffset in the visibility test without overflowing.
        int length = viewportLength() > 0 ? viewportLength() : Integer.MAX_VALUE / 2;
        Rect insets = new Rect();
        for (int i = 0; i < mItemRects.size(); i++) {
            Rect r = mItemRects.get(i);
            int start = isVertical() ? r.top : r.left;
            int end = isVertical() ? r.bottom : r.right;
            // Skips empty items and items wholly before or after the visible range; a rectangle
            // that only touches an edge counts as outside.
            if (r.isEmpty() || end <= mOffset || start >= mOffset + length) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            // Decoration insets, such as the divider strips, are taken out of the size the child
            // is measured with. layoutDecorated gets the whole cell less margins and places the
            // child inside the insets.
            calculateItemDecorationsForChild(view, insets);
            // The scroll offset shifts only the axis that scrolls, and the margins move the view
            // inward within its cell.
            int left = getPaddingLeft() + r.left + lp.leftMargin - (isVertical() ? 0 : mOffset);
            int top = getPaddingTop() + r.top + lp.topMargin - (isVertical() ? mOffset : 0);
            int width = r.width() - lp.leftMargin - lp.rightMargin;
            int height = r.height() - lp.topMargin - lp.bottomMargin;
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, width - insets.left - insets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height - insets.top - insets.bottom), View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + width, top + height);
        }
        // Views still in the scrap after this pass are out of view and go back to the recycler.
        // The list is copied first because recycling removes entries from it.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // E.g. with content 2000, viewport 800, offset 1100 and delta +300, the target 1400 is cut
        // to 1200. Only 100 is consumed, which tells RecyclerView the end was reached.
        int offset = Math.max(0, Math.min(mOffset + delta, mExtent - viewportLength()));
        int consumed = offset - mOffset;
        mOffset = offset;
        fill(recycler);
        return consumed;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        /**
         * Spans are counted in cells and default to 1x1. colSpan is always the width and rowSpan
         * the height, whatever the orientation, and a value of 0 or less leaves the item unplaced.
         */
        public int rowSpan = 1;
        public int colSpan = 1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
