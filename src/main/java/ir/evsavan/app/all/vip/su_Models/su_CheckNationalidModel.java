/*
 * Holds a response with a status code, a message and a nested su_DataNationIdModel payload.
 */
package ir.evsavan.app.all.vip.su_Models;

public class su_CheckNationalidModel {
    public su_DataNationIdModel data;
    public int status;
    public String message;
}
