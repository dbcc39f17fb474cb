/*
 * Ties a pager to an indicator. It adds a page change listener that passes scroll and selection
 * events straight through, then pushes the pager's current page once, so the indicator matches the
 * pager before any scroll happens.
 */
package ir.evsavan.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Makes an indicator follow a pager: its scrolls and its selected page.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            // Scroll state changes are not passed on.
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // start on the pager's current page
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
        // An offset of 0 places the titles and the indicator exactly on the current page.
        magicIndicator.onPageScrolled(viewPager.getCurrentItem(), 0f, 0);
    }
}
