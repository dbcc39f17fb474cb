/*
 * Pairs a Data object from the Users package with a message string and an int status.
 */
package ir.evsavan.app.Models.newModels.Users.verify;

import ir.evsavan.app.Models.newModels.Users.Data;

public class Verify {

    public Data data;

    public String message;

    public int status;

}
