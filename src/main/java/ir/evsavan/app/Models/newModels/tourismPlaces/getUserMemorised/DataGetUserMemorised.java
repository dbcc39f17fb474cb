/*
 * Summary of one memorised place: id, title, description and image, like, view and comment
 * counters, rate and star values, and boolean flags including isVefied.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised;

public class DataGetUserMemorised {

   public int id;
   public String title;
   public String description;
   public String image;
   public boolean isVefied;
   public boolean hasDescription;
   public boolean hasPrice;
   public boolean hasRoom;
   public int likeCount;
   public int viewCount;
   public int commentCount;
   public double rate;
   public double star;
}
