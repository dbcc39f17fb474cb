/*
 * Reservation request data: dates in and out, country, marital status, payment type, online flag,
 * description and room list, with status and message fields alongside.
 */
package ir.evsavan.app.Models.newModels.placeReserves.reserveAdd;

import java.util.List;

public class ReserveAdd {
    public boolean isOnline;
    public String countryId;
    public String dateIn;
    public String dateOut;
    public String description;
    public boolean maritalStatus;
    public int paymentType;
    public List<PlaceReserveRooms> placeReserveRooms;

    public String message;
    public int status;
}
