/*
 * A data record for one tourism item that Gson can fill from JSON and Android can pass in a
 * Parcel. Its fields are public and also have getters and setters. Gson matches JSON keys to field
 * names except where SerializedName overrides one. The private Parcel constructor reads values in
 * exactly the order writeToParcel writes them. The image field is left out of both, so it is null
 * after a parcel round trip.
 */
package ir.evsavan.app.all.tourism.subTourism.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public class TourismItemsModel implements Parcelable {
    /**
     * Stays 0 when the JSON has no id, since it is a primitive.
     */
    public int id;
    public String name;
    /**
     * Gson reads the JSON key "body" into description and writes it back under "body".
     */
    @SerializedName("body")
    public String description;
    public String url;
    public int star;
    /**
     * Counts, coordinates and price are kept as strings, so this class does no number parsing.
     */
    public String likeCount;
    public String disLike;
    public String commentCount;
    public String viewCount;
    public String latitude;
    public String longtude;
    public String type;
    public String price;
    public String label;
    public String report;
    public String created_at;
    public String updated_at;
    /**
     * Holds the raw JSON object for the image. It is not parcelled, so an item rebuilt through
     * CREATOR has image set to null.
     */
    public JsonObject image;


    /**
     * Gson can build instances through this no-argument constructor before it sets the fields.
     */
    public TourismItemsModel() {
    }

    /**
     * Private, so only CREATOR builds items from a Parcel.
     */
    private TourismItemsModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        url = in.readString();
        // Apart from id, star is the only int in the sequence. It must be read with readInt where
        // writeInt wrote it, or every later string is misread.
        star = in.readInt();
        likeCount = in.readString();
        disLike = in.readString();
        commentCount = in.readString();
        viewCount = in.readString();
        latitude = in.readString();
        longtude = in.readString();
        type = in.readString();
        price = in.readString();
        label = in.readString();
        report = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
    }

    public static final Creator<TourismItemsModel> CREATOR = new Creator<TourismItemsModel>() {
        @Override
        public TourismItemsModel createFromParcel(Parcel in) {
            return new TourismItemsModel(in);
        }

        @Override
        public TourismItemsModel[] newArray(int size) {
            return new TourismItemsModel[size];
        }
    };

    public String getCommentCount() {
        return commentCount;
    }

    /**
     * The getter and setter use camel-case names, while the field keeps the snake-case name Gson
     * matches against the JSON key.
     */
    public String getCreatedAt() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getDisLike() {
        return disLike;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getLongtude() {
        return longtude;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getReport() {
        return report;
    }

    public int getStar() {
        return star;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public String getUrl() {
        return url;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisLike(String disLike) {
        this.disLike = disLike;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLongtude(String longtude) {
        this.longtude = longtude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updated_at = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must line up one for one with a read in the Parcel constructor: an int, three
        // strings, an int, then twelve strings.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeInt(star);
        dest.writeString(likeCount);
        dest.writeString(disLike);
        dest.writeString(commentCount);
        dest.writeString(viewCount);
        dest.writeString(latitude);
        dest.writeString(longtude);
        dest.writeString(type);
        dest.writeString(price);
        dest.writeString(label);
        dest.writeString(report);
        dest.writeString(created_at);
        dest.writeString(updated_at);
    }
}
