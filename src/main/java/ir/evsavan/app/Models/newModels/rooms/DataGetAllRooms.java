/*
 * Holds a list of Rooms entries together with an int room capacity value.
 */
package ir.evsavan.app.Models.newModels.rooms;

import java.util.List;

public class DataGetAllRooms {

    public List<Rooms> rooms;
    public int roomCapacity;
}
