/*
 * Holds one user diary: its id, a public flag, and place, description, city and image URL strings.
 */
package ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class Diaries {
    public int id;
    public boolean isPublic;
    public String place;
    public String description;
    public String city;
    public String imageUrl;
}
