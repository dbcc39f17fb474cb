package ir.evsavan.app.banner;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies a ZBanr's pages as fragments: getCount() pages, getItem(position) makes each. The
 * carousel adds and removes them as it turns; notifyDataSetChanged() carries out those changes.
 */
public abstract class PageAdapter {

    private final FragmentManager fragmentManager;
    private final DataSetObservable observable = new DataSetObservable();
    private FragmentTransaction pending;

    public PageAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    private FragmentTransaction pending() {
        if (pending == null) pending = fragmentManager.beginTransaction();
        return pending;
    }

    Fragment instantiateItem(ViewGroup container, int position) {
        Fragment page = getItem(position);
        pending().add(container.getId(), page);
        return page;
    }

    void destroyItem(Fragment page) {
        pending().remove(page);
    }

    boolean isViewFromObject(View view, Fragment page) {
        return page.getView() == view;
    }

    /**
     * Adds and removes the pages asked for since the last call.
     */
    public void notifyDataSetChanged() {
        if (pending != null) {
            FragmentTransaction transaction = pending;
            pending = null;
            transaction.commitNowAllowingStateLoss();
        }
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    /**
     * Called when the adapter is set on a carousel: the carousel reads the pages anew.
     */
    void onAttached() {
        observable.notifyChanged();
    }
}
