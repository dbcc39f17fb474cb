/*
 * Carries a single code string.
 */
package ir.evsavan.app.all.vip.su_Models;

public class su_NationalIdModel {
    public String code;
}
