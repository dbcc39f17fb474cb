/*
 * Pairs a count with a list of TourismPlacesSubData entries; the count is stored apart from the
 * list, so it need not match the list size.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces;

import java.util.List;

public class TourismPlacesMainData {

   public int count;
   public List<TourismPlacesSubData> data;
}
