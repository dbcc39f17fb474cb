/*
 * Summary of one similar place, holding id, image, title, description, three counters, rate and
 * star values, and description, room and price flags.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind;

public class SimilarList {

   public int id;
   public String image;
   public int commentCount;
   public int likeCount;
   public int viewCount;
   public boolean hasDescription;
   public boolean hasRoom;
   public boolean hasPrice;
   public String title;
   public double rate;
   public double star;
   public String description;
}
