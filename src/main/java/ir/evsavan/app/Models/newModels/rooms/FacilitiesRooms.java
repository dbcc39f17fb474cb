/*
 * A facility category title with its facility names as plain strings.
 */
package ir.evsavan.app.Models.newModels.rooms;

import java.util.List;

public class FacilitiesRooms {
    public String categoryTitle;
    public List<String> facilities;
}
