/*
 * Callback that reports a chosen place by its integer id.
 */
package ir.evsavan.app.all.myPlaces;

public interface PlaceSelectListener {
	void onItemSelected(int id);
}
