/*
 * Wraps the category Data with an int status and a message string.
 */
package ir.evsavan.app.Models.newModels.tourismCategories;

public class TourismCategories {
    public Data data;
    public String message;
    public int status;
}
