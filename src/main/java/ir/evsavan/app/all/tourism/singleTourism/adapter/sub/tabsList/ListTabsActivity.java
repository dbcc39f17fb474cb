/*
 * Shows a tabbed pager screen. onCreate reads the tab titles and a fallback title from the Intent
 * extras. setupViewPager turns each title into an entity that ListTabsPagerAdapter makes into a
 * fragment, and setupMagicIndicator builds a badged tab strip over the same titles. The pager and
 * the strip both read tabTitles, so they agree on the tab count only while that list stays
 * unchanged after onCreate. Views are bound before either setup runs and unbound in onDestroy.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList;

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
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import ir.evsavan.magicindicator.ViewPagerHelper;
import ir.evsavan.magicindicator.buildins.UIUtil;
import ir.evsavan.magicindicator.buildins.commonnavigator.CommonNavigator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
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

@Deprecated
public class ListTabsActivity extends BaseActivity {

	private PrefsHelper prefs;
	/**
	 * Theme color from the THEME_COLOR preference, falling back to R.color.color1; it colors the
	 * status and navigation bars and the tab strip background, so it must be set before
	 * setupMagicIndicator runs.
	 */
	private int themeColor;

	private Unbinder unbinder;

	@BindView(R.id.speedDial)
	SpeedDialView mSpeedDialView;

	@BindView(R.id.magic_indicator)
	MagicIndicator magicIndicator;
	@BindView(R.id.view_pager)
	ViewPager mViewPager;

	/**
	 * Tab titles from the ARRAY_LIST extra; onCreate guarantees at least one entry before the
	 * pager and the tab strip are built.
	 */
	private List<String> tabTitles;
	private String title;
	private int typePosition;
	private String mainType;
	private String tabId;

	/**
	 * One entity per tab title, filled by setupViewPager; it is only appended to and never
	 * cleared, so each further call would add another full set of tabs.
	 */
	private List<InfoEntityListTabs> tabEntities = new ArrayList<>();

	/**
	 * Setups the view pager upon which each fragment will be hosted
	 *
	 * @param position to be set as the current selection
	 */
	private void setupViewPager(int position) {
		/*
		Create an adapter that knows which fragment should be shown on each page
		 */
		ListTabsPagerAdapter adapter = new ListTabsPagerAdapter(getSupportFragmentManager());

		// Each entity gets the title and its index i; the other arguments are empty strings or 0.
		for (int i = 0; i < tabTitles.size(); i++) {
			tabEntities.add(new InfoEntityListTabs(tabTitles.get(i), "", i, "", 0, "", "", ""));
		}
		// setTabs runs before setAdapter so the adapter already reports the full page count when
		// the pager first asks for it.
		adapter.setTabs(tabEntities);

		// Set the adapter onto the view pager
		mViewPager.setAdapter(adapter);
		mViewPager.setCurrentItem(position, false);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
			                           int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(final int position) {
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
				// Each tab wraps a color-changing title in a badge container; the badge text is
				// the 1-based tab number, so index 2 shows "3".
				final BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
				SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
				titleView.setText(tabTitles.get(index));
				titleView.setNormalColor(Color.parseColor("#88ffffff"));
				titleView.setSelectedColor(Color.WHITE);
				titleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping a title selects its page and removes that tab's badge.
						mViewPager.setCurrentItem(index);
						badgeTitleView.setBadgeView(null);
					}
				});
				badgeTitleView.setInnerPagerTitleView(titleView);

				TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.count_badge_layout, null);
				badgeView.setText(String.valueOf(index + 1));
				badgeTitleView.setBadgeView(badgeView);

				// The badge is offset by minus 12 dp from the title content's left edge and by 0
				// from its top edge.
				BadgeRule xBadgeRule = new BadgeRule(
						BadgeAnchor.CONTENT_LEFT, -UIUtil.dip2px(context, 12d));
				badgeTitleView.setXBadgeRule(xBadgeRule);

				BadgeRule yBadgeRule = new BadgeRule(
						BadgeAnchor.CONTENT_TOP, 0);
				badgeTitleView.setYBadgeRule(yBadgeRule);
				badgeTitleView.setAutoCancelBadge(true);
				return badgeTitleView;
			}
		});
		magicIndicator.setNavigator(commonNavigator);

		final LinearLayout titleContainer = commonNavigator.getTitleContainer();
		// The splitter drawable is drawn only between neighbouring titles, not at the ends, with
		// 15 dp of padding at its ends.
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		titleContainer.setDividerPadding(UIUtil.dip2px(this, 15d));
		titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.splitter));
		ViewPagerHelper.bind(magicIndicator, mViewPager);


	}

	@Override
	public void onBackPressed() {
		// Default back handling runs first, then this screen is finished and MAct is started.
		super.onBackPressed();
		finish();
		startActivity(new Intent(this, MAct.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_pages);

		prefs = PrefsHelper.getInstance(this);
		themeColor = prefs.getInt("THEME_COLOR", getResources().getColor(R.color.color1));
		setStatusAndNavBarColor(themeColor);
		keepScreenOn();

		// Binding must follow setContentView, because the views are looked up in the inflated
		// layout, and must come before the setups below that use mViewPager and magicIndicator.
		unbinder = ButterKnife.bind(this);

		// Unwrapp data
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = bundle.getString("TITLE_KEY", "");
			typePosition = bundle.getInt("POSITION_KEY", 0);
			tabTitles = bundle.getStringArrayList("ARRAY_LIST");
			mainType = bundle.getString("MAIN_TYPE_KEY", "");
			tabId = bundle.getString("ID_KEY", "");
			// read, but the value is not used
			bundle.getString("JSON_STRING_KEY", "");
			Logger.log("\n mTitle:" + title
					+ " mTypePosition:" + typePosition
					+ " mTabsValues:" + tabTitles
					+ " mMainTabType:" + mainType);
		}
		// Falls back to a single tab: with no ARRAY_LIST extra and TITLE_KEY "Hotel", the screen
		// shows one tab named "Hotel"; with no title either, it shows one tab with an empty name.
		if (tabTitles == null || tabTitles.size() == 0) {
			tabTitles = new ArrayList<>();
			tabTitles.add(title == null ? "" : title);
		}

		setupViewPager(0);
		setupMagicIndicator();

		mSpeedDialView.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields; a second unbind on the same binding throws
		// IllegalStateException.
		unbinder.unbind();
	}

}
