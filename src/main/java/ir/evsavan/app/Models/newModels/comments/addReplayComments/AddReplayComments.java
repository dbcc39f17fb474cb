/*
 * Holds a reply's parent, reply, place and advertisement ids and its text, plus a nested
 * DataaddReplayComments, a massage string and a status.
 */
package ir.evsavan.app.Models.newModels.comments.addReplayComments;

public class AddReplayComments {
    public int advertisementId;

    public DataaddReplayComments data;

    public String massage;

    public int parentId;

    public int placeId;

    public int replyId;

    public int status;

    public String text;
}
