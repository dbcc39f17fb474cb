/*
 * Holds one manager message in two sets of fields. Private ones are filled by the constructor and
 * read through getters, and public description, time and name fields have no setter here.
 */
package ir.evsavan.app.Models.newModels.messages.getManagerMessages;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class DataGetManagerMessages {
    public int id;
    private int msgType;
    private String name;
    private String msg;
    private String dateCreated;
    public String description;
    public String sendDateTime;
    public String userFirstName;
    public String userLastName;
    public String supporterFirstName;
    public String supporterLastName;

    // Stores msgStatus in msgType, which getMsgType and setMsgType read and write. For example,
    // new DataGetManagerMessages(5, 2, ...) gives getMsgID 5 and getMsgType 2.
    public DataGetManagerMessages(int msgID, int msgStatus, String name, String msg, String dateCreated) {
        this.id = msgID;
        this.msgType = msgStatus;
        this.name = name;
        this.msg = msg;
        this.dateCreated = dateCreated;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    // Returns the private msg field, not the public description.
    public String getMsg() {
        return msg;
    }

    public int getMsgID() {
        return id;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getName() {
        return name;
    }

    public void setMsgType(int status) {
        this.msgType = status;
    }
}
