/*
 * Plain holder for one news row, filled by NewsFragment, which puts the image path in title, the
 * server title in description and the server description in url.
 */
package ir.evsavan.app.all.news;

public class NewsItem {
    public String title;
    public String description;
    public String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
