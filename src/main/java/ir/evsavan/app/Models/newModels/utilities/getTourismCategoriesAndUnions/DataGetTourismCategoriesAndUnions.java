/*
 * Holds two separate lists side by side: the main tourism categories and the unions.
 */
package ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions;

import ir.evsavan.app.Models.newModels.tourismCategories.MainCategories;

import java.util.List;

public class DataGetTourismCategoriesAndUnions {
    public List<MainCategories> tourismCategories;
    public List<Unions> unions;
}
