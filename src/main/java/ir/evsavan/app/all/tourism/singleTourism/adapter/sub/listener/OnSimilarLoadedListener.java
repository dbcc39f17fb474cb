/*
 * Callback onSimilarLoaded receiving an int page and an ArrayList of SimilarList.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.SimilarList;

import java.util.ArrayList;

public interface OnSimilarLoadedListener {
    void onSimilarLoaded(int page, ArrayList<SimilarList> list);
}
