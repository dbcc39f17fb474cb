/*
 * Holds a single int advertisementId, which is zero until it is assigned.
 */
package ir.evsavan.app.Models.newModels.advertisements.addPrizeAdvertisements;

public class PrizeAdvertisements {

    public int advertisementId;

}
