/*
 * Wraps a ListDataGetAllRooms holder with an int status and massage text.
 */
package ir.evsavan.app.Models.newModels.rooms;

public class GetAllRooms {
    public ListDataGetAllRooms data;
    public String massage;
    public int status;
}
