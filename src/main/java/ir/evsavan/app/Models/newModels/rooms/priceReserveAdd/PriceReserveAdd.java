/*
 * Price request data: country, stay dates, marital status, and the rooms with their extra persons.
 */
package ir.evsavan.app.Models.newModels.rooms.priceReserveAdd;

import java.util.List;

public class PriceReserveAdd {
    public String countryId;
    public String dateIn;
    public String dateOut;
    public boolean maritalStatus;
    public List<PlaceReserveRoomsData> placeReserveRooms;
}
