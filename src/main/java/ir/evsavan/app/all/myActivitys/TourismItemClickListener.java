/*
 * Callback set on AdapterMyActivitys; the fragment opens that row's place.
 */
package ir.evsavan.app.all.myActivitys;

public interface TourismItemClickListener {
    void onPositionReached(int position);
}
