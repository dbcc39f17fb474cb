/*
 * Holds the payload fields id, customerName and unionId.
 */
package ir.evsavan.app.all.vip.su_Models;

public class su_DataNationIdModel {
    public int id;
    public String customerName;
    public int unionId;
}
