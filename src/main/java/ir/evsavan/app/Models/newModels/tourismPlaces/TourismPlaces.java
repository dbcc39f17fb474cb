/*
 * Plain holder pairing a TourismPlacesMainData payload with a message string and an integer
 * status.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces;

public class TourismPlaces {

   public TourismPlacesMainData data;
   public String message;
   public int status;
}
