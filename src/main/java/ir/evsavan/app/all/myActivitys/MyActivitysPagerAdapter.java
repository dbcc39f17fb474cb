package ir.evsavan.app.all.myActivitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.o;

import ir.evsavan.app.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one MyActivitysFragment per InfoEntityMyActivitys, in the order given to setItems.
 */
public class MyActivitysPagerAdapter extends o {

    private List<MyActivitysFragment> fragments = new ArrayList<>();

    public MyActivitysPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces every fragment. Earlier instances are removed from the list, not reused.
     */
    public void setItems(List<InfoEntityMyActivitys> items) {
        fragments.clear();
        for (InfoEntityMyActivitys model : items) {
            fragments.add(MyActivitysFragment.newInstance(model));
        }
    }

    @Override
    public int a(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment a(int position) {
        // A position past the end returns null instead of throwing.
        if (fragments != null && position < fragments.size()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        // A null from a(position) fails the instanceof check, so positions out of range fall back
        // to super.c.
        return a(position) instanceof BaseFragment ?
                ((BaseFragment) a(position)).getTitle() : super.c(position);
    }
}
