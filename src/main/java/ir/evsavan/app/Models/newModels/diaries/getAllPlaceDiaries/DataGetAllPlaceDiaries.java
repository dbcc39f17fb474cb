/*
 * Holds one diary entry as four strings: date-time, description, image URL and user.
 */
package ir.evsavan.app.Models.newModels.diaries.getAllPlaceDiaries;

@SuppressWarnings("unused")
public class DataGetAllPlaceDiaries {
    public String dateTime;
    public String description;
    public String imageUrl;
    public String user;
}
