/*
 * Supplies the pages of a ViewPager, one FinancialFragment per info entity. setInfoEntities
 * rebuilds the fragment list and the caller then notifies the pager. Page titles come from
 * BaseFragment.getTitle when the page is one.
 */
package ir.evsavan.app.all.main.adapter.sub.financial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.evsavan.app.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FinancialPagerAdapter extends FragmentPagerAdapter {
    private List<FinancialFragment> fragments = new ArrayList<>();

    public FinancialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Always report pages as changed so they are rebuilt on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the end returns null rather than throwing.
        if (fragments != null && position < fragments.size())
            return fragments.get(position);
        return null;
    }

    public void setInfoEntities(List<InfoEntityFinancial> infoEntities) {
        // Old fragments are dropped from the list, and no change notification is sent here.
        fragments.clear();
        for (InfoEntityFinancial info : infoEntities) {
            fragments.add(FinancialFragment.newInstance(info));
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (getItem(position) instanceof BaseFragment) {
            return ((BaseFragment) getItem(position)).getTitle();
        }
        // Falls back to the base PagerAdapter title, which is null.
        return super.getPageTitle(position);
    }
}
