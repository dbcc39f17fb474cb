/*
 * Shows a swipeable page per tab title. onCreate reads the titles and other values from the
 * launching Intent's extras and falls back to a single tab named after the title. setupViewPager
 * then creates one InfoEntityUserRate per title and gives them to a UserRatePagerAdapter.
 * setupIndicator builds a tab strip with a numbered badge per title and ties it to the same pager
 * through ViewPagerHelper. Pressing Back finishes this screen and opens MAct.
 */
package ir.evsavan.app.all.userRate;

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
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import ir.evsavan.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import ir.evsavan.speeddial.SpeedDialView;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class UserRateActivity extends BaseActivity {
    @BindView(R.id.speedDial)
    SpeedDialView mSpeedDialView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * setupViewPager appends to this list, so each call adds another full set of entries; onCreate
     * calls it once.
     */
    private List<InfoEntityUserRate> entities = new ArrayList<>();
    private Unbinder unbinder;
    private PrefsHelper settings;
    /**
     * Read from PrefsHelper with R.color.color1 as the default; it colors the status and
     * navigation bars and the tab strip background.
     */
    private int themeColor;
    private List<String> tabTitles = new ArrayList<>();
    private String mainType;
    private int typePosition;
    private String title = "";
    private String id = "";

    /**
     * please is the page shown first, set without animation; onCreate passes 0, so the first tab
     * opens.
     */
    private void setupViewPager(int please) {
        UserRatePagerAdapter adapter = new UserRatePagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabTitles.size(); i++) {
            // Each entity gets its tab title and index; the two empty strings are passed as they
            // are.
            entities.add(new InfoEntityUserRate(tabTitles.get(i), "", i, ""));
        }
        adapter.setRates(entities);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(please, false);

        // Page changes reach the tab strip through ViewPagerHelper.bind in setupIndicator, not
        // through this listener.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void setupIndicator() {
        magicIndicator.setBackgroundColor(this.themeColor);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-safe, although onCreate ensures tabTitles is non-empty before this adapter
                // is built.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(-1);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is a badge holder wrapping a color-fading title. The badge shows the
                // tab's 1-based number, so index 0 shows "1".
                final BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setNormalColor(Color.parseColor("#88ffffff"));
                titleView.setSelectedColor(-1);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                        // Tapping a tab moves the pager to that page and removes that tab's badge.
                        badgePagerTitleView.setBadgeView(null);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.count_badge_layout, null);
                badgeTextView.setText(String.valueOf(index + 1));
                badgePagerTitleView.setBadgeView(badgeTextView);
                // The badge is anchored to the title content's left edge with a 12dp negative
                // offset, and to its top with no offset.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_LEFT, -UIUtil.dip2px(context, 12.0d)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                badgePagerTitleView.setAutoCancelBadge(true);
                return badgePagerTitleView;
            }
        });
        this.magicIndicator.setNavigator(commonNavigator);
        // The title container is taken after setNavigator, once the navigator has been attached to
        // the indicator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(2);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15.0d));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.splitter));
        // Binding lets pager scrolls and page selections drive the indicator's position.
        ViewPagerHelper.bind(this.magicIndicator, this.mViewPager);
    }

    @Override
    public void onBackPressed() {
        // After the base handling, the screen is finished and MAct is started in its place.
        super.onBackPressed();
        finish();
        startActivity(new Intent(UserRateActivity.this, MAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_rate);
        this.settings = PrefsHelper.getInstance(this);
        this.themeColor = this.settings.getInt("THEME_COLOR", getResources().getColor(R.color.color1));
        setStatusAndNavBarColor(this.themeColor);
        keepScreenOn();


        // Must run after setContentView so that the three bound views exist; the returned Unbinder
        // is released in onDestroy.
        this.unbinder = ButterKnife.bind(this);

        // With no extras, the fields keep their defaults: an empty title and id, and an empty tab
        // list that is replaced below.
        Bundle b = getIntent().getExtras();


        if (b != null) {
            this.title = b.getString("TITLE_KEY", "");
            this.typePosition = b.getInt("POSITION_KEY", 0);
            // getStringArrayList returns null when the key is missing; the check below handles
            // that case.
            this.tabTitles = b.getStringArrayList("ARRAY_LIST");
            this.mainType = b.getString("MAIN_TYPE_KEY", "");
            this.id = b.getString("ID_KEY", "");

            String stringMenuDataTaminkonandeh = b.getString("JSON_STRING_KEY", "");


            Logger.log("\n mTitle:" + this.title + " mTypePosition:" + this.typePosition + " mTabsValues:" + this.tabTitles + " mMainTabType:" + this.mainType);
        }


        // Guarantees at least one tab. When no titles are supplied, a single tab named after title
        // is created, using "" if title is null.
        if (this.tabTitles == null || this.tabTitles.size() == 0) {
            this.tabTitles = new ArrayList<>();

            List<String> list = this.tabTitles;
            list.add(this.title == null ? "" : this.title);
        }


        setupViewPager(0);
        setupIndicator();
        // The speed-dial button from the layout is hidden on this screen.
        mSpeedDialView.setVisibility(View.GONE);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; a second unbind on the same Unbinder would throw.
        this.unbinder.unbind();
    }
}
