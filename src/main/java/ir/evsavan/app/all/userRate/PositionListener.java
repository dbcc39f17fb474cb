/*
 * Callback interface that delivers a selected integer position to a listener.
 */
package ir.evsavan.app.all.userRate;

public interface PositionListener {
    void onPositionSelected(int position);
}
