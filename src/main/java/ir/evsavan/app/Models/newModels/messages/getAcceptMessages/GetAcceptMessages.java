/*
 * Wraps a DataGetAcceptMessages payload with an int count, and has no status or message field.
 */
package ir.evsavan.app.Models.newModels.messages.getAcceptMessages;

@SuppressWarnings("unused")
public class GetAcceptMessages {
    public DataGetAcceptMessages data;
    public int count;
}
