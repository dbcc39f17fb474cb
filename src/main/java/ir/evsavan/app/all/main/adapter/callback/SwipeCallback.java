/*
 * Listener with one method that receives an int count after a swipe.
 */
package ir.evsavan.app.all.main.adapter.callback;

public interface SwipeCallback {
    void onSwiped(int count);
}
