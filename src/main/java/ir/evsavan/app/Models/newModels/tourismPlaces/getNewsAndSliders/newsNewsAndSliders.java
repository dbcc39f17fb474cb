/*
 * One news entry holding a url, title and description, with its submit time kept as a string.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders;

public class newsNewsAndSliders {

   public String url;
   public String title;
   public String description;
   public String submitDateTime;
}
