/*
 * Holds a comment's ids, satisfaction and text, plus a nested DataAddComments, a massage string
 * and a status.
 */
package ir.evsavan.app.Models.newModels.comments.addComments;

public class AddComments {
    public int advertisementId;

    public DataAddComments data;

    public String massage;

    public int placeId;

    public int satisfaction;

    public int status;

    public String text;
}
