/*
 * Wraps the shared place-list tab entity for the user's activities screen. The constructor fixes
 * the list-only fields, so callers pass just the search text, ids, title, selection, position,
 * types, tab values and JSON text. Its accessors rename inherited getters, and CREATOR rebuilds an
 * instance from a Parcel through the parent's own reading.
 */
package ir.evsavan.app.all.myActivitys;

import android.os.Parcel;

import java.util.ArrayList;

import ir.evsavan.app.all.tourism.subTourism.model.InfoEntityList;

/**
 * One tab page of the user's activities screen: a place list like the tourism lists, with its JSON data.
 */
public class InfoEntityMyActivitys extends InfoEntityList {

    public InfoEntityMyActivitys(String searchText, String id, String categoryId, String title, boolean select, int position, String mainType, String subType, ArrayList<String> tabsValues, String jsonString) {
        // Passes null, false and an empty list for the parent fields that this screen does not
        // supply; what they mean is up to InfoEntityList.
        super(searchText, id, categoryId, title, select, position, mainType, subType, null, false, tabsValues, new ArrayList<String>(), jsonString);
    }

    protected InfoEntityMyActivitys(Parcel in) {
        super(in);
    }

    public boolean isSelected() {
        return getSelect();
    }

    public String getJsonString() {
        return getArrayAsString();
    }

    public ArrayList<String> getTabValues() {
        return getTabsValues();
    }

    public static final Creator<InfoEntityMyActivitys> CREATOR = new Creator<InfoEntityMyActivitys>() {
        @Override
        public InfoEntityMyActivitys createFromParcel(Parcel in) {
            return new InfoEntityMyActivitys(in);
        }

        @Override
        public InfoEntityMyActivitys[] newArray(int size) {
            return new InfoEntityMyActivitys[size];
        }
    };
}
