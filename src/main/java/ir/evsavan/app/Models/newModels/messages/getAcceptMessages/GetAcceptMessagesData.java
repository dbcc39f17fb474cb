/*
 * Holds one message's id, description, send time string and the Place it refers to.
 */
package ir.evsavan.app.Models.newModels.messages.getAcceptMessages;

@SuppressWarnings("unused")
public class GetAcceptMessagesData {
    public String description;
    public Place place;
    public String sendDateTime;
    public int id;
}
