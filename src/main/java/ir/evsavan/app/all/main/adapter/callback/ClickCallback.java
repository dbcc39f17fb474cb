/*
 * Listener with one no-argument method that is invoked to report a click.
 */
package ir.evsavan.app.all.main.adapter.callback;

public interface ClickCallback {

    void onClicked();

}
