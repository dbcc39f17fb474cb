/*
 * Lets a view holder react when a drag or swipe starts and ends.
 */
package ir.evsavan.app.all.touch;

public interface ItemTouchViewHolder {

    void onItemSelected(int actionState);

    void onItemClear();
}
