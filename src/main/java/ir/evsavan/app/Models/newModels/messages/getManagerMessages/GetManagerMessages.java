/*
 * Wraps a GetManagerMessagesData payload with an int status code and a message.
 */
package ir.evsavan.app.Models.newModels.messages.getManagerMessages;

@SuppressWarnings("unused")
public class GetManagerMessages {
    public int status;
    public String message;
    public GetManagerMessagesData data;
}
