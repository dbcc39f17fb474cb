/*
 * Wraps the list of countries in a single data field.
 */
package ir.evsavan.app.Models.newModels.utilities.getCountries;

import java.util.List;

public class GetCountries {
    public List<DataGetCountries> data;
}
