/*
 * Holds one MyActivitysFragment per InfoEntityMyActivitys and supplies them to a ViewPager in list
 * order. setItems rebuilds the list but does not notify the pager, so callers must call
 * notifyDataSetChanged. Page titles come from each BaseFragment's getTitle.
 */
package ir.evsavan.app.all.myActivitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.evsavan.app.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyActivitysPagerAdapter extends FragmentPagerAdapter {

    private List<MyActivitysFragment> fragments = new ArrayList<>();

    public MyActivitysPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Discards the old fragments and builds new ones through newInstance, so page i gets the
     * arguments of items[i].
     */
    public void setItems(List<InfoEntityMyActivitys> items) {
        fragments.clear();
        for (InfoEntityMyActivitys model : items) {
            fragments.add(MyActivitysFragment.newInstance(model));
        }
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as changed and fetch it again after
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the list size yields null instead of throwing.
        if (fragments != null && position < fragments.size()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null from getItem(position) fails the instanceof check, so positions out of range fall back
        // to super.c.
        return getItem(position) instanceof BaseFragment ?
                ((BaseFragment) getItem(position)).getTitle() : super.getPageTitle(position);
    }
}
