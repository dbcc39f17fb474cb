/*
 * Callback for an action on a reply row, given the clicked view, a Boolean status, the holder, the
 * adapter, the comment list, and the group and child positions.
 */
package ir.evsavan.app.U.comment;

import android.view.View;

import ir.evsavan.app.Models.newModels.comments.getComments.Comment;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.CommentAdapter;

import java.util.List;

public interface CommentActionListener {
    void onCommentAction(View buttonView, Boolean status, CommentAdapter.ReplyViewHolder holder,
                         CommentAdapter adapter, List<Comment> list, int groupPosition, int childPosition);
}
