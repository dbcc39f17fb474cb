/*
 * Holds only a message and an integer status, with no request data.
 */
package ir.evsavan.app.Models.newModels.Users;

public class PostSpecialUserRequest {
    public String message;
    public int status;
}
