/*
 * Wraps a GetMessagesData payload with an int status code and a message.
 */
package ir.evsavan.app.Models.newModels.messages;

@SuppressWarnings("unused")
public class GetMessages {
    public int status;
    public String message;
    public GetMessagesData data;
}
