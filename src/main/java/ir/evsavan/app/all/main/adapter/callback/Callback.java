/*
 * Listener with one no-argument method, onDone, used to signal completion.
 */
package ir.evsavan.app.all.main.adapter.callback;

public interface Callback {

    void onDone();

}
