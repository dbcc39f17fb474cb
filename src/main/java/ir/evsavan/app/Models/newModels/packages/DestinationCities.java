/*
 * One destination in a package: the city id, the day count kept as a string, and a list of place
 * ids.
 */
package ir.evsavan.app.Models.newModels.packages;

import java.util.List;

public class DestinationCities {
    public String daysNumber;
    public String destinationCityId;
    public List<Integer> placesList;
}
