/*
 * Binds a two-level list of comments and their replies into a collapsible RecyclerView: top-level
 * comments are the groups and each comment's reply list supplies its children. Each bind fills a
 * holder from the shared comments list, sets the vote buttons from the comment's tri-state status,
 * and installs click and vote listeners. Those listeners update the on-screen counts locally and
 * then pass the event on. Group events go through onCommentToggle to the group listener, and reply
 * events go through onCommentAction to the child listener; both listeners are registered by
 * setters, and when none is set the events are dropped. Expanding and collapsing use the base
 * class's isExpanded, show and hide.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.evsavan.app.Models.newModels.comments.getComments.Comment;
import ir.evsavan.app.Models.newModels.comments.getComments.Reply;
import ir.evsavan.app.R;
import ir.evsavan.app.U.comment.CollapsibleAdapter;
import ir.evsavan.app.U.comment.CommentActionListener;
import ir.evsavan.app.U.comment.CommentItemListener;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.datepicker.persiandatepicker.util.GregorianToPersianConverter;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.tourism.singleTourism.model.GalleryModel;
import ir.evsavan.liq.OnLikeListener;
import ir.evsavan.liq.Liqbtn;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter implements both listener interfaces itself. Holder closures therefore call one
 * adapter method, which forwards to whichever external listener is registered.
 */
public class CommentAdapter extends CollapsibleAdapter implements CommentActionListener, CommentItemListener {
    private final LayoutInflater inflater;

    /**
     * Held by reference from setComments, so removeGroup and removeChild also change the caller's
     * list. A group index selects a Comment, and a child index selects an entry of that comment's
     * reply list.
     */
    private List<Comment> comments = new ArrayList<>();

    private ArrayList<GalleryModel> galleries = new ArrayList<>();

    private CommentActionListener childListener;

    private CommentItemListener groupListener;
    /**
     * Language code read once at construction, defaulting to "fa". It picks the font and decides
     * whether bindGroupViewHolder shows dates raw or converts them.
     */
    private String lang;
    private Context context;
    private Typeface typeface;


