/*
 * Insurance section data holding only slider entries, read from the JSON key data_slider.
 */
package ir.evsavan.app.all.main.model.mainAll;

import com.google.gson.annotations.SerializedName;

import ir.evsavan.app.Models.old.SliderItemModel;

import java.util.ArrayList;

public class MainInsurance {
    @SerializedName("data_slider")
    public ArrayList<SliderItemModel> dataSlider ;
}
