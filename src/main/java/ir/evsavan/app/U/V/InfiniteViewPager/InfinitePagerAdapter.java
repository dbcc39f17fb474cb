package ir.evsavan.app.U.V.InfiniteViewPager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class providing the adapter to populate pages inside an infinite view pager.
 *
 * <p>When you implement this adapter, you must override the following methods
 * at minimum:</p>
 * <ul>
 * <li>{@link #instantiateItem(View, int)}</li>
 * <li>{@link #destroyItem(View, int, Object)}</li>
 * <li>{@link #isViewFromObject(View, Object)}</li>
 * </ul>
 */
@Deprecated
public abstract class InfinitePagerAdapter {
    private DataSetObserver observer;


    /**
     * 1.f means each page takes the full width of the pager.
     */
    public float getPageWidth(int position) {
        return 1.f;
    }

    /**
     * Called when a change in the shown pages is going to start being made.
     * @param container The containing View which is displaying this adapter's
     * page views.
     */
    public void startUpdate(View container) {
    }

    /**
     * Each ViewGroup overload forwards to its View form. A subclass may override either one;
     * overriding the ViewGroup form bypasses the View form.
     */
    public void startUpdate(ViewGroup container) {
        startUpdate((View) container);
    }
    
    /**
     * Package-private: only classes in this package can attach the observer. The write is
     * synchronized on the adapter instance.
     */
    void setDataSetObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(View)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    public Object instantiateItem(View container, int position) {
        // Reached only when neither overload is overridden.
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(View)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position The page position to be removed.
     * @param object The same object that was returned by
     * {@link #instantiateItem(View, int)}.
     */
    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    /**
     * Called to inform the adapter of which item is currently considered to
     * be the "primary", that is the one show to the user as the current page.
     *
     * @param container The containing View from which the page will be removed.
     * @param position The page position that is now the primary.
     * @param object The same object that was returned by
     * {@link #instantiateItem(View, int)}.
     */
    public void setPrimaryItem(View container, int position, Object object) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }

    /**
     * Called when the a change in the shown pages has been completed.  At this
     * point you must ensure that all of the pages have actually been added or
     * removed from the container as appropriate.
     * @param container The containing View which is displaying this adapter's
     * page views.
     */
    public void finishUpdate(View container) {
    }

    public void finishUpdate(ViewGroup container) {
        finishUpdate((View) container);
    }

    /**
     * Return true if the value returned from {@link #instantiateItem(View, int)} is the
     * same object as the {@link View} added to the pager.
     */
    public abstract boolean isViewFromObject(View view, Object object);



    /**
     * Save any instance state associated with this adapter and its pages that should be
     * restored if the current UI state needs to be reconstructed.
     *
     * @return Saved state for this adapter
     */
    public Parcelable saveState() {
        // null means this adapter saves no state.
        return null;
    }

    /**
     * Restore any instance state associated with this adapter and its pages
     * that was previously saved.
     *
     * @param state State previously saved
     * @param loader A ClassLoader that should be used to instantiate any restored objects
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returns -1 to signify that the item position is unchanged.
     */
    public int getItemPosition(Object object) {
        // Callers must treat -1 as "keep the page where it is".
        return -1;
    }
}
