/*
 * Backs a ViewPager with one MassageFragment per InfoEntityMassage and lets the whole set be
 * swapped at runtime. Swapped-in pages get ids never used before, so no old page is reused for
 * them. Titles come from the fragment when it is a BaseFragment.
 */
package ir.evsavan.app.all.Massage.old;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.evsavan.app.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MassagePagerAdapter extends FragmentPagerAdapter {

    private List<MassageFragment> fragments = new ArrayList<>();
    private long baseId = 0;
    public MassagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager drop and rebuild all pages on a data change
        // instead of keeping the old fragments.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // Each fragment list gets fresh ids, so the pager does not reattach old pages by tag.
        return baseId + position;
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if(fragments==null || position>=fragments.size()) return null;
        return fragments.get(position);
    }

    public void updateFragments(List<InfoEntityMassage> places) {
        // With baseId 0 and three pages (ids 0 to 2), the next list starts at baseId 4, so the
        // ranges never overlap. The pager is not notified here, so the caller must call
        // notifyDataSetChanged afterwards.
        baseId += fragments.size() + 1;
        fragments.clear();
        for (InfoEntityMassage p : places) {
            fragments.add(MassageFragment.newInstance(p));
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object fragment = getItem(position);
        if (fragment instanceof BaseFragment) {
            return ((BaseFragment) fragment).getTitle();
        }
        return super.getPageTitle(position);
    }

}
