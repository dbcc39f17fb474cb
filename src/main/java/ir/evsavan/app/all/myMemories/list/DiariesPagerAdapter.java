/*
 * Pager adapter that holds one DiariesFragment per diary entity and builds fresh pages whenever
 * the list is replaced. Shifting item ids and returning POSITION_NONE together stop the pager from
 * reusing pages it already created.
 */
package ir.evsavan.app.all.myMemories.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.evsavan.app.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DiariesPagerAdapter extends FragmentPagerAdapter {

    private List<DiariesFragment> fragments;
    private long baseId = 0;

    public DiariesPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end give null rather than throwing.
        if (fragments == null || position >= fragments.size()) return null;
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each set of pages gets its own ids, so cached pages are not reused.
        return baseId + position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the fragment's own title as the tab label.
        if (getItem(position) instanceof BaseFragment) {
            return ((BaseFragment) getItem(position)).getTitle();
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE, so pages are rebuilt on every data change
        return -2;
    }

    /**
     * Moves baseId past the old ids: with 3 old pages and baseId 0, ids 0–2 become 3 onward.
     * Callers must then call notifyDataSetChanged for the pager to see the new list.
     */
    public void setDiaries(List<InfoEntityDiaries> list) {
        baseId += fragments.size();
        fragments.clear();
        for (InfoEntityDiaries i : list) {
            fragments.add(DiariesFragment.newInstance(i));
        }
    }
}
