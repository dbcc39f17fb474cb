/*
 * Holds a placeId, an int satisfaction and text, which repeat three of the fields in AddComments.
 */
package ir.evsavan.app.Models.newModels.comments.addComments;

public class DataAddComments {

    public int placeId;

    public int satisfaction;

    public String text;

}
