/*
 * One main category: its id, title and image url.
 */
package ir.evsavan.app.Models.newModels.tourismCategories;

public class MainCategories {
    public int id;
    public String title;
    public String imageUrl;
}
