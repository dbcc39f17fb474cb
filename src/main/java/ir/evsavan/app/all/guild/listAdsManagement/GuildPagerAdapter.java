/*
 * Supplies a view pager with one list page per guild entry. setGuilds replaces the backing list
 * with new ListPagesGuildFragment instances, and getItem, getCount and getPageTitle all read from
 * that list. Because getItemPosition returns POSITION_NONE, the pager treats every current page as
 * removed whenever it re-checks its items, so a data-set change notice after setGuilds rebuilds
 * the pages.
 */
package ir.evsavan.app.all.guild.listAdsManagement;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.evsavan.app.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GuildPagerAdapter extends FragmentPagerAdapter {

    private List<ListPagesGuildFragment> fragments = new ArrayList<>();

    public GuildPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public Fragment getItem(int position) {
        // A position at or past the list size returns null instead of throwing; for example,
        // position 3 with three guilds gives null.
        if (this.fragments == null || position >= this.fragments.size()) {
            return null;
        }
        return this.fragments.get(position);
    }

    public void setGuilds( List<InfoEntityGuild> guilds) {
        this.fragments.clear();
        for (InfoEntityGuild h : guilds) {
            fragments.add(ListPagesGuildFragment.newInstance(h));
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getItem returns null for an out-of-range position, which fails this instanceof test and
        // falls back to the superclass title.
        if (getItem(position) instanceof BaseFragment) {
            return ((BaseFragment) getItem(position)).getTitle();
        }
        return super.getPageTitle(position);
    }
}
