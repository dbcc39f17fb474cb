package ir.evsavan.app.U.comment;

import android.support.v7.widget.RecyclerView;

import java.util.BitSet;

/**
 * Adapter class for RecyclerView with collapsible child items under parent items.
 * It extends {@link ItemAdapter} generics class with the same generics (G for group or parent item, and C for child items)
 * <p>
 * @param <G> the {@link android.support.v7.widget.RecyclerView.ViewHolder} type of the group (parent) items
 * @param <C> the {@link android.support.v7.widget.RecyclerView.ViewHolder} type of the child items
 * <p>
 */
public abstract class CollapsibleAdapter<G extends RecyclerView.ViewHolder, C extends RecyclerView.ViewHolder> extends ItemAdapter<G, C> {

    /**
     * A set bit marks a collapsed group, indexed by group position. A new BitSet is all clear, so
     * every group starts expanded.
     */
    private BitSet hiddenPositions;

    public CollapsibleAdapter() {
        hiddenPositions = new BitSet();
    }

    @Override
    int getChildCount(int position) {
        // A collapsed group, or a position outside 0..getGroupCount()-1, reports zero children.
        return isExpanded(position) ? super.getChildCount(position) : 0;
    }

    /**
     * Hide the child item under this view (parent item)
     * @param position the position of parent item
     */
    public void hide(int position) {
        if (position >= 0 && position < getGroupCount() && isExpanded(position)) {
            // Notify before setting the bit: once the bit is set, getChildCount returns 0 and the
            // removed range would be empty.
            notifyChildRangeRemoved(position, 0, getChildCount(position));
            hiddenPositions.set(position);
        }
    }

    /**
     * Show the child item/items under this view (parent item)
     * @param position the position of parent item
     */
    public void show(int position) {
        if (position >= 0 && position < getGroupCount() && !isExpanded(position)) {
            // Clear the bit first, or getChildCount would still return 0 and nothing would be
            // inserted.
            hiddenPositions.clear(position);
            notifyChildRangeInserted(position, 0, getChildCount(position));
        }
    }

    /**
     * Check if the parent item is expanded or not
     * @param position the position of parent item
     */
    public boolean isExpanded(int position) {
        // Out-of-range positions count as not expanded.
        if (position >= 0 && position < getGroupCount())
            return !hiddenPositions.get(position);
        else
            return false;
    }

}
