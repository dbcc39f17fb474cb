/*
 * Pager adapter that holds one UserRateFragment per rate-info entry. setRates rebuilds the whole
 * fragment list from the given entries, and getCount, getItem and getPageTitle read from that
 * list. Callers should call notifyDataSetChanged afterwards so the pager picks up the new pages.
 */
package ir.evsavan.app.all.userRate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.evsavan.app.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class UserRatePagerAdapter extends FragmentPagerAdapter {

    private List<UserRateFragment> fragments = new ArrayList<>();



    public UserRatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // POSITION_NONE, so pages are rebuilt whenever the data set changes
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        // An index past the end returns null instead of throwing.
        if (fragments == null || position >= fragments.size()) return null;
        return fragments.get(position);
    }
    public void setRates(List<InfoEntityUserRate> infos) {
        fragments.clear();
        for (InfoEntityUserRate subject : infos) {
            fragments.add(UserRateFragment.newInstance(subject));
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

   @Override
   public CharSequence getPageTitle(int position) {
       Fragment tab = getItem(position);
       // The title comes from BaseFragment.getTitle; other fragment types fall back to the default
       // title.
       if (tab instanceof BaseFragment) return ((BaseFragment) tab).getTitle();
       else return super.getPageTitle(position);
   }
}
