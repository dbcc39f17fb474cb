/*
 * Plain fields for one news item: title, description, submit time and url, all strings.
 */
package ir.evsavan.app.Models.newModels.news;

public class DataNewSingleGetAll {
    public String description;
    public String submitDateTime;
    public String title;
    public String url;
}
