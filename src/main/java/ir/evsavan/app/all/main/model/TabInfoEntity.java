package ir.evsavan.app.all.main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What one tab page of a list screen is made from: its type (the tab title), the list data as a
 * JSON string, its position and its key. The pages' fragments put these into their arguments.
 * Each screen has its own subclass, with its own CREATOR.
 */
public abstract class TabInfoEntity implements Parcelable {
    private String singleType;
    private String arrayAsString;
    private int position;
    private String key;

    protected TabInfoEntity(String singleType, String arrayAsString, int position, String key) {
        this.singleType = singleType;
        this.arrayAsString = arrayAsString;
        this.position = position;
        this.key = key;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected TabInfoEntity(Parcel in) {
        singleType = in.readString();
        arrayAsString = in.readString();
        position = in.readInt();
        key = in.readString();
    }

    public String getSingleType() {
        return singleType;
    }

    public String getArrayAsString() {
        return arrayAsString;
    }

    public int getPosition() {
        return position;
    }

    public String getKey() {
        return key;
    }

    /**
     * The key, under the name some pages read it by.
     */
    public String getTab() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(singleType);
        dest.writeString(arrayAsString);
        dest.writeInt(position);
        dest.writeString(key);
    }
}
