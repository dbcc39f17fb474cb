/*
 * Single-method listener that receives a list of neighbour advertisements together with an int
 * count.
 */
package ir.evsavan.app.all.main.adapter.callback;

import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.DataGetNeighbourAdvertisements;

import java.util.List;

public interface AdsCallback {
    void onAdsLoaded(List<DataGetNeighbourAdvertisements> ads, int count);
}
