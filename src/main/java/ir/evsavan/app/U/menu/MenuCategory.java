package ir.evsavan.app.U.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of a two-row menu: an icon (url, may be empty), a title, its index and the entries
 * shown under it.
 */
public class MenuCategory implements ir.evsavan.multitabmenu.Category {

    private final String icon;
    private final String title;
    private final int index;
    private final List<MenuSubCategory> subCategories = new ArrayList<>();

    public MenuCategory(String icon, String title, int index) {
        this.icon = icon;
        this.title = title;
        this.index = index;
    }

    public void addSubCategory(MenuSubCategory subCategory) {
        subCategories.add(subCategory);
    }

    public String getTitle() {
        return title;
    }

    public List<MenuSubCategory> getSubCategories() {
        return subCategories;
    }
}
