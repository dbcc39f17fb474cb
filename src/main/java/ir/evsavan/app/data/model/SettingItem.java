/*
 * Holds one settings entry: a string id, an int font value and a string field. It is made
 * Parcelable so it can move between Android components. The Parcel constructor reads, and
 * writeToParcel writes, the three fields as string, int, string.
 */
package ir.evsavan.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingItem implements Parcelable {

    private String mDbId;
    private int mFont;
    private String mMy;

    public SettingItem() {
    }
    /**
     * The read order must stay string, int, string to match writeToParcel. A Parcel holds values
     * by position, so a mismatch would misread the int.
     */
    private SettingItem(final Parcel in) {
        mDbId = in.readString();
        mFont = in.readInt();
        mMy = in.readString();
    }
    public static final Parcelable.Creator<SettingItem> CREATOR = new Parcelable.Creator<SettingItem>()
    {
        @Override
        public SettingItem createFromParcel(final Parcel source) {
            return new SettingItem(source);
        }

        @Override
        public SettingItem[] newArray(final int size) {
            return new SettingItem[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public String getDbId() {
        return mDbId;
    }

    public int getFont() {
        return mFont;
    }

    public String getMy() {
        return mMy;
    }

    public void setDbId(String mDbId) {
        this.mDbId = mDbId;
    }

    public void setFont(int mFont) {
        this.mFont = mFont;
    }

    public void setMy(String mMy) {
        this.mMy = mMy;
    }

    /**
     * The flags argument is ignored, because all three fields are written the same way every time.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mDbId);
        parcel.writeInt(mFont);
        parcel.writeString(mMy);
    }

}
