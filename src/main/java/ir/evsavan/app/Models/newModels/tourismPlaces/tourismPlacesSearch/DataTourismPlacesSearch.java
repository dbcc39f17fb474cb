/*
 * One search result: id, image, title, description, comment, like and view counters, a rate, and
 * flags for description, room, price, reservability, like and memorise.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesSearch;

public class DataTourismPlacesSearch {

   public int id;
   public String image;
   public int commentCount;
   public int likeCount;
   public int viewCount;
   public boolean hasDescription;
   public boolean hasRoom;
   public boolean hasPrice;
   public boolean isReservable;
   public String title;
   public double rate;
   public String description;
   public boolean hasLike;
   public boolean hasMemorise;
}
