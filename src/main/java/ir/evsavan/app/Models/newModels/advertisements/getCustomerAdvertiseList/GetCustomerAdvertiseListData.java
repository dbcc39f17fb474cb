/*
 * Describes one advertisement entry with no logic: its id, title, type, two names, view count, and
 * active and verified flags.
 */
package ir.evsavan.app.Models.newModels.advertisements.getCustomerAdvertiseList;

public class GetCustomerAdvertiseListData {

    public boolean active;

    public String customerName;

    public int id;
    public boolean isVerified;
    public String registrarName;
    public String title;
    public String type;
    public int viewCount;
}
