/*
 * Holds a list of DataGetMessages entries and a count that is kept apart from the list.
 */
package ir.evsavan.app.Models.newModels.messages;

import java.util.List;

@SuppressWarnings("unused")
public class GetMessagesData {
    public List<DataGetMessages> data;
    public int count;
}
