/*
 * Wraps the reservation list holder with an int status and the massage text.
 */
package ir.evsavan.app.Models.newModels.placeReserves.userReseves;

public class UserReseves {
    public DataUserReseves data;
    public String massage;
    public int status;
}
