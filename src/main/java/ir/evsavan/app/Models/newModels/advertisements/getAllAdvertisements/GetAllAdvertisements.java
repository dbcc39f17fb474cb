/*
 * Holds a count and a list of DataAdvertisements, and the accessor pair reads and writes the same
 * public data field.
 */
package ir.evsavan.app.Models.newModels.advertisements.getAllAdvertisements;

import java.util.List;

public class GetAllAdvertisements {

    /**
     * Nothing here keeps count equal to the size of data.
     */
    public int count;

    public List<DataAdvertisements> data;

    public List<DataAdvertisements> getListDataAdvertisements() {
        return data;
    }

    public void setListDataAdvertisements(List<DataAdvertisements> data) {
        this.data = data;
    }
}
