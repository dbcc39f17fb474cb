package ir.evsavan.app.main;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;
import com.google.android.gms.common.api.GoogleApiClient;

import ir.evsavan.app.Models.Locality;
import ir.evsavan.app.Models.newModels.utilities.CcpModel;
import ir.evsavan.app.Models.newModels.utilities.getCities.DataGetCities;
import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.DataGetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.model.CircleItemModel;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.preferences.CityPreferences;
import ir.evsavan.app.preferences.ProvincePreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.bpick.picker.FilePickListener;
import ir.evsavan.bpick.picker.ImagePickListener;
import ir.evsavan.sbox.search.SearchListener;
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.ViewAnimator;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MAct extends BaseActivity implements
        LocationListener,
        View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LinkTouchHandler.OnLinkClickListener,
        SelectionCallback,
        TagSelectCallback,
        ClickCallback,
        FileCallback,
        WheelCallback,
        FilePickListener,
        ImagePickListener,
        SearchListener {

    /**
     * Static, so these values are shared by all MAct instances and outlive any one of them.
     */
    private static String currentTabTitle;
    private static String[] tabTitles;

    private Unbinder unbinder;
    private ApiService apiService;
    private BroadcastReceiver netChangeReceiver;
    private Call<GetProvinces> provincesCall;
    private Call<GetCities> citiesCall;
    private List<DataGetProvinces> provinces;
    private List<DataGetCities> cities;


    // Views
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.txMainLocation)
    TxtVP txMainLocation;
    @BindView(R.id.txTabSelected)
    TxtVP txTabSelected;
    private SearchableSpinner provinceSpinner;
    private SearchableSpinner citySpinner;


    // Prefs
    private UserPreferences userSession;


    // Data
    private int lastPosition;
    private Typeface typeface;
    private int currentTab;
    private int provincePos;
    /**
     * cityId2 holds the id of the province in use and keys the city cache and request in
     * loadCities.
     */
    private String cityId2;
    private String provinceTitle;
    private int cityPos;
    private String cityId3;
    private String cityTitle;
    private boolean isBusy = false;
    private ArrayList<String> stringItems = new ArrayList<>();
    private ArrayList<SliderItemModel> sliderItems = new ArrayList<>();
    private ArrayList<MainItemsModel> categoryItems = new ArrayList<>();
    private ArrayList<MainItemsModel> adPlacementSections = new ArrayList<>();
    private ArrayList<MainItemsModel> headerItems = new ArrayList<>();
    private ArrayList<CircleItemModel> circleItems = new ArrayList<>();
    private ArrayList<MainItemsModel> extraItems = new ArrayList<>();
    private ArrayList<MainItemsModel> featuredItems = new ArrayList<>();
    private ArrayList<MainItemsModel> cityItems = new ArrayList<>();
    private ArrayList<MainItemsModel> attractionItems = new ArrayList<>();
    private ArrayList<MainItemsModel> hotelItems = new ArrayList<>();
    private ArrayList<MainItemsModel> featuredSections = new ArrayList<>();
    private ArrayList<MainItemsModel> eventItems = new ArrayList<>();
    private ArrayList<MainItemsModel> footerItems = new ArrayList<>();
    private ArrayList<MainItemsModel> insuranceItems = new ArrayList<>();
    private ArrayList<MainItemsModel> extraItems2 = new ArrayList<>();
    private ArrayList<MainItemsModel> extraItems3 = new ArrayList<>();
    private boolean forceRefresh = false;
    private boolean autoLocate = true;
    private String currentCityName = "";
    private String currentSubCityName = "";
    private boolean changeAutoLocation = false;
    private ArrayList<String> cityIds = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();
    private int headerStyle = 0;
    /**
     * Used both as the ProvincePreferences key and as the getProvinces argument, so the cache and
     * the request always refer to the same parent.
     */
    private String cityId = "000";


    /**
     * Reloads the current tab when connectivity returns, but only once isTabReady is set; with no
     * network it shows the empty view instead.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isNetworkConnected()) {
                if (isTabReady) {
                    ir.brimerix.app.log.Logger.log("------------------------------ NetChangeReceiver ----------------------------------");
                    setEmptyViewVisible(false);
                    // currentTab must be a valid index into tabTitles.
                    currentTabTitle = tabTitles[currentTab];
                    txTabSelected.setText(currentTabTitle);
                    loadTab(currentTab);
                }
            } else {
                setEmptyViewVisible(true);
            }
        }
    }


    /**
     * Resets every content list plus headerStyle and forceRefresh; cityIds and cityNames are left
     * alone.
     */
    private void clearLists(boolean onlyKeyLists) {
        headerStyle = 0;
        sliderItems.clear();
        categoryItems.clear();
        adPlacementSections.clear();
        headerItems.clear();
        circleItems.clear();
        extraItems.clear();
        featuredItems.clear();
        cityItems.clear();
        attractionItems.clear();
        hotelItems.clear();
        featuredSections.clear();
        eventItems.clear();
        footerItems.clear();
        insuranceItems.clear();
        extraItems2.clear();
        extraItems3.clear();
        stringItems.clear();
        forceRefresh = false;
    }


    private void loadProvinces(boolean autoSetPlace, boolean setCityForLocation) {
        // Cleared first because both branches append to them and the spinner listener indexes them
        // by position.
        cityIds.clear();
        cityNames.clear();
        // The province list is cached per cityId; a cache with no entries sends the request to the
        // network.
        ProvincePreferences provincePreferences = new ProvincePreferences(this, cityId);
        if (provincePreferences.getSize() <= 0) {
            // from internet
            ir.brimerix.app.log.Logger.log("GET_NET_LIST_CITY_ARRAY:" + cityId);
            provincesCall = apiService.getProvinces(cityId);
            provincesCall.enqueue(new Callback<GetProvinces>() {
                @Override
                public void onResponse(Call<GetProvinces> apiCall, Response<GetProvinces> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The location dialog opens only in manual mode, before the list is
                            // parsed.
                            if (!autoSetPlace && !setCityForLocation)
                                showLocationDialog();
                            provinces = response.body().data;
                            // The first province is the default until a substring match or a
                            // spinner pick replaces it; data must hold at least one entry for
                            // get(0).
                            provincePos = 0;
                            cityId2 = provinces.get(0).id;
                            provinceTitle = provinces.get(0).title;

                            ArrayList<Locality> localities = new ArrayList<>();

                            //loop through all data
                            for (int i = 0; i < provinces.size(); i++) {
                                //get data
                                final String mCityId = provinces.get(i).id;
                                final String mCity = provinces.get(i).title;
                                ir.brimerix.app.log.Logger.log("mCityId:" + mCityId);
                                ir.brimerix.app.log.Logger.log("mCity:" + mCity);
                                // cityIds and cityNames are parallel lists, so index i in one
                                // matches index i in the other and the adapter position built from
                                // cityNames.
                                cityIds.add(mCityId);
                                cityNames.add(StringHelper.normalizePersian(mCity));
                                Locality locality = new Locality();
                                locality.setId(mCityId);
                                locality.setTitle(StringHelper.normalizePersian(mCity));
                                localities.add(locality);
                                if (autoSetPlace) {
                                    final String mCityBox = cityNames.get(i);
                                    if (currentCityName.contains(mCityBox)) {
                                        cityId2 = cityIds.get(i);
                                        provinceTitle = cityNames.get(i);
                                        ir.brimerix.app.log.Logger.log("CURRENT_CITY:" + currentCityName + " mCity:" + provinceTitle + " mCityId:" + cityId2);
                                        // Matching is by substring, so a currentCityName that
                                        // contains several province names calls loadCities once
                                        // per match. loadCities reads cityId2 when it starts, but
                                        // its network response reads cityId2 and provinceTitle
                                        // again on arrival, and by then a later match may have
                                        // changed them.
                                        loadCities(true, false);
                                    }
                                }
                            }
                            //save to prefs
                            provincePreferences.saveProvinces(localities);
                            // Only manual mode populates the spinner. Its listener reloads the
                            // cities of the picked province and ignores any exception from an
                            // out-of-range position.
                            if (provinceSpinner != null && !autoSetPlace && !setCityForLocation) {
                                provinceSpinner.setAdapter(new ArrayAdapter(MAct.this,
                                        android.R.layout.simple_spinner_dropdown_item, cityNames));
                                provinceSpinner.setSelection(StringHelper.indexOfItem(cityNames, userSession.getProvincesTitle()));
                                provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                                        try {
                                            provincePos = i;
                                            cityId2 = cityIds.get(i);
                                            provinceTitle = cityNames.get(i);

                                            // Picking a province reloads its cities without
                                            // auto-location, which rebuilds the city spinner.
                                            loadCities(false, false);
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {
                                    }
                                });
                            }

                            // Trip mode loads the cities of the province cityId2 currently points
                            // at.
                            if (setCityForLocation) {
                                loadCities(false, true);
                            }
                            showLoading("getSpCity", false);
                        }
                    } else {
                        showLoading("getSpCity", false);
                        showCookieBar(false, getString(R.string.communication_error), "" + response.code(), "e");
                        if (AppConfig.DEBUG) ErrorHelper.showError(MAct.this, apiCall, response);
                    }
                    // Any HTTP response, error codes included, hides the empty view; only
                    // onFailure shows it.
                    setEmptyViewVisible(false);
                    showLoading("getSpCity", false);
                }

                @Override
                public void onFailure(Call<GetProvinces> call, Throwable t) {
                    // A cancelled call returns without touching the UI, so cancelling
                    // provincesCall shows no error bar.
                    if (call.isCanceled()) return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setEmptyViewVisible(true);
                            showLoading("getSpCity", false);
                            // The title is communication_error in both builds; AppConfig.DEBUG
                            // only switches the detail between the exception message and
                            // try_again.
                            showCookieBar(false,
                                    AppConfig.DEBUG ?
                                            getString(R.string.communication_error) : getString(R.string.communication_error),
                                    AppConfig.DEBUG ?
                                            "" + t.getMessage() : getString(R.string.try_again), "e");
                            ir.brimerix.app.log.Logger.error("" + t.getMessage());
                        }
                    });
                }
            });
        } else {
            // from local
            ir.brimerix.app.log.Logger.log("GET_LOCAL_LIST_CITY_ARRAY:" + cityId);
            if (!autoSetPlace && !setCityForLocation) {
                // Loading is hidden here only in manual mode; the auto and trip paths leave it
                // unchanged.
                showLoading("pref getSpCity", false);
                //show location dialog
                showLocationDialog();
            }
            provincePos = 0;

            //loop through all data
            for (int i = 0; i < provincePreferences.getSize(); i++) {
                final Locality locality = provincePreferences.loadProvinces().get(i);
                final String mCityId = String.valueOf(locality.getId());
                final String mCity = locality.getTitle();
                ir.brimerix.app.log.Logger.log("mCityId:" + mCityId);
                ir.brimerix.app.log.Logger.log("mCity:" + mCity);
                cityIds.add(mCityId);
                cityNames.add(StringHelper.normalizePersian(mCity));
                // The network branch saves normalized titles. For a cache it filled, matching the
                // raw title here behaves like matching the normalized one.
                if (autoSetPlace && currentCityName.contains(mCity)) {
                    cityId2 = cityIds.get(i);
                    provinceTitle = cityNames.get(i);
                    ir.brimerix.app.log.Logger.log("CURRENT_CITY:" + currentCityName + " mCity:" + provinceTitle + " mCityId:" + cityId2);
                    loadCities(true, false);
                }
            }

            if (setCityForLocation) {
                // get(0) exists because this branch runs only when the cache holds at least one
                // entry. Otherwise this branch does not reset cityId2 to the first province.
                cityId2 = cityIds.get(0);
                provinceTitle = cityNames.get(0);

                loadCities(false, true);
            }

            if (provinceSpinner != null && !autoSetPlace && !setCityForLocation) {
                provinceSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, cityNames));
                provinceSpinner.setSelection(StringHelper.indexOfItem(cityNames, userSession.getProvincesTitle()));
                provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        try {
                            provincePos = i;
                            cityId2 = cityIds.get(i);
                            provinceTitle = cityNames.get(i);
                            loadCities(false, false);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }

        }


    }

    /**
     * Stores the tab that NetChangeReceiver reloads. isBusy is always false after this call.
     */
    private void selectBottomTab(int index) {
        currentTab = index;
        ir.brimerix.app.log.Logger.log("bottomNavigation index:" + currentTab);

        if (isBusy) {
            isBusy = false;
        }

        registerNetReceiver();
    }

    /**
     * Passes the measured height, which is 0 if the view has not been laid out yet.
     */
    private void animateLinearLayout(boolean visible) {
        if (visible) {
            ViewAnimator.animate(linearLayout, true, linearLayout.getHeight(), false);
        } else {
            ViewAnimator.animate(linearLayout, false, linearLayout.getHeight(), false);
        }
    }

    private void loadCities(boolean autoSetPlace, boolean setCityForLocation) {
        ir.brimerix.app.log.Logger.log(
                " autoSetLocation:" + autoSetPlace +
                        " isCityForDestination:" + setCityForLocation
        );
        // The city list is cached per province id in cityId2, read when the call starts; a cache
        // with no entries goes to the network.
        CityPreferences cityPreferences = new CityPreferences(this, cityId2);
        if (cityPreferences.getSize() <= 0) {
            //network
            ir.brimerix.app.log.Logger.log("GET_NET_LIST_SUB_CITY_ARRAY:" + cityId2);
            citiesCall = apiService.getCities(cityId2);
            citiesCall.enqueue(new Callback<GetCities>() {
                @Override
                public void onResponse(Call<GetCities> apiCall, Response<GetCities> response) {
                    // cityPos restarts at 0 for each new list.
                    cityPos = 0;
                    final ArrayList<String> subCityIds = new ArrayList<>();
                    final ArrayList<String> subCityNames = new ArrayList<>();
                    final ArrayList<Locality> localities = new ArrayList<>();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            cities = response.body().data;
                            // The first city is the default until a match or a pick replaces it;
                            // data must hold at least one entry.
                            cityId3 = cities.get(0).id;
                            cityTitle = cities.get(0).title;
                            //loop through all data
                            for (int i = 0; i < cities.size(); i++) {
                                //get data
                                DataGetCities dataGetCities = cities.get(i);
                                final String mSubCityId = dataGetCities.id;
                                final String mSubCity = dataGetCities.title;
                                ir.brimerix.app.log.Logger.log("mSubCityId:" + mSubCityId);
                                ir.brimerix.app.log.Logger.log("mSubCity:" + mSubCity);
                                subCityIds.add(mSubCityId);
                                subCityNames.add(StringHelper.normalizePersian(mSubCity));
                                Locality locality = new Locality();
                                locality.setId(mSubCityId);
                                locality.setTitle(StringHelper.normalizePersian(mSubCity));
                                localities.add(locality);
                                if (autoSetPlace) {
                                    final String mSubCityBox = subCityNames.get(i);
                                    // Substring match against the normalized title. On a hit the
                                    // location is saved and autoLocate and changeAutoLocation are
                                    // cleared.
                                    if (currentSubCityName.contains(mSubCityBox)) {
                                        cityId3 = mSubCityId;
                                        //save location
                                        cityTitle = mSubCityBox;
                                        ir.brimerix.app.log.Logger.log("CURRENT_SUB_CITY:" + currentSubCityName);
                                        CcpModel ccpModel = new CcpModel();

                                        ccpModel.setProvincesPos(provincePos);
                                        ccpModel.setProvincesId(cityId2);
                                        ccpModel.setProvincesTitle(provinceTitle);

                                        ccpModel.setCitiesPos(cityPos);
                                        ccpModel.setCitiesId(cityId3);
                                        ccpModel.setCitiesTitle(cityTitle);

                                        // Saving is skipped when no city id was found, but the
                                        // auto-location flags below are cleared anyway.
                                        if (cityId3 != null && !cityId3.isEmpty())
                                            userSession.saveLocation(ccpModel, false, true, userSession.isLoginNow(), true);
                                        changeAutoLocation = false;
                                        autoLocate = false;
                                        // isLoginNow is cleared inside the loop, so when several
                                        // sub-cities match, only the first match updates the
                                        // location text and calls loadBackground. Each
                                        // saveLocation call gets the flag as it stands at that
                                        // moment.
                                        if (userSession.isLoginNow()) {
                                            ir.brimerix.app.log.Logger.log("---mKey:" + currentTabTitle + "==" + tabTitles[2]);
                                            updateLocationText(true);
                                            userSession.setLoginNow(false);
                                            loadBackground();
                                        }

                                        ir.brimerix.app.log.Logger.log("•" + provinceTitle + "/" + cityTitle);
                                    }
                                }
                            }
                            //save to prefs
                            if (!setCityForLocation)
                                cityPreferences.saveCities(localities);
                            // Lists fetched for the trip dialog are not written to
                            // CityPreferences, so the next call for this province fetches them
                            // again. The trip dialog opens only after the list is built.
                            if (setCityForLocation)
                                showTripDialog();
                        }
                    } else {
                        // On an HTTP error the list becomes a single placeholder with id "0" and
                        // title "-". The spinner below then still has one entry, and cityId3 does
                        // not keep a value from a previous province.
                        subCityIds.add("0");
                        subCityNames.add(StringHelper.normalizePersian("-"));
                        cityId3 = subCityIds.get(0);
                        cityTitle = subCityNames.get(0);
                        if (AppConfig.DEBUG) ErrorHelper.showError(MAct.this, apiCall, response);
                    }


                    // The spinner is rebuilt only in manual mode, with both flags false;
                    // auto-location and trip lookups leave the visible spinner as it was.
                    if (citySpinner != null && !autoSetPlace && !setCityForLocation) {

                        citySpinner.setAdapter(new ArrayAdapter(MAct.this, android.R.layout.simple_spinner_dropdown_item, subCityNames));
                        citySpinner.setSelection(StringHelper.indexOfItem(subCityNames, userSession.getCitiesTitle()));

                        // The listener captures this call's subCityIds and subCityNames, so a
                        // position always indexes the list the adapter was built from.
                        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                                try {
                                    cityPos = i;
                                    cityId3 = subCityIds.get(i);
                                    cityTitle = subCityNames.get(i);

                                    // cityId3 and cityTitle are updated before loadBackground
                                    // runs.
                                    loadBackground();
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<GetCities> call, Throwable t) {
                    // As with provinces, a cancelled call stays silent. Unlike provinces, a
                    // failure here does not show the empty view.
                    if (call.isCanceled()) return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading("getSubCity", false);
                            showCookieBar(false,
                                    AppConfig.DEBUG ?
                                            getString(R.string.communication_error) : getString(R.string.communication_error),
                                    AppConfig.DEBUG ?
                                            "" + t.getMessage() : getString(R.string.try_again), "e");
                            ir.brimerix.app.log.Logger.error("" + t.getMessage());
                        }
                    });
                }
            });
        } else {
            // from local
            ir.brimerix.app.log.Logger.log("GET_LOCAL_LIST_SUB_CITY_ARRAY:" + cityId2);
            cityPos = 0;
            final ArrayList<String> subCityIds = new ArrayList<>();
            final ArrayList<String> subCityNames = new ArrayList<>();

            //loop through all data
            for (int i = 0; i < cityPreferences.getSize(); i++) {
                //get data
                final Locality locality = cityPreferences.loadCities().get(i);

                final String mSubCityId = String.valueOf(locality.getId());
                final String mSubCity = locality.getTitle();
                ir.brimerix.app.log.Logger.log("mSubCityId:" + mSubCityId);
                ir.brimerix.app.log.Logger.log("mSubCity:" + mSubCity);
                subCityIds.add(mSubCityId);
                subCityNames.add(StringHelper.normalizePersian(mSubCity));
                // The local branch matches and stores the raw cached title, while the network
                // branch uses the normalized one.
                if (autoSetPlace && currentSubCityName.contains(mSubCity)) {
                    cityId3 = mSubCityId;
                    //save location
                    cityTitle = mSubCity;
                    ir.brimerix.app.log.Logger.log("CURRENT_SUB_CITY:" + currentSubCityName);
                    CcpModel ccpModel = new CcpModel();

                    ccpModel.setProvincesPos(provincePos);
                    ccpModel.setProvincesId(cityId2);
                    ccpModel.setProvincesTitle(provinceTitle);

                    ccpModel.setCitiesPos(cityPos);
                    ccpModel.setCitiesId(cityId3);
                    ccpModel.setCitiesTitle(cityTitle);

                    if (cityId3 != null && !cityId3.isEmpty())
                        userSession.saveLocation(ccpModel, false, true, userSession.isLoginNow(), true);
                    changeAutoLocation = false;
                    autoLocate = false;
                    if (userSession.isLoginNow()) {
                        ir.brimerix.app.log.Logger.log("---mKey:" + currentTabTitle + "==" + tabTitles[2]);
                        updateLocationText(true);
                        userSession.setLoginNow(false);
                        loadBackground();
                    }

                    ir.brimerix.app.log.Logger.log("•" + provinceTitle + "/" + cityTitle);
                }

            }
            // Cached lists also open the trip dialog, before the spinner code below runs.
            if (setCityForLocation)
                showTripDialog();

            if (citySpinner != null && !autoSetPlace && !setCityForLocation) {
                showLoading("pref getSubCity", false);
                citySpinner.setAdapter(new ArrayAdapter(MAct.this, android.R.layout.simple_spinner_dropdown_item, subCityNames));
                citySpinner.setSelection(StringHelper.indexOfItem(subCityNames, userSession.getCitiesTitle()));
                citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        try {
                            cityPos = i;
                            cityId3 = subCityIds.get(i);
                            cityTitle = subCityNames.get(i);

                            loadBackground();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }

        }

    }

    /**
     * With showDot true and titles "A" and "B" the text is " • A/B"; with showDot false it is
     * "A/B".
     */
    private void updateLocationText(boolean showDot) {
        if (txMainLocation != null)
            txMainLocation.setText(
                    (showDot ? " • " : "")
                            + provinceTitle
                            + "/"
                            + cityTitle
            );
        registerNetReceiver();
    }

    // Switches to the tab picked from the bottom circle menu.
    private void selectCircleMenu(int index) {
        // index must be valid for tabTitles. The title is stored before loadTab and shown after
        // it.
        currentTabTitle = tabTitles[index];
        loadTab(index);
        txTabSelected.setText(currentTabTitle);
        ir.brimerix.app.log.Logger.log("bottomCircleMenu index:" + index);
    }
}
