/*
 * Holds one ReservationFragment per InfoEntityReservation for a ViewPager. getItemPosition returns
 * POSITION_NONE, so every page is rebuilt on notifyDataSetChanged. getItemId adds baseId so that
 * fragments from an earlier setItems are not reused.
 */
package ir.evsavan.app.all.Reservation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.evsavan.app.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ReservationPagerAdapter extends FragmentPagerAdapter {

    private List<ReservationFragment> fragments = new ArrayList<>();

    /**
     * Grows by the old page count on each setItems. For example, three pages use ids 0–2, and
     * after a second setItems the new pages use ids 3–5.
     */
    private long baseId = 0;

    public ReservationPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public Fragment getItem(int position) {
        // An index past the end returns null.
        if (fragments != null && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    /**
     * Only rebuilds the fragment list and does not call notifyDataSetChanged.
     */
    public void setItems(List<InfoEntityReservation> tabs) {
        baseId += fragments.size();
        fragments.clear();
        for (InfoEntityReservation tab : tabs) {
            fragments.add(ReservationFragment.newInstance(tab));
        }

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from getTitle on BaseFragment pages; getItem is called twice here.
        if (getItem(position) instanceof BaseFragment) {
            return ((BaseFragment) getItem(position)).getTitle();
        }
        return super.getPageTitle(position);
    }

}
