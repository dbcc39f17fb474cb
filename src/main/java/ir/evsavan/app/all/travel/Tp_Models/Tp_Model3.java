/*
 * Plain data holder for one entry with a title, city, description, image, coordinates, several
 * counters and ratings, an id and three yes/no flags. It only stores and returns values; no member
 * checks or changes another, and a new instance starts with null strings, zero numbers and false
 * flags.
 */
package ir.evsavan.app.all.travel.Tp_Models;

public class Tp_Model3 {
    private String city;
    /**
     * commentCount, likeCount and viewCount are stored as doubles. Code that shows them as whole
     * counts has to convert them, and no setter rejects negative or fractional values.
     */
    private double commentCount;
    private String description;
    /**
     * hasDescription, hasPrice and hasRoom are stored apart from the data they describe. For
     * example, setting description to null leaves hasDescription true if it was true, so callers
     * must keep the flag and the field in step.
     */
    private boolean hasDescription;
    private boolean hasPrice;
    private boolean hasRoom;
    private int id;
    private String image;
    /**
     * latitude and longitude are strings. Any numeric use needs parsing, which fails on null or
     * malformed text.
     */
    private String latitude;
    private double likeCount;
    private String longitude;
    /**
     * rate and star are separate doubles with no range enforced by this class.
     */
    private double rate;
    private double star;
    private String title;
    private double viewCount;

    public String getCity() {
        return this.city;
    }

    public double getCommentCount() {
        return this.commentCount;
    }

    public String getDescription() {
        return this.description;
    }

    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public double getLikeCount() {
        return this.likeCount;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public double getRate() {
        return this.rate;
    }

    public double getStar() {
        return this.star;
    }

    public String getTitle() {
        return this.title;
    }

    public double getViewCount() {
        return this.viewCount;
    }

    /**
     * The boolean accessors combine the "is" prefix with the field name, giving isHasDescription;
     * it pairs with setHasDescription.
     */
    public boolean isHasDescription() {
        return this.hasDescription;
    }

    public boolean isHasPrice() {
        return this.hasPrice;
    }

    public boolean isHasRoom() {
        return this.hasRoom;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommentCount(double commentCount) {
        this.commentCount = commentCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasDescription(boolean hasDescription) {
        this.hasDescription = hasDescription;
    }

    public void setHasPrice(boolean hasPrice) {
        this.hasPrice = hasPrice;
    }

    public void setHasRoom(boolean hasRoom) {
        this.hasRoom = hasRoom;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLikeCount(double likeCount) {
        this.likeCount = likeCount;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewCount(double viewCount) {
        this.viewCount = viewCount;
    }
}
