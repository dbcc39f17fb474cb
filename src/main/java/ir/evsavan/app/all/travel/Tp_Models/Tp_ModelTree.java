/*
 * Summary record for one plan. It holds an id, a title, a category title, a description, source
 * and destination as text, a creation time string, a percent and a multi-destination flag. Every
 * member is a direct getter or setter with no validation.
 */
package ir.evsavan.app.all.travel.Tp_Models;

public class Tp_ModelTree {
    private String categoryTitle;
    private String createDateTime;
    private String description;
    /**
     * destination is one string even when isMultiDestination is true. Nothing in the class ties
     * the flag to this value.
     */
    private String destination;
    private int id;
    /**
     * The field is named isMultiDestination, but its accessors are isMultiDestination() and
     * setMultiDestination(). By bean naming these describe a property called multiDestination, so
     * renaming the field or the accessors must keep both sides in mind.
     */
    private boolean isMultiDestination;
    /**
     * percent is an unchecked double; this class does not enforce any range such as 0 to 100.
     */
    private double percent;
    private String source;
    private String title;

    public String getCategoryTitle() {
        return this.categoryTitle;
    }

    public String getCreateDateTime() {
        return this.createDateTime;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDestination() {
        return this.destination;
    }

    public int getId() {
        return this.id;
    }

    public double getPercent() {
        return this.percent;
    }

    public String getSource() {
        return this.source;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isMultiDestination() {
        return this.isMultiDestination;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMultiDestination(boolean multiDestination) {
        this.isMultiDestination = multiDestination;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
