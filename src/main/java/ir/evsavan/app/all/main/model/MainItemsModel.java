/*
 * Describes one section of content: a title, type and id, optional advertisement fields, and two
 * child lists of MainOtherItemModel and MainSingleItemModel. The @SerializedName annotations let
 * Gson map JSON keys such as title, ads_image and items onto these fields. type and id carry no
 * annotation and map by their own names.
 */
package ir.evsavan.app.all.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainItemsModel {
    /**
     * Renaming an annotated field keeps the JSON mapping, because Gson uses the annotation value.
     * Renaming type or id changes the JSON key they read.
     */
    @SerializedName("title")
    private String headerTitle;
    private String type;
    private String id;
    @SerializedName("ads_image")
    private String headerAdsImage;
    @SerializedName("ads_id")
    private String headerAdsId;
    @SerializedName("ads_text")
    private String headerAdsText;
    @SerializedName("ads_url")
    private String headerAdsUrl;
    /**
     * Null when the JSON has no items key, since Gson leaves missing fields at their default.
     */
    @SerializedName("items")
    private ArrayList<MainOtherItemModel> allItemsInSection;
    /**
     * Filled from the header key. It is a separate list from items and holds a different element
     * type.
     */
    @SerializedName("header")
    private ArrayList<MainSingleItemModel> allMainHeaderItemInSection;

    public MainItemsModel() {
    }

    /**
     * Sets only id and headerTitle; every other field keeps its default.
     */
    public MainItemsModel(String id, String headerTitle) {
        this.id = id;
        this.headerTitle = headerTitle;
    }

    public ArrayList<MainOtherItemModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public ArrayList<MainSingleItemModel> getAllMainHeaderItemInSection() {
        return allMainHeaderItemInSection;
    }

    public String getHeaderAdsImage() {
        return headerAdsImage;
    }

    public String getHeaderAdsText() {
        return headerAdsText;
    }

    public String getHeaderAdsUrl() {
        return headerAdsUrl;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAllItemsInSection(ArrayList<MainOtherItemModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

    public void setAllMainHeaderItemInSection(ArrayList<MainSingleItemModel> allMainHeaderItemInSection) {
        this.allMainHeaderItemInSection = allMainHeaderItemInSection;
    }

    public void setHeaderAdsImage(String headerAdsImage) {
        this.headerAdsImage = headerAdsImage;
    }

    public void setHeaderAdsText(String headerAdsText) {
        this.headerAdsText = headerAdsText;
    }

    public void setHeaderAdsUrl(String headerAdsUrl) {
        this.headerAdsUrl = headerAdsUrl;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
