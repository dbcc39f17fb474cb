/*
 * Holds one NewsFragment per InfoEntityNews for a view pager. setNews replaces all of them, and
 * fresh item ids together with POSITION_NONE make the pager drop its old pages.
 */
package ir.evsavan.app.all.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.evsavan.app.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsPagerAdapter extends FragmentPagerAdapter {
    private List<NewsFragment> fragments = new ArrayList<>();
    /**
     * Offset added to positions in getItemId; it grows on each setNews so that new pages never
     * share ids with old ones.
     */
    private long baseId = 0;

    public NewsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE, makes it possible to reload the PagerAdapter
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public Fragment getItem(int position) {

        if (fragments == null || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    public void setNews(List<InfoEntityNews> entityNews) {
        // With three old pages holding ids 0 to 2, baseId becomes 3 and the new first page gets id
        // 3, so the cached fragment for id 0 is not reused.
        baseId += fragments.size();
        fragments.clear();

        for (InfoEntityNews entity : entityNews) {
            fragments.add(NewsFragment.newInstance(entity));
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = getItem(position);

        if (fragment instanceof BaseFragment) {
            return ((BaseFragment) fragment).getTitle();
        }

        return super.getPageTitle(position);
    }

}
