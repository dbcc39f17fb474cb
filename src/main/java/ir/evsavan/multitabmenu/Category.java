package ir.evsavan.multitabmenu;

import java.util.List;

/**
 * A top tab of a {@link MultiTabMenu} with the sub-categories shown under it when it is selected.
 */
public interface Category {
    List<?> getSubCategories();
}
