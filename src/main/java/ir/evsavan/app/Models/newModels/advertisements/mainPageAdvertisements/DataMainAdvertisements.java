/*
 * Groups the content of the main page: three advertisement lists, a slider list and one minorImage
 * string. Each list is null until it is assigned.
 */
package ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements;

import ir.evsavan.app.Models.newModels.SliderModel;

import java.util.List;

public class DataMainAdvertisements {

    public List<HighScored> highScored;
    public List<SliderModel> mainSlider;
    public String minorImage;
    public List<MostVisited> mostVisited;
    public List<NewAdded> newAdded;
}
