/*
 * Holds one reply as public fields with no accessors. Unlike Comment it has no nested list, and
 * its Boolean status may stay null.
 */
package ir.evsavan.app.Models.newModels.comments.getComments;

@SuppressWarnings("unused")
public class Reply {
    public String dateTime;
    public int disLikeCount;
    public int id;
    public int likeCount;
    public int parentId;
    public int replyId;
    public Boolean status;
    public String text;
    public String replyTo;
    public String user;
    public String userImage;
    public boolean canDelete;
}
