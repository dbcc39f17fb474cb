/*
 * Callback receiving an int page and a List of Facilities objects.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.Facilities;

import java.util.List;

public interface OnFacilitiesLoadedListener {
    void onFacilitiesLoaded(int page, List<Facilities> list);
}
