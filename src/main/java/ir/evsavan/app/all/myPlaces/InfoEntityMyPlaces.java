/*
 * Wraps the shared place-list tab entity for the user's places screen. The constructor fixes the
 * list-only fields, so callers give just the search text, ids, title, selection, position, types,
 * tab values and JSON text. Two accessors rename inherited getters, and CREATOR rebuilds an
 * instance from a Parcel by the parent's reading.
 */
package ir.evsavan.app.all.myPlaces;

import android.os.Parcel;

import java.util.ArrayList;

import ir.evsavan.app.all.tourism.subTourism.model.InfoEntityList;

/**
 * One tab page of the user's places screen: a place list like the tourism lists, with its JSON data.
 */
public class InfoEntityMyPlaces extends InfoEntityList {

    public InfoEntityMyPlaces(String searchText, String id, String categoryId, String title, boolean select, int position, String mainType, String subType, ArrayList<String> tabsValues, String jsonString) {
        // Passes null, false and an empty list for the parent fields this screen does not use;
        // their meaning lies with InfoEntityList.
        super(searchText, id, categoryId, title, select, position, mainType, subType, null, false, tabsValues, new ArrayList<String>(), jsonString);
    }

    protected InfoEntityMyPlaces(Parcel in) {
        super(in);
    }

    public boolean isSelected() {
        return getSelect();
    }

    public String getJsonString() {
        return getArrayAsString();
    }

    public static final Creator<InfoEntityMyPlaces> CREATOR = new Creator<InfoEntityMyPlaces>() {
        @Override
        public InfoEntityMyPlaces createFromParcel(Parcel in) {
            return new InfoEntityMyPlaces(in);
        }

        @Override
        public InfoEntityMyPlaces[] newArray(int size) {
            return new InfoEntityMyPlaces[size];
        }
    };
}
