/*
 * Shows one ViewPager page per tab title passed in the launching Intent, with a MagicIndicator tab
 * strip above it and a speed dial button. onCreate reads the extras, falls back to a single tab
 * named after the title, decides isGuild from the main type, then builds the pager, the tab strip
 * and the speed dial in that order; the strip reads tabTitles and is tied to the pager last. The
 * speed dial's main action and the back button both start a fresh task whose root activity depends
 * on isGuild. Views bound by ButterKnife in onCreate are released in onDestroy.
 */
package ir.evsavan.app.all.guild.listAdsManagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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
import ir.evsavan.app.all.guild.GuildActivity;
import ir.evsavan.app.all.vip.VipActivity;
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
import ir.brimerix.app.log.Logger;
import ir.evsavan.speeddial.SpeedDialView;

import java.util.ArrayList;
import java.util.List;

public class ListPagesGuildActivity extends BaseActivity {

    /**
     * Filled by setupViewPager, which appends without clearing; onCreate calls it once.
     */
    private List<InfoEntityGuild> infoList = new ArrayList<>();
    /**
     * Replaced by the Intent's list, which may be null; onCreate restores a one-item list in that
     * case.
     */
    private List<String> tabTitles = new ArrayList<>();
    private PrefsHelper preferences;
    private int themeColor;
    private String title = "", mainType, id = "";
    /**
     * True only when mainType equals the customer advertise list type; picks which activity the
     * speed dial and back button open and which tap target text appears.
     */
    private boolean isGuild;
    private int position;
    private Unbinder unbinder;

    @BindView(R.id.speedDial)
    SpeedDialView mSpeedDialView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Example: tab titles ["A","B"] yield entries (A,"",0,mainType) and (B,"",1,mainType), handed
     * to a GuildPagerAdapter backed by the support fragment manager.
     */
    private void setupViewPager(int currentItem) {
        GuildPagerAdapter adapter = new GuildPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabTitles.size(); i++) {
            infoList.add(new InfoEntityGuild(tabTitles.get(i), "", i, mainType));
        }
        adapter.setGuilds(infoList);
        mViewPager.setAdapter(adapter);
        // Passing false jumps to the page without a smooth scroll.
        mViewPager.setCurrentItem(currentItem, false);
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

    private void setupMagicIndicator() {
        // themeColor is already a resolved color value here, set in onCreate before this runs.
        magicIndicator.setBackgroundColor(themeColor);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows tabTitles, matching the page count built in setupViewPager.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors((Color.WHITE));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Wraps the colored title in a badge container so each tab can carry a number.
                final BadgePagerTitleView badgeTitle = new BadgePagerTitleView(context);
                SimplePagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(tabTitles.get(index));
                title.setNormalColor(Color.parseColor("#88ffffff"));
                title.setSelectedColor(Color.WHITE);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab switches the pager to that index and removes its badge.
                        mViewPager.setCurrentItem(index);
                        badgeTitle.setBadgeView(null);
                    }
                });
                badgeTitle.setInnerPagerTitleView(title);

                TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.count_badge_layout, null);
                // Badges are 1-based: the tab at index 2 shows "3".
                badgeView.setText(String.valueOf(index + 1));
                badgeTitle.setBadgeView(badgeView);
                // The badge is anchored to the title content's left edge with a -12dp horizontal
                // offset, and to its top edge with no vertical offset.
                badgeTitle.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_LEFT, -UIUtil.dip2px(context, 12.0)));
                badgeTitle.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                badgeTitle.setAutoCancelBadge(true);
                return badgeTitle;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws the splitter drawable between titles only, not before the first or after the last,
        // inset by 15dp of divider padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15.0));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.splitter));

        // Called after both the navigator and the pager adapter are set, tying the tab strip to
        // mViewPager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void setupSpeedDial() {
        // setLayoutDirection exists from API 17, so older devices keep their default direction.
        if(Build.VERSION.SDK_INT >= 17) {
            mSpeedDialView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        mSpeedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public void onToggleChanged(boolean b) {
                Logger.log("Speed dial toggle state changed. Open = " + b);
            }

            @Override
            public boolean onMainActionSelected() {
                Logger.log("Main action clicked!");
                // Opens GuildActivity for the guild type and VipActivity otherwise; NEW_TASK with
                // CLEAR_TASK clears the current task so the new activity becomes its root.
                Intent intent = new Intent(ListPagesGuildActivity.this, isGuild ? GuildActivity.class : VipActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ListPagesGuildActivity.this.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, opens GuildActivity for the guild type or MAct
        // otherwise as the root of a new task, so back leads to that screen rather than to
        // whatever was below.
        super.onBackPressed();
        Intent intent = new Intent(ListPagesGuildActivity.this, isGuild ? GuildActivity.class : MAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_pages);

        preferences = PrefsHelper.getInstance(this);
        // The default is a resolved color value, so themeColor holds a color here, not a resource
        // id.
        themeColor = preferences.getInt("THEME_COLOR", getResources().getColor(R.color.color1));
        setStatusAndNavBarColor(themeColor);
        keepScreenOn();

        // Bound before any setup method touches mViewPager, magicIndicator or mSpeedDialView.
        unbinder = ButterKnife.bind(this);
        //Check if bundle is not null
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("TITLE_KEY", "");
            position = bundle.getInt("POSITION_KEY", 0);
            // getStringArrayList returns null when the key is absent, which the check below
            // handles.
            tabTitles = bundle.getStringArrayList("ARRAY_LIST");
            mainType = bundle.getString("MAIN_TYPE_KEY", "");
            id = bundle.getString("ID_KEY", "");

            Logger.log("\n mTitle:" + title + " mTypePosition:" + position +
                    " mTabsValues:" + tabTitles + " mMainTabType:" + mainType);
        }
        // Example: extras with TITLE_KEY "X" and no ARRAY_LIST give tabTitles ["X"], so the pager
        // and the strip show one tab.
        if (tabTitles == null || tabTitles.size() == 0) {
            tabTitles = new ArrayList<>();
            tabTitles.add(title != null ? title : "");
        }

        // Written as constant.equals(mainType) so a null mainType gives false instead of throwing.
        isGuild = "TYPE_ADVERTISEMENTS_CUSTOMER_ADVERTISE_LIST".equals(mainType);

        setupViewPager(0);
        setupMagicIndicator();
        setupSpeedDial();

        // Both the title and the description strings follow isGuild.
        showTapTarget(mSpeedDialView, isGuild ? R.string.add_guild_title : R.string.add_contract_title,
                isGuild ? R.string.add_guild_des : R.string.add_contract_des);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate; the unbinder throws if used a second time.
        unbinder.unbind();
    }
}
