/*
 * Holds a list of GetAcceptMessagesData entries, with no count field.
 */
package ir.evsavan.app.Models.newModels.messages.getAcceptMessages;

import java.util.List;

@SuppressWarnings("unused")
public class DataGetAcceptMessages {
    public List<GetAcceptMessagesData> data;
}
