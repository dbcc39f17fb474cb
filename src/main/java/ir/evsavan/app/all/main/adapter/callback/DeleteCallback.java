/*
 * Listener that reports a deletion through one method taking an int count.
 */
package ir.evsavan.app.all.main.adapter.callback;

public interface DeleteCallback {
    void onDeleted(int count);
}
