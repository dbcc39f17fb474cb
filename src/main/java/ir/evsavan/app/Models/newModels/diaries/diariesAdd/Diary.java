/*
 * Holds a diary's visibility flag, description and place id, along with a status code and a
 * message.
 */
package ir.evsavan.app.Models.newModels.diaries.diariesAdd;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class Diary {
    public boolean isPublic;
    public String description;
    public int placeId;
    public int status;
    public String message;
}
