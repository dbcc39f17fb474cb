package ir.evsavan.app.U.menu;

/**
 * An entry under a menu category: its title and its index in the category.
 */
public class MenuSubCategory {

    private final String title;
    private final int index;

    public MenuSubCategory(String title, int index) {
        this.title = title;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

}
