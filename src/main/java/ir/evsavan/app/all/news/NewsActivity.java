/*
 * Shows a swipeable set of news tabs. onCreate reads the saved theme color and the intent extras.
 * If no tab titles arrive, it falls back to a single tab named after the title. It then builds the
 * pager first and the tab strip second. Each tab title becomes one InfoEntityNews page for
 * NewsPagerAdapter. The strip draws a numbered badge on each tab and is bound to the pager so that
 * page changes move its highlight. Pressing back restarts the main screen as a fresh task.
 */
package ir.evsavan.app.all.news;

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
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import ir.evsavan.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import ir.evsavan.speeddial.SpeedDialView;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity {

    // init the necessary views and vars
    private int typePosition;
    /**
     * Comes from POSITION_KEY. Every page receives this same value, not its own tab index.
     */
    private PrefsHelper prefs;
    /**
     * Read from prefs in onCreate. It colors the status bar, the navigation bar and the tab strip
     * background.
     */
    private int themeColor;

    @BindView(R.id.speedDial)
    SpeedDialView mSpeedDialView;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * setupViewPager fills this list, appending to it without clearing it first.
     */
    private List<InfoEntityNews> newsItems = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * These defaults hold when the activity starts without any extras.
     */
    private String title = "", mainType, categoryId = "", activityType;
    private Unbinder unbinder;

    /**
     * Must run after the views are bound and tabTitles is settled, because it reads both. Example:
     * three tab titles give three pages, each titled with its tab, with activityType as the link
     * and typePosition as the position.
     */
    private void setupViewPager(int position) {
        NewsPagerAdapter adapter = new NewsPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < this.tabTitles.size(); i++) {
            newsItems.add(new InfoEntityNews(this.activityType, this.tabTitles.get(i), "", this.typePosition, ""));
        }
        adapter.setNews(newsItems);
        mViewPager.setAdapter(adapter);
        // false jumps straight to the page with no scroll animation.
        mViewPager.setCurrentItem(position, false);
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

    /**
     * Reads mViewPager and magicIndicator, so ButterKnife binding must already have run.
     */
    private void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(this.themeColor);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This guards against null, although onCreate has already replaced any null list.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // -1 is the ARGB int 0xFFFFFFFF, so the indicator line is opaque white.
                indicator.setColors(-1);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                final BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView innerPagerTitleView = new ColorTransitionPagerTitleView(context);
                innerPagerTitleView.setText(tabTitles.get(position));
                // Unselected titles are white at partial alpha (0x88), and the selected title is
                // full white.
                innerPagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                innerPagerTitleView.setSelectedColor(Color.WHITE);
                innerPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(position);
                        // Tapping a tab switches the page and also removes that tab's badge.
                        badgePagerTitleView.setBadgeView(null);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(innerPagerTitleView);
                TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.count_badge_layout, null);
                // Badges number the tabs from 1, so the tab at position 0 shows "1".
                badgeTextView.setText(String.valueOf(position + 1));
                badgePagerTitleView.setBadgeView(badgeTextView);
                // Moves the badge 12 dp left of the title content's left edge, converted to pixels
                // for the screen density.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_LEFT, -UIUtil.dip2px(context, 12.0)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                badgePagerTitleView.setAutoCancelBadge(true);
                return badgePagerTitleView;
            }
        });
        this.magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so splitters appear only between titles, each
        // inset 15 dp at both ends.
        titleContainer.setShowDividers(2);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15.0));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.splitter));
        // Forwards page scroll and selection events to the indicator. Tab taps move the pager
        // through the click listener above.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent mainAct = new Intent(this, MAct.class);
        // NEW_TASK together with CLEAR_TASK removes the task's other activities, so leaving here
        // always opens a fresh main screen.
        mainAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(mainAct);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // instantiate the views && vars
        prefs = PrefsHelper.getInstance(this);
        // Falls back to the color1 resource when no theme color has been saved.
        this.themeColor = prefs.getInt("THEME_COLOR", getResources().getColor(R.color.color1));

        setStatusAndNavBarColor(this.themeColor);
        keepScreenOn();

        // Must come before setupViewPager and setupMagicIndicator, because both use the bound
        // fields.
        this.unbinder = ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("TITLE_KEY", "");
            typePosition = extras.getInt("POSITION_KEY", 0);
            // Returns null when the key is absent, and the check below handles that case.
            tabTitles = extras.getStringArrayList("ARRAY_LIST");
            // Without this extra, the link of every page is TYPE_MAIN_NEWS.
            activityType = extras.getString("TYPE_ACTIVITY_NEWS", "TYPE_MAIN_NEWS");
            mainType = extras.getString("MAIN_TYPE_KEY", "");
            categoryId = extras.getString("ID_KEY", "");
            Logger.log(" mType:" + activityType + " mTitle:" + title + " mTypePosition:" + typePosition + " mTabsValues:" + tabTitles + " mMainTabType:" + mainType);
        }

        // Example: extras with no ARRAY_LIST and TITLE_KEY "Sport" give one tab named "Sport".
        // With no extras at all, the title stays "" and the single tab is blank.
        if (this.tabTitles == null || this.tabTitles.size() == 0) {
            this.tabTitles = new ArrayList<>();
            this.tabTitles.add(this.title == null ? "" : this.title);
        }

        // The pager comes first because the indicator setup binds to it.
        setupViewPager(0);
        setupMagicIndicator();
        // The speed dial is hidden on this screen.
        mSpeedDialView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views. A second unbind on the same binder would throw.
        this.unbinder.unbind();
    }
}
