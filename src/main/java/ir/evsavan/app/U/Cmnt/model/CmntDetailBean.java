/*
 * Carries one comment: the author's user name, nickname and logo, the text, an image list, a
 * status with like state and like and dislike counts, a sticker value, a creation date string, and
 * a list of ReplyDetailBean replies. Callers fill it through one of the two constructors or the
 * setters, then read it back through getters. No method derives one field from another.
 */
package ir.evsavan.app.U.Cmnt.model;

import java.util.ArrayList;
import java.util.List;

public class CmntDetailBean {
    /**
     * Exposed as getId and setId rather than under its own name.
     */
    private int commentId;
    /**
     * Set apart from replyList, so it can differ from replyList.size().
     */
    private int replyTotal;
    private String userName;
    private String nickName;
    private String userLogo;
    private String content;
    /**
     * The constructors and setImages keep the caller's list itself, and getImages returns that
     * same list, so a change made through either reference shows in both.
     */
    private ArrayList<String> images;
    private String status;
    private int statusLike;
    private int countLike;
    private int countUnLike;
    private int sticker;
    private String createDate;
    /**
     * Neither constructor sets this, so it stays null until setReplyList is called; code reading
     * getReplyList must allow for null.
     */
    private List<ReplyDetailBean> replyList;

    /**
     * Leaves every reference field null and every int field zero.
     */
    public CmntDetailBean() {
    }

    /**
     * Sets every field except replyList.
     */
    public CmntDetailBean(int commentId, int replyTotal, String userName, String nickName, String userLogo, String content, ArrayList<String> images, String status, int statusLike, int countLike, int countUnLike, int sticker, String createDate) {
        this.commentId = commentId;
        this.replyTotal = replyTotal;
        this.userName = userName;
        this.nickName = nickName;
        this.userLogo = userLogo;
        this.content = content;
        this.images = images;
        this.status = status;
        this.statusLike = statusLike;
        this.countLike = countLike;
        this.countUnLike = countUnLike;
        this.sticker = sticker;
        this.createDate = createDate;
    }


    /**
     * Leaves commentId, replyTotal, statusLike, countLike and countUnLike at zero, and status and
     * replyList null, so getId returns 0 for a bean built this way.
     */
    public CmntDetailBean(String userName, String nickName, String userLogo, String content, ArrayList<String> images, int sticker, String createDate) {
        this.userName = userName;
        this.nickName = nickName;
        this.userLogo = userLogo;
        this.content = content;
        this.images = images;
        this.sticker = sticker;
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public int getCountLike() {
        return countLike;
    }

    public int getCountUnLike() {
        return countUnLike;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return commentId;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getNickName() {
        return nickName;
    }

    public List<ReplyDetailBean> getReplyList() {
        return replyList;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusLike() {
        return statusLike;
    }

    public int getSticker() {
        return sticker;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountLike(int countLike) {
        this.countLike = countLike;
    }

    public void setCountUnLike(int countUnLike) {
        this.countUnLike = countUnLike;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int commentId) {
        this.commentId = commentId;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReplyList(List<ReplyDetailBean> replyList) {
        this.replyList = replyList;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusLike(int statusLike) {
        this.statusLike = statusLike;
    }

    public void setSticker(int sticker) {
        this.sticker = sticker;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
