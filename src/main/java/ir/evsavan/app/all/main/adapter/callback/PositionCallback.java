/*
 * Listener with one method that receives a single int position.
 */
package ir.evsavan.app.all.main.adapter.callback;

public interface PositionCallback {

    void onPosition(int position);

}
