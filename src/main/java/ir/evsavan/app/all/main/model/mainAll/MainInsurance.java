package ir.evsavan.app.all.main.model.mainAll;

import com.google.gson.a.c;

import ir.evsavan.app.Models.old.SliderItemModel;

import java.util.ArrayList;

/**
 * The insurance section holds only a slider list and no item list.
 */
public class MainInsurance {
    @c(a = "data_slider")
    public ArrayList<SliderItemModel> dataSlider ;
}
