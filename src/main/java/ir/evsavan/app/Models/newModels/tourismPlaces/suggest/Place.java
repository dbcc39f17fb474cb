/*
 * Describes a place: a string city id, integer category and language ids, contact details,
 * description, facilities text, and coordinates kept as strings.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.suggest;

public class Place {

   public String cityId;
   public int categoryId;
   public String title;
   public String address;
   public String phone;
   public String website;
   public String description;
   public String latitude;
   public String longitude;
   public String facilities;
   public int langId;

}
