/*
 * Groups the main categories, the minor categories with their places, and one second slider entry.
 */
package ir.evsavan.app.Models.newModels.tourismCategories;

import java.util.List;

public class Data {
    public List<MainCategories> mainCategories;
    public List<MinorCategories> minorCategories;
    public TourismPageSecondSlider tourismPageSecondSlider;
}
