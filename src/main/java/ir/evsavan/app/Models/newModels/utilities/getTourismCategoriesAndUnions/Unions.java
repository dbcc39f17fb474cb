/*
 * One union as an integer id and a title.
 */
package ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions;

public class Unions {
    public int id;
    public String title;
}
