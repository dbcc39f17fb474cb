/*
 * Exposes its private data field through a getter only, with no setter.
 */
package ir.evsavan.app.Models.newModels.advertisements.getCustomerAdvertiseList;

public class GetCustomerAdvertiseList {

    private DataGetCustomerAdvertiseList data;

    public DataGetCustomerAdvertiseList getData() {
        return data;
    }
}
