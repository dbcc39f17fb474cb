/*
 * Home section data: slider entries come from the JSON key data_slider and news items from news,
 * and absent keys leave fields null.
 */
package ir.evsavan.app.all.main.model.mainAll;

import com.google.gson.annotations.SerializedName;

import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.all.main.model.MainItemsModel;

import java.util.ArrayList;

public class MainHome {
    @SerializedName("data_slider")
    public ArrayList<SliderItemModel> dataSlider;
    public ArrayList<MainItemsModel> news;

}
