/*
 * Combines one detail record for a place with a list of SimilarList summaries of other places.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind;

import java.util.List;

public class TourismPlacesFind {

   public TourismPlacesFindData details;
   public List<SimilarList> similar;
}
