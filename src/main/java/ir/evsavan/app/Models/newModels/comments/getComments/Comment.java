/*
 * Holds one comment as a plain data object whose public fields each have a matching getter and
 * setter, except canDelete, which can only be read or set as a field. Nested answers are carried
 * as a list of Reply objects.
 */
package ir.evsavan.app.Models.newModels.comments.getComments;

import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class Comment {
    public String dateTime;
    public int disLikeCount;
    public int id;
    public int likeCount;
    public List<Reply> reply;
    public int satisfaction;
    // Boxed, so it can stay null when no value has been given; getStatus turns that null into
    // false.
    public Boolean status;
    public String text;
    public String user;
    public String userImage;
    public boolean canDelete;

    public String getDateTime() {
        return dateTime;
    }

    public int getDisLikeCount() {
        return disLikeCount;
    }

    public int getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<Reply> getReply() {
        return reply;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    // Returns false both when status is null and when it is false, so callers never unbox a null.
    // For example, a null status gives false and Boolean.TRUE gives true.
    public boolean getStatus() {
        return status != null && status;
    }

    public String getText() {
        return text;
    }

    public String getUser() {
        return user;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDisLikeCount(int disLikeCount) {
        this.disLikeCount = disLikeCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setReply(List<Reply> reply) {
        this.reply = reply;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    // Takes a primitive, so status is never null after this call.
    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
