/*
 * One city as an id and title pair.
 */
package ir.evsavan.app.Models.newModels.utilities.getCities;

public class DataGetCities {
    public String id;
    public String title;
}
