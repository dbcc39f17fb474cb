/*
 * Adds only a concrete type to TabInfoEntity, with no extra fields, so its parcel holds just the
 * base's four values.
 */
package ir.evsavan.app.all.Reservation;

import android.os.Parcel;

import ir.evsavan.app.all.main.model.TabInfoEntity;

/**
 * One tab page of the reservations screen.
 */
public class InfoEntityReservation extends TabInfoEntity {

    public InfoEntityReservation(String singleType, String arrayAsString, int position, String key) {
        super(singleType, arrayAsString, position, key);
    }

    protected InfoEntityReservation(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds an entry from a parcel through the base constructor, which reads type, JSON list,
     * position and key in turn.
     */
    public static final Creator<InfoEntityReservation> CREATOR = new Creator<InfoEntityReservation>() {
        @Override
        public InfoEntityReservation createFromParcel(Parcel in) {
            return new InfoEntityReservation(in);
        }

        @Override
        public InfoEntityReservation[] newArray(int size) {
            return new InfoEntityReservation[size];
        }
    };
}
