/*
 * Shows the online-reservation screen: a ViewPager of tabs, whose titles come from a string array,
 * under a MagicIndicator strip where each tab carries a numbered badge, plus a speed-dial button
 * that starts a location chooser. The speed dial's main action calls loadProvinces, which fills a
 * province spinner from the ProvincePreferences cache or the API and opens a bottom dialog whose
 * views it then fills. Choosing a province calls loadSubCities, which fills the sub-city spinner
 * the same way. Both loaders write the shared provincePos/Id/Title and subCityPos/Id/Title fields,
 * which the dialog's confirm button saves before opening ListActivity for a cached tourism
 * category. Every Retrofit call is kept in a field so onDestroy can cancel it.
 */
package ir.evsavan.app.all.Reservation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.evsavan.app.Models.Locality;
import ir.evsavan.app.Models.newModels.tourismCategories.MainCategories;
import ir.evsavan.app.Models.newModels.utilities.CcpModel;
import ir.evsavan.app.Models.newModels.utilities.getCities.DataGetCities;
import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.DataGetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.DataGetTourismCategoriesAndUnions;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.GetTourismCategoriesAndUnions;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.Unions;
import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.evsavan.app.preferences.CityPreferences;
import ir.evsavan.app.preferences.ProvincePreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.ccp.CCP;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.magicindicator.ViewPagerHelper;
import ir.evsavan.magicindicator.buildins.UIUtil;
import ir.evsavan.magicindicator.buildins.commonnavigator.CommonNavigator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;
import ir.evsavan.speeddial.SpeedDialView;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Calls helpers inherited from BaseActivity: showCookieBar for error bars,
 * setStatusAndNavBarColor, keepScreenOn and showTapTarget.
 */
public class ReservationActivity extends BaseActivity {
    private Typeface typeface;
    private ApiService apiService;
    /**
     * Kept as a field so onDestroy can cancel a category request still in flight.
     */
    private Call<GetTourismCategoriesAndUnions> tourismCategoriesCall;
    private Unbinder butterKnifeUnbinder;
    private UserPreferences userSettings;
    private PrefsHelper preferences;
    /**
     * Read from the "THEME_COLOR" preference in onCreate, with R.color.color1 as the fallback. It
     * colours the status bar, the tab strip background and the dialog's confirm button.
     */
    private int themeColor;