    /**
     * Reads the language from preference key pref_app_lang and loads the font from assets:
     * default_font for "fa", default_font_en for any other value.
     */
    public CommentAdapter(Context context, RecyclerView recyclerView, final String id) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        lang = PrefsHelper.getInstance(context).getString("pref_app_lang", "fa");
        typeface = Typeface.createFromAsset(
                context.getAssets(), context.getString(lang.equals("fa") ? R.string.default_font : R.string.default_font_en));
    }

    /**
     * Forwards a reply event unchanged. like is true for a like and null for withdrawing a vote.
     * It is false for a dislike and also for reply or delete taps, so the receiver must tell reply
     * and delete apart from a dislike by the view v.
     */
    @Override
    public void onCommentAction(View v, Boolean like, ReplyViewHolder holder, CommentAdapter commentAdapter, List<Comment> comments, int bindingAdapterPosition, int adapterPosition) {
        if (childListener != null)
            childListener.onCommentAction(v, like, holder, commentAdapter, comments, bindingAdapterPosition, adapterPosition);
    }

    /**
     * Group-level counterpart of onCommentAction, with the same meaning of like; it carries no
     * child position.
     */
    @Override
    public void onCommentToggle(View v, Boolean like, CommentViewHolder holder, CommentAdapter commentAdapter, List<Comment> comments, int bindingAdapterPosition) {
        if (groupListener != null) {
            groupListener.onCommentToggle(v, like, holder, commentAdapter, comments, bindingAdapterPosition);
        }
    }

    public void setGroupListener(CommentItemListener groupListener) {
        this.groupListener = groupListener;
    }

    public void setChildListener(CommentActionListener childListener) {
        this.childListener = childListener;
    }

    /**
     * The base class hands these methods holders made by the matching create method, so the casts
     * hold only while group and child holder types are kept apart.
     */
    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int bindingAdapterPosition) {
        bindGroupViewHolder((CommentViewHolder) viewHolder, bindingAdapterPosition);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder viewHolder, final int bindingAdapterPosition, final int adapterPosition) {
        bindChildViewHolder((ReplyViewHolder) viewHolder, bindingAdapterPosition, adapterPosition);
    }

    /**
     * Binds reply adapterPosition of group bindingAdapterPosition. Both indices must be in range
     * of comments and of that comment's reply list.
     */
    public void bindChildViewHolder(final ReplyViewHolder holder, final int bindingAdapterPosition, final int adapterPosition) {
        Logger.debug("onBindChildViewHolder: " + bindingAdapterPosition + ":" + adapterPosition);
        Logger.debug("childPos:" + adapterPosition + " childHolderAdapterPosition" + holder.getAdapterPosition());
        Reply comment = comments
                .get(
                        bindingAdapterPosition)
                .getReply().get(adapterPosition
                );
        Logger.debug(" groupPosition:" + bindingAdapterPosition + " childPosition:" + adapterPosition);
        int like = comment.likeCount;
        int unlike = comment.disLikeCount;

        // Deletable or placeholder replies show the delete button instead of the reply layout
        boolean no = comment.canDelete || comment.id == -1;

        holder.replyLayout.setVisibility(no ? View.GONE : View.VISIBLE);
        holder.deleteButton.setVisibility(no ? View.VISIBLE : View.GONE);


        // Header text depends on which names are set. With both the author (reply) and the
        // replied-to user (user) non-empty, it uses the two-argument reply string. With only the
        // author set, it uses the one-argument string. Otherwise it uses the anonymous string,
        // even when a replied-to user exists.
        String reply = comment.user;
        String user = comment.replyTo;


        if (!TextUtils.isEmpty(reply) && !TextUtils.isEmpty(user))
            holder.userName.setText(
                    context.getString(R.string.single_comments_reply_to_, reply, user)
            );
        else if (!TextUtils.isEmpty(reply))
            holder.userName.setText(
                    context.getString(R.string.single_comments_reply_to__, reply)
            );

        else
            holder.userName.setText(
                    context.getString(R.string.anonymous_)
            );
        holder.content.setText(comment.text);
        holder.likeCountText.setText(String.valueOf(like));
        holder.unlikeCountText.setText(String.valueOf(unlike));

        // One listener serves both reply and delete, and both pass like=false; the receiver tells
        // them apart by v.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentAction(v, false, holder, CommentAdapter.this, comments, bindingAdapterPosition, adapterPosition);
            }
        };

        holder.replyButton.setOnClickListener(onClickListener);
        holder.deleteButton.setOnClickListener(onClickListener);

        // status is tri-state: TRUE marks the like button, FALSE marks the dislike button, and
        // null marks neither.
        holder.likeButton.setLiked(
                comment.status != null ? comment.status == Boolean.TRUE : Boolean.FALSE.booleanValue()
        );

        // Counts are read back from the shown text and changed by one, so that text must hold a
        // plain integer. Example: likes 3, dislikes 1, dislike active. Tapping like clears the
        // dislike and lowers it to 0, raises likes to 4, then reports true.
        holder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(Liqbtn likeButton) {
                if (holder.unlikeButton.isLiked()) {
                    holder.unlikeButton.setLiked(false);
                    int current = Integer.parseInt(holder.unlikeCountText.getText().toString());
                    holder.unlikeCountText.setText(String.valueOf(--current));
                }
                int current = Integer.parseInt(holder.likeCountText.getText().toString());
                holder.likeCountText.setText(String.valueOf(++current));
                onCommentAction(likeButton, true, holder, CommentAdapter.this, comments, bindingAdapterPosition, adapterPosition);
            }

            @Override
            public void unLiked(Liqbtn likeButton) {
                // Withdrawing a like lowers the shown count by one and reports null, not false.
                int current = Integer.parseInt(holder.likeCountText.getText().toString());
                holder.likeCountText.setText(String.valueOf(--current));
                onCommentAction(likeButton, null, holder, CommentAdapter.this, comments, bindingAdapterPosition, adapterPosition);
            }
        });
        holder.unlikeButton.setLiked(
                comment.status != null ? comment.status == Boolean.FALSE : Boolean.FALSE.booleanValue()
        );

        // Mirror of the like listener: an active like is cleared and its count lowered before the
        // dislike count rises. A single tap therefore never leaves both buttons active.
        holder.unlikeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(Liqbtn likeButton) {
                if (holder.likeButton.isLiked()) {
                    holder.likeButton.setLiked(false);
                    int current = Integer.parseInt(holder.likeCountText.getText().toString());
                    holder.likeCountText.setText(String.valueOf(--current));
                }
                int current = Integer.parseInt(holder.unlikeCountText.getText().toString());
                holder.unlikeCountText.setText(String.valueOf(++current));

                onCommentAction(likeButton, false, holder, CommentAdapter.this, comments, bindingAdapterPosition, adapterPosition);
            }

            @Override
            public void unLiked(Liqbtn likeButton) {
                int current = Integer.parseInt(holder.unlikeCountText.getText().toString());
                holder.unlikeCountText.setText(String.valueOf(--current));
                onCommentAction(likeButton, null, holder, CommentAdapter.this, comments, bindingAdapterPosition, adapterPosition);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    /**
     * Fills a top-level comment row. Unlike replies, it also shows the avatar, a
     * satisfaction-colored border, the date and the show/hide replies control.
     */
    public void bindGroupViewHolder(final CommentViewHolder holder, final int bindingAdapterPosition) {
        Logger.debug("onBindGroupViewHolder: " + bindingAdapterPosition);
        Comment comment = comments.get(bindingAdapterPosition);

        int like = comment.likeCount;
        int unlike = comment.disLikeCount;

        // Deletable or placeholder comments show the delete button instead of the reply layout
        boolean no = comment.canDelete || comment.id == -1;

        holder.replyLayout.setVisibility(no ? View.GONE : View.VISIBLE);
        holder.deleteButton.setVisibility(no ? View.VISIBLE : View.GONE);

        // Loads the avatar by appending comment.userImage to the profile folder path. The account
        // icon drawable is passed for both image fallbacks.
        ImageUtils.loadImage(context, "http://testapi.sample-app.example/FileManager/Profiles/" + comment.userImage, holder.logo, R.drawable.ic_account_circle_black, R.drawable.ic_account_circle_black, 0f, null);

        // Border color comes from satisfaction: 1 gives red, 2 gives green, and any other value
        // gives grey.
        int color = context.getResources().getColor(
                comment.satisfaction == 1 ?
                        R.color.material_red800 :
                        comment.satisfaction == 2 ?
                                R.color.material_green800 :
                                R.color.md_grey600);

        holder.logo.setBorderColor(color);

        holder.userName.setText(comment.user);
        String dateTime = comment.dateTime;
        Logger.debug("comment dateTime:" + comment.dateTime);
        // dateTime is split at spaces into date and time, then the date is split at "/". With
        // fewer than three date parts, or language "fa", the raw string is shown. Otherwise the
        // three parts go to the converter and the second space-separated part is appended. For
        // example, "2020/05/12 14:30" shows the converted date followed by " 14:30". That branch
        // expects a time part after the space.
        if (dateTime != null) {
            String[] arrdate = dateTime.split(" ");
            Logger.debug("comment dateTime hh:" + comment.dateTime);
            String[] date1 = arrdate[0].split("/");
            if (date1.length < 3 || lang.equals("fa"))
                holder.time.setText(comment.dateTime);
            else {
                GregorianToPersianConverter converter = new GregorianToPersianConverter();
                holder.time.setText(converter.convert(date1[0], date1[1], date1[2]) + " " + arrdate[1]);
            }
        }
        holder.content.setText(comment.text);
        holder.likeCountText.setText(String.valueOf(like));
        holder.unlikeCountText.setText(String.valueOf(unlike));

        // The toggle shows only for comments that have replies. Its label follows the current
        // expanded state, so a recycled holder gets the right text.
        holder.moreButton.setVisibility(getChildrenCount(bindingAdapterPosition) != 0 ? View.VISIBLE : View.GONE);

        holder.moreButton.setText(isExpanded(bindingAdapterPosition) ? context.getString(R.string.hide_replys) : context.getString(R.string.show_replys));

        // A btn_more tap toggles expansion locally. Reply and delete taps go out through
        // onCommentToggle with like=false.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_more) {

                    // The label is set on both branches so that it matches the state after hide or
                    // show.
                    if (isExpanded(bindingAdapterPosition)) {
                        hide(bindingAdapterPosition);

                        holder.moreButton.setText(context.getString(R.string.show_replys));
                    } else {
                        holder.moreButton.setText(context.getString(R.string.hide_replys));
                        show(bindingAdapterPosition);
                    }
                } else {
                    onCommentToggle(v, false, holder, CommentAdapter.this, comments, bindingAdapterPosition);
                }
            }
        };


        holder.moreButton.setOnClickListener(onClickListener);
        holder.replyButton.setOnClickListener(onClickListener);
        holder.deleteButton.setOnClickListener(onClickListener);

        holder.likeButton.setLiked(
                comment.status != null ? comment.status == Boolean.TRUE : Boolean.FALSE.booleanValue()
        );

        // Same exclusive like/dislike handling as for replies, reported through onCommentToggle
        // instead.
        holder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(Liqbtn likeButton) {
                if (holder.unlikeButton.isLiked()) {
                    holder.unlikeButton.setLiked(false);
                    int current = Integer.parseInt(holder.unlikeCountText.getText().toString());
                    holder.unlikeCountText.setText(String.valueOf(--current));
                }
                int current = Integer.parseInt(holder.likeCountText.getText().toString());
                holder.likeCountText.setText(String.valueOf(++current));
                onCommentToggle(likeButton, true, holder, CommentAdapter.this, comments, bindingAdapterPosition);
            }

            @Override
            public void unLiked(Liqbtn likeButton) {
                int current = Integer.parseInt(holder.likeCountText.getText().toString());
                holder.likeCountText.setText(String.valueOf(--current));
                onCommentToggle(likeButton, null, holder, CommentAdapter.this, comments, bindingAdapterPosition);
            }
        });
        holder.unlikeButton.setLiked(
                comment.status != null ? comment.status == Boolean.FALSE : Boolean.FALSE.booleanValue()
        );

        holder.unlikeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(Liqbtn likeButton) {
                if (holder.likeButton.isLiked()) {
                    holder.likeButton.setLiked(false);
                    int current = Integer.parseInt(holder.likeCountText.getText().toString());
                    holder.likeCountText.setText(String.valueOf(--current));
                }
                int current = Integer.parseInt(holder.unlikeCountText.getText().toString());
                holder.unlikeCountText.setText(String.valueOf(++current));

                onCommentToggle(likeButton, false, holder, CommentAdapter.this, comments, bindingAdapterPosition);
            }

            @Override
            public void unLiked(Liqbtn likeButton) {
                int current = Integer.parseInt(holder.unlikeCountText.getText().toString());
                holder.unlikeCountText.setText(String.valueOf(--current));
                onCommentToggle(likeButton, null, holder, CommentAdapter.this, comments, bindingAdapterPosition);
            }
        });

        // Hides the whole row only when the first comment is a placeholder (id -1). A placeholder
        // at any other position stays visible.
        holder.mainLayout.setVisibility(bindingAdapterPosition == 0 && comment.id == -1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Group rows inflate comment_item_layout and child rows inflate comment_reply_item_layout;
     * viewType is only logged.
     */
    public CommentViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        Logger.debug(">>> onCreateGroupViewHolder: " + viewType);
        View view = inflater.inflate(R.layout.comment_item_layout, parent, false);
        return new CommentViewHolder(view);
    }

    public ReplyViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        Logger.debug(">>> onCreateChildViewHolder: " + viewType);
        View view = inflater.inflate(R.layout.comment_reply_item_layout, parent, false);
        return new ReplyViewHolder(view);
    }

    /**
     * Replaces the list reference rather than its contents, then rebinds every row.
     */
    public void setComments(List<Comment> groups) {
        galleries.clear();
        this.comments = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return comments.size();
    }

    /**
     * A null reply list counts as zero replies, which also hides the toggle button for that
     * comment.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        List<Reply> recipes = comments.get(groupPosition).getReply();
        return recipes != null ? recipes.size() : 0;
    }

    /**
     * Listeners capture positions at bind time, so the full notifyDataSetChanged rebinds rows with
     * their new positions. The else branch runs only when the slot holds null; an index out of
     * range throws from get.
     */
    public void removeGroup(int groupPos) {
        if (comments.get(groupPos) != null) {
            comments.remove(groupPos);
            notifyDataSetChanged();
        } else
            Logger.error("delGroup:" + groupPos);
    }

    /**
     * Checks the reply field directly, and a null list is only logged. childPos must be within
     * that list.
     */
    public void removeChild(int groupPos, int childPos) {
        if (comments.get(groupPos).reply != null) {
            Logger.debug("childPosition:" + childPos);

            comments.get(groupPos).reply.remove(childPos);
            notifyDataSetChanged();
        } else {
            Logger.error("delChild:" + groupPos + " " + childPos);
        }
    }

    /**
     * Looks up every view of a comment row once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mainLayout;
        private TxtVP userName;
        private TxtVP content;
        private ImageView image;
        private TxtVP time;
        private CircleImageView logo;
        private LinearLayout replyLayout;
        private TxtVP replyButton;
        private TxtVP deleteButton;
        private TxtVP moreButton;
        private TxtVP unlikeCountText;
        private TxtVP likeCountText;
        private Liqbtn likeButton;
        private Liqbtn unlikeButton;

        public CommentViewHolder(final View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.layout_main_comment);
            logo = itemView.findViewById(R.id.comment_group_item_logo);
            content = itemView.findViewById(R.id.comment_group_item_content);
            image = itemView.findViewById(R.id.comment_group_item_image);
            userName = itemView.findViewById(R.id.comment_group_item_userName);
            time = itemView.findViewById(R.id.comment_group_item_time);
            replyLayout = itemView.findViewById(R.id.layout_group_reply);
            replyButton = itemView.findViewById(R.id.btn_group_reply);
            deleteButton = itemView.findViewById(R.id.btn_group_del);
            moreButton = itemView.findViewById(R.id.btn_more);
            likeButton = itemView.findViewById(R.id.comment_group_item_like);
            unlikeButton = itemView.findViewById(R.id.comment_group_item_un_like);
            likeCountText = itemView.findViewById(R.id.count_group_like);
            unlikeCountText = itemView.findViewById(R.id.count_group_un_like);

        }

    }

    /**
     * Reply rows have no avatar, time or expand toggle. They share the vote, reply and delete
     * controls with comment rows.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder {


        private TxtVP userName;
        private TxtVP content;
        private TxtVP replyButton;
        private TxtVP deleteButton;
        private TxtVP likeCountText;
        private TxtVP unlikeCountText;
        private ImageView image;
        private Liqbtn unlikeButton;
        private Liqbtn likeButton;
        private LinearLayout replyLayout;

        public ReplyViewHolder(final View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.reply_child_item_user);
            content = itemView.findViewById(R.id.reply_child_item_content);
            image = itemView.findViewById(R.id.comment_child_item_image);
            replyLayout = itemView.findViewById(R.id.layout_child_reply);
            replyButton = itemView.findViewById(R.id.btn_child_reply);
            deleteButton = itemView.findViewById(R.id.btn_child_del);
            likeButton = itemView.findViewById(R.id.comment_child_item_like);
            unlikeButton = itemView.findViewById(R.id.comment_child_item_un_like);
            likeCountText = itemView.findViewById(R.id.count_child_like);
            unlikeCountText = itemView.findViewById(R.id.count_child_un_like);

        }

    }
}
