/*
 * Holds the counters and flags for a place's top menu: like and visit counts, whether it is liked
 * or bookmarked, a rating and an id. Values are only stored and returned, with no range checks.
 */
package ir.evsavan.app.all.tourism.singleTourism.model;

public class TopMenuModel {
    private boolean hasLike;
    private int like;
    private int visit;
    private boolean hasBookmark;
    private double rate;

    /**
     * Starts at 0 and changes only through setId, because neither constructor touches it.
     */
    private int id = 0;

    public TopMenuModel() {
    }

    /**
     * Takes rate as an int, widened to double when stored, so a fractional rating such as 4.5 can
     * only be set through setRate.
     */
    public TopMenuModel(boolean hasLike, int like, int visit, boolean hasBookmark, int rate) {
        this.rate = rate;
        this.hasLike = hasLike;
        this.like = like;
        this.visit = visit;
        this.hasBookmark = hasBookmark;
    }

    public boolean getHasBookmark() {
        return hasBookmark;
    }

    public boolean getHasLike() {
        return hasLike;
    }

    public int getId() {
        return id;
    }

    public int getLike() {
        return like;
    }

    public double getRate() {
        return rate;
    }

    public int getVisit() {
        return visit;
    }

    public void setHasBookmark(boolean hasBookmark) {
        this.hasBookmark = hasBookmark;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setVisit(int visit) {
        this.visit = visit;
    }
}
