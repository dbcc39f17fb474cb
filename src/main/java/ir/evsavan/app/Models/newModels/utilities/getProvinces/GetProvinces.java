/*
 * Wraps the list of provinces in a single data field.
 */
package ir.evsavan.app.Models.newModels.utilities.getProvinces;

import java.util.List;

public class GetProvinces {
    public List<DataGetProvinces> data;
}
