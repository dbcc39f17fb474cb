/*
 * One province as an id and title pair.
 */
package ir.evsavan.app.Models.newModels.utilities.getProvinces;

public class DataGetProvinces {
    public String id;
    public String title;
}
