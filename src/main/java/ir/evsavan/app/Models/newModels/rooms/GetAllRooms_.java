/*
 * Like GetAllRooms, but here data is a list of DataGetAllRooms groups instead.
 */
package ir.evsavan.app.Models.newModels.rooms;

import java.util.List;

public class GetAllRooms_ {
    public List<DataGetAllRooms> data;
    public String massage;
    public int status;
}
