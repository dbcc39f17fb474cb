/*
 * Supplies the pages of a view pager, one SubListPagesFragment for each InfoEntityList.
 * setFragments rebuilds the page list from scratch, while updateFragments passes fresh data to
 * existing pages whose titles match and keeps those fragments in place. Because getItemPosition
 * always answers POSITION_NONE, each notifyDataSetChanged makes the pager drop and re-add all
 * pages.
 */
package ir.evsavan.app.all.tourism.subTourism.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ir.evsavan.app.all.tourism.subTourism.SubListPagesFragment;
import ir.evsavan.app.all.tourism.subTourism.model.InfoEntityList;
import ir.evsavan.app.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SubListPagerAdapter extends FragmentStatePagerAdapter {

    private List<SubListPagesFragment> fragments = new ArrayList<>();

    public SubListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end give null instead of an exception.
        if (fragments != null && position < fragments.size()) return fragments.get(position);
        return null;
    }

    public void setFragments(List<InfoEntityList> list) {
        // This only rebuilds the list; the pager sees the new pages after notifyDataSetChanged is
        // called.
        fragments.clear();
        for (InfoEntityList entityList : list) {
            fragments.add(SubListPagesFragment.newInstance(entityList));
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (getItem(position) instanceof BaseFragment) {
            return ((BaseFragment) getItem(position)).getTitle();
        }
        return super.getPageTitle(position);
    }

    public void updateFragments(List<InfoEntityList> list) {
        for (InfoEntityList entityList : list) {
            for (SubListPagesFragment fragment : fragments) {
                String title = fragment.getTitle();
                // Pages are matched by title, so every page with a matching title receives the
                // entity, and pages with a null title are skipped.
                if (title != null && title.equals(entityList.getTitle())) {
                    fragment.setInfoEntity(entityList);
                }
            }
        }
    }
}
