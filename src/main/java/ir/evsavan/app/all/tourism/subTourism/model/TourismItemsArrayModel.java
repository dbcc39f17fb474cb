/*
 * Wraps a public list of TourismItemsModel with a getter and setter; it is deprecated, and the
 * list stays null until something sets it.
 */
package ir.evsavan.app.all.tourism.subTourism.model;

import java.util.ArrayList;

@Deprecated
public class TourismItemsArrayModel {


    public ArrayList<TourismItemsModel> tourismItemsArray;

    public ArrayList<TourismItemsModel> getTourismItemsArray() {
        return tourismItemsArray;
    }

    public void setTourismItemsArray(ArrayList<TourismItemsModel> tourismItemsArray) {
        this.tourismItemsArray = tourismItemsArray;
    }
}
