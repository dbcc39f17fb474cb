/*
 * One facility group: a category title and the list of facility strings under it.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind;

import java.util.List;

public class Facilities {

   public String categoryTitle;
   public List<String> facilities;
}
