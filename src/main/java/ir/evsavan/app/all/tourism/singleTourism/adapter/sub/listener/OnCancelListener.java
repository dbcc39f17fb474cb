/*
 * Callback interface with a single no-argument onCancel method returning void.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

public interface OnCancelListener {
    void onCancel();
}
