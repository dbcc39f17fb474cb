/*
 * Callback for reacting when the page at a given index is selected.
 */
package ir.evsavan.app.all.ListPages;

public interface PageSelectListener {
    void onPageSelected(int position);
}
