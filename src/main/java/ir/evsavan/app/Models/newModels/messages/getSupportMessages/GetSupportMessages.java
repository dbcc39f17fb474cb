/*
 * Pairs a count with a single DataGetSupportMessages entry, not a list of them.
 */
package ir.evsavan.app.Models.newModels.messages.getSupportMessages;

public class GetSupportMessages {
    public int count;
    public DataGetSupportMessages data;
}
