/*
 * Holds one header-style item with id, type, title and url, and an image given either as a string
 * or as an int drawable. The two constructors choose between these: one sets image, des and
 * submitDateTime, and the other sets drawable.
 */
package ir.evsavan.app.all.main.model;

public class MainSingleItemModel {
    private String id;
    private String title;
    private String des;
    private String image;
    /**
     * Unlike the other fields this one is public, so code can read or change it without the
     * getter.
     */
    public String submitDateTime;
    private int drawable;
    private String type;
    private String url;

    public MainSingleItemModel() {
    }

    public MainSingleItemModel(String id, String type, String title, String des, String image, String submitDateTime, String url) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.des = des;
        this.image = image;
        this.submitDateTime = submitDateTime;
        this.url = url;
    }

    /**
     * Leaves image, des and submitDateTime null, so display code must rely on drawable instead.
     * With the other constructor, drawable stays 0.
     */
    public MainSingleItemModel(String id, String type, String title, int drawable, String url) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.drawable = drawable;
        this.url = url;
    }

    public String getDes() {
        return des;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the string as stored; no date parsing happens here.
     */
    public String getSubmitDateTime() {
        return submitDateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSubmitDateTime(String submitDateTime) {
        this.submitDateTime = submitDateTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
