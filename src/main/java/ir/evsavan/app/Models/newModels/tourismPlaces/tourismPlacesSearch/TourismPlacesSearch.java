/*
 * Holds an integer status, a text field named massage and a flat list of DataTourismPlacesSearch
 * results.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesSearch;

import java.util.List;

public class TourismPlacesSearch {

   public int status;
   public String massage;
   public List<DataTourismPlacesSearch> data;

}
