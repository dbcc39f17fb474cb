/*
 * Shows a screen of tabbed pages: the tab titles come from a string array resource, one page entry
 * is built per title for the pager, and a title strip above the pager is tied to it. onCreate sets
 * the layout, binds the views and loads the titles before calling setupViewPager and then
 * setupMagicIndicator, because both use the bound pager and size themselves from tabTitles.
 * Pressing back leaves through a new task whose root is the profile page.
 */
package ir.evsavan.app.all.myActivitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.profile.ProfileMainPageActivity;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.U.V.vPgr.rtl.RtlVP;
import ir.brimerix.app.log.Logger;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.magicindicator.ViewPagerHelper;
import ir.evsavan.magicindicator.buildins.UIUtil;
import ir.evsavan.magicindicator.buildins.commonnavigator.CommonNavigator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import ir.evsavan.speeddial.SpeedDialView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyActivityActivity extends BaseActivity {

    @BindView(R.id.speedDial)
    SpeedDialView mSpeedDialView;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    RtlVP mViewPager;

    /**
     * The page entries handed to the pager adapter; setupViewPager appends one entry per title.
     */
    private List<InfoEntityMyActivitys> activities = new ArrayList<>();

    private Unbinder unbinder;
    private PrefsHelper preferences;

    /**
     * Read both by the page entries and by the title strip, so the two stay the same length.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Filled from intent extras in onCreate, each with its own default when the key is absent.
     */
    private String title = "";
    private int typePosition;
    private String mainType;
    private String itemId = "";
    private int themeColor;


    /**
     * Builds one entry per title, using the index i as both string ids and as the position,
     * "tourism" for both type arguments, and the full title list; the pager then jumps without
     * animation to the given page.
     */
    private void setupViewPager(int position) {
        MyActivitysPagerAdapter adapter = new MyActivitysPagerAdapter(getSupportFragmentManager());

        for (int i = 0; i < tabTitles.size(); i++) {
            InfoEntityMyActivitys infoTourism =
                    new InfoEntityMyActivitys("", "" + i, "" + i, tabTitles.get(i), false, i,
                            "tourism", "tourism", tabTitles, "");
            activities.add(infoTourism);
        }
        adapter.setItems(activities);
        mViewPager.setAdapter(adapter);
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

    private void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(themeColor);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows tabTitles, so the titles must be loaded before this navigator
                // is attached.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.WHITE);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each title is wrapped in a badge container; a tap switches the pager to that
                // page and removes any badge.
                final BadgePagerTitleView badgeView = new BadgePagerTitleView(context);

                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(position));
                titleView.setNormalColor(Color.parseColor("#88ffffff"));
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(position);
                        badgeView.setBadgeView(null);
                    }
                });
                badgeView.setInnerPagerTitleView(titleView);
                return badgeView;
            }
        });
        magicIndicator.setNavigator(navigator);
        // The title container exists only after setNavigator, so dividers are configured after it;
        // SHOW_DIVIDER_MIDDLE places them only between titles, inset by 15dp converted to pixels.
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15.0));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.splitter));
        // Keeps the strip's selection and indicator in step when the user swipes the pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Return to the profile page as the root of a fresh task
        Intent i = new Intent(this, ProfileMainPageActivity.class);
        // NEW_TASK together with CLEAR_TASK replaces the whole back stack, so the profile page
        // becomes the only screen left.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(i);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity);

        preferences = PrefsHelper.getInstance(this);
        // Here the default is a resolved color value, read from the resources.
        themeColor = preferences.getInt("THEME_COLOR", getResources().getColor(R.color.color1));

        setStatusAndNavBarColor(themeColor);

        keepScreenOn();
        // Binding must follow setContentView, because the lookups search the inflated layout.
        unbinder = ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("TITLE_KEY", "");
            typePosition = extras.getInt("POSITION_KEY", 0);
            mainType = extras.getString("MAIN_TYPE_KEY", "");
            itemId = extras.getString("ID_KEY", "");
            extras.getString("JSON_STRING_KEY", "");
            Logger.log("\n mTitle:" + title +
                    " mTypePosition:" + typePosition +
                    " mTabsValues:" + tabTitles +
                    " mMainTabType:" + mainType);
        }
        tabTitles.addAll(Arrays.asList(getResources().getStringArray(R.array.item_tab_my_activitys)));

        // The screen always opens on the first tab.
        setupViewPager(0);

        setupMagicIndicator();

        // The speed dial in the layout stays hidden on this screen.
        mSpeedDialView.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bound view references; the binder throws if it is unbound a second time.
        unbinder.unbind();
    }
}
