/*
 * Callback interface with a single no-argument onFinish method returning void.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

public interface OnFinishListener {
    void onFinish();
}
