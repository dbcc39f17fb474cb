/*
 * Wraps a TourismPlacesFind payload with a message string and an integer status.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind;

public class DataTourismPlacesFind {

   public TourismPlacesFind data;
   public String message;
   public int status;

}
