/*
 * Wraps a DataComments payload with a message string and an int status code.
 */
package ir.evsavan.app.Models.newModels.comments.getComments;

@SuppressWarnings("unused")
public class GetPlaceComments {
    public DataComments data;
    public String message;
    public int status;
}
