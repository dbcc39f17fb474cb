/*
 * Holds one advertisement summary with the same fields as HighScored and NewAdded, so values can
 * be copied across field by field.
 */
package ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements;

public class MostVisited {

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
