/*
 * Groups three strings with no logic: a mobile number, a reagentToken and a verification code.
 */
package ir.evsavan.app.Models.newModels.Users.verify;

public class UserVerify {

    public String mobileNumber;

    public String reagentToken;

    public String verificationCode;

}
