/*
 * Adds no fields to TabInfoEntity; it is its own Parcelable type, with a CREATOR that rebuilds it
 * through the parcel constructor.
 */
package ir.evsavan.app.all.userRate;

import android.os.Parcel;

import ir.evsavan.app.all.main.model.TabInfoEntity;

/**
 * One tab page of the user rating screen.
 */
public class InfoEntityUserRate extends TabInfoEntity {

    public InfoEntityUserRate(String singleType, String arrayAsString, int position, String key) {
        super(singleType, arrayAsString, position, key);
    }

    protected InfoEntityUserRate(Parcel in) {
        super(in);
    }

    /**
     * Returning this subclass means a tab unparcelled through CREATOR keeps the type
     * InfoEntityUserRate.
     */
    public static final Creator<InfoEntityUserRate> CREATOR = new Creator<InfoEntityUserRate>() {
        @Override
        public InfoEntityUserRate createFromParcel(Parcel in) {
            return new InfoEntityUserRate(in);
        }

        @Override
        public InfoEntityUserRate[] newArray(int size) {
            return new InfoEntityUserRate[size];
        }
    };
}
