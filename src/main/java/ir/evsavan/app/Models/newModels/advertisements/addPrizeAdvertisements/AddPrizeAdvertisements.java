/*
 * Carries only a message string and an int status, with no payload field.
 */
package ir.evsavan.app.Models.newModels.advertisements.addPrizeAdvertisements;

public class AddPrizeAdvertisements {

    public String message;

    public int status;

}
