/*
 * Holds the user Data together with the answer's message and status.
 */
package ir.evsavan.app.Models.newModels.Users.sendVerification;

import ir.evsavan.app.Models.newModels.Users.Data;

public class SendVerification {
    public Data data;
    public String message;
    public int status;
}
