/*
 * Holds one message with user and supporter names, text, send time and a Place. The constructor
 * fills every field except url and title, which stay null until they are assigned directly.
 */
package ir.evsavan.app.Models.newModels.messages;

import ir.evsavan.app.Models.newModels.messages.getAcceptMessages.Place;

@SuppressWarnings("unused")
public class DataGetMessages {
    public int id;
    public String userFirstName;
    public String userLastName;
    public String supporterFirstName;
    public String supporterLastName;
    public String description;
    public String sendDateTime;
    /**
     * Uses the Place type from getAcceptMessages, so this message and the accepted-message data
     * share one place shape.
     */
    public Place place;
    public String url;
    public String title;

    /**
     * Stores msgID in the id field, which getMsgID returns.
     */
    public DataGetMessages(int msgID, String userFirstName, String userLastName, String supporterFirstName, String supporterLastName, String description, String sendDateTime, Place place) {
        this.id = msgID;
        this.userFirstName = userFirstName;
        this.userLastName = userLastName;
        this.supporterFirstName = supporterFirstName;
        this.supporterLastName = supporterLastName;
        this.description = description;
        this.sendDateTime = sendDateTime;
        this.place = place;
    }

    /**
     * Returns description under the name getMsg; this class has no separate msg field.
     */
    public String getMsg() {
        return description;
    }

    public int getMsgID() {
        return id;
    }

    public Place getPlace() {
        return place;
    }

    public String getSendDateTime() {
        return sendDateTime;
    }

    public String getSupporterFirstName() {
        return supporterFirstName;
    }

    public String getSupporterLastName() {
        return supporterLastName;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }
}
