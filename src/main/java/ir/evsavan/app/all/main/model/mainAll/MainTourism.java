/*
 * Tourism section data: item and category lists only, with no slider entries.
 */
package ir.evsavan.app.all.main.model.mainAll;

import ir.evsavan.app.all.main.model.MainItemsModel;

import java.util.ArrayList;

public class MainTourism {

     public ArrayList<MainItemsModel> dataitems;
     public ArrayList<MainItemsModel> category;

}
