/*
 * Holds a label and an image, given either as an int or as a string, plus an optional nested list
 * of items of the same type.
 */
package ir.evsavan.app.all.main.model;

import java.util.ArrayList;

public class CircleItemModel {
    private String text;
    private int image;
    private String image_;
    private ArrayList<CircleItemModel> allCircleItemInSection;

    public CircleItemModel() {
    }

    /**
     * Sets only text and the int image; image_ and the nested list stay null.
     */
    public CircleItemModel(String text, int image) {
        this.text = text;
        this.image = image;
    }

    public ArrayList<CircleItemModel> getAllCircleItemInSection() {
        return allCircleItemInSection;
    }

    public int getImage() {
        return image;
    }

    public String getImage_() {
        return image_;
    }

    public String getText() {
        return text;
    }

    /**
     * The list reference is stored as given, so later changes to that list show through this item.
     */
    public void setAllCircleItemInSection(ArrayList<CircleItemModel> allCircleItemInSection) {
        this.allCircleItemInSection = allCircleItemInSection;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setImage_(String image_) {
        this.image_ = image_;
    }

    public void setText(String text) {
        this.text = text;
    }
}
