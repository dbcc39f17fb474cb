/*
 * Pairs a DataMainAdvertisements payload with a message string and an int status.
 */
package ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements;

public class MainAdvertisements {

    public DataMainAdvertisements data;

    public String message;

    public int status;

}
