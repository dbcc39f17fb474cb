/*
 * Callback receiving a String item plus int position and group values.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

public interface OnItemSelectedListener {
    void onItemSelected(String item, int pos, int group);
}
