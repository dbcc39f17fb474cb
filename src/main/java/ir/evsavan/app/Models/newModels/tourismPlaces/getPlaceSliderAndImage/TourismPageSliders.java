/*
 * Minimal slider entry made of a url string and a title string.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getPlaceSliderAndImage;

public class TourismPageSliders {

   public String url;
   public String title;
}
