/*
 * Shop section data in four lists: items and categories are read by field name, while slider and
 * footer entries come from the JSON keys data_slider and footer_shop.
 */
package ir.evsavan.app.all.main.model.mainAll;

import com.google.gson.annotations.SerializedName;

import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.all.main.model.MainItemsModel;

import java.util.ArrayList;

public class MainShop {

    public ArrayList<MainItemsModel> dataitems;
    public ArrayList<MainItemsModel> category;
    @SerializedName("data_slider")
    public ArrayList<SliderItemModel> dataSlider;
    @SerializedName("footer_shop")
    public ArrayList<MainItemsModel> footerShop;

}
