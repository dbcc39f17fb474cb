/*
 * One main slider entry: a url and title, plus the title and integer id of a tourism place.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders;

public class mainSliderNewsAndSliders {

   public String url;
   public String title;
   public String tourismPlaceTitle;
   public int tourismPlaceId;
}
