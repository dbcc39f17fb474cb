/*
 * Summary record for one place: id, title, description and image, comment, like and view counters,
 * rate and star values, and flags for description, price, room, like, memorise and reservability.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces;

public class TourismPlacesSubData {

   public int commentCount;
   public String description;
   public boolean hasDescription;
   public boolean hasPrice;
   public boolean hasRoom;
   public int id;
   public String image;
   public int likeCount;
   public boolean hasLike;
   public boolean hasMemorise;
   public double rate;
   public boolean isReservable;
   public double star;
   public String title;
   public int viewCount;
}
