/*
 * Callback interface with a single no-argument onReload method returning void.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

public interface OnReloadListener {
    void onReload();
}
