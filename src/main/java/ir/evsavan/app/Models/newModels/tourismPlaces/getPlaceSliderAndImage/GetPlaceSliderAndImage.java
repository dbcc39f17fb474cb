/*
 * Wraps a DataGetPlaceSliderAndImage payload with a message string and an integer status.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getPlaceSliderAndImage;

public class GetPlaceSliderAndImage {

   public DataGetPlaceSliderAndImage data;
   public String message;
   public int status;
}
