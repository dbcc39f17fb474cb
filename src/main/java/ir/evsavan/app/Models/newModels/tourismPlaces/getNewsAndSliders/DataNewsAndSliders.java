/*
 * Groups a main slider list, a single secondSlider object and a news list; requestCondition is a
 * boxed Boolean, so unlike a primitive it can be null.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders;

import java.util.List;

public class DataNewsAndSliders {

   public Boolean requestCondition;
   public List<mainSliderNewsAndSliders> mainSlider;
   public secondSliderNewsAndSliders secondSlider;
   public List<newsNewsAndSliders> news;
}
