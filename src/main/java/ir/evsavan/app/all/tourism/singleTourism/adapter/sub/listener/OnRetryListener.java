/*
 * Callback interface with a single no-argument onRetry method returning void.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

public interface OnRetryListener {
    void onRetry();
}
