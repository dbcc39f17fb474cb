/*
 * Holds a slide's eight fields, set either through the full constructor or, for id, title, image,
 * url and des, through setters. isPublic, timeStamp and city have getters only, so a slide made
 * with the empty constructor keeps them false and null.
 */
package ir.evsavan.app.Models.old;

/**
 * One slide of a slider or gallery: image, title and link, plus the description, visibility, date
 * and city that memory-album slides show.
 */
public class SliderItemModel {
    private String id;
    private String title;
    private String image;
    private String url;
    private String des;
    private boolean isPublic;
    private String timeStamp;
    private String city;

    /**
     * Leaves every field at its default, null strings and false, until the setters fill the ones
     * that have them.
     */
    public SliderItemModel() {
    }

    /**
     * Arguments map to fields in this order; most are Strings, so passing two of them swapped
     * still compiles.
     */
    public SliderItemModel(String id, String title, String image, String url, String des,
                           boolean isPublic, String timeStamp, String city) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.url = url;
        this.des = des;
        this.isPublic = isPublic;
        this.timeStamp = timeStamp;
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean getIsPublic() {
        return isPublic;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getCity() {
        return city;
    }
}
