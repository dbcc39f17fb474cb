/*
 * Holds only a list of TourismPageSliders entries, each of which carries a url and a title.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getPlaceSliderAndImage;

import java.util.List;

public class DataGetPlaceSliderAndImage {

   public List<TourismPageSliders> tourismPageSliders;
}
