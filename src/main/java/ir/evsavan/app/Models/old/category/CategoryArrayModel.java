/*
 * Holds a category's id, title and image url. The fields are public and also have getters and
 * setters, and both ways reach the same values.
 */
package ir.evsavan.app.Models.old.category;

public class CategoryArrayModel {
    public int id;
    public String title;
    public String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
