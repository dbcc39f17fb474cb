/*
 * Holds only a list of Rooms entries under the field data.
 */
package ir.evsavan.app.Models.newModels.rooms;

import java.util.List;

public class ListDataGetAllRooms {
    public List<Rooms> data;
}
