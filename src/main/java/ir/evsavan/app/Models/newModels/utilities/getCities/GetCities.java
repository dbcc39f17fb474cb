/*
 * Wraps the list of cities in a single data field.
 */
package ir.evsavan.app.Models.newModels.utilities.getCities;

import java.util.List;

public class GetCities {
    public List<DataGetCities> data;
}
