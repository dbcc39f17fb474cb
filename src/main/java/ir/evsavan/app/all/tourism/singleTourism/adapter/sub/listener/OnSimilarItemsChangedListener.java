/*
 * Callback receiving an int page and an ArrayList of SimilarList entries.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.SimilarList;

import java.util.ArrayList;

public interface OnSimilarItemsChangedListener {
    void onSimilarItemsChanged(int page, ArrayList<SimilarList> list);
}
