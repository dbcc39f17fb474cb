/*
 * Wraps the news list holder together with an int status and the massage text field.
 */
package ir.evsavan.app.Models.newModels.news;

public class NewSingleGetAll {

    public DataListNewSingleGetAll data;
    public String massage;
    public int status;
}
