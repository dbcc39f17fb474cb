package ir.evsavan.app.Models.local;

import ir.evsavan.app.Models.newModels.tourismPlaces.TourismPlaces;

import java.util.Map;

/**
 * The bundled list.json: one place list per category id.
 */
public class ListItemsLocalModel {
    public Map<Integer, TourismPlaces> tourismPlacesList;
}
