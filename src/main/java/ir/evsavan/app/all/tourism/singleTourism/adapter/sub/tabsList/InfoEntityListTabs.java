/*
 * Carries a room tab's stay details alongside the TabInfoEntity fields and through a Parcel. The
 * parcel constructor reads days, check-in, check-out and the rule in the same order writeToParcel
 * writes them, after the superclass's own fields.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList;

import android.os.Parcel;

import ir.evsavan.app.all.main.model.TabInfoEntity;

/**
 * One room tab of a place: the rooms as JSON, the capacity id as position, and the stay (days,
 * check-in and check-out dates) with the reservation rule that the tab's reserve uses.
 */
public class InfoEntityListTabs extends TabInfoEntity {
    private int days;
    private String checkInDate;
    private String checkOutDate;
    private String reservationRule;

    public InfoEntityListTabs(String singleType, String arrayAsString, int position, String key, int days, String checkInDate, String checkOutDate, String reservationRule) {
        super(singleType, arrayAsString, position, key);
        this.days = days;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.reservationRule = reservationRule;
    }

    protected InfoEntityListTabs(Parcel in) {
        super(in);
        // This read order must match writeToParcel exactly; reordering either side would shift
        // every value read.
        days = in.readInt();
        checkInDate = in.readString();
        checkOutDate = in.readString();
        reservationRule = in.readString();
    }

    public int getDays() {
        return days;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getReservationRule() {
        return reservationRule;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass's fields are written first, because the Parcel constructor calls
        // super(in) before reading these.
        super.writeToParcel(dest, flags);
        dest.writeInt(days);
        dest.writeString(checkInDate);
        dest.writeString(checkOutDate);
        dest.writeString(reservationRule);
    }

    /**
     * Android finds a Parcelable's creator by this exact public static field name.
     */
    public static final Creator<InfoEntityListTabs> CREATOR = new Creator<InfoEntityListTabs>() {
        @Override
        public InfoEntityListTabs createFromParcel(Parcel in) {
            return new InfoEntityListTabs(in);
        }

        @Override
        public InfoEntityListTabs[] newArray(int size) {
            return new InfoEntityListTabs[size];
        }
    };
}
