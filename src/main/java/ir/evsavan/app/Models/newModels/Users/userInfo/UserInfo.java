/*
 * Pairs a DataUserInfo payload with a message string and an int status.
 */
package ir.evsavan.app.Models.newModels.Users.userInfo;

public class UserInfo {

    public DataUserInfo data;

    public String message;

    public int status;
}
