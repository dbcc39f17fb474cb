/*
 * A slider entry with only a title and a url.
 */
package ir.evsavan.app.Models.newModels.tourismCategories;

public class TourismPageSecondSlider {
    public String title;
    public String url;
}
