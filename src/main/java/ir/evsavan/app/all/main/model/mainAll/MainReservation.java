/*
 * Reservation section data with the same shape as the ads section: slider entries from data_slider
 * and an item list.
 */
package ir.evsavan.app.all.main.model.mainAll;

import com.google.gson.annotations.SerializedName;

import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.all.main.model.MainItemsModel;

import java.util.ArrayList;

public class MainReservation {

    @SerializedName("data_slider")
    public ArrayList<SliderItemModel> dataSlider;
    public ArrayList<MainItemsModel> dataitems;

}
