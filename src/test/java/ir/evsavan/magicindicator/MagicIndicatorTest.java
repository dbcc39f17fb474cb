/*
 * Builds a tab strip of three badged, colour-changing titles over a white line, binds it to a
 * three-page ViewPager, and checks that jumping to the last page recolours the titles, removes
 * only that tab's badge and moves the line under that tab. The strip and pager get fixed sizes in
 * a real content view and the main looper is idled, so layout has run before any position is read.
 */
package ir.evsavan.magicindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.evsavan.magicindicator.buildins.commonnavigator.CommonNavigator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/** The tab strip the app's pager screens build (badged colour titles over a line). */
@RunWith(RobolectricTestRunner.class)
public class MagicIndicatorTest {

    private static final int PAGES = 3;
    /**
     * The navigator asks the adapter for its indicator, so the adapter keeps the one it creates
     * here for the test to draw afterwards.
     */
    private final LinePagerIndicator[] line = new LinePagerIndicator[1];

    @Test
    public void indicatorFollowsThePagersPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is an empty view that instantiateItem returns as its own key, so a
                // view matches only itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        MagicIndicator magicIndicator = new MagicIndicator(activity);
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return PAGES;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                line[0] = new LinePagerIndicator(context);
                line[0].setColors(Color.WHITE);
                return line[0];
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is a colour-transition title wrapped in a badge container with a
                // TextView badge; auto-cancel is on so that selecting the tab removes its badge,
                // which the badge assertions below rely on.
                BadgePagerTitleView badged = new BadgePagerTitleView(context);
                SimplePagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText("tab " + index);
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.WHITE);
                badged.setInnerPagerTitleView(title);
                badged.setBadgeView(new TextView(context));
                badged.setAutoCancelBadge(true);
                return badged;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Binding makes the indicator follow the pager's scrolling and page selection.
        ViewPagerHelper.bind(magicIndicator, pager);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Fixed pixel sizes give the strip and the pager a nonzero width, so the titles and the
        // line get real positions to compare.
        root.addView(magicIndicator, new LinearLayout.LayoutParams(300, 40));
        root.addView(pager, new LinearLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        // Idling the main looper runs the pending layout before the page is changed.
        shadowOf(Looper.getMainLooper()).idle();

        // Passing false jumps straight to the third page, so no scroll animation has to finish
        // before the checks.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout titles = navigator.getTitleContainer();
        assertEquals(Color.GRAY, innerTitle(titles, 0).getCurrentTextColor());
        assertEquals(Color.WHITE, innerTitle(titles, 2).getCurrentTextColor());
        // selecting a tab clears its badge; the others keep theirs
        assertNull(badge(titles, 2));
        assertNotNull(badge(titles, 1));

        final RectF[] drawn = new RectF[1];
        // A Canvas subclass captures the rectangle the line draws, copying it in case the
        // indicator reuses its RectF.
        line[0].draw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                drawn[0] = new RectF(rect);
            }
        });
        View third = titles.getChildAt(2);
        // The line must span the third title's left and right edges, within half a pixel to allow
        // for float rounding.
        assertEquals(third.getLeft(), drawn[0].left, 0.5f);
        assertEquals(third.getRight(), drawn[0].right, 0.5f);
    }

    private static TextView innerTitle(LinearLayout titles, int index) {
        // Reads child 0 of the badge container, where the inner title is expected.
        return (TextView) ((ViewGroup) titles.getChildAt(index)).getChildAt(0);
    }

    private static View badge(LinearLayout titles, int index) {
        ViewGroup badged = (ViewGroup) titles.getChildAt(index);
        // A container with a single child has no badge, so null here means the badge was removed.
        return badged.getChildCount() > 1 ? badged.getChildAt(1) : null;
    }
}
