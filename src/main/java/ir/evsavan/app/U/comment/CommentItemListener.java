/*
 * Callback for toggling a comment row, given the clicked view, a Boolean status, the holder, the
 * adapter, the comment list and the group position only.
 */
package ir.evsavan.app.U.comment;

import android.view.View;

import ir.evsavan.app.Models.newModels.comments.getComments.Comment;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.CommentAdapter;

import java.util.List;

public interface CommentItemListener {
    void onCommentToggle(View buttonView, Boolean status, CommentAdapter.CommentViewHolder holder,
                         CommentAdapter adapter, List<Comment> list, int groupPosition);
}
