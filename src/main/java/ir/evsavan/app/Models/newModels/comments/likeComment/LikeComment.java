/*
 * Wraps a DataLikeComment with a status code, a text field named massage and a second commentId.
 */
package ir.evsavan.app.Models.newModels.comments.likeComment;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class LikeComment {
    public int status;
    public DataLikeComment dataLikeComment;
    public String massage;
    public int commentId;
}
