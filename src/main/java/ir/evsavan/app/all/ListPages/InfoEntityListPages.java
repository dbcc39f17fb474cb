/*
 * A concrete tab-page type with no fields of its own: everything, parcelling included, is done by
 * TabInfoEntity.
 */
package ir.evsavan.app.all.ListPages;

import android.os.Parcel;

import ir.evsavan.app.all.main.model.TabInfoEntity;

/**
 * One tab page of the list pages screen.
 */
public class InfoEntityListPages extends TabInfoEntity {

    public InfoEntityListPages(String singleType, String arrayAsString, int position, String key) {
        super(singleType, arrayAsString, position, key);
    }

    protected InfoEntityListPages(Parcel in) {
        super(in);
    }

    /**
     * createFromParcel goes through TabInfoEntity(Parcel), so fields come back in the order
     * writeToParcel wrote them.
     */
    public static final Creator<InfoEntityListPages> CREATOR = new Creator<InfoEntityListPages>() {
        @Override
        public InfoEntityListPages createFromParcel(Parcel in) {
            return new InfoEntityListPages(in);
        }

        @Override
        public InfoEntityListPages[] newArray(int size) {
            return new InfoEntityListPages[size];
        }
    };
}
