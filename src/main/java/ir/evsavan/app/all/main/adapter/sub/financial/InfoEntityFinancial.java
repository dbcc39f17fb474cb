/*
 * A TabInfoEntity with no state of its own, so parcelling it writes and reads only the four base
 * fields.
 */
package ir.evsavan.app.all.main.adapter.sub.financial;

import android.os.Parcel;

import ir.evsavan.app.all.main.model.TabInfoEntity;

/**
 * One tab page of the financial screen.
 */
public class InfoEntityFinancial extends TabInfoEntity {

    public InfoEntityFinancial(String singleType, String arrayAsString, int position, String key) {
        super(singleType, arrayAsString, position, key);
    }

    protected InfoEntityFinancial(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable: without it this type could not be read back from a Bundle or Intent.
     */
    public static final Creator<InfoEntityFinancial> CREATOR = new Creator<InfoEntityFinancial>() {
        @Override
        public InfoEntityFinancial createFromParcel(Parcel in) {
            return new InfoEntityFinancial(in);
        }

        @Override
        public InfoEntityFinancial[] newArray(int size) {
            return new InfoEntityFinancial[size];
        }
    };
}
