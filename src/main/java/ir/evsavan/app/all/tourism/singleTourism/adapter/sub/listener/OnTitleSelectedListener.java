/*
 * Callback receiving a String name and an int position, returning nothing.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

public interface OnTitleSelectedListener {
    void onTitleSelected(String name, int pos);
}
