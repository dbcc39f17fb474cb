/*
 * Holds a list of DataGetManagerMessages entries and a count that is kept apart from the list.
 */
package ir.evsavan.app.Models.newModels.messages.getManagerMessages;

import java.util.List;

@SuppressWarnings("unused")
public class GetManagerMessagesData {
    public List<DataGetManagerMessages> data;
    public int count;
}
