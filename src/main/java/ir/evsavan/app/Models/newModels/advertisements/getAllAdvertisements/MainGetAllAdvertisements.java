/*
 * Wraps a GetAllAdvertisements page with a message string and an int status. The getter and setter
 * only read and write the public data field.
 */
package ir.evsavan.app.Models.newModels.advertisements.getAllAdvertisements;

public class MainGetAllAdvertisements {

    public GetAllAdvertisements data;

    public String message;

    public int status;

    public GetAllAdvertisements getGetAllAdvertisementsData() {
        return data;
    }

    public void setGetAllAdvertisementsData(GetAllAdvertisements data) {
        this.data = data;
    }
}
