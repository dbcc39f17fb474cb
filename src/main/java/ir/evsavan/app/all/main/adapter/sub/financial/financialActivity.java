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
import ir.evsavan.magicindicator.b.a.a.c;
import ir.evsavan.magicindicator.b.a.a.d;
import ir.evsavan.magicindicator.b.b_2;
import ir.evsavan.speeddial.SpeedDialView;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with one pager page and one indicator tab per entry of tabTitles. The titles come from
 * the launching intent's extras.
 */
public class financialActivity extends BaseActivity {

    @BindView(R.id.speedDial)
    SpeedDialView mSpeedDialView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private Unbinder unbinder;
    private int themeColor;
    private PrefsHelper appPreferences;
    private List<InfoEntityFinancial> infoEntities = new ArrayList<>();
    private int typePosition;
    private List<String> tabTitles = new ArrayList<>();
    private String pageTitle = "";
    private String itemId = "";
    private String mainTabType;


    /**
     * Builds one InfoEntityFinancial per tab title, using the title's index as its position and
     * empty first and last item ids, then opens page pos. Entries are appended to infoEntities, so
     * the list lines up one-to-one with tabTitles only while it starts out empty.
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
        // Passing false jumps straight to the page instead of animating a scroll to it.
        mViewPager.setCurrentItem(pos, false);

        mViewPager.a(new ViewPager.f() {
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
     * Must run after setupViewPager. The tab count comes from tabTitles, and the last step links
     * the indicator to the pager, which must already hold its pages.
     */
    private void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(themeColor);
        ir.evsavan.magicindicator.b.a.a_2 commonNavigator = new ir.evsavan.magicindicator.b.a.a_2(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new ir.evsavan.magicindicator.b.a.a.a_2() {
            @Override
            public int a() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public c a(Context context) {
                ir.evsavan.magicindicator.b.a.b.b_2 indicator = new ir.evsavan.magicindicator.b.a.b.b_2(context);
                indicator.setColors(Color.WHITE);
                return indicator;
            }

            @Override
            public d a(Context context, final int index) {
                ir.evsavan.magicindicator.b.a.d.a.b_2 badgePagerTitleView = new ir.evsavan.magicindicator.b.a.d.a.b_2(context);
                final ir.evsavan.magicindicator.b.a.d.b_2 simplePagerTitleView = new ir.evsavan.magicindicator.b.a.d.a_2(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches to its page and removes that tab's badge.
                        mViewPager.setCurrentItem(index);
                        badgePagerTitleView.setBadgeView(null);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.count_badge_layout, null);
                // Badges show one-based tab numbers, so the tab at index 0 shows "1".
                badgeTextView.setText(String.valueOf(index + 1));
                badgePagerTitleView.setBadgeView(badgeTextView);

                badgePagerTitleView.setXBadgeRule(new ir.evsavan.magicindicator.b.a.d.a.c(ir.evsavan.magicindicator.b.a.d.a.a_2.CONTENT_LEFT, -b_2.a(context, 12)));
                badgePagerTitleView.setYBadgeRule(new ir.evsavan.magicindicator.b.a.d.a.c(ir.evsavan.magicindicator.b.a.d.a.a_2.CONTENT_TOP, 0));
                badgePagerTitleView.setAutoCancelBadge(true);

                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, never before the first or after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(b_2.a(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.splitter));

        ir.evsavan.magicindicator.c.a(magicIndicator, mViewPager);
    }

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
        themeColor = appPreferences.getInt("THEME_COLOR", R.color.color1);

        setStatusAndNavBarColor(themeColor);

        keepScreenOn();

        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);

        // Every extra is optional. Missing string keys fall back to "", and a missing position
        // falls back to 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageTitle = bundle.getString("TITLE_KEY", "");
            typePosition = bundle.getInt("POSITION_KEY", 0);
            // This is null when the key is absent; the check below covers that case.
            tabTitles = bundle.getStringArrayList("ARRAY_LIST");
            mainTabType = bundle.getString("MAIN_TYPE_KEY","");
            itemId = bundle.getString("ID_KEY","");
            bundle.getString("JSON_STRING_KEY","");
            Logger.log("\n mTitle:" + pageTitle + " mTypePosition:" + typePosition + " mTabsValues:" + tabTitles + " mMainTabType:" + mainTabType);
        }
        // With no titles, one tab named after the page title is used, so the pager never has zero
        // pages. A null title becomes "".
        if (tabTitles == null || tabTitles.size() == 0){
            tabTitles = new ArrayList<>();
            tabTitles.add(pageTitle==null?"":pageTitle);
        }

        // Always opens on the first tab.
        setupViewPager(0);
        setupMagicIndicator();

        mSpeedDialView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binder nulls the bound views and throws if unbind runs a second time.
        unbinder.unbind();
    }
}
