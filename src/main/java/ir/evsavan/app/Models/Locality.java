package ir.evsavan.app.Models;

/**
 * A country, province or city as the location preferences keep it: an id and a title.
 */
public class Locality {
    private String id;
    private String title;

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
}
