/*
 * A concrete TabInfoEntity for this screen; it adds no fields, so the base class does all reading
 * and writing of the parcel.
 */
package ir.evsavan.app.all.Massage.old;

import android.os.Parcel;

import ir.evsavan.app.all.main.model.TabInfoEntity;

/**
 * One tab page of the messages screen.
 */
public class InfoEntityMassage extends TabInfoEntity {

    public InfoEntityMassage(String singleType, String arrayAsString, int position, String key) {
        super(singleType, arrayAsString, position, key);
    }

    protected InfoEntityMassage(Parcel in) {
        super(in);
    }

    /**
     * Parcel unpacking needs this exact type's CREATOR; newArray only sizes an empty array.
     */
    public static final Creator<InfoEntityMassage> CREATOR = new Creator<InfoEntityMassage>() {
        @Override
        public InfoEntityMassage createFromParcel(Parcel in) {
            return new InfoEntityMassage(in);
        }

        @Override
        public InfoEntityMassage[] newArray(int size) {
            return new InfoEntityMassage[size];
        }
    };
}
