/*
 * A minor category's id and title, with the list of places under it.
 */
package ir.evsavan.app.Models.newModels.tourismCategories;

import java.util.List;

public class MinorCategories {
    public List<Places> places;
    public String catgeoryTitle;
    public int catgeoryId;
}
