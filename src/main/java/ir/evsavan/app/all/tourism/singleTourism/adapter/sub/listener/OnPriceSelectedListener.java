/*
 * Callback receiving a PriceModel, its int position, and a justRefresh boolean flag.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

import ir.evsavan.app.all.tourism.singleTourism.model.PriceModel;

public interface OnPriceSelectedListener {
    void onPriceSelected(PriceModel model, int position,boolean justRefresh);
}
