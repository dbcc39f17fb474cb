/*
 * Pager adapter that turns a list of page entries into one ListPagesFragment each, serving them by
 * position and taking tab titles from the fragments themselves.
 */
package ir.evsavan.app.all.ListPages;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ir.evsavan.app.main.BaseFragment;

public class ListPagesAdapter extends FragmentPagerAdapter {
    private List<ListPagesFragment> fragments = new ArrayList<>();

    public ListPagesAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the ViewPager discard and recreate all
        // pages on notifyDataSetChanged, so pages rebuilt by setPageList replace the old ones.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position yields null instead of throwing.
        if (fragments != null && position < fragments.size()) return fragments.get(position);
        else return null;
    }

    /**
     * Rebuilds the fragments in list order but does not notify the pager, so notifyDataSetChanged
     * is still needed before the new pages appear.
     */
    public void setPageList(final List<InfoEntityListPages> list) {
        fragments.clear();
        for (InfoEntityListPages page : list) fragments.add(ListPagesFragment.newInstance(page));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the fragment's own title when it is a BaseFragment, otherwise the superclass
        // default.
        return (getItem(position) instanceof BaseFragment) ? ((BaseFragment) getItem(position)).getTitle()
                : super.getPageTitle(position);
    }
}
