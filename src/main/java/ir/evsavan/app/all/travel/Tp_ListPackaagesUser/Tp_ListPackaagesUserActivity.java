/*
 * Shows a list of travel packages and offers a bottom-sheet flow for picking an origin and one or
 * more destinations before opening the category list screen. onCreate requests the packages once,
 * and the retry button repeats that request; the result replaces the recycler's adapter. The
 * floating button runs a chain: loadProvinces(false, true), then loadSubCities(false, true) for
 * the first province, then showDestinationBottomDialog. If no tourism categories are stored yet,
 * that dialog first calls loadTourismCategoriesAndUnions(true), which stores them and opens the
 * dialog again. Province and city lists are read from preferences when cached and fetched over the
 * network otherwise. The dialog's spinners call loadDestinationSubCities, whose callbacks fill
 * origin and destinations; confirming passes both as JSON to ListActivity, and onDestroy cancels
 * the pending calls.
 */
package ir.evsavan.app.all.travel.Tp_ListPackaagesUser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;

import ir.evsavan.app.Models.Locality;
import ir.evsavan.app.Models.newModels.originDestinations.DestinationsModel;
import ir.evsavan.app.Models.newModels.originDestinations.OriginDestinations;
import ir.evsavan.app.Models.newModels.originDestinations.OriginModel;
import ir.evsavan.app.Models.newModels.tourismCategories.MainCategories;
import ir.evsavan.app.Models.newModels.utilities.getCities.DataGetCities;
import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.DataGetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.DataGetTourismCategoriesAndUnions;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.GetTourismCategoriesAndUnions;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.Unions;
import ir.evsavan.app.Models.old.category.CategoryArrayModel;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.indicator.IOSIndicator;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.all.main.TravelDestinationAdapter;
import ir.evsavan.app.all.main.model.MainSingleItemArrayModel;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.all.touch.DividerItemDecoration;
import ir.evsavan.app.all.touch.ItemTouchCallback;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelMainRootL;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelTree;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelTwo;
import ir.evsavan.app.all.travel.Tp_UtilLib.FontUtils;
import ir.evsavan.app.all.travel.Tp_UtilLib.Tp_CustomToolbar;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.evsavan.app.preferences.CityPreferences;
import ir.evsavan.app.preferences.ProvincePreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * State lives in fields shared by many callbacks. Network callbacks, spinner listeners and dialog
 * buttons all read and overwrite the same selection fields, so the last event to run decides their
 * values.
 */
public class Tp_ListPackaagesUserActivity extends BaseActivity {

    /**
     * Kept so onDestroy can cancel the request if the screen is destroyed before the response
     * arrives.
     */
    private Call<Tp_ModelMainRootL> packagesCall;
    private RecyclerView recyclerView;
    /**
     * Replaced as a whole by each successful loadPackages response, and a new PackageListAdapter
     * is built over the replacement.
     */
    private List<Tp_ModelTree> packages = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private PackageListAdapter packagesAdapter;
    private Tp_CustomToolbar toolbar;
    private ProgressBar progressBar;
    private ScrollView mainScrollView ;
    private RelativeLayout emptyLayout;
    private ProgressBar mainProgressBar;
    private Button retryButton;
    private FloatingActionButton fab;
    private TextView emptyText;
    /**
     * Nothing in this class changes page or pageSize, so onCreate and every retry send exactly the
     * same request to getPackages.
     */
    private int page = 1;
    private int pageSize = 1000000000;
    /**
     * Set from the count in each successful package response.
     */
    private int totalCount;
    private int themeColor;

    /**
     * Results of the most recent network loads. cities is written by both loadSubCities and
     * loadDestinationSubCities, so it holds whichever response arrived last.
     */
    private List<MainCategories> tourismCategories;
    private List<Unions> unions;
    private List<DataGetProvinces> provinces;
    private List<DataGetCities> cities;

    private UserPreferences preferences;
    private ApiService apiService;
    private Call<GetProvinces> provincesCall;
    private Call<GetCities> citiesCall;
    /**
     * Every loadDestinationSubCities request is appended here and kept until onDestroy cancels and
     * clears them, so the list grows by one for each province picked in the dialogs.
     */
    private final List<Call<GetCities>> subCityCalls = new ArrayList<>();
    private Call<GetTourismCategoriesAndUnions> categoriesCall;

    /**
     * originSubCitySpinner and destinationSubCitySpinner are rebound whenever
     * showDestinationBottomDialog inflates its view, and dialogDestinationSubCitySpinner whenever
     * showDestinationDialog does. loadDestinationSubCities callbacks fill whichever of these the
     * call targets.
     */
    private SearchableSpinner citySpinner, subCitySpinner, dialogDestinationSubCitySpinner, originSubCitySpinner, destinationSubCitySpinner;

    private FrameLayout loadingView;

    /**
     * The current province selection. provinceId must be set before loadSubCities runs, because it
     * is both the CityPreferences key and the getCities argument.
     */
    private int provinceIndex, subCityIndex;
    private String provinceId, provinceTitle;
    private String subCityId, subCityTitle;

    /**
     * The index of the bottom dialog's indicator: 0 for a single destination, 1 for several. In
     * mode 0 destination changes clear destinations before adding, so the list ends up holding
     * only the latest pick.
     */
    private int destinationMode = 0;
    /**
     * Cleared each time the bottom dialog opens, then filled by the indicator switch, destination
     * sub-city selections and the add-destination dialog. It is serialized into the launch bundle
     * on confirm.
     */
    private ArrayList<DestinationsModel> destinations = new ArrayList<>();
    /**
     * Filled only when an origin sub-city is selected. Until then it is the empty model created
     * here, and that empty model is what launchListActivity serializes.
     */
    private OriginModel origin = new OriginModel();

