package ir.evsavan.app.all.Massage.old;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.V.vPgr.rtl.RtlVP;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MassageActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    RtlVP mViewPager;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private Unbinder unbinder;
    private PrefsHelper preferences;
    private UserPreferences dataHelper;
    private int themeColor;
    private List<InfoEntityMassage> infoEntities = new ArrayList<>();

    private void initMagicIndicator() {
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
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setNormalColor(Color.parseColor("#88ffffff"));
                titleView.setSelectedColor(Color.WHITE);

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        badgeTitleView.setBadgeView(null);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(titleView);
                int tabCount = 0;
                switch (index) {
                    case 0:
                        tabCount = dataHelper.getUnreadSupportMsgsCount();
                        break;
                    case 1:
                        tabCount = dataHelper.getUnreadAcceptMsgsCount();
                        break;
                    case 2:
                        tabCount = dataHelper.getUnreadManagerMsgsCount();
                        break;
                    default:
                        break;
                }
                if (tabCount > 0) {
                    TxtVP badgeTextView = (TxtVP) LayoutInflater.from(context)
                            .inflate(R.layout.count_badge_layout, null);
                    badgeTextView.setText(String.valueOf(tabCount));
                    badgeTitleView.setBadgeView(badgeTextView);
                    badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_LEFT,
                            -UIUtil.dip2px(context, 12)));
                    badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                    badgeTitleView.setAutoCancelBadge(true);
                }
                return badgeTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.splitter));

        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        startActivity(new Intent(MassageActivity.this, MAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massage);
        preferences = PrefsHelper.getInstance(this);
        themeColor = preferences.getInt("THEME_COLOR", getResources().getColor(R.color.color1));
        dataHelper = new UserPreferences(this);

        setStatusAndNavBarColor(themeColor);

        keepScreenOn();

        unbinder = ButterKnife.bind(this);

        tabTitles.addAll(Arrays.asList(getResources().getStringArray(R.array.item_tab_massage)));
        MassagePagerAdapter mAdapter = new MassagePagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabTitles.size(); i++) {
            infoEntities.add(new InfoEntityMassage(tabTitles.get(i), "", i, ""));
        }
        mAdapter.updateFragments(infoEntities);
        mViewPager.setAdapter(mAdapter);
        initMagicIndicator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        try {
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
