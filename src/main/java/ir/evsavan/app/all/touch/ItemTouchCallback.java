/*
 * Configures ItemTouchHelper for a RecyclerView: up and down dragging is always allowed, the swipe
 * directions come from two flags, and long-press dragging can be turned on or off. Moves and
 * swipes are reported to an ItemTouchListener by adapter position. View holders that implement
 * ItemTouchViewHolder are told when a gesture selects them and when it ends.
 */
package ir.evsavan.app.all.touch;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchListener listener;
    private final boolean swipeForward;
    private final boolean swipeBackward;
    private final boolean longPressDragEnabled;

    public ItemTouchCallback(final ItemTouchListener listener, boolean longPressDragEnabled, final boolean swipeForward, final boolean swipeBackward) {
        super();
        this.listener = listener;
        this.swipeForward = swipeForward;
        this.swipeBackward = swipeBackward;
        this.longPressDragEnabled = longPressDragEnabled;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // An item can only be dropped over another item of the same view type.
        return current.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Example: forward only gives END, backward only gives START, both give START and END.
        // With neither flag set END is still returned, but isItemViewSwipeEnabled then turns
        // swiping off.
        final int left;
        if (swipeForward && swipeBackward) {
            left = ItemTouchHelper.START | ItemTouchHelper.END;
        } else if (swipeBackward) {
            left = ItemTouchHelper.START;
        } else {
            left = ItemTouchHelper.END;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, left);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeForward || swipeBackward;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // During a swipe the item view is only moved sideways by dX, skipping the default drawing;
        // drags use the default.
        if (ItemTouchHelper.ACTION_STATE_SWIPE == actionState) {
            final View view = viewHolder.itemView;
            view.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Always tells the helper the move happened; the listener's boolean result is not
        // consulted.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Idle states are skipped here; clearView handles the end of a gesture.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemSelected(actionState);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.getAdapterPosition(),direction);
    }
}
