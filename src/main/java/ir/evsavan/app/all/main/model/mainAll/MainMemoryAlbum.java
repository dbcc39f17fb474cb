/*
 * Memory album section data: an item list under dataitems and slider entries under the JSON key
 * data_slider.
 */
package ir.evsavan.app.all.main.model.mainAll;

import com.google.gson.annotations.SerializedName;

import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.all.main.model.MainItemsModel;

import java.util.ArrayList;

public class MainMemoryAlbum {
    public ArrayList<MainItemsModel> dataitems;
    @SerializedName("data_slider")
    public ArrayList<SliderItemModel> dataSlider ;


}
