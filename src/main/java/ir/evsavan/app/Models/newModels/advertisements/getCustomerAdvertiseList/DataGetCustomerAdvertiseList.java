/*
 * Holds a count and a list of GetCustomerAdvertiseListData, and getData and setData work on that
 * same public list. Nothing here ties count to the size of the list.
 */
package ir.evsavan.app.Models.newModels.advertisements.getCustomerAdvertiseList;

import java.util.List;

public class DataGetCustomerAdvertiseList {

    public int count;

    public List<GetCustomerAdvertiseListData> data;

    public List<GetCustomerAdvertiseListData> getData() {
        return data;
    }

    public void setData(List<GetCustomerAdvertiseListData> data) {
        this.data = data;
    }
}
