package ir.evsavan.app.all.main.model.mainAll;

import com.google.gson.a.c;

import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.all.main.model.MainItemsModel;

import java.util.ArrayList;

/**
 * Reservation section with slider entries plus items; both lists start null.
 */
public class MainReservation {

    @c(a = "data_slider")
    public ArrayList<SliderItemModel> dataSlider;
    public ArrayList<MainItemsModel> dataitems;

}
