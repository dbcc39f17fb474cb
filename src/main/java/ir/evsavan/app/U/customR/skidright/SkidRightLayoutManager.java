package ir.evsavan.app.U.customR.skidright;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Cards stacked from the right: the front card stands at the right edge at full size, each card
 * behind it peeks out to its left, smaller by the scale factor per place. Swiping moves the front
 * card off to the right and brings the next one forward.
 */
public class SkidRightLayoutManager extends RecyclerView.LayoutManager {

    private static final int CARDS_BEHIND = 4;

    private final float heightWidthRatio;
    private final float scale;
    private int itemWidth;
    private int itemHeight;
    private int scrollOffset;

    /**
     * @param heightWidthRatio a card's height divided by its width
     * @param scale            size of each card relative to the one in front of it
     */
    public SkidRightLayoutManager(float heightWidthRatio, float scale) {
        this.heightWidthRatio = heightWidthRatio;
        this.scale = scale;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        itemHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        itemWidth = Math.round(itemHeight / heightWidthRatio);
        if (itemWidth > width) {
            itemWidth = width;
            itemHeight = Math.round(width * heightWidthRatio);
        }
        scrollOffset = clamp(scrollOffset);
        layoutCards(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || itemWidth == 0) return 0;
        // Dragging to the right (dx < 0) brings the next card forward.
        int offset = clamp(scrollOffset - dx);
        int consumed = scrollOffset - offset;
        scrollOffset = offset;
        layoutCards(recycler);
        return consumed;
    }

    private int clamp(int offset) {
        return Math.max(0, Math.min(offset, (getItemCount() - 1) * itemWidth));
    }

    private void layoutCards(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        float front = scrollOffset / (float) itemWidth;
        int first = (int) front;
        int last = Math.min(getItemCount() - 1, first + CARDS_BEHIND);
        int right = getWidth() - getPaddingRight();
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // The farthest card first, so that the ones in front are drawn over it.
        for (int position = last; position >= first; position--) {
            float place = position - front;
            int cardRight;
            float cardScale;
            if (place < 0) {
                // The front card leaving to the right.
                cardScale = 1f;
                cardRight = Math.round(right - place * itemWidth);
            } else {
                cardScale = (float) Math.pow(scale, place);
                cardRight = Math.round(right - itemWidth * (1 - cardScale) * 2);
            }
            int w = Math.round(itemWidth * cardScale);
            int h = Math.round(itemHeight * cardScale);
            View card = recycler.getViewForPosition(position);
            addView(card);
            card.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            layoutDecorated(card, cardRight - w, centerY - h / 2, cardRight, centerY - h / 2 + h);
        }
        for (RecyclerView.ViewHolder scrap : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            removeAndRecycleView(scrap.itemView, recycler);
        }
    }
}
