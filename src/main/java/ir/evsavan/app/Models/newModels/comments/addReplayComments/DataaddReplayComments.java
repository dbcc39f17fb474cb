/*
 * Holds parentId, placeId, replyId and text, which repeat four of the fields in AddReplayComments.
 */
package ir.evsavan.app.Models.newModels.comments.addReplayComments;

public class DataaddReplayComments {

    public int parentId;

    public int placeId;

    public int replyId;

    public String text;
}
