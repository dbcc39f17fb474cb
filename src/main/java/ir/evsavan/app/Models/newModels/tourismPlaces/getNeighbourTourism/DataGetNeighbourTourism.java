/*
 * Describes one place by id, title, address, image and category id, with a map flag, and with
 * latitude, longitude and submit time all kept as strings.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getNeighbourTourism;

public class DataGetNeighbourTourism {

   public int id;
   public String title;
   public String address;
   public String latitude;
   public String longitude;
   public String image;
   public int categoryId;
   public boolean hasMap;
   public String submitDateTime;

}
