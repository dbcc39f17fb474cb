/*
 * Shows the pages of a PageAdapter as a horizontal, looping carousel in which each page takes a
 * scaled share of the width and sits a fixed gap from its neighbours. The list of PageItem records
 * holds each page's adapter position, its wrapped left and right neighbour positions, and its left
 * offset; onMeasure and layoutItemsAt fill that list around currentPosition, and onLayout places
 * the children at those offsets. Dragging goes through DragHelper and DragCallbackImpl, which move
 * the pages together, re-anchor the list when an end page nears the middle, and settle on a page
 * when the finger lifts. Auto-scroll runs a Timer whose task posts to a Handler, which then calls
 * selectPosition. Adapter changes reach the view through DataObserver and clear all state until
 * the next measure.
 */
package ir.evsavan.app.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

import ir.brimerix.app.log.Logger;

class CarouselView extends ViewGroup {

    /**
     * Shared by every instance; it sorts child views by the item index that sortChildren stores in
     * their layout params.
     */
    private static final ChildOrderComparator childComparator = new ChildOrderComparator();
    /**
     * A set of layout parameter attributes this component will use.
     */
    static final int[] LAYOUT_GRAVITY_ATTRS = new int[]{
            android.R.attr.layout_gravity
    };
    /**
     * Pages now built, in left-to-right order, so index 0 is the leftmost page and the last index
     * the rightmost.
     */
    private final ArrayList<PageItem> items = new ArrayList<>();
    /**
     * 0 leaves drawing order to the framework, 1 draws pages in list order and 2 draws them in
     * reverse; only setPageTransformer sets it.
     */
    private int drawingOrderMode;
    private ArrayList<View> drawingOrderList;
    private PageAdapter adapter;
    private DataObserver dataObserver;
    private IndicatorListener indicator;
    private ZBanr.PageTransformer pageTransformer;
    private ZBanr.PageChangeListener pageChangeListener;
    private float pageScale;
    private int pageGap;
    /**
     * Left edge a selected page settles at, which centres it in the content area.
     */
    private int centerX;
    private int contentWidth;
    private int itemWidth;
    private boolean firstLayout = true;
    /**
     * 1 for a single page, 2 for two pages and 3 for any other count, zero included; set by
     * onDataChanged.
     */
    private int layoutMode;
    /**
     * Largest number of neighbours kept on each side of the current page.
     */
    private int offscreenLimit;
    /**
     * Left edges a dragged page settles at when it moves one slot to the left (leftBound) or to
     * the right (rightBound).
     */
    int leftBound;
    int rightBound;
    /**
     * Dragger for drag action
     */
    private DragHelper dragHelper;
    /**
     * dragger callback instance
     */
    private DragCallbackImpl dragCallback;
    private int count;
    /**
     * Adapter position of the selected page, always kept within 0 to count - 1.
     */
    private int currentPosition;
    private boolean autoScrollEnabled;
    private int autoScrollInterval = 2000;
    private int autoScrollDelay = 2000;
    private Timer autoScrollTimer;
    /**
     * Time between timer ticks; startAutoScroll computes it again, so interval or delay changes
     * only take effect on the next start.
     */
    private int autoScrollPeriod = autoScrollInterval + autoScrollDelay;
    /**
     * Time of the last ACTION_UP or ACTION_CANCEL; AutoScrollTask skips ticks until
     * autoScrollDelay has passed since then.
     */
    private long lastTouchTime;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so
     * AutoScrollTask can move each tick off the Timer thread onto it. Each message advances one
     * page and wraps, e.g. with count 5 it goes from 4 to 0.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            currentPosition++;
            if (currentPosition == count) {
                currentPosition = 0;
            }
            selectPosition(currentPosition);
        }
    };

    /**
     * Copies only scale, gap and offscreen limit; the adapter, transformer and listeners are set
     * later through setters.
     */
    CarouselView(Context context, CarouselView.Builder builder) {
        super(context);

        pageGap = builder.gap;
        pageScale = builder.scale;
        offscreenLimit = builder.offscreenLimit;

        init();
    }

    /**
     * Walks to the right of anchor over end slots. Slots up to prefetch get an offset one item
     * width plus gap further on each; existing items past prefetch are removed; missing slots get
     * a new page appended. Returns true when a removed page was kept instead of destroyed.
     */
    private boolean fillForward(PageItem anchor, int idx, int prefetch, int end) {
        boolean recycled = false;
        int childIdx = idx + 1;
        PageItem ii = childIdx < items.size() ? items.get(childIdx) : null;
        for (int pos = 1; pos <= end; pos++) {
            int offsetDp = pos * (itemWidth + pageGap);
            if (ii != null) {
                // Slot pos lies pos * (itemWidth + pageGap) to the right of the anchor.
                if (pos <= prefetch) {
                    childIdx++;
                    ii.offset = anchor.offset + offsetDp;
                } else {
                    // Pages beyond the prefetch range are removed
                    items.remove(ii);
                    // A page is destroyed only when count exceeds the window size 2 *
                    // offscreenLimit + 1; otherwise the adapter still needs it, so the removal is
                    // only reported to the caller.
                    if (count > offscreenLimit * 2 + 1) {
                        adapter.destroyItem(ii.page);
                    } else {
                        recycled = true;
                    }
                }
                // After a removal childIdx is not advanced, because the list shifted and the next
                // item now sits at the same index.
                ii = childIdx < items.size() ? items.get(childIdx) : null;
            } else {
                PageItem item = new PageItem();
                // Wraps past the end, e.g. count 5, currentPosition 4, pos 1 gives position 0.
                item.position = currentPosition + pos >= count ? (currentPosition + pos - count) : currentPosition + pos;
                // Neighbours wrap at both ends: position 0 has left neighbour count - 1, and
                // position count - 1 has right neighbour 0.
                item.leftPosition = (item.position == 0 ? count : item.position) - 1;
                item.rightPosition = item.position == count - 1 ? 0 : item.position + 1;
                item.offset = anchor.offset + offsetDp;
                item.page = adapter.instantiateItem(this, item.position);
                items.add(item);
            }
        }
        return recycled;
    }

    /**
     * Returns 0 when no item holds the view, so such a view sorts as if it were the first page.
     */
    private int indexOfView(View view) {
        for (int i = 0, count = items.size(); i < count; i++) {
            if (items.get(i).page.getView() == view) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Mirror of fillForward toward the left. New pages are put at index 0, so the anchor's index
     * changes; callers that fill forward afterwards look the anchor up again.
     */
    private boolean fillBackward(PageItem anchor, int idx, int prefetch, int end) {
        boolean recycled = false;
        int childIdx = idx - 1;
        PageItem ii = childIdx >= 0 ? items.get(childIdx) : null;
        for (int pos = 1; pos <= end; pos++) {
            int offsetDp = pos * (itemWidth + pageGap);
            if (ii != null) {
                if (pos <= prefetch) {
                    ii.offset = anchor.offset - offsetDp;
                } else {
                    // Pages beyond the prefetch range are removed
                    items.remove(ii);
                    if (count > offscreenLimit * 2 + 1) {
                        adapter.destroyItem(ii.page);
                    } else {
                        recycled = true;
                    }
                }
                // Stepping down is correct here even after a removal, because removing at childIdx
                // leaves the lower indexes in place.
                ii = --childIdx >= 0 ? items.get(childIdx) : null;
            } else {
                PageItem item = new PageItem();
                // Wraps below zero, e.g. count 5, currentPosition 0, pos 1 gives position 4.
                item.position = currentPosition - pos >= 0 ? (currentPosition - pos) : (count + currentPosition - pos);
                item.leftPosition = (item.position == 0 ? count : item.position) - 1;
                item.rightPosition = item.position == count - 1 ? 0 : item.position + 1;
                item.offset = anchor.offset - offsetDp;
                item.page = adapter.instantiateItem(this, item.position);
                items.add(0, item);
            }
        }
        return recycled;
    }

    /**
     * The drag sensitivity of 1.0 is passed straight to DragHelper.create.
     */
    private void init() {
        dragCallback = new DragCallbackImpl();
        dragHelper = DragHelper.create(this, 1.0f, dragCallback);
    }

    /**
     * Returns null when no built page has that adapter position.
     */
    private View getViewAtPosition(int position) {
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).position == position) {
                return items.get(i).page.getView();
            }
        }
        return null;
    }

    /**
     * Runs on any adapter change. It destroys every built page, resets the selection to 0 and sets
     * firstLayout, so the next onMeasure rebuilds the layout from scratch.
     */
    private void onDataChanged() {
        // Clear out the pages and reload the count from the adapter
        for (int i = 0; i < items.size(); i++) {
            adapter.destroyItem(items.get(i).page);
        }

        adapter.notifyDataSetChanged();
        items.clear();
        currentPosition = 0;
        firstLayout = true;
        count = adapter.getCount();

        if (indicator != null) {
            indicator.setCount(count);
        }

        // One or two pages are shown at full width (scale 1), which makes centerX 0 in onMeasure;
        // three or more keep the builder's scale and use the looping layout.
        switch (count) {
            case 1:
                layoutMode = 1;
                pageScale = 1.0f;
                break;

            case 2:
                layoutMode = 2;
                pageScale = 1.0f;
                break;

            default:
                layoutMode = 3;
                break;
        }
        requestLayout();
    }

    private int getContentWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Used for layout modes 1 and 2: builds every page at once, side by side from offset 0, and
     * does nothing if pages already exist.
     */
    private void populateInitial() {
        if (items.size() == 0) {
            PageItem item;
            for (int i = 0; i < count; i++) {
                item = new PageItem();
                item.position = i;
                // With two pages this points each page at the other one: |0 - 1| = 1 and |1 - 1| =
                // 0.
                item.leftPosition = Math.abs(i - 1);
                item.rightPosition = Math.abs(i - 1);
                item.page = adapter.instantiateItem(this, item.position);
                // contentWidth equals itemWidth here because these modes force pageScale to 1.
                item.offset = i * (contentWidth + pageGap);
                items.add(item);
            }

            adapter.notifyDataSetChanged();

            sortChildren();
        }
    }

    /**
     * Rebuilds drawingOrderList only once drawing order is enabled. Each child records its child
     * index (drawIndex) and its page's index in items (position), and the list is then sorted by
     * that position for getChildDrawingOrder.
     */
    private void sortChildren() {
        if (drawingOrderMode != 0) {
            if (drawingOrderList == null) {
                drawingOrderList = new ArrayList<>();
            } else {
                drawingOrderList.clear();
            }
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                final CarouselLayoutParams lp = (CarouselLayoutParams) child.getLayoutParams();
                lp.drawIndex = i;
                lp.position = indexOfView(child);

                drawingOrderList.add(child);
            }

            // Sort the children by their index in the page list
            Collections.sort(drawingOrderList, childComparator);
        }
    }

    /**
     * Matches through adapter.isViewFromObject, so the adapter decides which object owns a view;
     * returns null if none does.
     */
    PageItem getItemForView(View child) {

        for (int i = 0; i < items.size(); i++) {
            final PageItem page = items.get(i);
            if (adapter.isViewFromObject(child, page.page)) {
                return page;
            }
        }
        return null;
    }

    void scrollToCenter() {
        layoutItemsAt(centerX);
    }

    /**
     * Makes the page at currentPosition the anchor at left offset anchor, creating it if needed,
     * then lays out, creates or drops neighbours on both sides. Example: count 5, offscreenLimit
     * 1, currentPosition 0 and an empty list give the items 4, 0, 1 at offsets anchor - (itemWidth
     * + pageGap), anchor and anchor + (itemWidth + pageGap).
     */
    void layoutItemsAt(int anchor) {
        if (count <= 0) {
            return;
        }

        PageItem anchorItem = null;
        int anchorIdx;
        PageItem ii;
        // If no item matches, anchorIdx ends at items.size(), which is where a new anchor is
        // inserted.
        for (anchorIdx = 0; anchorIdx < items.size(); anchorIdx++) {
            ii = items.get(anchorIdx);
            if (ii.position == currentPosition) {
                anchorItem = ii;
                break;
            }
        }
        if (anchorItem == null) {
            anchorItem = new PageItem();
            anchorItem.position = currentPosition;
            anchorItem.leftPosition = (anchorItem.position == 0 ? count : anchorItem.position) - 1;
            anchorItem.rightPosition = anchorItem.position == count - 1 ? 0 : anchorItem.position + 1;
            anchorItem.page = adapter.instantiateItem(this, currentPosition);
            anchorItem.offset = anchor;
            items.add(anchorIdx, anchorItem);
        } else {
            anchorItem.offset = anchor;
        }

        if (anchorItem != null) {
            int leftPoint = 0;
            int rightPoint = 0;
            // Splits the other pages between the two sides: for an odd count both sides get (count
            // - 1) / 2; for an even count the forward side gets one more, e.g. count 4 gives 2
            // forward and 1 backward.
            if (count % 2 == 0) {

                leftPoint = count / 2;
                rightPoint = leftPoint - 1;
            } else {

                leftPoint = (count - 1) / 2;
                rightPoint = leftPoint;
            }

            // Each side is capped at offscreenLimit.
            final int clRight = Math.min(leftPoint, offscreenLimit);
            final int clLeft = Math.min(rightPoint, offscreenLimit);

            // The loop length on a side is the larger of the cap and the number of items already
            // there, so extra items past the cap are visited and removed.
            final int itemLeft = clLeft >= anchorIdx ? clLeft : anchorIdx;
            final int itemRight = clRight >= (items.size() - anchorIdx - 1) ? clRight : (items.size() - anchorIdx - 1);
            boolean needsInvalidate = false;

            // An anchor at index 0 is filled forward first; otherwise filling backward comes
            // first, and the anchor's new index is looked up again before filling forward.
            if (anchorIdx == 0) {
                needsInvalidate = fillForward(anchorItem, anchorIdx, clRight, itemRight);
                needsInvalidate |= fillBackward(anchorItem, anchorIdx, clLeft, itemLeft);
            } else {
                needsInvalidate = fillBackward(anchorItem, anchorIdx, clLeft, itemLeft);
                needsInvalidate |= fillForward(anchorItem, items.indexOf(anchorItem), clRight, itemRight);
            }
            // A relayout is requested only when a page was dropped from the list without being
            // destroyed.
            if (needsInvalidate) {
                requestLayout();
            }
        }
        adapter.notifyDataSetChanged();

        sortChildren();
    }

    public void setPageChangeListener(ZBanr.PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * The indicator must not be null, since its count is set at once; that also syncs an indicator
     * attached after the data has loaded.
     */
    public void setIndicator(IndicatorListener indicator) {
        this.indicator = indicator;
        this.indicator.setCount(this.count);
    }

    /**
     * The same DataObserver instance is reused for each adapter that gets registered.
     */
    public void setAdapter(PageAdapter adapter) {
        this.adapter = adapter;
        if (this.adapter != null) {

            if (dataObserver == null) {
                dataObserver = new DataObserver();
            }
            this.adapter.registerDataSetObserver(dataObserver);
            this.adapter.onAttached();
        }
    }

    /**
     * Enables custom drawing order for every call, so sortChildren and getChildDrawingOrder take
     * effect only after this is called.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, ZBanr.PageTransformer transformer) {
        drawingOrderMode = reverseDrawingOrder ? 2 : 1;
        setChildrenDrawingOrderEnabled(true);
        this.pageTransformer = transformer;
    }

    /**
     * Pages get a hardware layer when a transformer is set, since transforms then change them on
     * each drag frame.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        child.setLayerType(pageTransformer != null ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);

    }

    /**
     * Does nothing if a timer is already running. The slide duration is set to autoScrollInterval,
     * and the first tick comes after autoScrollDelay; with the defaults, ticks come at 2000 ms and
     * then every 4000 ms.
     */
    void startAutoScroll() {
        if (autoScrollTimer == null) {
            autoScrollPeriod = autoScrollInterval + autoScrollDelay;
            dragHelper.setEnabled(true);
            dragHelper.setDuration(autoScrollInterval);
            autoScrollEnabled = true;
            autoScrollTimer = new Timer();
            Logger.log("-----------mDragger:" + dragHelper);
            autoScrollTimer.schedule(new AutoScrollTask(), autoScrollDelay, autoScrollPeriod);
        }
    }

    /**
     * Animates the page at position to centerX. Capturing it first through the callback sets up
     * the neighbour state that onViewPositionChanged uses while the slide runs.
     */
    public void selectPosition(int position) {
        dragCallback.updateNeighbors();
        currentPosition = position;

        View selectView = getViewAtPosition(position);
        dragCallback.tryCaptureView(selectView, -1);
        // Only starts the slide; computeScroll continues it on each animation frame.
        dragHelper.smoothSlideViewTo(selectView, centerX, 0);
        ViewCompat.postInvalidateOnAnimation(this);

        if (indicator != null) {
            indicator.setSelectPosition(currentPosition);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Cancels the timer and clears it, so startAutoScroll can make a new one.
     */
    void stopAutoScroll() {
        if (autoScrollTimer != null) {
            dragHelper.setEnabled(false);
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
    }

    /**
     * Takes effect on the next startAutoScroll.
     */
    public void setAutoScrollInterval(int autoScrollInterval) {
        this.autoScrollInterval = autoScrollInterval;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CarouselLayoutParams && super.checkLayoutParams(p);
    }

    /**
     * Keeps asking for frames while DragHelper is still settling a view.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setAutoScrollDelay(int autoScrollDelay) {
        this.autoScrollDelay = autoScrollDelay;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new CarouselLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CarouselLayoutParams(getContext(), attrs);
    }

    /**
     * Ignores the given params and always returns defaults that fill the parent.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    /**
     * Draws children in the order of their pages in items, reversed when drawingOrderMode is 2,
     * and returns the child index saved as drawIndex. It depends on drawingOrderList having been
     * built by sortChildren.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        final int index = drawingOrderMode == 2 ? childCount - 1 - i : i;
        final int result = ((CarouselLayoutParams) drawingOrderList.get(index).getLayoutParams()).drawIndex;
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    /**
     * Places each child at its page's offset with top 0; the width and height come from onMeasure.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            PageItem ii = getItemForView(child);
            child.layout(ii.offset, 0, ii.offset + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    /**
     * Every measure sizes all children to itemWidth by the padded height. The first measure after
     * a data change also computes the centre and bounds and builds the pages.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = getContentWidth();
        itemWidth = (int) (contentWidth * pageScale);
        if (firstLayout) {
            firstLayout = false;

            // Example: contentWidth 1000, scale 0.8 and gap 20 give itemWidth 800, centerX 100,
            // leftBound -720 and rightBound 920.
            centerX = (int) (contentWidth * (1 - pageScale) / 2);
            leftBound = centerX - itemWidth - pageGap;
            rightBound = centerX + itemWidth + pageGap;
            switch (layoutMode) {
                case 1:
                case 2:
                    populateInitial();
                    break;
                case 3:
                    scrollToCenter();
                    break;
            }

            // Reports the initial selection once the first layout is built.
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentPosition);
            }
        }
        int childWidth = itemWidth;
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0, size = getChildCount(); i < size; ++i) {
            final View child = getChildAt(i);
            child.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY));
        }
    }

    /**
     * Always returns true so the view receives the whole gesture. Auto-scroll ticks are suppressed
     * while a finger is down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                autoScrollEnabled = false;
                dragHelper.setEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                autoScrollEnabled = true;
                dragHelper.setEnabled(true);
                // Starts the quiet period that AutoScrollTask waits out before the next automatic
                // page change.
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Stops scrolling parents from taking over the horizontal drag.
                final ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return true;
    }

    /**
     * position and drawIndex are filled in by sortChildren; gravity comes from layout_gravity and
     * defaults to TOP.
     */
    public static class CarouselLayoutParams extends ViewGroup.LayoutParams {
        public int gravity;

        int position, drawIndex;

        public CarouselLayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public CarouselLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, LAYOUT_GRAVITY_ATTRS);
            gravity = a.getInteger(0, android.view.Gravity.TOP);
            a.recycle();
        }
    }

    /**
     * scale is the share of the content width each page gets, gap the pixels between pages, and
     * offscreenLimit how many neighbours are kept on each side.
     */
    public static class Builder {
        float scale;
        int gap;
        int offscreenLimit;

        public Builder() {

        }

        public CarouselView.Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public CarouselView.Builder setGap(int gap) {
            this.gap = gap;
            return this;
        }

        public CarouselView build(Context context) {
            return new CarouselView(context, this);
        }

        public CarouselView.Builder setOffscreenLimit(int offscreenLimit) {
            this.offscreenLimit = offscreenLimit;
            return this;
        }
    }

    /**
     * Runs on the Timer thread and only posts a message; the page change itself happens in
     * handler.
     */
    private class AutoScrollTask extends TimerTask {

        public void run() {
            if (autoScrollEnabled && (System.currentTimeMillis() - lastTouchTime) >= autoScrollDelay) {
                handler.sendEmptyMessage(0);
            }
        }

    }

    /**
     * Custom comparator to help in drawing order of children
     */
    static class ChildOrderComparator implements Comparator {

        /**
         * Orders views by the item index saved in their layout params, so drawing follows the
         * left-to-right page list.
         */
        public int comparePosition(View a, View b) {
            final CarouselLayoutParams lpa = (CarouselLayoutParams) a.getLayoutParams();
            final CarouselLayoutParams lpb = (CarouselLayoutParams) b.getLayoutParams();
            return (lpa.position - lpb.position);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return comparePosition((View) o1, (View) o2);
        }
    }

    /**
     * DataObserver for notifying data changes
     */
    private class DataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    }

    /**
     * dragger callback
     */
    private class DragCallbackImpl extends DragHelper.DragCallback {
        /**
         * First and last pages in items and their views, refreshed by updateNeighbors; otherView
         * and pivotLeft are used only in two-page mode.
         */
        PageItem firstItem;
        PageItem lastItem;
        View firstView;
        View lastView;
        View otherView;
        int pivotLeft;

        /**
         * A single page cannot be dragged. With two pages this records the other child and its
         * left edge as pivotLeft; with more pages it refreshes the end pages.
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            switch (layoutMode) {
                case 1:
                    return false;
                case 2:
                    for (int i = 0; i < getChildCount(); i++) {
                        View view = getChildAt(i);
                        if (view != child) {
                            otherView = view;
                            pivotLeft = view.getLeft();
                        }
                    }
                    return true;
                case 3:
                    updateNeighbors();
                    return true;
            }
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 1;
        }

        /**
         * No clamping: the dragged page follows the finger freely.
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        /**
         * Picks the page to settle on from the released page's left edge and its velocity, then
         * reports the new currentPosition. Example with centerX 100, itemWidth 800, contentWidth
         * 1000: a left of -400 with velocity 0 goes next, 600 with velocity 0 goes previous, 300
         * moving right goes previous, and 0 moving left goes next.
         */
        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            PageItem ii = getItemForView(child);
            if (ii == null) {
                return;
            }
            final int left = child.getLeft();
            // More than half an item dragged to the left of centre.
            if (left < centerX - itemWidth / 2) {
                if (xvel <= 0) {
                    snapToNext(ii);
                } else {
                    snapToCenter(ii);
                }
            } else if (left <= centerX - itemWidth / 2 || left >= centerX) {
                if (left > contentWidth / 2) {
                    if (xvel >= 0) {
                        snapToPrevious(ii);
                    } else if (xvel < 0) {
                        snapToCenter(ii);
                    }
                } else if (left > centerX && left < contentWidth / 2 && xvel > 0) {
                    snapToPrevious(ii);
                } else {
                    snapToCenter(ii);

                }
            } else {
                if (xvel < 0) {
                    snapToNext(ii);
                } else if (xvel >= 0) {
                    snapToCenter(ii);

                }
            }
            // Reported at once, although the settling animation is still running.
            if (indicator != null) {
                indicator.setSelectPosition(currentPosition);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentPosition);
            }
            ViewCompat.postInvalidateOnAnimation(CarouselView.this);
        }

        /**
         * Keeps the other pages moving with the dragged one and feeds each page's position to the
         * transformer.
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            switch (layoutMode) {
                case 2:
                    // Two-page mode: the other page sits on the right of the dragged page while
                    // its left is negative, and on its left otherwise.
                    if (left < 0) {
                        otherView.layout(changedView.getRight() + pageGap, 0, changedView.getRight() + otherView.getMeasuredWidth() + pageGap, otherView.getBottom() + dy);
                    } else {
                        otherView.layout(left - otherView.getMeasuredWidth() - pageGap, 0, left - pageGap, otherView.getBottom());
                    }
                    // A sign change between pivotLeft and the other page's left means it has
                    // crossed x = 0; the first item is then moved to the end of the list and
                    // drawing order is sorted again.
                    if (pivotLeft * otherView.getLeft() < 0) {
                        pivotLeft = otherView.getLeft();
                        final PageItem item = items.get(0);
                        items.remove(0);
                        items.add(item);
                        sortChildren();
                    }

                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (pageTransformer != null) {
                            float position = (float) child.getLeft() / (float) itemWidth;
                            pageTransformer.transformPage(child, position);
                        }
                    }
                    break;
                case 3:
                    // Re-anchors first, so a page is ready before an end of the list scrolls into
                    // view.
                    settleToNearest();
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        // The dragged view has already moved; each other child is shifted by the
                        // same dx.
                        if (child != changedView) {
                            ViewCompat.offsetLeftAndRight(child, dx);
                        }

                        if (pageTransformer != null) {
                            // 0 for the centred page and about plus or minus 1 for its neighbours,
                            // e.g. a left of 920 with centerX 100, itemWidth 800 gives 1.025.
                            final float position = (float) (child.getLeft() - centerX) / itemWidth;
                            pageTransformer.transformPage(child, position);
                        }
                    }
                    break;
            }
        }

        /**
         * When the first page's right edge passes the content midpoint, or the last page's left
         * edge does, that page becomes current and the list is rebuilt around its present left, so
         * the pages loop with no end.
         */
        private void settleToNearest() {
            if (firstView.getRight() > contentWidth / 2) {
                currentPosition = firstItem.position;
                layoutItemsAt(firstView.getLeft());
                updateNeighbors();
            } else if (lastView.getLeft() < contentWidth / 2) {
                currentPosition = lastItem.position;
                layoutItemsAt(lastView.getLeft());
                updateNeighbors();
            }
        }

        /**
         * Does nothing when no pages are built.
         */
        private void updateNeighbors() {
            if (items.size() == 0) {
                return;
            }
            firstItem = items.get(0);
            firstView = firstItem.page.getView();

            lastItem = items.get(items.size() - 1);
            lastView = lastItem.page.getView();

        }

        /**
         * Settles the captured page one slot left of centre and selects its wrapped right
         * neighbour.
         */
        void snapToNext(PageItem ii) {
            dragHelper.settleCapturedViewAt(leftBound, 0);
            currentPosition = ii.rightPosition;
        }

        /**
         * Settles the captured page one slot right of centre and selects its wrapped left
         * neighbour.
         */
        void snapToPrevious(PageItem ii) {
            dragHelper.settleCapturedViewAt(rightBound, 0);
            currentPosition = ii.leftPosition;
        }

        /**
         * Returns the captured page to centre and keeps it selected.
         */
        void snapToCenter(PageItem ii) {
            dragHelper.settleCapturedViewAt(centerX, 0);
            currentPosition = ii.position;
        }
    }
}
