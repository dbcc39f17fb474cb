/*
 * Pairs a DataFindAdvertisements payload with a message string and an int status.
 */
package ir.evsavan.app.Models.newModels.advertisements.findAdvertisements;

public class FindAdvertisements {

    public DataFindAdvertisements data;

    public String message;

    public int status;
}
