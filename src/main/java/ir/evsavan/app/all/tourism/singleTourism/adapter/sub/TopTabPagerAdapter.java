/*
 * Backs a ViewPager whose pages are centered black TextViews, each showing one tab name from a
 * list held by reference. The TextView built in instantiateItem serves as both the added view and
 * the page's key object. That is why isViewFromObject compares by identity and getItemPosition can
 * read the name back from the object.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavan.app.all.tourism.singleTourism.model.TopTabModel;

import java.util.ArrayList;

public class TopTabPagerAdapter extends PagerAdapter{
    /**
     * The list is not copied. If the caller changes it and calls notifyDataSetChanged,
     * getItemPosition re-finds each existing page by its name.
     */
    private ArrayList<TopTabModel> tabs ;

    public TopTabPagerAdapter(ArrayList<TopTabModel> tabs) {
        this.tabs = tabs;
    }

    /**
     * Looks the page text up in the tab list by comparing it with each tab name. A match keeps the
     * page at that index; no match returns POSITION_NONE, which makes ViewPager drop and rebuild
     * the page.
     */
    @Override
    public int getItemPosition(Object object) {
        String key = ((TextView) object).getText().toString();
        int  index = -1;
        for (int i = 0; i < tabs.size() && index < 0; i++) {
            if (key.equals(String.valueOf(tabs.get(i).getName()))) {
                index = i;
            }
        }
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built for each page and added to the container before being returned as
        // the key, which destroyItem later removes.
        TextView textView = new TextView(container.getContext());
        textView.setText(tabs.get(position).getName());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        // setTextSize with a bare number uses scaled pixels, so this is 24sp.
        textView.setTextSize(24);
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A null tab list yields no pages.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

}
