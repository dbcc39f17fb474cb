/*
 * Holds one bookmark as plain strings and carries it between Android components through a Parcel.
 * The private constructor and writeToParcel handle the same five fields in the same order.
 * mainType and subType are not written, so they come back null after a parcel round trip.
 */
package ir.evsavan.app.data.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class BookmarkModel implements Parcelable {


    public String bookmarkId;
    public String strJson;
    public String strJsonPost;
    public String url;
    public String timestamp;
    private String mainType;
    private String subType;
    public BookmarkModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A Parcel stores values by position, not by
     * name, so reordering either side puts each string into the wrong field.
     */
    private BookmarkModel(final Parcel in) {
        bookmarkId=in.readString();
        strJson = in.readString();
        strJsonPost = in.readString();
        url = in.readString();
        timestamp = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return timestamp;
    }

    public String getId() {
        return bookmarkId;
    }

    /**
     * Passes url through Uri.parse and back to text, so the result follows Uri's string form
     * rather than the raw field.
     */
    public String getItemUri() {
        return Uri.parse(getUrl()).toString();
    }

    public String getMainType() {
        return mainType;
    }

    public String getStrJson() {
        return strJson;
    }
    public String getStrJsonPost() {
        return strJsonPost;
    }
    public String getSubType() {
        return subType;
    }


    public String getUrl() {
        return url;
    }

    public void setDate(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setId(String bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }


    public void setStrJson(String strJson) {
        this.strJson = strJson;
    }
    public void setStrJsonPost(String strJsonPost) {
        this.strJsonPost = strJsonPost;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes five strings whose order must match the Parcel constructor. mainType and subType are
     * left out.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(bookmarkId);
        dest.writeString(strJson);
        dest.writeString(strJsonPost);
        dest.writeString(url);
        dest.writeString(timestamp);
    }

    /**
     * Android finds this factory by the public static field name CREATOR when it rebuilds objects
     * from a Parcel. Renaming it or making it non-static breaks unparceling.
     */
    public static final Parcelable.Creator<BookmarkModel> CREATOR = new Parcelable.Creator<BookmarkModel>()
    {
        @Override
        public BookmarkModel createFromParcel(final Parcel source) {
            return new BookmarkModel(source);
        }

        @Override
        public BookmarkModel[] newArray(final int size) {
            return new BookmarkModel[size];
        }
    };
}
