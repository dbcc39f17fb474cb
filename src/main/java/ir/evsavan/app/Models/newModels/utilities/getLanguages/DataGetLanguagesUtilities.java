/*
 * One language as an integer id and a title.
 */
package ir.evsavan.app.Models.newModels.utilities.getLanguages;

public class DataGetLanguagesUtilities {
    public int id;
    public String title;
}
