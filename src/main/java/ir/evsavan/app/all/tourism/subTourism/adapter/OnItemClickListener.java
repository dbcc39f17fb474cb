/*
 * Callback through which list rows report the adapter position that was tapped.
 */
package ir.evsavan.app.all.tourism.subTourism.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
