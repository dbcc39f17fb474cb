/*
 * Holds one advertisement summary with the same fields as HighScored, as a separate type with no
 * shared base class.
 */
package ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements;

public class NewAdded {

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
