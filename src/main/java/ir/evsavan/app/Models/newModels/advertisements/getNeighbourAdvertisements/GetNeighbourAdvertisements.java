/*
 * Wraps a list of DataGetNeighbourAdvertisements with an int status and a text field named
 * massage.
 */
package ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements;

import java.util.List;

public class GetNeighbourAdvertisements {

    public List<DataGetNeighbourAdvertisements> data;

    public String massage;

    public int status;
}
