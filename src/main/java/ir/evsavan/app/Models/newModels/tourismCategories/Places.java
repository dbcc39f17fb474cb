/*
 * One place summary: title, description, image, rate, star, counts of views, likes and comments,
 * and three has flags.
 */
package ir.evsavan.app.Models.newModels.tourismCategories;

public class Places {
    /**
     * Boxed Double, so rate can be null, unlike the primitive star.
     */
    public Double rate;
    public double star;
    public String description;
    public String image;
    public int id;
    public String title;
    public int viewCount;
    public int likeCount;
    public int commentCount;
    public boolean hasPrice;
    public boolean hasRoom;
    public boolean hasDescription;
}
