/*
 * Keeps a list of home fragments, one per InfoEntitySingleTourismHome, and serves them to a
 * ViewPager by index. setHomeInfos rebuilds the list, and because getItemPosition reports every
 * page as gone, a following notifyDataSetChanged makes the pager drop its current pages and ask
 * getItem again.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ir.evsavan.app.all.tourism.singleTourism.FragmentSingleTourismHome;
import ir.evsavan.app.all.tourism.singleTourism.model.InfoEntitySingleTourismHome;
import ir.evsavan.app.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SingleTourismPagerAdapter extends FragmentStatePagerAdapter {

  private List<FragmentSingleTourismHome> fragments = new ArrayList<>();

  public SingleTourismPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override
  public Fragment getItem(int i) {
    // An index at or past the list size yields null instead of throwing.
    if (fragments != null && i < fragments.size())
      return fragments.get(i);
    else return null;
  }

  public void setHomeInfos(List<InfoEntitySingleTourismHome> tabs) {
    fragments.clear();
    for (InfoEntitySingleTourismHome tab: tabs) {
      fragments.add( FragmentSingleTourismHome.newInstance(tab) );
    }
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Titles come from BaseFragment.getTitle when the stored fragment is one; a null item fails
    // instanceof and falls back to the default title.
    if (getItem(position) instanceof BaseFragment ) {
      return ((BaseFragment) getItem(position)).getTitle();
    }
    return super.getPageTitle(position);
  }
}
