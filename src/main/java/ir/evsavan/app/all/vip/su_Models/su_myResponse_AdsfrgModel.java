/*
 * Holds status and message, both kept as Strings, unlike the int status in
 * su_CheckNationalidModel.
 */
package ir.evsavan.app.all.vip.su_Models;

public class su_myResponse_AdsfrgModel {
    public String status;
    public String message;
}
