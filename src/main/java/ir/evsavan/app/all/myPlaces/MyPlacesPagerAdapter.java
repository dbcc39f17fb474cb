/*
 * Feeds a ViewPager with one MyPlacesFragment page for each InfoEntityMyPlaces item. setPlaces
 * rebuilds the page list, getCount and getItem read from it, and a page title comes from the
 * fragment when it is a BaseFragment.
 */
package ir.evsavan.app.all.myPlaces;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ir.evsavan.app.main.BaseFragment;

public class MyPlacesPagerAdapter extends FragmentPagerAdapter {

    private List<MyPlacesFragment> fragments;

    public MyPlacesPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<>();
    }


    /**
     * Replaces every page. The pager only shows the new pages after a notifyDataSetChanged call.
     */
    public void setPlaces(List<InfoEntityMyPlaces> items) {
        fragments.clear();
        for (InfoEntityMyPlaces places : items) {
            fragments.add(MyPlacesFragment.newInstance(places));
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes the pager treat all pages as changed on each data
        // refresh.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = getItem(position);
        if (fragment instanceof BaseFragment)
            return ((BaseFragment) getItem(position)).getTitle();
        else return super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (this.fragments != null && position < this.fragments.size())
            return this.fragments.get(position);
        else return null;
    }
}
