/*
 * Second slider data: an integer reserveId together with a url and a title.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders;

public class secondSliderNewsAndSliders {

   public int reserveId;
   public String url;
   public String title;
}
