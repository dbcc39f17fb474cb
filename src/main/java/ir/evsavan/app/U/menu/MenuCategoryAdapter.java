/*
 * Each tab of a two-row menu gets a title TextView built here: getCount and getItem expose the
 * category list, and the two view methods pick a title and a selected/unselected colour pair for
 * the tab row or the entry row.
 */
package ir.evsavan.app.U.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavan.app.U.V.txtV.TxtVP;

import java.util.List;

/**
 * The categories of a two-row tab menu: getItem gives a MenuCategory with its entries, and each
 * category and entry is shown as its title, brighter (categories) or darker (entries) while the
 * menu has it selected.
 */
public class MenuCategoryAdapter extends ir.evsavan.multitabmenu.MultiTabMenuAdapter {

    /**
     * The selected state comes first and the empty set second; a ColorStateList takes the first
     * set that matches, and the empty set matches any state, so swapping them would make the
     * selected colour never show.
     */
    private static final int[][] STATES = {{android.R.attr.state_selected}, {}};

    private final Context context;
    private final List<MenuCategory> categories;

    public MenuCategoryAdapter(Context context, List<MenuCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    public int getCount() {
        return categories.size();
    }

    public MenuCategory getItem(int position) {
        return categories.get(position);
    }

    public View getCategoryView(ViewGroup parent, int position) {
        // 0xB3FFFFFF is white with alpha 0xB3 (179 of 255, about 70%), so unselected categories
        // are dimmed white.
        return title(categories.get(position).getTitle(), new ColorStateList(STATES, new int[]{Color.WHITE, 0xB3FFFFFF}));
    }

    /**
     * Both indices must be in range, or List.get throws.
     */
    public View getSubCategoryView(ViewGroup parent, int categoryPosition, int position) {
        return title(categories.get(categoryPosition).getSubCategories().get(position).getTitle(),
                new ColorStateList(STATES, new int[]{Color.BLACK, Color.GRAY}));
    }

    private TextView title(String text, ColorStateList colors) {
        TextView title = new TxtVP(context);
        // 12dp turned into pixels for this screen, e.g. 24px at density 2; the vertical padding is
        // half of that, 12px.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics()));
        title.setPadding(padding, padding / 2, padding, padding / 2);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(colors);
        title.setText(text);
        return title;
    }
}
