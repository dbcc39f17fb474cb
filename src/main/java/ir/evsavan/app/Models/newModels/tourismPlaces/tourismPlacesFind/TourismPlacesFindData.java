/*
 * Full detail record for one place: city, address, contact and rule text, string coordinates,
 * view, like, comment and memorise counters, rate with its rateCount, star, an image list and
 * state flags.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind;

import java.util.List;

public class TourismPlacesFindData {

   public int id;
   public String title;
   public String city;
   public String address;
   public String website;
   public String description;
   public String phone;
   public String rule;
   public String latitude;
   public String longitude;
   public int viewCount;
   public int likeCount;
   public int commentCount;
   public int memoriseCount;
   public List<String> images;
   public boolean isReservable;
   public boolean hasDescription;
   public boolean hasRoom;
   public boolean hasPrice;
   public double rate;
   public int rateCount;
   public double star;
   public boolean hasMemorise;
   public boolean hasLike;
   /**
    * Facilities come grouped, each Facilities entry carrying a category title and its own list of
    * strings.
    */
   public List<Facilities> facilities;
}
