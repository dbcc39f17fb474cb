/*
 * Wraps a single Place with a text field named massage and an integer status.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.suggest;

public class Suggest {

   public Place place;
   public String massage;
   public int status;
}
