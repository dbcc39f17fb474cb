/*
 * Carries a message id, an accepted flag and a description string.
 */
package ir.evsavan.app.Models.newModels.messages.getAcceptMessages;

@SuppressWarnings("unused")
public class AcceptMessageDto {
    public boolean isAccepted;
    public int messageId;
    public String description;
}
