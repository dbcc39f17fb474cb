/*
 * One slider entry, a title and a url, with getters only.
 */
package ir.evsavan.app.all.travel.Tp_Models;

public class Tp_ModelSlider1 {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
