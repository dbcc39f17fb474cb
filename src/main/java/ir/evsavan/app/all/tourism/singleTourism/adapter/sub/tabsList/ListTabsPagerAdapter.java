/*
 * Supplies one ListTabsFragment per tab entity to a ViewPager; setTabs rebuilds the held fragment
 * list, and getCount, getItem and getPageTitle all read that list.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ir.evsavan.app.main.BaseFragment;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ListTabsPagerAdapter extends FragmentStatePagerAdapter {
	private List<ListTabsFragment> fragments = new ArrayList<>();

	public ListTabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page reports POSITION_NONE, so after notifyDataSetChanged the pager drops and
		// recreates all pages instead of keeping any.
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		// Out-of-range positions return null.
		if (fragments != null && position < fragments.size())
			return fragments.get(position);
		else return null;
	}


	public void setTabs(List<InfoEntityListTabs> list) {
		Logger.log("ListTabsFragmentPagerAdapter list.size:" + list.size());
		// Replaces rather than appends: the previous fragments are cleared before one fragment is
		// created per entity, in list order.
		fragments.clear();
		for (InfoEntityListTabs entity : list) {
			fragments.add(ListTabsFragment.newInstance(entity));
		}
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		//Generate title based on item position
		if (getItem(position) instanceof BaseFragment) {
			return ((BaseFragment) getItem(position)).getTitle();
		}
		return super.getPageTitle(position);
	}

}
