/*
 * Shows a tabbed financial screen. onCreate colors the window from a saved theme color, binds
 * views, reads the page title and tab titles from the launching intent, then builds the pager and
 * its tab strip from the same tabTitles list. setupViewPager must run before setupMagicIndicator,
 * which wires title clicks and ViewPagerHelper.bind to that pager. With no titles, one tab named
 * after the page title is shown, and back always leads to MAct.
 */
package ir.evsavan.app.all.main.adapter.sub.financial;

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
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import ir.evsavan.magicindicator.buildins.UIUtil;
import ir.evsavan.magicindicator.ViewPagerHelper;
import ir.evsavan.magicindicator.buildins.commonnavigator.CommonNavigator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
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

public class financialActivity extends BaseActivity {

    /**
     * The three view fields are filled by financialActivity_ViewBinding when ButterKnife.bind
     * runs, and they are null before that and after unbind.
     */
    @BindView(R.id.speedDial)
    SpeedDialView mSpeedDialView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private Unbinder unbinder;
    private int themeColor;
    private PrefsHelper appPreferences;
    /**
     * setupViewPager appends one entry per tab title here and hands the whole list to the pager
     * adapter.
     */
    private List<InfoEntityFinancial> infoEntities = new ArrayList<>();
    private int typePosition;
    private List<String> tabTitles = new ArrayList<>();
    private String pageTitle = "";
    private String itemId = "";
    private String mainTabType;


    /**
     * Builds one InfoEntityFinancial per tab title, with its index as position and empty first and
     * last item ids, then opens the pager at pos without animation. For titles [A, B, C] the
     * adapter receives three entries with positions 0, 1 and 2.
     */
    private void setupViewPager(int pos) {

        FinancialPagerAdapter adapter = new FinancialPagerAdapter(getSupportFragmentManager());

        for (int i = 0; i < tabTitles.size(); i++) {
            String newTitle = tabTitles.get(i);
            int newPosition = i;
            String newLastItemId = "";
            String newFirstItemId = "";
            InfoEntityFinancial infoEntityFinancial = new InfoEntityFinancial(newTitle, newLastItemId, newPosition, newFirstItemId);
            infoEntities.add(infoEntityFinancial);
        }

        adapter.setInfoEntities(infoEntities);

        mViewPager.setAdapter(adapter);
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

    /**
     * Draws one title per tabTitles entry on a themeColor background, with a white line under the
     * selected title, and each title carries a badge with its 1-based number.
     */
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
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                final SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles are partly transparent white (alpha 0x88) and the selected one
                // is opaque white, and the title view blends between the two while swiping.
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click moves the pager to this tab with a smooth scroll and removes the
                        // badge from its title.
                        mViewPager.setCurrentItem(index);
                        badgePagerTitleView.setBadgeView(null);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                // Inflated without a parent, so layout params from the badge layout's root are not
                // applied. Its text is the 1-based index, so index 2 shows 3.
                TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.count_badge_layout, null);
                badgeTextView.setText(String.valueOf(index + 1));
                badgePagerTitleView.setBadgeView(badgeTextView);

                // The badge is anchored to the left edge of the title text, shifted left by
                // UIUtil.dip2px(context, 12), and lined up with the text's top edge.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_LEFT, -UIUtil.dip2px(context, 12)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                badgePagerTitleView.setAutoCancelBadge(true);

                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers from R.drawable.splitter are drawn only between titles, not before the first or
        // after the last, with padding from UIUtil.dip2px(this, 15).
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.splitter));

        // Binding ties page scrolls and selections to the indicator, so the line and the title
        // colors follow the pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * After the default back handling, this screen is finished and a new MAct is started, so back
     * from here leads to MAct.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent intent = new Intent(financialActivity.this, MAct.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial);

        appPreferences = PrefsHelper.getInstance(this);
        themeColor = appPreferences.getInt("THEME_COLOR", getResources().getColor(R.color.color1));

        setStatusAndNavBarColor(themeColor);

        keepScreenOn();

        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; before this the view fields are null.
        unbinder = ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageTitle = bundle.getString("TITLE_KEY", "");
            typePosition = bundle.getInt("POSITION_KEY", 0);
            tabTitles = bundle.getStringArrayList("ARRAY_LIST");
            mainTabType = bundle.getString("MAIN_TYPE_KEY","");
            itemId = bundle.getString("ID_KEY","");
            bundle.getString("JSON_STRING_KEY","");
            Logger.log("\n mTitle:" + pageTitle + " mTypePosition:" + typePosition + " mTabsValues:" + tabTitles + " mMainTabType:" + mainTabType);
        }
        // Guarantees at least one tab, so the pager and the strip are never empty, and the null
        // check keeps the tab text non-null.
        if (tabTitles == null || tabTitles.size() == 0){
            tabTitles = new ArrayList<>();
            tabTitles.add(pageTitle==null?"":pageTitle);
        }

        setupViewPager(0);
        setupMagicIndicator();

        mSpeedDialView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }
}
