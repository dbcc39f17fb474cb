/*
 * Callback receiving an int page and an ArrayList of SliderItemModel entries.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

import ir.evsavan.app.Models.old.SliderItemModel;

import java.util.ArrayList;

public interface OnSliderLoadedListener {
    void onSliderLoaded(int page, ArrayList<SliderItemModel> list);
}
