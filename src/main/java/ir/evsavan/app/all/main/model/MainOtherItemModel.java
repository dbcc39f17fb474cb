/*
 * Holds one content item: id, name, description, url, like, comment and visit values held as
 * strings, price and offprice, plus type, city, time stamp, position and a public flag. The two
 * constructors cover the common text fields, and the remaining fields are set only through
 * setters.
 */
package ir.evsavan.app.all.main.model;

public class MainOtherItemModel {
    /**
     * isPublic defaults to false and position to 0 when not set, since neither constructor assigns
     * them.
     */
    private boolean isPublic;
    private String id;
    private String name;
    private String url;
    /**
     * Like, comment, visit, price and offprice are strings, so any arithmetic needs the caller to
     * parse them and to handle empty or non-numeric values.
     */
    private String like;
    private String comment;
    private String visit;
    private String price;
    private String offprice;
    private String description;
    private String type;
    private String city;
    /**
     * timeStamp is kept as an unparsed string.
     */
    private String timeStamp;
    private int position;

    public MainOtherItemModel() {
    }

    /**
     * Parameter order puts description before url, unlike the field order, so positional calls
     * must follow this signature.
     */
    public MainOtherItemModel(String id, String name, String description, String url, String like, String comment, String visit, String price, String offprice) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.url = url;
        this.like = like;
        this.comment = comment;
        this.visit = visit;
        this.price = price;
        this.offprice = offprice;
    }

    /**
     * Same as the nine-argument constructor but without price and offprice, which stay null.
     */
    public MainOtherItemModel(String id, String name, String description, String url, String like, String comment, String visit) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.url = url;
        this.like = like;
        this.comment = comment;
        this.visit = visit;
    }

    public String getCity() {
        return city;
    }

    public String getComment() {
        return comment;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public boolean getIsPublic() {
        return isPublic;
    }

    public String getLike() {
        return like;
    }

    public String getName() {
        return name;
    }

    public String getOffprice() {
        return offprice;
    }

    public int getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVisit() {
        return visit;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffprice(String offprice) {
        this.offprice = offprice;
    }

    /**
     * position is a plain int with no range check, so any value, including a negative one, is
     * stored.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }
}
