/*
 * Callback receiving a single int position; the method returns nothing.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
