/*
 * Receives adapter positions of the drags and swipes that ItemTouchCallback reports.
 */
package ir.evsavan.app.all.touch;

public interface ItemTouchListener {

    boolean onItemMoved(int fromPosition, int toPosition);

    void onItemSwiped(int position, int direction);
}
