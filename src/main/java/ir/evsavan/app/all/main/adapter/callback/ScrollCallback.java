/*
 * Listener with one method that receives a scroll amount as an int named dy.
 */
package ir.evsavan.app.all.main.adapter.callback;

public interface ScrollCallback {
    void onScrolled(int dy);
}
