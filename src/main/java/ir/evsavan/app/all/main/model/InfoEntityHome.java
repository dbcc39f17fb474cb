/*
 * Carries a title, a string form of an array and a position between Android components by
 * implementing Parcelable.
 */
package ir.evsavan.app.all.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoEntityHome implements Parcelable {
    private String title;
    private String arrayAsString;
    private int pos;

    public InfoEntityHome() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: title, arrayAsString,
     * pos. Changing one order without the other misreads the parcel.
     */
    protected InfoEntityHome(Parcel in) {
        title = in.readString();
        arrayAsString = in.readString();
        pos = in.readInt();
    }

    public InfoEntityHome(String title, String arrayAsString, int pos) {
        this.pos = pos;
        this.title = title;
        this.arrayAsString = arrayAsString;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getArrayAsString() {
        return arrayAsString;
    }

    public int getPos() {
        return pos;
    }

    public String getTitle() {
        return title;
    }

    public void setArrayAsString(String arrayAsString) {
        this.arrayAsString = arrayAsString;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(arrayAsString);
        dest.writeInt(pos);
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays when unparcelling; it must
     * be public, static and named CREATOR.
     */
    public static final Creator<InfoEntityHome> CREATOR = new Creator<InfoEntityHome>() {
        @Override
        public InfoEntityHome createFromParcel(Parcel in) {
            return new InfoEntityHome(in);
        }

        @Override
        public InfoEntityHome[] newArray(int size) {
            return new InfoEntityHome[size];
        }
    };
}
