package ir.evsavan.app.U.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.evsavan.app.U.V.txtV.TxtVP;

import java.util.List;

/**
 * The categories of a two-row menu (getItem gives a MenuCategory with its entries); each row
 * view is the category's title.
 */
public class MenuCategoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<MenuCategory> categories;

    public MenuCategoryAdapter(Context context, List<MenuCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public MenuCategory getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return categories.get(position).getIndex();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView title = convertView instanceof TextView ? (TextView) convertView : new TxtVP(context);
        title.setGravity(Gravity.CENTER);
        title.setText(categories.get(position).getTitle());
        return title;
    }
}
