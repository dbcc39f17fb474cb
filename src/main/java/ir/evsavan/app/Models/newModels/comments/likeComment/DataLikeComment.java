/*
 * Pairs a comment id with an int status; both default to zero.
 */
package ir.evsavan.app.Models.newModels.comments.likeComment;

public class DataLikeComment {
    public int commentId;
    public int status;
}
