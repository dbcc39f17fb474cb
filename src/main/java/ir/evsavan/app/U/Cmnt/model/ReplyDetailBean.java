/*
 * Carries one reply with fields for two users, numbered 1 and 2, each with a nickname, a user name
 * and a logo. It also holds the text, images, a status with like state and like and dislike
 * counts, and a creation date string. It is filled by either constructor or the setters and read
 * back through getters, and no field is derived from another.
 */
package ir.evsavan.app.U.Cmnt.model;

import java.util.ArrayList;

public class ReplyDetailBean {
    private int replyId;
    /**
     * Both constructors take each user's nickname before the user name, which is the reverse of
     * the order these fields are declared in.
     */
    private String userName1;
    private String nickName1;
    /**
     * Neither constructor sets userLogo1 or userLogo2; they stay null until setUserLogo1 and
     * setUserLogo2 are called.
     */
    private String userLogo1;
    private String nickName2;
    private String userName2;
    private String userLogo2;
    private String content;
    /**
     * Kept by reference: the constructors and setImages store the caller's list, and getImages
     * hands back that same list.
     */
    private ArrayList<String> images;
    private String status;
    private int statusLike;
    private int countLike;
    private int countUnLike;
    /**
     * Kept as a plain string, so no date parsing or checking happens here.
     */
    private String createDate;

    /**
     * Sets every field except the two logos.
     */
    public ReplyDetailBean(int replyId, String nickName1, String userName1, String nickName2, String userName2, String content, ArrayList<String> images, String status, int statusLike, int countLike, int countUnLike, String createDate) {
        this.replyId = replyId;
        this.nickName1 = nickName1;
        this.userName1 = userName1;
        this.nickName2 = nickName2;
        this.userName2 = userName2;
        this.content = content;
        this.images = images;
        this.status = status;
        this.statusLike = statusLike;
        this.countLike = countLike;
        this.countUnLike = countUnLike;
        this.createDate = createDate;
    }

    /**
     * Leaves replyId, statusLike, countLike and countUnLike at zero, and status and both logos
     * null, so getReplyId returns 0 for a reply built this way.
     */
    public ReplyDetailBean(String nickName1, String userName1, String nickName2, String userName2, String content, ArrayList<String> images, String createDate) {
        this.nickName1 = nickName1;
        this.userName1 = userName1;
        this.nickName2 = nickName2;
        this.userName2 = userName2;
        this.content = content;
        this.images = images;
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

    public ArrayList<String> getImages() {
        return images;
    }

    public String getNickName1() {
        return nickName1;
    }

    public String getNickName2() {
        return nickName2;
    }

    public int getReplyId() {
        return replyId;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusLike() {
        return statusLike;
    }

    public String getUserLogo1() {
        return userLogo1;
    }

    public String getUserLogo2() {
        return userLogo2;
    }

    public String getUserName1() {
        return userName1;
    }

    public String getUserName2() {
        return userName2;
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

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setNickName1(String nickName1) {
        this.nickName1 = nickName1;
    }

    public void setNickName2(String nickName2) {
        this.nickName2 = nickName2;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusLike(int statusLike) {
        this.statusLike = statusLike;
    }

    public void setUserLogo1(String userLogo1) {
        this.userLogo1 = userLogo1;
    }

    public void setUserLogo2(String userLogo2) {
        this.userLogo2 = userLogo2;
    }

    public void setUserName1(String userName1) {
        this.userName1 = userName1;
    }

    public void setUserName2(String userName2) {
        this.userName2 = userName2;
    }
}
