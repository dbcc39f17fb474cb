/*
 * Holds one advertisement summary. Its fields match DataAdvertisements, MostVisited and NewAdded,
 * though these types are not related.
 */
package ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements;

public class HighScored {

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
