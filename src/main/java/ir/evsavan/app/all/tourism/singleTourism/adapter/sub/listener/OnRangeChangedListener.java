/*
 * Callback receiving an int min and an int max value.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

public interface OnRangeChangedListener {
    void onRangeChanged(int min, int max);
}
