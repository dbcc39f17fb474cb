/*
 * Holds the fields of one nearby advertisement with no behaviour, including its category,
 * coordinates, submit time and counters.
 */
package ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements;

public class DataGetNeighbourAdvertisements {
    public String address;

    public int categoryId;

    public int commentCount;

    public String description;

    public boolean hasLike;

    public boolean hasMap;

    public int id;

    public String image;

    /**
     * Latitude, longitude and submitDateTime are all plain strings and are not parsed here.
     */
    public String latitude;

    public int likeCount;

    public String longitude;

    public double rate;

    public String submitDateTime;

    public String title;

    public int viewCount;
}
