/*
 * Pairs a UserPrizeInfoData payload with a message string and an int status.
 */
package ir.evsavan.app.Models.newModels.Users.userPrizeInfo;

public class UserPrizeInfo {

    public UserPrizeInfoData data;

    public String message;

    public int status;
}
