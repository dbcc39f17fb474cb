/*
 * Holds one slider entry: an advertisement id, a title and a url.
 */
package ir.evsavan.app.Models.newModels;

public class SliderModel {
    public String advertisementId;
    public String title;
    public String url;
}
