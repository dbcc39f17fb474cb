/*
 * Callback receiving one String through a single onSelect method, returning nothing.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

public interface OnStringSelectListener {
    void onSelect(String string);
}
