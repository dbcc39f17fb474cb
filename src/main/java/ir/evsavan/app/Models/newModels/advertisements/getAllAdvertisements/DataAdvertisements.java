/*
 * Holds the summary fields of one advertisement with no logic: its id, title, description, image,
 * rate and counters.
 */
package ir.evsavan.app.Models.newModels.advertisements.getAllAdvertisements;

public class DataAdvertisements {

    public int commentCount;

    public String description;

    public boolean hasLike;

    public int id;

    public String image;

    public int likeCount;

    public double rate;

    public String title;

    public int viewCount;
}
