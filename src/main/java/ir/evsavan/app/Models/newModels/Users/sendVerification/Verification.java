package ir.evsavan.app.Models.newModels.Users.sendVerification;

/**
 * The phone number a verification code is sent to.
 */
public class Verification {
    public String number;
}