    private TravelDestinationAdapter destinationsAdapter;
    private boolean multiDestination = false;

    /**
     * Parallel lists: index i in provinceIds is the id for the title at index i in provinceTitles.
     * Every spinner built over provinceTitles relies on this to map a position back to an id.
     */
    private ArrayList<String> provinceIds = new ArrayList<>();
    private ArrayList<String> provinceTitles = new ArrayList<>();


    /**
     * Parallel id and title lists for each side of the bottom dialog. loadDestinationSubCities
     * rebuilds only the side it was called for, right before rebinding that side's spinner.
     */
    private ArrayList<String> originSubCityIds = new ArrayList<>();
    private ArrayList<String> originSubCityTitles = new ArrayList<>();
    private ArrayList<String> destinationSubCityIds = new ArrayList<>();
    private ArrayList<String> destinationSubCityTitles = new ArrayList<>();
    /**
     * Current origin and destination picks. They are copied into origin or into new
     * DestinationsModel entries when a sub-city selection or the dialog's confirm button fires.
     */
    private String originCity, originCityId, originSubCity, originSubCityId, destinationCity, destinationCityId, destinationSubCity, destinationSubCityId;
    /**
     * Nothing in this class sets this to false, so category responses always take the unions
     * branch.
     */
    private boolean showUnions = true;

    /**
     * Back does not simply return to the previous screen. It finishes this activity and starts
     * MAct as the root of a new, cleared task, with a fade transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(Tp_ListPackaagesUserActivity.this, MAct.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the existing task before
        // MAct starts, so back from MAct will not return here.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(i);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tp_activity_list_packaages_user);

        // The saved theme colour falls back to R.color.defaultColor when none is stored. It
        // colours the status bar, the toolbar and the bottom dialog's positive button.
        themeColor = PrefsHelper.getInstance(Tp_ListPackaagesUserActivity.this).getInt("THEME_COLOR", ContextCompat.getColor(Tp_ListPackaagesUserActivity.this, R.color.defaultColor));
        preferences = new UserPreferences(Tp_ListPackaagesUserActivity.this);

        setStatusAndNavBarColor(themeColor);

        // apiService must exist before loadPackages below and before any fab tap, since every
        // request in this class goes through it.
        ApiClient apiClient = new ApiClient(Tp_ListPackaagesUserActivity.this);
        apiService = apiClient.getApiService();
        loadingView = findViewById(R.id.loading);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing createDialog=true makes loadProvinces skip all spinner work and continue
                // to loadSubCities(false, true), which ends by opening the destination bottom
                // dialog.
                loadProvinces(false, true);
            }
        });

        toolbar = (Tp_CustomToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setTypeface(FontUtils.loadFont(Tp_ListPackaagesUserActivity.this));
        toolbar.setBackgroundColor(themeColor);

        progressBar = (ProgressBar) findViewById(R.id.pd);
        emptyLayout = (RelativeLayout) findViewById(R.id.tp_Rempty);
        mainProgressBar = (ProgressBar) findViewById(R.id.pdMain);
        mainScrollView = (ScrollView) findViewById(R.id.rMain);
        retryButton = (Button) findViewById(R.id.tp_btnTryListpUser);
        retryButton.setTypeface(FontUtils.loadFont(Tp_ListPackaagesUserActivity.this));

        emptyText = (TextView) findViewById(R.id.tp_tvempty);
        emptyText.setTypeface(FontUtils.loadFont(Tp_ListPackaagesUserActivity.this));

        recyclerView = (RecyclerView) findViewById(R.id.recListPackage);
        // The recycler's size does not depend on its contents, so adapter changes do not trigger a
        // fresh measure of the list.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(Tp_ListPackaagesUserActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The success callback makes the scroll view, fab and toolbar visible and hides the main
        // progress bar. Failures show the retry button instead.
        loadPackages(page, pageSize);

        // Retry hides itself and shows the main progress bar again. The callback of the repeated
        // request then decides which of the two ends up visible.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPackages(page, pageSize);
                retryButton.setVisibility(View.GONE);
                mainProgressBar.setVisibility(View.VISIBLE);
            }
        });




    }

    /**
     * Builds the bundle ListActivity reads: fixed ID "0", position 0, select mode on and main type
     * "travel". It also holds the stored category titles, the categories as JSON, and the origin
     * and destinations as JSON. It then replaces the whole task with that activity.
     */
    private void launchListActivity(CategoryPreferences categoryPrefs) {
        Intent intent = new Intent(Tp_ListPackaagesUserActivity.this, ListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID_KEY", "0");
        bundle.putString("TITLE_KEY", "برنامه سفرتو بساز");
        bundle.putBoolean("SELECT_KEY", true);
        bundle.putString("MAIN_TYPE_KEY", "travel");
        bundle.putInt("POSITION_KEY", 0);
        bundle.putStringArrayList("ARRAY_LIST", categoryPrefs.loadCategoryTitles());

        MainSingleItemArrayModel mainSingleItemArrayModel = new MainSingleItemArrayModel();
        ArrayList<MainSingleItemModel> mainSingleItemModels = new ArrayList<>();
        List<CategoryArrayModel> mainHeaderItems = categoryPrefs.loadCategories();
        // Each stored category becomes a MainSingleItemModel whose numeric id is turned into a
        // string. For example, id 5 with title T becomes an item with id "5" and title T.
        for (int i = 0; i < mainHeaderItems.size(); i++) {
            MainSingleItemModel categoryTitleModel = new MainSingleItemModel();
            categoryTitleModel.setId(String.valueOf(mainHeaderItems.get(i).id));
            categoryTitleModel.setTitle(mainHeaderItems.get(i).title);
            mainSingleItemModels.add(categoryTitleModel);
        }
        mainSingleItemArrayModel.setAllMainHeaderItemInSection(mainSingleItemModels);
        bundle.putString("JSON_STRING_KEY", new Gson().toJson(mainSingleItemArrayModel));

        // origin carries data only if an origin sub-city was selected in the bottom dialog.
        // destinations must be non-empty to get here, because the confirm button checks that
        // first.
        OriginDestinations originDestinations = new OriginDestinations();
        originDestinations.setOriginModel(origin);
        originDestinations.setDestinationsArrayModel(destinations);

        bundle.putString("JSON_STRING_CITY_KEY", new Gson().toJson(originDestinations));
        intent.putExtras(bundle);

        // The same task-clearing flags as onBackPressed, so once ListActivity is running this
        // activity is no longer on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    /**
     * With isTravelAddDialog true, this shows the loading overlay and stores the fetched tourism
     * categories under "category_tourism_main". It then reopens showDestinationBottomDialog, which
     * now finds stored categories and builds the dialog instead of fetching again.
     */
    private void loadTourismCategoriesAndUnions(final boolean isTravelAddDialog) {
        Logger.debug("--------getTourismCategoriesAndUnions--------");

        if (isTravelAddDialog) {
            showLoading("getTourismCategoriesAndUnions isTravelAddDialog", true);
        }

        // The request is made in the user's stored language, so stored categories and unions carry
        // titles in that language.
        categoriesCall = apiService.getTourismCategoriesAndUnions(preferences.getLangId());
        categoriesCall.enqueue(new Callback<GetTourismCategoriesAndUnions>() {
            @Override
            public void onResponse(Call<GetTourismCategoriesAndUnions> call, Response<GetTourismCategoriesAndUnions> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataGetTourismCategoriesAndUnions result = response.body().data;

                        if (result != null) {
                            // Because showUnions stays true in this class, this stores the unions
                            // under "category_map_ads_main". Tourism categories reach preferences
                            // only through the isTravelAddDialog step below.
                            if (showUnions) {
                                unions = result.unions;
                                if (unions != null) {
                                    CategoryPreferences unionPreferences = new CategoryPreferences(Tp_ListPackaagesUserActivity.this, "category_map_ads_main");
                                    unionPreferences.saveUnions(unions);
                                }
                            } else {
                                tourismCategories = result.tourismCategories;
                                if (tourismCategories != null) {
                                    CategoryPreferences categoryPreferences = new CategoryPreferences(Tp_ListPackaagesUserActivity.this, "category_tourism_main");
                                    categoryPreferences.saveCategories(tourismCategories);

                                    CategoryPreferences allCategoryPreferences = new CategoryPreferences(Tp_ListPackaagesUserActivity.this, "category_map_tourism_main");
                                    allCategoryPreferences.saveAllCategories(tourismCategories);
                                }

                            }

                            // Re-entry point of the dialog flow. The dialog opens only when the
                            // response actually contained a tourism category list; otherwise the
                            // overlay is simply hidden.
                            if (isTravelAddDialog) {
                                tourismCategories = result.tourismCategories;
                                if (tourismCategories != null) {
                                    CategoryPreferences categoryPreferences = new CategoryPreferences(Tp_ListPackaagesUserActivity.this, "category_tourism_main");
                                    categoryPreferences.saveCategories(tourismCategories);
                                    showDestinationBottomDialog();
                                }
                            }


                        }

                    }
                }

                // Runs for successful and unsuccessful responses alike, so the overlay shown at
                // the start never stays up after a response.
                if (isTravelAddDialog)
                    showLoading("getTourismCategoriesAndUnions isTravelAddDialog", false);
            }

            @Override
            public void onFailure(Call<GetTourismCategoriesAndUnions> call, Throwable throwable) {
                // The error is reported only when call.isCanceled() is false.
                if (!call.isCanceled()) {
                    // This hides the overlay even when isTravelAddDialog was false and nothing was
                    // shown, which leaves it gone either way.
                    showLoading("TourismCategoriesAndUnions", false);
                    showCookieBar(false, getString(R.string.communication_error), getString(R.string.try_again), "e");
                    Logger.error("" + throwable.getMessage());
                }
            }

        });
    }

