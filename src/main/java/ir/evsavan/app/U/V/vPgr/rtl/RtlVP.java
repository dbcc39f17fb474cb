/*
 * Wraps a ViewPager so that, under a right-to-left layout, the base pager sees the caller's
 * adapter through a MirroredAdapter that reverses the page order. Every public position is turned
 * back into adapter order before the caller sees it: the current item, listener callbacks and
 * getAdapter. Positions are flipped by count - 1 - position, and since the flip undoes itself, one
 * mirror serves both directions. The caller's adapter and listeners are kept apart from what the
 * base pager holds. Under a left-to-right layout every call passes through unchanged.
 */
package ir.evsavan.app.U.V.vPgr.rtl;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that pages from right to left when the app's layout is right-to-left: page 0 sits on
 * the right. Callers keep using adapter positions; only the order on screen is mirrored.
 */
public class RtlVP extends ViewPager {

    /**
     * Maps each listener the caller added to the wrapper registered with the base pager, so
     * removeOnPageChangeListener can find and remove that wrapper.
     */
    private final Map<OnPageChangeListener, OnPageChangeListener> listeners = new HashMap<>();
    /**
     * The caller's adapter, never the wrapper; mirror() takes its count from here.
     */
    private PagerAdapter original;

    public RtlVP(Context context) {
        super(context);
    }

    public RtlVP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Mirrors a position between the adapter's order and the order on screen.
     */
    private int mirror(int position) {
        // With five pages, 0 and 4 swap, 1 and 3 swap, and 2 stays; with no adapter or a
        // left-to-right layout the position comes back unchanged.
        return original != null && isRtl() ? original.getCount() - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        original = adapter;
        // Unregisters the previous wrapper from its adapter, so that adapter's later changes no
        // longer move this pager.
        if (super.getAdapter() instanceof MirroredAdapter) ((MirroredAdapter) super.getAdapter()).release();
        super.setAdapter(adapter != null && isRtl() ? new MirroredAdapter(adapter) : adapter);
        // Goes through the overriding setCurrentItem, so in right-to-left it lands on the
        // rightmost screen page, which is adapter page 0.
        if (adapter != null) setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        // Callers only ever get the unwrapped adapter, so they stay in adapter order.
        return original;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mirror(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mirror(item), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        return mirror(super.getCurrentItem());
    }

    @Override
    public void addOnPageChangeListener(@NonNull final OnPageChangeListener listener) {
        OnPageChangeListener mirrored = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // At offset 0 the pager rests on a page and there is no span between pages to
                // reverse. Example with five pages: screen position 1 at offset 0.25 is reported
                // as adapter position 2 at offset 0.75, because screen 1 is adapter 3 and screen 2
                // is adapter 2.
                if (offset > 0 && original != null && isRtl()) {
                    // Between screen pages p and p + 1 lies, in adapter order, the way from
                    // mirror(p + 1) to mirror(p).
                    listener.onPageScrolled(mirror(position + 1), 1 - offset, getWidth() - offsetPixels);
                } else {
                    listener.onPageScrolled(mirror(position), offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(mirror(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        listeners.put(listener, mirrored);
        super.addOnPageChangeListener(mirrored);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener mirrored = listeners.remove(listener);
        // Falls back to the given listener when no wrapper was recorded for it.
        super.removeOnPageChangeListener(mirrored != null ? mirrored : listener);
    }

    /**
     * The caller's adapter seen in screen order.
     */
    private class MirroredAdapter extends PagerAdapter {
        private final PagerAdapter adapter;
        private final DataSetObserver observer;
        /**
         * The wrapped adapter's count as of the last change; onChanged needs the old count,
         * because by then getCount already reports the new one.
         */
        private int count;

        /**
         * Mirrors by this adapter's own count: the pager destroys its old pages after a new
         * adapter is set.
         */
        private int mirror(int position) {
            return adapter.getCount() - 1 - position;
        }

        MirroredAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            count = adapter.getCount();
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // The current page stays the same adapter page when the count changes.
                    int current = count - 1 - RtlVP.super.getCurrentItem();
                    count = MirroredAdapter.this.adapter.getCount();
                    // Makes the base pager re-read the count and item positions before the page is
                    // restored.
                    notifyDataSetChanged();
                    // Skipped when the remembered page no longer exists because the adapter
                    // shrank.
                    if (current < count) RtlVP.this.setCurrentItem(current, false);
                }
            };
            adapter.registerDataSetObserver(observer);
        }

        private void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return adapter.instantiateItem(container, mirror(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.destroyItem(container, mirror(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.setPrimaryItem(container, mirror(position), object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = adapter.getItemPosition(object);
            // Negative results are PagerAdapter's POSITION_UNCHANGED and POSITION_NONE, which are
            // markers rather than positions, so they pass through unmirrored.
            return position >= 0 ? mirror(position) : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(mirror(position));
        }

        @Override
        public float getPageWidth(int position) {
            return adapter.getPageWidth(mirror(position));
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
