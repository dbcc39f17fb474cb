package ir.evsavan.multitabmenu;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a {@link MultiTabMenu} its categories and a view for each category and sub-category.
 * The menu marks the selected ones with View.setSelected.
 */
public abstract class MultiTabMenuAdapter {

    public abstract int getCount();

    public abstract Category getItem(int position);

    public abstract View getCategoryView(ViewGroup parent, int position);

    public abstract View getSubCategoryView(ViewGroup parent, int categoryPosition, int position);
}
