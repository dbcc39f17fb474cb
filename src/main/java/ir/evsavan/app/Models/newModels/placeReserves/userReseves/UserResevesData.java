/*
 * One user reservation: id, place, registration and stay dates, amount and damage amount, four
 * boolean status flags, and the list of reserved rooms.
 */
package ir.evsavan.app.Models.newModels.placeReserves.userReseves;

import java.util.List;

public class UserResevesData {
    public int id;
    public int amount,damageAmount;
    public String dateIn;
    public String dateOut;
    public String place;
    public String registrationDate;
    public boolean isRejected;
    public boolean isVerified;
    public boolean maritalStatus;
    public boolean paymentStatus;
    public List<Rooms> rooms;

}
