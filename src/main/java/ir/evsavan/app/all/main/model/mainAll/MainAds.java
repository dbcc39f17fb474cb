/*
 * Gson data holder for the ads section: slider entries come from the JSON key data_slider, and the
 * item list comes from dataitems by field name.
 */
package ir.evsavan.app.all.main.model.mainAll;

import com.google.gson.annotations.SerializedName;

import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.all.main.model.MainItemsModel;

import java.util.ArrayList;

public class MainAds {

    @SerializedName("data_slider")
    public ArrayList<SliderItemModel> dataSlider;
    public ArrayList<MainItemsModel> dataitems;

}
