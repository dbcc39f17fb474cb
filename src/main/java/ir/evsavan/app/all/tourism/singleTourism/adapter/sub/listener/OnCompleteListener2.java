/*
 * Callback interface with a single no-argument onComplete method returning void.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

public interface OnCompleteListener2 {
    void onComplete();
}
