package ir.evsavan.app.Models.newModels.utilities.getBackGround;

/**
 * data is the file name of the background image.
 */
public class GetBackGroundUtilities {
    public String data;
}
