/*
 * Callback interface with a single no-argument onConfirm method returning void.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

public interface OnConfirmListener {
    void onConfirm();
}
