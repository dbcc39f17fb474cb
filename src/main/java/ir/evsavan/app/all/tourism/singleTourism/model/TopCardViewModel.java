package ir.evsavan.app.all.tourism.singleTourism.model;

/**
 * The title card of a single item. The description may carry a prefix ending in "@$", which the
 * card strips before showing it.
 */
public class TopCardViewModel {
    private String title;
    private String des;

    public TopCardViewModel(String title, String des) {
        this.title = title;
        this.des = des;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
