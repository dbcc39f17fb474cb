/*
 * Wraps GetUserMemorisedData with a text field named massage and an integer status.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised;

public class GetUserMemorised {

   public GetUserMemorisedData data;
   public String massage;
   public int status;
}
