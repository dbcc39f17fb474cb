/*
 * Callback interface with a single no-argument onDataChanged method returning void.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

public interface OnDataChangedListener {
    void onDataChanged();
}
