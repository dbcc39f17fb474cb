/*
 * One country as an id and title pair.
 */
package ir.evsavan.app.Models.newModels.utilities.getCountries;

public class DataGetCountries {
    public String id;
    public String title;
}
