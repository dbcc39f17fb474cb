/*
 * Plain data holder for one support message: its description text, id, send time, and the
 * supporter's and user's first and last names.
 */
package ir.evsavan.app.Models.newModels.messages.getSupportMessages;

public class DataGetSupportMessages {
    public String description;
    public int id;
    public String sendDateTime;
    public String supporterFirstName;
    public String supporterLastName;
    public String userFirstName;
    public String userLastName;
}
