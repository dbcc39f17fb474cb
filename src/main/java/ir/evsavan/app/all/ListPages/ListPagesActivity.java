/*
 * Shows a ViewPager of list pages with a tab strip above it, one tab per title passed in the
 * starting intent. onCreate reads the extras and falls back to a single tab named by the title.
 * setupViewPager then builds one InfoEntityListPages per title, and setupMagicIndicator builds
 * numbered tab titles and binds them to the pager. Both setup calls read tabTitles, so they run
 * only after it is final, and the pager is set up before the strip that binds to it. Pressing back
 * finishes this screen and starts MAct.
 */
package ir.evsavan.app.all.ListPages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.magicindicator.ViewPagerHelper;
import ir.evsavan.magicindicator.buildins.UIUtil;
import ir.evsavan.magicindicator.buildins.commonnavigator.CommonNavigator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import ir.evsavan.speeddial.SpeedDialView;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ListPagesActivity extends BaseActivity {

    private Unbinder unbinder;
    /**
     * Filled by setupViewPager with one entry per tab title, in tab order; it is never cleared, so
     * setupViewPager must run only once.
     */
    private List<InfoEntityListPages> pageInfos=new ArrayList<>();
    private List<String> tabTitles=new ArrayList<>();
    private String mainTabType;
    private String title="";
    private String id="";
    private int position;
    private int themeColor;
    private PrefsHelper prefs;

    @BindView(R.id.speedDial)
    SpeedDialView mSpeedDialView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up mSpeedDialView,
        // magicIndicator and mViewPager in it.
        setContentView(R.layout.activity_list_pages);

        prefs = PrefsHelper.getInstance(this);
        // The saved theme color, defaulting to color1, colors the status and navigation bars here
        // and the tab strip background later.
        themeColor = prefs.getInt("THEME_COLOR", getResources().getColor(R.color.color1));
        setStatusAndNavBarColor(themeColor);
        keepScreenOn();

        unbinder = ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            title = bundle.getString("TITLE_KEY", "");
            position = bundle.getInt("POSITION_KEY", 0);
            // getStringArrayList returns null when ARRAY_LIST is absent, and the fallback below
            // handles that.
            tabTitles = bundle.getStringArrayList("ARRAY_LIST");
            mainTabType = bundle.getString("MAIN_TYPE_KEY", "");
            id = bundle.getString("ID_KEY", "");
            String json=bundle.getString("JSON_STRING_KEY", "");

            Logger.debug("\n mTitle:" + title + " mTypePosition:" + position+" mTabsValues:"+ tabTitles+" mMainTabType:"+ mainTabType);

        }

        // With no titles there would be no pages, so one tab named by the title is made; without
        // extras, that tab's name is the empty string.
        if (tabTitles==null || tabTitles.size()==0){
            tabTitles=new ArrayList<>();
            tabTitles.add(title==null?"":title);
        }

        // The pager opens on the first page.
        setupViewPager(0);
        setupMagicIndicator();
        mSpeedDialView.setVisibility(View.GONE);
    }



    private void setupViewPager(int pos) {
        ListPagesAdapter adapter = new ListPagesAdapter(getSupportFragmentManager());

        // Page i gets tab title i and index i, with empty strings for the other two arguments; for
        // titles [A, B] this adds (A, "", 0, "") and (B, "", 1, "").
        for (int i = 0; i < tabTitles.size(); i++) {
                pageInfos.add(new InfoEntityListPages(tabTitles.get(i),"",i,""));
        }
        adapter.setPageList(pageInfos);

        mViewPager.setAdapter(adapter);
        // Passing false jumps to the page without a scroll animation.
        mViewPager.setCurrentItem(pos, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(themeColor);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.WHITE);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Titles are translucent white when unselected and plain white when selected.
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click selects the page at this tab's index.
                        mViewPager.setCurrentItem(index);

                        badgePagerTitleView.setBadgeView(null); // cancel unread tips
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.count_badge_layout, null);
                // Badges are numbered from one, so the tab at index 2 shows "3".
                badgeTextView.setText(String.valueOf(index+1));
                badgePagerTitleView.setBadgeView(badgeTextView);
                // The badge sits at the left edge of the title's content, shifted 12 dp further
                // left after conversion to pixels for this context, and at the content's top with
                // no vertical offset.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_LEFT, -UIUtil.dip2px(context, 12.0)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                badgePagerTitleView.setAutoCancelBadge(true);

                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, inset by 15 dp, using the splitter drawable.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15.0));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.splitter));

        // Links the indicator to mViewPager, which setupViewPager has already given its adapter.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, this screen is finished and MAct is started, so back
        // leads to MAct rather than to whatever was shown before.
        super.onBackPressed();

        this.finish();
        startActivity(new Intent(this,MAct.class));
    }

    @Override
    protected void onDestroy() {
        // Views are unbound after super.onDestroy, and then a garbage collection is requested; any
        // Exception from that request is reported to Crashlytics instead of crashing.
        super.onDestroy();
        unbinder.unbind();
        try {
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
