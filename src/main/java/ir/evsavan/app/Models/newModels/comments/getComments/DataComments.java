/*
 * Groups a list of comments with summary figures: three doubles, a rate and an int count. Each can
 * be read or written directly or through a getter and setter.
 */
package ir.evsavan.app.Models.newModels.comments.getComments;

import java.util.List;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class DataComments {
    public double abstentions;
    public double satisfied;
    public double dissatisfied;
    public double rate;
    // Stored on its own; nothing here keeps it equal to the size of the comment list.
    public int count;
    public List<Comment> comment;

    public double getAbstentions() {
        return abstentions;
    }

    public int getCount() {
        return count;
    }

    public double getDissatisfied() {
        return dissatisfied;
    }

    // Reads the comment field, even though the accessor name differs from the field name.
    public List<Comment> getListComment() {
        return comment;
    }

    public double getRate() {
        return rate;
    }

    public double getSatisfied() {
        return satisfied;
    }

    public void setAbstentions(double abstentions) {
        this.abstentions = abstentions;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDissatisfied(double dissatisfied) {
        this.dissatisfied = dissatisfied;
    }

    // Replaces the whole list reference rather than adding to it.
    public void setListComment(List<Comment> comment) {
        this.comment = comment;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSatisfied(double satisfied) {
        this.satisfied = satisfied;
    }
}
