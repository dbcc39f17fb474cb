/*
 * Holds a count alongside a list of DataNewSingleGetAll news entries.
 */
package ir.evsavan.app.Models.newModels.news;

import java.util.List;

public class DataListNewSingleGetAll {
    public int count;
    public List<DataNewSingleGetAll> data;
}