    /**
     * silent and createDialog choose where the province list goes. When both are false it feeds
     * citySpinner, if that spinner is set. createDialog continues the chain toward the bottom
     * dialog, and silent only refreshes the lists and the cache.
     */
    private void loadProvinces(final boolean silent, final boolean createDialog) {
        // Both branches rebuild the parallel lists from scratch. Without this clear, each fab tap
        // would append a second copy of every province and shift the id-title pairing the spinners
        // rely on.
        provinceIds.clear();
        provinceTitles.clear();

        // Provinces are cached under the key "000", the same value sent to getProvinces below, so
        // a fetched list is found again here on the next call.
        ProvincePreferences provincePreferences = new ProvincePreferences(Tp_ListPackaagesUserActivity.this, "000");

        if (provincePreferences.getSize() <= 0) {
            Logger.debug("GET_NET_LIST_CITY_ARRAY:000");
            provincesCall = apiService.getProvinces("000");
            provincesCall.enqueue(new Callback<GetProvinces>() {
                @Override
                public void onResponse(Call<GetProvinces> call, Response<GetProvinces> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            provinces = response.body().data;
                            // The first province becomes the default selection. On the
                            // createDialog path, its sub-cities are the ones loadSubCities fetches
                            // next.
                            provinceIndex = 0;
                            provinceId = provinces.get(provinceIndex).id;
                            provinceTitle = provinces.get(provinceIndex).title;
                            ArrayList<Locality> localityList = new ArrayList<>();
                            Locality locality;
                            for (int i = 0; i < provinces.size(); i++) {
                                String mCityId = provinces.get(i).id;
                                String mCity = provinces.get(i).title;
                                Logger.debug("mCityId:" + mCityId);
                                Logger.debug("mCity:" + mCity);
                                provinceIds.add(mCityId);
                                // Titles are normalized before they go into the lists and the
                                // cache, so cached and fetched titles compare equal when
                                // StringHelper.indexOfItem looks up the saved province title.
                                provinceTitles.add(StringHelper.normalizePersian(mCity));
                                locality = new Locality(); 
                                locality.setId(mCityId);
                                locality.setTitle(StringHelper.normalizePersian(mCity));
                                localityList.add(locality);
                            }
                            // Once saved, later calls take the cache branch and make no request.
                            provincePreferences.saveProvinces(localityList);


                            if (citySpinner != null && !silent && !createDialog) {
                                citySpinner.setAdapter(new ArrayAdapter<String>(Tp_ListPackaagesUserActivity.this, android.R.layout.simple_spinner_dropdown_item, provinceTitles));
                                citySpinner.setSelection(StringHelper.indexOfItem(provinceTitles, preferences.getProvincesTitle()));
                                citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        try {
                                            // A selection moves the province fields to the chosen
                                            // position and reloads that province's sub-cities into
                                            // subCitySpinner. Any exception from the lookup is
                                            // swallowed.
                                            provinceIndex = i;
                                            provinceId = provinceIds.get(i);
                                            provinceTitle = provinceTitles.get(i);
                                            loadSubCities(false, false);
                                        } catch (Exception e) {
                                        }
                                    }

                                    public void onNothingSelected(AdapterView<?> adapterView) {
                                    }
                                });

                            }

                            // The createDialog chain continues using the province fields set from
                            // index 0 above.
                            if (createDialog)
                                loadSubCities(false, true);

                            showLoading("getSpCity", false);

                        }
                    } else {
                        showLoading("getSpCity", false);
                        showCookieBar(false, getString(R.string.communication_error), "" + response.message(), "e");
                    }

