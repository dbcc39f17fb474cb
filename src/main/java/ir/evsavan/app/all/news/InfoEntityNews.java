/*
 * Holds one news page's link, title, summary, image URL and position, and can travel through a
 * Parcel. writeToParcel and the Parcel constructor use the same field order, and CREATOR rebuilds
 * instances from that layout.
 */
package ir.evsavan.app.all.news;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoEntityNews implements Parcelable {

    private String title;
    private String summary;
    private String imageUrl;
    private int position;
    private String link;


    /**
     * The argument order differs from the field and parcel order: link comes first and imageUrl
     * comes last.
     */
    public InfoEntityNews(String link, String title, String summary, int position, String imageUrl) {
        this.link = link;
        this.imageUrl = imageUrl;
        this.position = position;
        this.title = title;
        this.summary = summary;
    }

    /**
     * Reads must follow the write order in writeToParcel.
     */
    protected InfoEntityNews(Parcel in) {
        title = in.readString();
        summary = in.readString();
        imageUrl = in.readString();
        // position sits as an int between the strings. Reading a different type here would shift
        // every field after it.
        position = in.readInt();
        link = in.readString();
    }

    public static final Parcelable.Creator<InfoEntityNews> CREATOR = new Parcelable.Creator<InfoEntityNews>() {
        @Override
        public InfoEntityNews createFromParcel(Parcel in) {
            return new InfoEntityNews(in);
        }

        @Override
        public InfoEntityNews[] newArray(int size) {
            return new InfoEntityNews[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(imageUrl);
        dest.writeInt(position);
        dest.writeString(link);
    }

    /**
     * Leaves all fields at their Java defaults, so the strings are null and position is 0.
     */
    public InfoEntityNews() {

    }
}
