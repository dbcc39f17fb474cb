/*
 * Wraps the categories and unions lists in one data field.
 */
package ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions;

public class GetTourismCategoriesAndUnions {
    public DataGetTourismCategoriesAndUnions data;
}