    /**
     * Bound by ButterKnife in onCreate. showLoading null-checks it because network callbacks can
     * call it at any time.
     */
    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.speedDial)
    SpeedDialView mSpeedDialView;

    /**
     * One InfoEntityReservation per tab title, appended by setupViewPager and handed to the pager
     * adapter.
     */
    private List<InfoEntityReservation> infoEntities = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    private List<MainCategories> tourismCategories;
    private List<Unions> unions;
    /**
     * When true, loadTourismCategories caches the unions list instead of the tourism categories.
     * It starts false and no shown code changes it.
     */
    private boolean showUnions = false;
    /**
     * initialProvinceId "000" is both the argument to apiService.getProvinces and the cache key
     * for ProvincePreferences. provinceId and provinceTitle hold the province currently selected
     * in the dialog.
     */
    private String provinceId,provinceTitle,initialProvinceId = "000",subCityId;
    private String countryName;
    private String subCityTitle;

    /**
     * Spinner positions of the current selections. The dialog's confirm handler copies them into
     * the saved CcpModel together with the matching ids and titles.
     */
    private int provincePos;
    private int subCityPos;

    /**
     * Kept as fields so onDestroy can cancel them.
     */
    private Call<GetProvinces> provincesCall;
    private Call<GetCities> citiesCall;
    private List<DataGetProvinces> provinces;
    private List<DataGetCities> cities;

    /**
     * Assigned from the dialog view each time showLocationDialog inflates a new dialog, and null
     * until that first happens. The loaders skip adapter setup while the matching field is null.
     */
    private SearchableSpinner citySpinner, subCitySpinner;

    // Open Category
    private void openCategoryList(int pos, String ss) {
        Bundle extras = new Bundle();
        CategoryPreferences categoryPreferences = new CategoryPreferences(this, "category_tourism_main");
        ArrayList<Integer> allCategoriesIds = categoryPreferences.loadCategoryIds();
        if (allCategoriesIds.size() > 0) {
            extras.putBoolean("IS_SHOW_FLOAT_BTN_KEY", false);
            extras.putString("CATEGORY_ID_KEY", String.valueOf(allCategoriesIds.get(pos)));
            extras.putString("SEARCH_TEXT_KEY", ss);
            extras.putString("TITLE_KEY", getString(R.string.online_reservations));
            extras.putString("SUB_TYPE_KEY", "TYPE_TOURISM_RESERV_HOTEL");
            extras.putString("MAIN_TYPE_KEY", "tourism");
            extras.putInt("POSITION_KEY", pos);
            Intent intent = new Intent(this, ListActivity.class);
            // NEW_TASK together with CLEAR_TASK makes ListActivity the only activity in the task.
            // finish() then closes this screen before the new one starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtras(extras);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        } else {
            loadTourismCategories();
        }
    }

    /**
     * Builds a parallel id list and title list for the province spinner. It hits the network only
     * when the "000" cache is empty, and it caches the result so the next call takes the local
     * branch. With firstLoad1 false it also opens the location dialog and wires the spinner.
     */
    private void loadProvinces(boolean firstLoad1) {
        // Spinner Drop down elements

        List<String> idList = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        ProvincePreferences provincePreferences = new ProvincePreferences(this, initialProvinceId);
        if (provincePreferences.getSize() <= 0) {
            Logger.debug("GET_NET_LIST_CITY_ARRAY:" + initialProvinceId);
            // Fetches the province list. On success the lists are built in the callback, so
            // everything after enqueue in the caller runs before they exist.
            provincesCall = apiService.getProvinces(initialProvinceId);
            provincesCall.enqueue(new Callback<GetProvinces>() {
                @Override
                public void onResponse(Call<GetProvinces> call, Response<GetProvinces> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            GetProvinces getProvinces = response.body();
                            // The dialog is opened before the spinner is filled.
                            // showLocationDialog assigns citySpinner to the newly inflated dialog
                            // view, so the adapter set below lands on the spinner the user
                            // actually sees.
                            if (!firstLoad1) {
                                showLocationDialog();
                            }
                            provinces = getProvinces.data;

                            // Defaults the selection to the first province, so confirming without
                            // touching the spinner still saves a full province.
                            provincePos = 0;
                            provinceId = provinces.get(0).id;
                            provinceTitle = provinces.get(0).title;

                            // Mirrors the response as Locality objects for saveProvinces. The
                            // cached titles are the normalized ones, so both branches show
                            // identical text.
                            ArrayList<Locality> localities = new ArrayList<>();
                            for (int i = 0; i < provinces.size(); i++) {
                                String mCityId = provinces.get(i).id;
                                String mCity = provinces.get(i).title;
                                Logger.debug("mCityId:" + mCityId);
                                Logger.debug("mCity:" + mCity);
                                idList.add(mCityId);

                                // Only titles pass through normalizePersian. Ids are stored and
                                // sent back to the API unchanged.
                                mCity = StringHelper.normalizePersian(mCity);
                                titles.add(mCity);

                                Locality newLocality = new Locality();
                                newLocality.setId(mCityId);
                                newLocality.setTitle(mCity);
                                localities.add(newLocality);
                            }
                            provincePreferences.saveProvinces(localities);

                            if (citySpinner != null && !firstLoad1) {
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(ReservationActivity.this, android.R.layout.simple_spinner_dropdown_item, titles);
                                citySpinner.setAdapter(dataAdapter);
                                // Preselects the province whose title matches the one saved in
                                // user settings. indexOfItem compares against the normalized
                                // titles built above, so the saved title has to be in the same
                                // form to match.
                                int cityIndex = StringHelper.indexOfItem(titles, userSettings.getProvincesTitle());
                                citySpinner.setSelection(cityIndex);
                                citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        provincePos = position;
                                        // idList and titles were filled in the same loop, so one
                                        // position gives the id and title of the same province.
                                        // Each change of province then reloads the sub-city
                                        // spinner for it.
                                        provinceId = idList.get(position);
                                        provinceTitle = titles.get(position);
                                        loadSubCities();
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            }
                            showLoading(false);
                        }
                    } else {
                        // On a non-2xx HTTP status, the loading view is hidden and the status
                        // message appears in an error bar. Debug builds also show the full request
                        // and response.
                        showLoading(false);
                        showCookieBar(false, getString(R.string.communication_error), "" + response.message(), "e");
                        if (AppConfig.DEBUG) {
                            ErrorHelper.showError(ReservationActivity.this, call, response);
                        }
                    }
                    showLoading(false);
                }

                @Override
                public void onFailure(Call<GetProvinces> call, Throwable t) {
                    // Transport failures, such as no connection or a timeout, land here. Release
                    // builds show a generic "try again" text instead of the exception message.
                    showLoading(false);
                    showCookieBar(false, getString(R.string.communication_error), AppConfig.DEBUG ? "" + t.getMessage() : getString(R.string.try_again), "e");
                    Logger.error("" + t.getMessage());
                }
            });
        } else {
            // The log tag is a fixed literal, not the value of initialProvinceId.
            Logger.debug("GET_LOCAL_LIST_CITY_ARRAY:000");
            showLoading(false);
            if (!firstLoad1) {
                showLocationDialog();
            }
            // Unlike the network branch, this one resets only the position. provinceId and
            // provinceTitle keep their earlier values until the spinner reports a selection.
            provincePos = 0;
            for (int i = 0; i < provincePreferences.getSize(); i++) {
                Locality newLocality = provincePreferences.loadProvinces().get(i);
                String mCityId = String.valueOf(newLocality.getId());
                String mCity = newLocality.getTitle();
                Logger.debug("mCityId:" + mCityId);
                Logger.debug("mCity:" + mCity);
                idList.add(mCityId);
                titles.add(StringHelper.normalizePersian(mCity));
            }
            if (citySpinner != null && !firstLoad1) {
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(ReservationActivity.this, android.R.layout.simple_spinner_dropdown_item, titles);
                citySpinner.setAdapter(dataAdapter);
                int cityIndex = StringHelper.indexOfItem(titles, userSettings.getProvincesTitle());
                citySpinner.setSelection(cityIndex);
                citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        provincePos = position;
                        provinceId = idList.get(position);
                        provinceTitle = titles.get(position);
                        loadSubCities();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }
    }

    /**
     * On API 17 and above the dial is forced to left-to-right layout, so it does not mirror in
     * right-to-left locales. Pressing the main action starts the location flow through
     * loadProvinces(false).
     */
    private void setupSpeedDial(boolean firstLoad, int currentItem) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mSpeedDialView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        mSpeedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {
                Logger.debug("Main action clicked!");
                loadProvinces(false);
                return false;
            }

            @Override
            public void onToggleChanged(boolean opened) {
                Logger.debug("Speed dial toggle state changed. Open = " + opened);
            }
        });
    }

    /**
     * Any exception from changing visibility is swallowed, so a late callback cannot crash the
     * screen.
     */
    private void showLoading(boolean isActive) {
        try {
            if (mLoading != null) {
                mLoading.setVisibility(isActive ? View.VISIBLE : View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates one entry per tab title, using the title and its index, e.g. the third title becomes
     * an entry with index 2. It then shows currentItem without a scroll animation because the
     * second argument is false.
     */
    private void setupViewPager(int currentItem) {
        ReservationPagerAdapter adapter = new ReservationPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabTitles.size(); i++) {
            infoEntities.add(new InfoEntityReservation(tabTitles.get(i), "", i,""));
        }
        adapter.setItems(infoEntities);
        mViewPager.setAdapter(adapter);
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

    /**
     * Adjust mode spreads the titles across the strip's width. Each title view is a
     * ColorTransitionPagerTitleView inside a BadgePagerTitleView, and tabTitles supplies both the
     * tab count and the texts, so it must be filled before this runs.
     */
    private void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(themeColor);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when the list is null, which keeps the navigator from failing while it
                // is being built.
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
                BadgePagerTitleView badgeTitle = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));

                // Unselected titles use semi-transparent white and the selected one full white,
                // with the colour blending between them during swipes.
                simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        // Tapping a tab switches the pager and drops its number badge.
                        // autoCancelBadge also drops the badge when the tab is selected by
                        // swiping.
                        badgeTitle.setBadgeView(null);
                    }
                });
                badgeTitle.setInnerPagerTitleView(simplePagerTitleView);

                TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.count_badge_layout, null);
                // Badges show 1-based positions, so the tab at index 0 reads "1" and the tab at
                // index 2 reads "3".
                badgeTextView.setText(String.valueOf(index + 1));

                badgeTitle.setBadgeView(badgeTextView);
                // The badge's left edge sits 12dp to the left of the title text, converted to
                // pixels for the device, and its top lines up with the text's top.
                badgeTitle.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_LEFT, -UIUtil.dip2px(context, 12)));
                badgeTitle.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                badgeTitle.setAutoCancelBadge(true);

                return badgeTitle;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Dividers are drawn only between titles, inset 15dp at the top and bottom, using the
        // splitter drawable.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.splitter));

        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // and tapping stay in sync.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Inflates a new dialog view on every call and repoints citySpinner and subCitySpinner at it.
     * The country picker's listener stores the localized country name in countryName. Confirming
     * saves the current province and sub-city fields and opens the category list, while cancel
     * only closes the dialog.
     */
    private void showLocationDialog() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (mInflater != null) {
            // A null parent is passed because the view is handed to the dialog builder, not
            // attached to a layout here.
            @SuppressLint("InflateParams") View v = mInflater.inflate(R.layout.bottomdialog_layout_select_location_confirm, null);
            final CCP ccp = v.findViewById(R.id.ccp_getFullNumber);
            citySpinner = v.findViewById(R.id.city);
            subCitySpinner = v.findViewById(R.id.subCity);

            ccp.setTypeFace(typeface);
            ccp.setDialogTypeFace(typeface);
            ccp.setOnCountryChangeListener(() -> {
                String countryNameEn = ccp.getSelectedCountryEnglishName();
                String countryName1 = ccp.getSelectedCountryName();
                Logger.debug(" CountryEnglishName:" + countryNameEn + " CountryName:" + countryName1);
                countryName = countryName1;
            });

            BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(this);
            builder.setTitle(getString(R.string.choose_location));
            builder.setCustomView(v);
            builder.setPositiveText(getString(R.string.dialog_confirmation))
                    .setPositiveColor(themeColor)
                    .onPositive(new BottomDialog.AppDialogCallback() {
                        @Override
                        public boolean onClick(BottomDialog dialog) {
                            // Copies the shared selection fields as they are at the moment of the
                            // click. The spinner listeners and the loaders' defaults keep them up
                            // to date.
                            CcpModel ccpModel = new CcpModel();
                            ccpModel.setProvincesPos(provincePos);
                            ccpModel.setProvincesId(provinceId);
                            ccpModel.setProvincesTitle(provinceTitle);
                            ccpModel.setCitiesPos(subCityPos);
                            ccpModel.setCitiesId(subCityId);
                            ccpModel.setCitiesTitle(subCityTitle);
                            userSettings.saveLocation(ccpModel,false,false,true,false);
                            // Index 6 into the cached "category_tourism_main" ids picks the
                            // category opened for reservations.
                            openCategoryList(6, "");
                            return false;
                        }
                    });
            builder.setNegativeText(getString(R.string.cancel_title))
                    .setNegativeColor(Color.BLACK);
            builder.show();
        }
    }

    /**
     * Requests categories and unions for the user's language id. With showUnions false, the
     * categories are saved under "category_tourism_main", which openCategoryList reads, and also
     * saved in full under "category_map_tourism_main". Nothing reopens the list after saving, so
     * the next confirm finds the cache filled.
     */
    private void loadTourismCategories() {
        tourismCategoriesCall = apiService.getTourismCategoriesAndUnions(userSettings.getLangId());
        tourismCategoriesCall.enqueue(new Callback<GetTourismCategoriesAndUnions>() {
            @Override
            public void onResponse(Call<GetTourismCategoriesAndUnions> call, Response<GetTourismCategoriesAndUnions> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataGetTourismCategoriesAndUnions data = response.body().data;
                        if (data != null) {
                            if (showUnions) {
                                unions = data.unions;
                                if (unions != null) {
                                    CategoryPreferences categoryPreferences = new CategoryPreferences(ReservationActivity.this, "category_map_ads_main");
                                    categoryPreferences.saveUnions(unions);
                                }
                            } else {
                                tourismCategories = data.tourismCategories;
                                if (tourismCategories != null) {
                                    CategoryPreferences categoryPreferences = new CategoryPreferences(ReservationActivity.this, "category_tourism_main");
                                    categoryPreferences.saveCategories(tourismCategories);

                                    CategoryPreferences categoryPreferencesMap = new CategoryPreferences(ReservationActivity.this, "category_map_tourism_main");
                                    categoryPreferencesMap.saveAllCategories(tourismCategories);
                                }
                            }
                        }
                    }
                } else {
                    // Failed statuses show details only in debug builds. Release builds stay
                    // silent here.
                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(ReservationActivity.this, call, response);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTourismCategoriesAndUnions> call, Throwable t) {
                // onDestroy cancels this call, which reports here as a failure. The check keeps
                // that from showing an error bar.
                if (!call.isCanceled()) {
                    showCookieBar(false, getString(R.string.communication_error), AppConfig.DEBUG ? "" + t.getMessage() : getString(R.string.try_again), "e");
                    Logger.error("" + t.getMessage());
                }
            }
        });
    }

    /**
     * Fills the sub-city spinner for the current provinceId, using the CityPreferences cache keyed
     * by that id or the getCities API. Because the cache key is the province id, every province
     * has its own cached list.
     */
    private void loadSubCities() {
        CityPreferences cityPreferences = new CityPreferences(this, provinceId);
        if (cityPreferences.getSize() <= 0) {
            Logger.debug("GET_NET_LIST_SUB_CITY_ARRAY:" + provinceId);
            // citiesCall is overwritten on each province change. onDestroy can therefore cancel
            // only the most recent request.
            citiesCall = apiService.getCities(provinceId);
            citiesCall.enqueue(new Callback<GetCities>() {
                @Override
                public void onResponse(Call<GetCities> call, Response<GetCities> response) {
                    // The position is reset and new lists are created per response, so each
                    // spinner listener reads the lists of the response that installed it.
                    subCityPos = 0;
                    List<String> idList = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();
                    ArrayList<Locality> localities = new ArrayList<>();
                    // When response.isSuccessful() is true but response.body() is null, both lists stay empty.
                    // The spinner then gets an empty adapter, and subCityId and subCityTitle keep
                    // their earlier values.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            GetCities getCitiesResponse = response.body();
                            cities = getCitiesResponse.data;
                            // Defaults the selection to the first sub-city, so confirming right
                            // away saves a full location. An empty list leaves the earlier values
                            // in place.
                            if (!cities.isEmpty()) {
                                subCityId = cities.get(0).id;
                                subCityTitle = cities.get(0).title;
                            }
                            for (int i = 0; i < cities.size(); i++) {
                                String mSubCityId = cities.get(i).id;
                                String mSubCity = cities.get(i).title;
                                Logger.debug("mSubCityId:" + mSubCityId);
                                Logger.debug("mSubCity:" + mSubCity);
                                idList.add(mSubCityId);

                                mSubCity = StringHelper.normalizePersian(mSubCity);
                                titles.add(mSubCity);

                                Locality newLocality = new Locality();
                                newLocality.setId(mSubCityId);
                                newLocality.setTitle(mSubCity);
                                localities.add(newLocality);
                            }
                            // Cached so that choosing the same province again skips the network
                            // and takes the local branch.
                            cityPreferences.saveCities(localities);

                        }
                    } else {
                        // Placeholder entry when the request fails
                        idList.add("0");
                        titles.add(StringHelper.normalizePersian("-"));

                        // The placeholder becomes the current selection, so confirming after a
                        // failed request saves id "0" with the title "-".
                        subCityId = idList.get(0);
                        subCityTitle = titles.get(0);
                        if (AppConfig.DEBUG) {
                            ErrorHelper.showError(ReservationActivity.this, call, response);
                        }
                    }
                    // Runs for both a successful and a failed status, so the spinner never keeps a
                    // list that belongs to the previous province.
                    if (subCitySpinner != null) {
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(ReservationActivity.this, android.R.layout.simple_spinner_dropdown_item, titles);
                        subCitySpinner.setAdapter(dataAdapter);
                        // Preselects the sub-city whose title matches the one saved in user
                        // settings, comparing against the normalized titles.
                        int cityIndex = StringHelper.indexOfItem(titles, userSettings.getCitiesTitle());
                        subCitySpinner.setSelection(cityIndex);
                        subCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                subCityPos = position;
                                // Same parallel-list rule as for provinces: one index gives the id
                                // and title of the same sub-city.
                                subCityId = idList.get(position);
                                subCityTitle = titles.get(position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<GetCities> call, Throwable t) {
                    showLoading(false);
                    showCookieBar(false, getString(R.string.communication_error), AppConfig.DEBUG ? "" + t.getMessage() : getString(R.string.try_again), "e");
                    Logger.error("" + t.getMessage());
                }
            });
        } else {
            // As in the province cache branch, subCityId and subCityTitle are not reset here. They
            // change only when the spinner reports a selection.
            Logger.debug("GET_LOCAL_LIST_SUB_CITY_ARRAY:" + provinceId);
            showLoading(false);
            subCityPos = 0;
            List<String> idList = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();
            for (int i = 0; i < cityPreferences.getSize(); i++) {
                Locality newLocality = cityPreferences.loadCities().get(i);
                String mSubCityId = String.valueOf(newLocality.getId());
                String mSubCity = newLocality.getTitle();
                Logger.debug("mSubCityId:" + mSubCityId);
                Logger.debug("mSubCity:" + mSubCity);
                idList.add(mSubCityId);
                titles.add(StringHelper.normalizePersian(mSubCity));
            }
            if (subCitySpinner != null) {
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(ReservationActivity.this, android.R.layout.simple_spinner_dropdown_item, titles);
                subCitySpinner.setAdapter(dataAdapter);
                int cityIndex = StringHelper.indexOfItem(titles, userSettings.getCitiesTitle());
                subCitySpinner.setSelection(cityIndex);
                subCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        subCityPos = position;
                        subCityId = idList.get(position);
                        subCityTitle = titles.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation);

        preferences = PrefsHelper.getInstance(this);
        userSettings = new UserPreferences(this);
        themeColor = preferences.getInt("THEME_COLOR", ContextCompat.getColor(this, R.color.color1));
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font));
        setStatusAndNavBarColor(themeColor);
        keepScreenOn();
        butterKnifeUnbinder = ButterKnife.bind(this);
        apiService = new ApiClient(this).getApiService();

        tabTitles.addAll(Arrays.asList(getResources().getStringArray(R.array.item_tab_reservation_main)));
        setupViewPager(0);
        setupMagicIndicator();
        // savedInstanceState is null only on a fresh start, not on recreation, which is what the
        // firstLoad argument reports.
        setupSpeedDial(savedInstanceState == null, 0);
        showTapTarget(mSpeedDialView, R.string.add_reservation_title, R.string.add_reservation_des);
    }

    @Override
    protected void onDestroy() {
        // Cancels every request still in flight so its callback does not touch this finished
        // activity. Views are unbound last, after the callbacks are cut off.
        super.onDestroy();

        if (tourismCategoriesCall != null) {
            if (!tourismCategoriesCall.isCanceled()) {
                tourismCategoriesCall.cancel();
            }
            tourismCategoriesCall = null;
        }

        if (provincesCall != null) {
            if (!provincesCall.isCanceled()) {
                provincesCall.cancel();
            }
            provincesCall = null;
        }

        if (citiesCall != null) {
            if (!citiesCall.isCanceled()) {
                citiesCall.cancel();
            }
            citiesCall = null;
        }

        butterKnifeUnbinder.unbind();
    }
}
