/*
 * Wraps one DataNewsAndSliders payload with a message string and an integer status.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders;

public class GetNewsAndSliders {

   public DataNewsAndSliders data;
   public String message;
   public int status;
}