                    // Runs after every response, whatever its status, so the overlay is hidden
                    // whichever branch was taken above.
                    showLoading("getSpCity", false);
                }

                @Override
                public void onFailure(Call<GetProvinces> call, Throwable throwable) {
                    showLoading("getSpCity", false);
                    showCookieBar(false, getString(R.string.communication_error), getString(R.string.try_again), "e");
                    Logger.error("" + throwable.getMessage());
                }

            });
        } else {
            // Cache branch: no request is made, and the lists are rebuilt from the stored Locality
            // entries.
            Logger.debug("GET_LOCAL_LIST_CITY_ARRAY:000");

            // The overlay is hidden here only when the province list goes to citySpinner. On the
            // createDialog path it is left to the later steps of the chain.
            if (!silent && !createDialog)
                showLoading("pref getSpCity", false);

            provinceIndex = 0;
            Locality locality;
            for (int i = 0; i < provincePreferences.getSize(); i++) {
                locality = provincePreferences.loadProvinces().get(i);
                // The stored id is turned into a string so the list matches the string ids that
                // come from the network branch.
                String mCityId = String.valueOf(locality.getId());
                String mCity = locality.getTitle();
                Logger.debug("mCityId:" + mCityId);
                Logger.debug("mCity:" + mCity);
                provinceIds.add(mCityId);
                provinceTitles.add(StringHelper.normalizePersian(mCity));
            }

            // The network branch sets provinceId inside its callback, but this branch must set it
            // before calling loadSubCities, which uses it as the cache key and the request
            // argument.
            if (createDialog) {
                provinceId = provinceIds.get(provinceIndex);
                provinceTitle = provinceTitles.get(provinceIndex);
                loadSubCities(false, true);
            }


            if (citySpinner != null && !silent && !createDialog) {
                citySpinner.setAdapter(new ArrayAdapter<String>(Tp_ListPackaagesUserActivity.this, android.R.layout.simple_spinner_dropdown_item, provinceTitles));
                citySpinner.setSelection(StringHelper.indexOfItem(provinceTitles, preferences.getProvincesTitle()));
                citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            provinceIndex = i;
                            provinceId = provinceIds.get(i);
                            provinceTitle = provinceTitles.get(i);
                            loadSubCities(false, false);
                        } catch (Exception e) {
                        }
                    }

                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

            }
        }
    }

    /**
     * caller is used only in the log line. A missing loading view is tolerated.
     */
    private void showLoading(String caller, boolean show) {
        Logger.debug("isLoadingShow:" + show + " str:" + caller);
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Cities are cached per province under provinceId and fetched only when that cache is empty.
     * With createDialog true, the fetched result is not cached and the destination bottom dialog
     * is opened instead of filling subCitySpinner.
     */
    private void loadSubCities(final boolean silent, final boolean createDialog) {
        int iSize;
        CityPreferences cityPreferences = new CityPreferences(Tp_ListPackaagesUserActivity.this, provinceId);
        iSize = cityPreferences.getSize();
        if (iSize <= 0) {
            Logger.debug("GET_NET_LIST_SUB_CITY_ARRAY:" + provinceId);

            citiesCall = apiService.getCities(provinceId);
            citiesCall.enqueue(new Callback<GetCities>() {
                @Override
                public void onResponse(Call<GetCities> call, Response<GetCities> response) {
                    // The id and title lists are local and final, so each spinner listener uses
                    // the lists of the load that created it, not those of a later one.
                    subCityIndex = 0;
                    final ArrayList<String> subCityIds = new ArrayList<>();
                    final ArrayList<String> subCityTitles = new ArrayList<>();
                    ArrayList<Locality> localities = new ArrayList<>();

                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            cities = response.body().data;
                            // The first city becomes the default sub-city until a spinner
                            // selection replaces it.
                            subCityId = cities.get(subCityIndex).id;
                            subCityTitle = cities.get(subCityIndex).title;
                            Locality locality;
                            for (int i = 0; i < cities.size(); i++) {
                                String mSubCityId = cities.get(i).id;
                                String mSubCity = cities.get(i).title;
                                Logger.debug("mSubCityId:" + mSubCityId);
                                Logger.debug("mSubCity:" + mSubCity);
                                subCityIds.add(mSubCityId);
                                subCityTitles.add(StringHelper.normalizePersian(mSubCity));

                                locality = new Locality();
                                locality.setId(mSubCityId);
                                locality.setTitle(StringHelper.normalizePersian(mSubCity));
                                localities.add(locality);
                            }
                            // Only non-dialog loads fill the cache. On the dialog path the cache
                            // stays empty, so each fab tap fetches this province's cities again.
                            if (!createDialog)
                                cityPreferences.saveCities(localities);
                            if (createDialog)
                                showDestinationBottomDialog();
                        }
                    } else {
                        // On an unsuccessful status, a single placeholder entry with id "0" and
                        // title "-" becomes both the list and the current sub-city, so the spinner
                        // still has one item to show.
                        subCityIds.add("0");
                        subCityTitles.add(StringHelper.normalizePersian(("-")));
                        subCityId = subCityIds.get(subCityIndex);
                        subCityTitle = subCityTitles.get(subCityIndex);
                    }

                    // Reached for both successful and unsuccessful statuses, so subCitySpinner
                    // receives either the real cities or the placeholder.
                    if (subCitySpinner != null && !silent && !createDialog) {
                        subCitySpinner.setAdapter(new ArrayAdapter<String>(Tp_ListPackaagesUserActivity.this, android.R.layout.simple_spinner_dropdown_item, subCityTitles));
                        subCitySpinner.setSelection(StringHelper.indexOfItem(subCityTitles, preferences.getCitiesTitle()));
                        subCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                try {
                                    subCityIndex = i;
                                    subCityId = subCityIds.get(i);
                                    subCityTitle = subCityTitles.get(i);
                                } catch (Exception e) {
                                }
                            }

                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                    }
                }

                @Override
                public void onFailure(Call<GetCities> call, Throwable throwable) {
                    showLoading("getSubCity", false);
                    showCookieBar(false, getString(R.string.communication_error), getString(R.string.try_again), "e");
                    Logger.error("" + throwable.getMessage());
                }
            });
        } else {
            Logger.debug("GET_LOCAL_LIST_SUB_CITY_ARRAY:" + provinceId);

            // Cache branch: the selection restarts at the first city, and the lists are rebuilt
            // from stored Locality entries with ids turned into strings.
            subCityIndex = 0;
            final ArrayList<String> subCityIds = new ArrayList<>();
            final ArrayList<String> subCityTitles = new ArrayList<>();

            Locality locality;
            for (int i = 0; i < cityPreferences.getSize(); i++) {
                locality = cityPreferences.loadCities().get(i);
                String mSubCityId = String.valueOf(locality.getId());
                String mSubCity = locality.getTitle();

                Logger.debug("mSubCityId:" + mSubCityId);
                Logger.debug("mSubCity:" + mSubCity);
                subCityIds.add(mSubCityId);
                subCityTitles.add(StringHelper.normalizePersian(mSubCity));
            }


            // The dialog opens straight from cached data. The spinner block below is skipped in
            // that case, because it requires createDialog to be false.
            if (createDialog)
                showDestinationBottomDialog();

            if (subCitySpinner != null && !silent && !createDialog) {
                // In the cache branch the overlay is hidden only when subCitySpinner is filled.
                showLoading("pref getSubCity", false);
                subCitySpinner.setAdapter(new ArrayAdapter<String>(Tp_ListPackaagesUserActivity.this, android.R.layout.simple_spinner_dropdown_item, subCityTitles));
                subCitySpinner.setSelection(StringHelper.indexOfItem(subCityTitles, preferences.getCitiesTitle()));
                subCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            subCityIndex = i;
                            subCityId = subCityIds.get(i);
                            subCityTitle = subCityTitles.get(i);
                        } catch (Exception e) {
                        }
                    }

                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

            }
        }
    }

    /**
     * Needs provinceTitles and provinceIds to be filled, since it reads index 0 of both, and needs
     * stored tourism categories. Without stored categories it fetches them and comes back here.
     * Each opening starts with an empty destinations list.
     */
    private void showDestinationBottomDialog() {
        CategoryPreferences categoryPreferences = new CategoryPreferences(Tp_ListPackaagesUserActivity.this, "category_tourism_main");
        destinations.clear();

        LayoutInflater inflater = (LayoutInflater) Tp_ListPackaagesUserActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            if (categoryPreferences.getSize() > 0) {
                View contentView = inflater.inflate(R.layout.bottomdialog_layout_select_type_dest_confirm, null);

                final SearchableSpinner cityOriginSpinner;
                final LinearLayout dynamicLinear;
                final SearchableSpinner cityDestinationSpinner;
                RecyclerView recyclerDestinations;
                Button btnDestinations;
                final TxtVP titleText;
                IOSIndicator indicator;
                cityOriginSpinner = contentView.findViewById(R.id.city_origin);
                originSubCitySpinner = contentView.findViewById(R.id.sub_city_origin);
                dynamicLinear = contentView.findViewById(R.id.layout_destination);
                cityDestinationSpinner = contentView.findViewById(R.id.city_destination);
                destinationSubCitySpinner = contentView.findViewById(R.id.sub_city_destination);
                recyclerDestinations = contentView.findViewById(R.id.recyclerView);
                btnDestinations = contentView.findViewById(R.id.btn_destination);
                titleText = contentView.findViewById(R.id.textView2);

                // Indicator index 0 is single-destination mode and index 1 is multi-destination
                // mode. onSwitch stores the index in destinationMode.
                indicator = contentView.findViewById(R.id.indicator);
                indicator.setTitles(Arrays.asList(
                        "تک مقصد",
                        "چند مقصد"
                ));

                recyclerDestinations.hasFixedSize();
                recyclerDestinations.setLayoutManager(new LinearLayoutManager(Tp_ListPackaagesUserActivity.this));
                destinationsAdapter = new TravelDestinationAdapter(destinations);
                recyclerDestinations.setAdapter(destinationsAdapter);

                // ItemTouchHelper routes touch gestures on destination rows through
                // ItemTouchCallback, which works on destinationsAdapter.
                final ItemTouchCallback itemTouchCallback = new ItemTouchCallback(destinationsAdapter, true, true, true);
                final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
                itemTouchHelper.attachToRecyclerView(recyclerDestinations);

                recyclerDestinations.addItemDecoration(new DividerItemDecoration(Tp_ListPackaagesUserActivity.this, 1));

                indicator.setSwitchListener(new IOSIndicator.SwitchListener() {
                    // save the current tab position when it changed and update the Text displaying the tab name
                    @Override
                    public void onSwitch(int i, boolean rtl) {
                        // Switches are acted on only when rtl is false. In that case the index i
                        // becomes destinationMode and decides which destination panel is shown.
                        if (!rtl) {
                            destinationMode = i;
                            titleText.setText(i == 0 ? "مقصد:" : "مقصد ها:");

                            if (i == 0) {
                                multiDestination = false;
                                titleText.setText("مقصد:");
                                destinations.clear();

                                // Right after the clear the size is 0, so the current destination
                                // fields are always added as the single entry. For example,
                                // destination province P with sub-city S leaves destinations as
                                // [P/S].
                                if (destinations.size() <= 0)
                                    destinations.add(new DestinationsModel(destinationCity, destinationCityId, destinationSubCity, destinationSubCityId));

                                destinationsAdapter.clearItems();
                                recyclerDestinations.setVisibility(View.GONE);
                                btnDestinations.setVisibility(View.GONE);
                                dynamicLinear.setVisibility(View.VISIBLE);


                            } else {
                                // Multi mode starts from an empty list. Entries come only from
                                // showDestinationDialog's confirm button, and the inline
                                // destination spinners are hidden.
                                multiDestination = true;
                                titleText.setText("مقصد ها:");
                                destinations.clear();
                                recyclerDestinations.setVisibility(View.VISIBLE);
                                btnDestinations.setVisibility(View.VISIBLE);
                                dynamicLinear.setVisibility(View.GONE);
                            }

                        }

                    }
                });


                // Both sides default to the first province until their spinners report a
                // selection. The origin spinner is preset to the auto-detected province title from
                // UserPreferences, and its selection callback loads that province's sub-cities.
                originCity = provinceTitles.get(0);
                originCityId = provinceIds.get(0);
                cityOriginSpinner.setAdapter(new ArrayAdapter<String>(Tp_ListPackaagesUserActivity.this, android.R.layout.simple_spinner_dropdown_item, provinceTitles));
                cityOriginSpinner.setSelection(StringHelper.indexOfItem(provinceTitles, preferences.getAutoProvincesTitle()));
                cityOriginSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            originCity = provinceTitles.get(i);
                            originCityId = provinceIds.get(i);
                            // isOrigin=true sends the fetched sub-cities to the origin lists and
                            // spinner, and makes their selection fill the origin model.
                            loadDestinationSubCities(originCityId, true);
                        } catch (Exception e) {
                        }
                    }

                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

                // These defaults come from sub-city lists left by an earlier
                // loadDestinationSubCities call. On a first opening the lists are empty and the
                // fields keep their previous values.
                if (originSubCityTitles.size() > 0)
                    originSubCity = originSubCityTitles.get(0);
                if (originSubCityIds.size() > 0)
                    originSubCityId = originSubCityIds.get(0);

                // Unlike the origin spinner, the destination spinner gets no preset selection. It
                // starts at whatever position the spinner shows first.
                destinationCity = provinceTitles.get(0);
                destinationCityId = provinceIds.get(0);
                cityDestinationSpinner.setAdapter(new ArrayAdapter<String>(Tp_ListPackaagesUserActivity.this, android.R.layout.simple_spinner_dropdown_item, provinceTitles));
                cityDestinationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            destinationCity = provinceTitles.get(i);
                            destinationCityId = provinceIds.get(i);
                            loadDestinationSubCities(provinceIds.get(i), false);
                        } catch (Exception e) {
                        }
                    }

                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

                if (destinationSubCityTitles.size() > 0)
                    destinationSubCity = destinationSubCityTitles.get(0);
                if (destinationSubCityIds.size() > 0)
                    destinationSubCityId = destinationSubCityIds.get(0);

                btnDestinations.setTypeface(FontUtils.loadFont(Tp_ListPackaagesUserActivity.this));
                btnDestinations.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Each confirmed entry in this dialog appends one destination, which is
                        // how multi-destination mode fills its list.
                        showDestinationDialog();
                    }
                });


                BottomDialog.BottomDialogBuilder dialogBuilder = new BottomDialog.BottomDialogBuilder(Tp_ListPackaagesUserActivity.this);
                dialogBuilder.setTitle("برنامه سفرتو بساز");
                dialogBuilder.setCustomView(contentView);
                // The sheet cannot be dismissed by cancelling; only its positive and negative
                // buttons close it.
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveText("تایید").setPositiveColor(themeColor)
                .onPositive(new BottomDialog.AppDialogCallback() {
                    @Override
                    public boolean onClick(BottomDialog dialog) {

                        Logger.debug("--------" + (destinationMode == 0 ? "مقصد" : "مقصد ها"));

                        // In mode 0 the list is filled by onSwitch or a destination sub-city
                        // selection, and in mode 1 only by showDestinationDialog. If it is empty,
                        // the toast asks for a destination and the sheet gets true back instead of
                        // the launch.
                        if (destinations.size() > 0) {
                            // launchListActivity finishes this activity and clears its task, so
                            // the sheet's activity is gone after this call.
                            launchListActivity(categoryPreferences);
                        } else {
                            ToastHelper.showToast(Tp_ListPackaagesUserActivity.this, true, R.drawable.ic_info_white,
                                    "مقصدتان را انتخاب کنید", Toast.LENGTH_SHORT);
                            return true;
                        }
                        return false;
                    }
                });

                dialogBuilder.setNegativeText("انصراف").setNegativeColor(Color.BLACK)
                .onNegative(new BottomDialog.AppDialogCallback() {
                    @Override
                    public boolean onClick(BottomDialog dialog) {
                        dialog.dismiss();

                        return false;
                    }
                });

                dialogBuilder.show();

            } else {
                // No categories are stored yet, so they are fetched and this method is entered
                // again from the category callback.
                loadTourismCategoriesAndUnions(true);
            }

        }

    }

    /**
     * Always fetches from the network, with no cache. cId is a province id, and isOrigin picks
     * which side's lists and spinner receive the result. The shared citiesCall field is
     * overwritten, and each call is also kept in subCityCalls for cancellation.
     */
    private void loadDestinationSubCities(String cId, final boolean isOrigin) {
        Logger.debug("getSubCityForDestination cityId:" + cId);

        citiesCall = apiService.getCities(cId);
        subCityCalls.add(citiesCall);
        citiesCall.enqueue(new Callback<GetCities>() {
            @Override
            public void onResponse(Call<GetCities> call, Response<GetCities> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only the loading side's lists are emptied, here, just before its spinner
                        // gets a new adapter over them: a spinner laid out over a list emptied
                        // behind its adapter's back throws.
                        if (isOrigin) {
                            originSubCityIds.clear();
                            originSubCityTitles.clear();
                        } else {
                            destinationSubCityIds.clear();
                            destinationSubCityTitles.clear();
                        }
                        cities = response.body().data;

                        for (int i = 0; i < cities.size(); i++) {
                            Logger.debug(cities.get(i).id + "");
                            Logger.debug(cities.get(i).title + "");
                            if (isOrigin) {
                                originSubCityIds.add(cities.get(i).id);
                                originSubCityTitles.add(StringHelper.normalizePersian(cities.get(i).title));
                            } else {
                                destinationSubCityIds.add(cities.get(i).id);
                                destinationSubCityTitles.add(StringHelper.normalizePersian(cities.get(i).title));
                            }
                        }

                        if (isOrigin) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Tp_ListPackaagesUserActivity.this, android.R.layout.simple_spinner_dropdown_item, originSubCityTitles);
                            originSubCitySpinner.setAdapter(adapter);
                            // Selecting an origin sub-city writes all four origin fields together,
                            // using the origin province picked earlier. This listener is the only
                            // place origin is filled.
                            originSubCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    try {
                                        originSubCity = originSubCityTitles.get(i);
                                        originSubCityId = originSubCityIds.get(i);
                                        Logger.debug("isOrigin mSubCityOrigin:" + originSubCity);

                                        origin.setCityOrigin(originCity);
                                        origin.setCityIdOrigin(originCityId);
                                        origin.setSubCityOrigin(originSubCity);
                                        origin.setSubCityIdOrigin(originSubCityId);

                                    } catch (Exception e) {
                                    }
                                }

                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                        } else {
                            // In single-destination mode, loading a new province's sub-cities
                            // drops the old destination. Nothing is listed again until a sub-city
                            // of the new province is selected.
                            if (destinationMode == 0 && destinations != null)
                                destinations.clear();
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Tp_ListPackaagesUserActivity.this, android.R.layout.simple_spinner_dropdown_item, destinationSubCityTitles);
                            destinationSubCitySpinner.setAdapter(adapter);
                            destinationSubCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    try {
                                        // In mode 0 each selection replaces the single entry; in
                                        // mode 1 nothing is cleared here and each selection
                                        // appends. For example, picking sub-city 2 and then
                                        // sub-city 3 of province A gives [A/3] in mode 0 and [A/2,
                                        // A/3] in mode 1.
                                        if (destinationMode == 0 && destinations != null)
                                            destinations.clear();

                                        destinationSubCity = destinationSubCityTitles.get(i);
                                        destinationSubCityId = destinationSubCityIds.get(i);
                                        Logger.debug("isDestination mSubCityDestination:" + destinationSubCity);

                                        destinations.add(new DestinationsModel(destinationCity, destinationCityId, destinationSubCity, destinationSubCityId));
                                        destinationsAdapter.notifyItemChanged(destinations.size());

                                    } catch (Exception e) {
                                    }
                                }

                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });

                            // The add-destination dialog's sub-city spinner shares the adapter
                            // just built. Its listener only updates the destination sub-city
                            // fields, and the dialog's confirm button turns them into an entry.
                            if (dialogDestinationSubCitySpinner != null) {
                                dialogDestinationSubCitySpinner.setAdapter(adapter);
                                dialogDestinationSubCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        try {
                                            destinationSubCity = destinationSubCityTitles.get(i);
                                            destinationSubCityId = destinationSubCityIds.get(i);
                                            Logger.debug("isDestination mSubCityDestination:" + destinationSubCity);

                                        } catch (Exception e) {
                                        }
                                    }

                                    public void onNothingSelected(AdapterView<?> adapterView) {
                                    }
                                });
                            }
                        }

                        // The overlay is hidden once the spinners have been rebound.
                        showLoading("getSubCityForDestination", false);

                    }

                    showLoading("getSubCityForDestination", false);
                }
            }

            @Override
            public void onFailure(Call<GetCities> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    showLoading("getSubCityForDestination", false);
                    showCookieBar(false, "", "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                    Logger.error("" + throwable.getMessage());
                }
            }
        });
    }

    /**
     * A modal picker for one more destination. Its province spinner calls loadDestinationSubCities
     * with isOrigin false, which fills the sub-city spinner here as well as the bottom sheet's
     * destination spinner. The yes button appends the current destination fields.
     */
    private void showDestinationDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Tp_ListPackaagesUserActivity.this);
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(Tp_ListPackaagesUserActivity.this);
        View view = layoutInflaterAndroid.inflate(R.layout.dialog_custom_select_destination, null);
        // This local spinner hides the citySpinner field inside this method; only the dialog's own
        // view is bound here.
        final SearchableSpinner citySpinner = view.findViewById(R.id.city_destination);
        dialogDestinationSubCitySpinner = view.findViewById(R.id.sub_city_destination);
        citySpinner.setAdapter(new ArrayAdapter<String>(Tp_ListPackaagesUserActivity.this, android.R.layout.simple_spinner_dropdown_item, provinceTitles));
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    destinationCity = provinceTitles.get(i);
                    destinationCityId = provinceIds.get(i);
                    loadDestinationSubCities(provinceIds.get(i), false);
                } catch (Exception e) {
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        Button btnYes = view.findViewById(R.id.yes);
        Button btnNo = view.findViewById(R.id.no);

        btnYes.setTypeface(FontUtils.loadFont(Tp_ListPackaagesUserActivity.this));
        btnNo.setTypeface(FontUtils.loadFont(Tp_ListPackaagesUserActivity.this));

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // Back and touches outside the dialog are both ignored, so only the yes and no buttons
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new entry goes at the end of the list, so with two destinations already
                // listed the third is added and position 2 is reported as inserted.
                destinations.add(new DestinationsModel(destinationCity, destinationCityId, destinationSubCity, destinationSubCityId));
                destinationsAdapter.notifyItemInserted(destinations.size() - 1);

                dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Fetches one page of packages. A successful response with a body replaces the package list
     * and adapter, shows the main content, and shows the empty layout only when the list is empty.
     */
    public void loadPackages(int page, int pageSize) {
        packagesCall = apiService.getPackages(page, pageSize);

        packagesCall.enqueue(new Callback<Tp_ModelMainRootL>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(Call<Tp_ModelMainRootL> call, Response<Tp_ModelMainRootL> response) {
                // Read before the status check, but used only when response.isSuccessful() is true.
                Tp_ModelMainRootL tp_modelMainRootL = response.body();
                if(response.isSuccessful())
                    if(tp_modelMainRootL != null){
                        // The response wraps a second model, which holds both the package list and
                        // the total count.
                        Tp_ModelTwo tp_modelTwo = tp_modelMainRootL.getData();
                        packages = new ArrayList<>();
                        // packages now refers to the response's list, which the new adapter
                        // receives; setAdapter replaces any adapter set by an earlier load.
                        packages = tp_modelTwo.getData();
                        totalCount = tp_modelTwo.getCount();
                        packagesAdapter = new PackageListAdapter(Tp_ListPackaagesUserActivity.this , packages);
                        recyclerView.setAdapter(packagesAdapter);
                        mainScrollView.setVisibility(View.VISIBLE);
                        fab.setVisibility(View.VISIBLE);
                        toolbar.setVisibility(View.VISIBLE);

                        mainProgressBar.setVisibility(View.GONE);
                        retryButton.setVisibility(View.GONE);

                        // With zero packages the empty layout is shown over the list area;
                        // otherwise it is hidden.
                        if(packages.size() == 0){
                            emptyLayout.setVisibility(View.VISIBLE);
                        }else{
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                // The non-success path shows the retry button, as does the failure callback below.
                if (!response.isSuccessful() ){
                    retryButton.setVisibility(View.VISIBLE);
                    mainProgressBar.setVisibility(View.GONE);
                    Toast.makeText(Tp_ListPackaagesUserActivity.this,"error",Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            @Override
            public void onFailure(Call<Tp_ModelMainRootL> call, Throwable t) {
                // The same recovery as a non-success response, but the toast shows the throwable's
                // message instead of a fixed text.
                retryButton.setVisibility(View.VISIBLE);
                mainProgressBar.setVisibility(View.GONE);
                Toast.makeText(Tp_ListPackaagesUserActivity.this,""+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });



    }

    /**
     * Only the latest request of each kind is held, since each load overwrites its field.
     * citiesCall is shared by loadSubCities and loadDestinationSubCities; every request of
     * loadDestinationSubCities is also kept in subCityCalls, so all of those are cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // packagesCall is cancelled only if still active, so a finished or already cancelled call
        // is left alone.
        if (packagesCall != null) {
            if (!packagesCall.isCanceled()) packagesCall.cancel();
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

        // Cancels every destination sub-city request still in flight. Their onFailure handlers
        // check isCanceled and stay silent for these calls.
        for (Call<GetCities> subCityCall : subCityCalls) {
            if (!subCityCall.isCanceled()) subCityCall.cancel();
        }
        subCityCalls.clear();

        if (categoriesCall != null) {
            if (!categoriesCall.isCanceled()) {
                categoriesCall.cancel();
            }
            categoriesCall = null;
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves exactly like back: MAct is restarted in a cleared task.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
