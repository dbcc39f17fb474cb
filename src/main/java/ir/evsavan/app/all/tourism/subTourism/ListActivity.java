/*
 * Shows a category of places or items as tabs in a right-to-left view pager, under a collapsing
 * header that carries a slider, banner or single image fetched for the saved city. Intent extras
 * set the mode (mainType, subType, search text, tab titles and ids), and setupViewPager turns them
 * into one InfoEntityList per tab. loadSliders then fetches header images asynchronously and calls
 * setupTabs to draw the header. Choosing a location fills province and city spinners from cached
 * preferences or the API, and saving the choice rebuilds the pages. In tourism mode a form uploads
 * a new place with images through Retrofit; in travel mode, day and destination spinners key a
 * draft plan in TravelPreferences, which is submitted as a package or discarded on stop, back or
 * destroy.
 */
package ir.evsavan.app.all.tourism.subTourism;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.google.gson.Gson;
import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import ir.evsavan.app.Models.Locality;
import ir.evsavan.app.Models.newModels.originDestinations.DestinationsModel;
import ir.evsavan.app.Models.newModels.originDestinations.OriginDestinations;
import ir.evsavan.app.Models.newModels.originDestinations.OriginModel;
import ir.evsavan.app.Models.newModels.packages.AddPackages;
import ir.evsavan.app.Models.newModels.packages.DestinationCities;
import ir.evsavan.app.Models.newModels.tourismPlaces.getPlaceSliderAndImage.GetPlaceSliderAndImage;
import ir.evsavan.app.Models.newModels.tourismPlaces.getPlaceSliderAndImage.TourismPageSliders;
import ir.evsavan.app.Models.newModels.tourismPlaces.suggest.Place;
import ir.evsavan.app.Models.newModels.tourismPlaces.suggest.Suggest;
import ir.evsavan.app.Models.newModels.utilities.CcpModel;
import ir.evsavan.app.Models.newModels.utilities.getCities.DataGetCities;
import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.DataGetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.Register;
import ir.evsavan.app.U.V.CordinTL.CordinTL;
import ir.evsavan.app.U.V.CordinTL.listener.BannerTabListener;
import ir.evsavan.app.U.V.CordinTL.listener.ImageTabListener;
import ir.evsavan.app.U.V.CordinTL.listener.ImgzmoveTabListener;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.V.vPgr.rtl.RtlVP;
import ir.evsavan.app.U.bnr.rvBnr.listener.BannerItemClickListener;
import ir.evsavan.app.U.bnr.rvBnr.RecyclerViewBannerNormal;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.MultipartUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.FullscreenGalleryFragment;
import ir.evsavan.app.all.main.model.MainSingleItemArrayModel;
import ir.evsavan.app.all.map.FindLocation;
import ir.evsavan.app.all.profile.EditUserProfileActivity;
import ir.evsavan.app.all.tourism.secondu64eActivity.SecondActivity;
import ir.evsavan.app.all.tourism.subTourism.adapter.SubListPagerAdapter;
import ir.evsavan.app.all.tourism.subTourism.model.InfoEntityList;
import ir.evsavan.app.all.travel.Tp_ListPackaagesUser.Tp_ListPackaagesUserActivity;
import ir.evsavan.app.all.travel.Tp_PishnahadiSingleActivity.Tp_PishnahadiSingleActivity;
import ir.evsavan.app.all.travel.prefs.PackageIdProvider;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.evsavan.app.preferences.CityPreferences;
import ir.evsavan.app.preferences.ProvincePreferences;
import ir.evsavan.app.preferences.TravelPreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.bpick.BPick;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.ccp.CCP;
import ir.evsavan.gdialoglib.GDialog;
import ir.evsavan.imgzmove.imgzmoveView;
import ir.evsavan.sbox.SearchDialog;
import ir.evsavan.sbox.listener.SearchListener;
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;
import ir.evsavan.speeddial.SpeedDialView;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Receives picker results through onImagePicked and onImagesPicked, and search queries through
 * onSearch. Most setup in onCreate runs only when the starting intent carries extras.
 */
public class ListActivity extends BaseActivity implements ImagePickListener, FilePickListener, SearchListener {

    /**
     * Created in onCreate and set to null in onDestroy, so every request method expects to run
     * while the activity is alive.
     */
    private ApiService apiService;

    /**
     * Bound by ButterKnife in onCreate and released through unbinder in onDestroy.
     */
    @BindView(R.id.coordinatortablayout)
    CordinTL mCoordinatorTabLayout;
    @BindView(R.id.loading)
    FrameLayout mLoading;
    /**
     * Hidden unless the list is in tourism mode and the float-button extra allows it.
     */
    @BindView(R.id.speedDial)
    SpeedDialView mSpeedDialView;
    /**
     * Its adapter is set again after each location, destination, day or search change, which
     * rebuilds the pages.
     */
    @BindView(R.id.pager)
    RtlVP mViewPager;
    /**
     * Shown only for tourism lists outside a search; the hotel reservation tip also points at it.
     */
    @BindView(R.id.layout_main_location)
    LinearLayout mainLocation;
    /**
     * Opens searchDialog on click, and is hidden for reservation lists.
     */
    @BindView(R.id.layout_main_search)
    LinearLayout mainSearch;


    /**
     * Header images rebuilt by setupTabs from sliders. The banner, the image handlers and the
     * fullscreen gallery all read this one list, so it is cleared in place rather than replaced.
     */
    private ArrayList<SliderItemModel> sliderItems = new ArrayList<>();
    /**
     * Category id for each tab, parallel to tabTitles by index. Both come from intent extras and
     * are null when the extra is absent.
     */
    private ArrayList<String> tabIds = new ArrayList<>();
    /**
     * Tab captions. setupViewPager swaps a null list for a single empty caption, so its loop
     * always builds at least one page.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Origin and destination cities for travel mode, parsed from the city JSON extra; it stays an
     * empty object otherwise.
     */
    private OriginDestinations originDestinations = new OriginDestinations();
    /**
     * Images chosen for a new place. The picker callbacks replace the list, the fallback system
     * chooser appends to it, and showAddPlaceDialog clears it.
     */
    private ArrayList<Uri> imageUris = new ArrayList<>();

    /**
     * Created in setupViewPager; refreshTabs and the travel listeners reuse it with the same
     * entity list.
     */
    private SubListPagerAdapter adapter;
    private Unbinder unbinder;

    /**
     * Request code of the fallback system image chooser; the map picker uses 122, and
     * onActivityResult tells the two apart by these codes.
     */
    private static int pickImageRequestCode = 1;

    private String itemId = "";
    /**
     * Starts as "1" and is overwritten from the intent, once per tab in setupViewPager, and by the
     * add-place category spinner. submitPlace parses it as an integer and onBackPressed passes it
     * back.
     */
    private String categoryId = "1";
    private String title = "";
    private String mainType = "";
    private String subType = "";

    /**
     * Both are copied unchanged into every InfoEntityList built in setupViewPager.
     */
    private String filterKey = "";
    private boolean directionFlag = false;


    private UserPreferences preferences;

    /**
     * Read with a default of true in onCreate; false hides the speed dial without wiring it.
     */
    private boolean showFloatButton = false;
    private String placeTitle;
    private String placeDescription;
    private String placeFacilities;
    private String placeAddress;
    /**
     * Coordinates returned by the map picker. An empty latitude means no point was chosen and
     * blocks the add-place form.
     */
    private String latitude = "";
    private String longitude = "";

    /**
     * Passed to every tab; onCreate parses it into mainModel only when it contains the text
     * "drawable":0.
     */
    private String jsonString;
    /**
     * JSON of OriginDestinations read from the extras; only a non-empty value replaces the default
     * object.
     */
    private String cityJsonString;

    /**
     * Fallback source of tab category ids when tabIds is empty or null.
     */
    private MainSingleItemArrayModel mainModel;
    /**
     * Loaded from assets in onCreate and applied to the views of every inflated form and dialog.
     */
    private Typeface typeface;
    /**
     * Theme color from preferences, used for the header, the system bars and the dialogs' positive
     * buttons.
     */
    private int themeColor;
    /**
     * Each request is kept in a field so onDestroy can cancel it; a new request replaces the
     * previous handle.
     */
    private Call<Suggest> suggestCall;

    private Call<AddPackages> addPackagesCall;

    private Call<GetProvinces> provincesCall;
    private Call<GetCities> citiesCall;

    private Call<GetPlaceSliderAndImage> sliderCall;


    /**
     * Created in onCreate only when extras exist; the search bar shows it.
     */
    private SearchDialog searchDialog;
    /**
     * Decides which screen onBackPressed opens; it is null only when the intent had no extras.
     */
    private String activityStatus;


    /**
     * Set just before the day spinner is reset by code, so the selection callback that follows
     * skips reloading the pages once.
     */
    private boolean daySelecting = false;

    /**
     * Slider records from the last slider response; setupTabs turns them into sliderItems.
     */
    private List<TourismPageSliders> sliders;

    /**
     * Together with selectedDay, forms the "day_cityId" key of the current draft entry in
     * TravelPreferences. Both are public static, so every instance of this class shares them.
     */
    public static String selectedCityId = "";
    /**
     * One-based day number as a string, set by the day spinner.
     */
    public static String selectedDay = "";
    /**
     * Title of the chosen destination, used only in messages.
     */
    public String selectedSubCity = "";

    /**
     * Created in onCreate and not cancelable; it shows while a place uploads and closes in the
     * upload callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * One entry per tab, handed to SubListPagerAdapter and reused whenever the pages are rebuilt.
     */
    private List<InfoEntityList> infoEntities = new ArrayList<>();
    private String countryCode;
    private String countryName;
    /**
     * Current spinner choices. Province selections reset the province and load cities; city
     * selections set cityId and cityTitle, which the location dialog saves and submitPlace sends.
     */
    private String provinceId;
    private String provinceTitle;
    private String cityId;
    private String cityTitle;
    private int provincePos;
    private int cityPos;
    private String selectedCountry;
    /**
     * Views of the add-place form, bound when it opens; onActivityResult writes the map address
     * into addressEdit.
     */
    private EditText nameEdit;
    private Button possibilitiesButton;
    /**
     * Raw lists from the last cities and provinces responses; the spinners get only ids and
     * normalized titles.
     */
    private List<DataGetCities> cities;
    private List<DataGetProvinces> provinces;
    private EditText descriptionEdit;
    private EditText addressEdit;
    private EditText webEdit;
    private SearchableSpinner provinceSpinner;
    private SearchableSpinner citySpinner;
    private FrameLayout loadingView;
    /**
     * Names returned by the map picker. When non-empty, they replace the saved titles for
     * preselecting the spinners in the API branches of loadProvinces and loadCities.
     */
    private String mapCityName = "";
    private String mapSubCityName = "";
    /**
     * A non-empty value means search mode: tabs collapse to one page, at most one slider is kept,
     * the header stops expanding and the title shows the query.
     */
    private String searchText = "";
    private boolean selectMode = false;
    /**
     * Tab to open first, from POSITION_KEY; 0 is the pager's own starting page.
     */
    private int tabPosition;

    // When set, the location dialog is opened once the provinces are loaded
    private boolean pickingLocation = false;

    /**
     * Stops a second add-place form from opening while one is open; either form button resets it.
     */
    private boolean addingPlace = false;
    /**
     * Used both as the cache key of ProvincePreferences and as the argument of the provinces
     * request.
     */
    private String defaultProvinceKey = "000";


    private ArrayList<String> possibilities = new ArrayList<>();

    /**
     * Runs last in onDestroy, after the layout has been swapped out. It empties every list in
     * place and drops the font, model, adapter, spinners and preferences.
     */
    private void clearData() {
        if (infoEntities != null) {
            infoEntities.clear();
        }
        if (sliderItems != null) {
            sliderItems.clear();
        }
        if (tabIds != null) {
            tabIds.clear();
        }
        if (tabTitles != null) {
            tabTitles.clear();
        }
        if (imageUris != null) {
            imageUris.clear();
        }
        if (sliders != null) {
            sliders.clear();
        }
        if (provinces != null) {
            provinces.clear();
        }
        if (cities != null) {
            cities.clear();
        }
        if (typeface != null) {
            typeface = null;
        }
        if (mainModel != null) {
            mainModel = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        if (provinceSpinner != null) {
            provinceSpinner = null;

        }
        if (citySpinner != null) {
            citySpinner = null;
        }
        if (preferences != null) {
            preferences = null;
        }
        // The search dialog reference is dropped only while that dialog is added.
        if (searchDialog != null && searchDialog.isAdded()) {
            searchDialog = null;

        }
    }


    /**
     * Only in travel mode: the destination spinner overwrites the saved location, so this rewrites
     * it from the user's own province and city, with list positions 0. onStop, onBackPressed and
     * onDestroy call it.
     */
    private void saveLocationPrefs() {
        if (mainType.equals("travel")) {
            // A fresh UserPreferences replaces the field before the user's values are read.
            preferences = new UserPreferences(ListActivity.this);
            CcpModel ccpModel = new CcpModel();
            ccpModel.setProvincesPos(0);
            ccpModel.setProvincesId(preferences.getUserProvincesId());
            ccpModel.setProvincesTitle(preferences.getUserProvincesTitle());
            ccpModel.setCitiesPos(0);
            ccpModel.setCitiesId(preferences.getUserCitiesId());
            ccpModel.setCitiesTitle(preferences.getUserCitiesTitle());
            preferences.saveLocation(ccpModel, false, false, true, false);
        }
    }

    private void showLocationDialog() {
        // Cleared first so that later loadProvinces calls, such as the one after a map result,
        // fill spinners without opening another dialog.
        pickingLocation = false;
        LayoutInflater layoutInflater = (LayoutInflater) ListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            View today = layoutInflater.inflate(R.layout.bottomdialog_layout_select_location_confirm, null);
            final CCP ccp = (CCP) today.findViewById(R.id.ccp_getFullNumber);
            // The shared spinner fields now point at this dialog's views. loadProvinces calls this
            // method before it sets the adapters, so the data lands in the dialog just shown.
            provinceSpinner = (SearchableSpinner) today.findViewById(R.id.city);
            citySpinner = (SearchableSpinner) today.findViewById(R.id.subCity);

            ccp.setTypeFace(typeface);
            ccp.setDialogTypeFace(typeface);

            // Only records the chosen country name; provinces are not reloaded for it.
            ccp.setOnCountryChangeListener(new CCP.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    String selectedCountryEnglishName = ccp.getSelectedCountryEnglishName();
                    String selectedCountryName = ccp.getSelectedCountryName();
                    Logger.debug(" CountryEnglishName:" + selectedCountryEnglishName + " CountryName:" + selectedCountryName);

                    selectedCountry = selectedCountryName;
                }

            });

            BottomDialog.BottomDialogBuilder bottomDialogBuilder = new BottomDialog.BottomDialogBuilder(ListActivity.this);
            bottomDialogBuilder.setTitle(getString(R.string.choose_location));
            bottomDialogBuilder.setCustomView(today);
            bottomDialogBuilder.setPositiveText(getString(R.string.dialog_confirmation)).setPositiveColor(themeColor).onPositive(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog dialog) {

                    // provincePos and cityPos are copied as they stand; the ids and titles come
                    // from the last spinner selections.
                    CcpModel ccpModel = new CcpModel();
                    ccpModel.setProvincesPos(provincePos);
                    ccpModel.setProvincesId(provinceId);
                    ccpModel.setProvincesTitle(provinceTitle);
                    ccpModel.setCitiesPos(cityPos);
                    ccpModel.setCitiesId(cityId);
                    ccpModel.setCitiesTitle(cityTitle);
                    preferences.saveLocation(ccpModel, false, false, true, true);
                    // The next slider request reads the saved city, so the pages are rebuilt right
                    // after saving.
                    refreshTabs();
                    return false;
                }
            });
            bottomDialogBuilder.setNegativeText(getString(R.string.cancel_title)).setNegativeColor(Color.BLACK);
            bottomDialogBuilder.show();

        }
    }

    /**
     * loadSliders answers asynchronously and then calls setupTabs. The adapter is reset at once,
     * so the pages are rebuilt from the same entity list without waiting for the header.
     */
    private void refreshTabs() {
        loadSliders();
        adapter.setFragments(infoEntities);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Fills the province spinner from ProvincePreferences when it has entries, and from the
     * provinces API otherwise. In both branches index 0 is read without a check, so the list must
     * hold at least one province.
     */
    private void loadProvinces() {

        final ProvincePreferences provincePreferences = new ProvincePreferences(ListActivity.this, defaultProvinceKey);
        // A size of zero or less means nothing is cached, so the API is asked instead.
        if (provincePreferences.getSize() <= 0) {
            provincesCall = apiService.getProvinces(defaultProvinceKey);
            provincesCall.enqueue(new Callback<GetProvinces>() {
                @Override
                public void onResponse(Call<GetProvinces> call, Response<GetProvinces> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The dialog is opened before the adapter is set because
                            // showLocationDialog rebinds provinceSpinner to the dialog's new view.
                            if (pickingLocation) {
                                showLocationDialog();
                            }
                            // The raw response list is kept in provinces; listId and listName
                            // below are what the spinner and its listener use.
                            provinces = response.body().data;

                            final ArrayList<String> listId = new ArrayList<>();
                            final ArrayList<String> listName = new ArrayList<>();

                            for (int s = 0; s < provinces.size(); s++) {
                                Logger.debug("" + provinces.get(s).id);
                                Logger.debug("" + provinces.get(s).title);

                                listId.add(provinces.get(s).id);
                                listName.add(StringHelper.normalizePersian(provinces.get(s).title));
                            }

                            // The first province is the default choice until the spinner reports a
                            // selection.
                            provinceId = listId.get(0);
                            provinceTitle = listName.get(0);

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(ListActivity.this, android.R.layout.simple_spinner_dropdown_item, listName);
                            provinceSpinner.setAdapter(adapter);
                            // Preselects by title, looked up with StringHelper.indexOfItem in the
                            // normalized names. It uses the province name from the map picker when
                            // one was returned, and the saved province title otherwise.
                            String userCity = mapCityName.isEmpty() ? preferences.getProvincesTitle() : mapCityName;
                            int spinnerPos = StringHelper.indexOfItem(listName, userCity);
                            provinceSpinner.setSelection(spinnerPos);

                            // Each selection replaces the current province and reloads cities,
                            // which is how the city spinner gets its data.
                            provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    provinceId = listId.get(position);
                                    provinceTitle = listName.get(position);
                                    loadCities();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        }

                    } else {
                        // On a failed HTTP status the form's overlay is hidden, and error details
                        // are shown only in debug builds.
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        if (AppConfig.DEBUG) {
                            ErrorHelper.showError(ListActivity.this, call, response);
                        }
                    }
                    // Runs after every response and hides the activity overlay that the location
                    // button showed.
                    setLoading(false);
                }

                @Override
                public void onFailure(Call<GetProvinces> call, final Throwable error) {
                    // A canceled call, as after onDestroy, fails silently, so a closed screen
                    // shows no toast.
                    if (call != null && !call.isCanceled()) {
                        ListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }

                                // Debug builds show the raw exception message; other builds show a
                                // fixed message.
                                ToastHelper.showToast(ListActivity.this, false, R.drawable.ic_info_white, AppConfig.DEBUG ? "" + error.getMessage() : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", 0);
                                Logger.error("" + error.getMessage());
                                setLoading(false);
                            }
                        });
                    }
                }
            });
        } else {
            if (pickingLocation) {
                showLocationDialog();
            }

            final ArrayList<String> listId = new ArrayList<>();
            final ArrayList<String> listName = new ArrayList<>();

            for (int s = 0; s < provincePreferences.getSize(); s++) {
                // Cached entries are Locality objects read by index, and loadProvinces() on the
                // preferences is called again for each index.
                Locality locality = (Locality) provincePreferences.loadProvinces().get(s);
                Logger.debug("" + locality.getId());
                Logger.debug("" + locality.getTitle());

                listId.add(locality.getId());
                listName.add(StringHelper.normalizePersian(locality.getTitle()));
            }

            provinceId = listId.get(0);
            provinceTitle = listName.get(0);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(ListActivity.this, android.R.layout.simple_spinner_dropdown_item, listName);
            provinceSpinner.setAdapter(adapter);
            String userCity = preferences.getUserProvincesTitle();
            Logger.debug("userCity:" + userCity + " AsroConstant.ProvincesTitleتهران");

            // The cached branch selects by id, not title. If the user's own province title equals
            // the fixed title in this comparison, the user's province id is used; otherwise the
            // saved province id is used.
            userCity = userCity.equals("تهران") ? preferences.getUserProvincesId() : preferences.getProvincesId();

            int spinnerPos = StringHelper.indexOfItem(listId, userCity);
            provinceSpinner.setSelection(spinnerPos);

            provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    provinceTitle = listName.get(position);
                    provinceId = listId.get(position);
                    loadCities();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // In the cached branch the form overlay is hidden here at once; the API branch hides
            // it in its callbacks.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Follows the same two-path pattern as loadProvinces, keyed by the current provinceId:
     * CityPreferences for that province if it has entries, the cities API otherwise. The first
     * city seeds cityId and cityTitle, so the list must not be empty.
     */
    private void loadCities() {

        final CityPreferences cityPreferences = new CityPreferences(ListActivity.this, provinceId);
        if (cityPreferences.getSize() <= 0) {
            // The request uses whichever provinceId the last province selection left.
            citiesCall = apiService.getCities(provinceId);
            citiesCall.enqueue(new Callback<GetCities>() {
                @Override
                public void onResponse(Call<GetCities> call, Response<GetCities> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // cities keeps the raw response; only ids and normalized titles go
                            // into the spinner lists.
                            cities = response.body().data;

                            final ArrayList<String> listId = new ArrayList<>();
                            final ArrayList<String> listName = new ArrayList<>();

                            for (int s = 0; s < cities.size(); s++) {
                                Logger.debug("" + cities.get(s).id);
                                Logger.debug("" + cities.get(s).title);

                                listId.add(cities.get(s).id);
                                listName.add(StringHelper.normalizePersian(cities.get(s).title));
                            }

                            cityId = listId.get(0);
                            cityTitle = listName.get(0);

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(ListActivity.this, android.R.layout.simple_spinner_dropdown_item, listName);
                            citySpinner.setAdapter(adapter);
                            // Preselects by title, using the sub city name from the map picker
                            // when one was returned and the saved city title otherwise.
                            String userSubCity = mapSubCityName.isEmpty() ? preferences.getCitiesTitle() : mapSubCityName;

                            int spinnerPos = StringHelper.indexOfItem(listName, userSubCity);
                            citySpinner.setSelection(spinnerPos);

                            // Unlike the province listener, a city selection only stores the id
                            // and title; nothing else is loaded.
                            citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    cityId = listId.get(position);
                                    cityTitle = listName.get(position);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }

                    } else if (AppConfig.DEBUG) {
                        ErrorHelper.showError(ListActivity.this, call, response);
                    }

                    // After any response, successful or not, both the form overlay and the
                    // activity overlay are hidden.
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    setLoading(false);
                }

                @Override
                public void onFailure(Call<GetCities> call, final Throwable error) {
                    // Skipped when the call was canceled, so a destroyed screen shows no toast.
                    if (call != null && !call.isCanceled()) {
                        ListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.showToast(ListActivity.this, false, R.drawable.ic_info_white, AppConfig.DEBUG ? "" + error.getMessage() : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", 0);
                                Logger.error("" + error.getMessage());
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }
                                setLoading(false);
                            }
                        });
                    }
                }
            });
        } else {
            final ArrayList<String> listId = new ArrayList<>();
            final ArrayList<String> listName = new ArrayList<>();

            for (int s = 0; s < cityPreferences.getSize(); s++) {
                // Reads the cached list by index on each pass, as loadProvinces does.
                Locality locality = (Locality) cityPreferences.loadCities().get(s);
                Logger.debug("" + locality.getId());
                Logger.debug("" + locality.getTitle());

                listId.add(locality.getId());
                listName.add(StringHelper.normalizePersian(locality.getTitle()));
            }

            cityId = listId.get(0);
            cityTitle = listName.get(0);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(ListActivity.this, android.R.layout.simple_spinner_dropdown_item, listName);
            citySpinner.setAdapter(adapter);
            String userSubCity = preferences.getUserCitiesTitle();
            Logger.debug("userSubCity:" + userSubCity + " AsroConstant.CitiesTitleتهران");

            // Selects by id, with the same fixed-title rule as the province list.
            userSubCity = userSubCity.equals("تهران") ? preferences.getUserCitiesId() : preferences.getCitiesId();

            int spinnerPos = StringHelper.indexOfItem(listId, userSubCity);
            citySpinner.setSelection(spinnerPos);

            citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    cityTitle = listName.get(position);
                    cityId = listId.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
    }


    /**
     * Requests header sliders for the saved city in the saved language. setupTabs runs only when
     * this call answers with a successful status and a body, so each caller's header refresh waits
     * on it.
     */
    private void loadSliders() {
        // Reads the city and language from the UserPreferences field, which must still be set.
        sliderCall = apiService.getPlaceSliderAndImage(preferences.getCitiesId(), preferences.getLangId());
        sliderCall.enqueue(new Callback<GetPlaceSliderAndImage>() {
            @Override
            public void onResponse(Call<GetPlaceSliderAndImage> call, Response<GetPlaceSliderAndImage> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // For the hotel reservation subtype the slider list is left as it was, so
                        // the header uses the sliders already held; on the first load there are
                        // none.
                        if (!subType.equals("TYPE_TOURISM_RESERV_HOTEL"))
                            sliders = response.body().data.tourismPageSliders;

                        setupTabs();
                    }

                } else {
                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(ListActivity.this, call, response);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPlaceSliderAndImage> call, final Throwable error) {
                if (call != null && !call.isCanceled()) {
                    // A network failure shows a cookie bar. A failed HTTP status shows details
                    // only in debug builds and leaves the header unchanged.
                    showCookieBar(false, "خطا", AppConfig.DEBUG ? "" + error.getMessage() : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                    Logger.error("" + error.getMessage());
                }
            }
        });
    }


    /**
     * Draws the collapsing header and the tab bar after each slider response. It picks the header
     * kind from the number of tabs and sliders and applies colors. It disables expansion when
     * there is no image or a search is running, and shows one guide tip.
     */
    private void setupTabs() {
        // Modes ads and travel, and subtypes more and TYPE_RESERVATION_LIST_MATAB, keep
        // sliderItems as it is, and it starts empty.
        if (!mainType.equals("ads") && !mainType.equals("travel") &&
                !subType.equals("more") && !subType.equals("TYPE_RESERVATION_LIST_MATAB")) {
            sliderItems.clear();

            if (sliders != null) {
                for (int s = 0; s < sliders.size(); s++) {
                    SliderItemModel itemData = new SliderItemModel();
                    itemData.setTitle(sliders.get(s).title);
                    // Each image address joins a fixed server path with the slider's file name;
                    // the item link stays empty.
                    itemData.setImage("http://testapi.placeapp.example/FileManager/Sliders/" + sliders.get(s).url);
                    itemData.setUrl("");
                    sliderItems.add(itemData);

                    // In search mode the loop stops after the first slider, so at most one image
                    // is kept.
                    if (!searchText.isEmpty()) break;
                }
            }
        }
        // The tab bar belongs to the coordinator layout and is styled through this reference
        // below.
        TabLayout tabLayout = mCoordinatorTabLayout.getTabLayout();

        // Example: 4 tab titles give a scrollable bar; 3 or fewer give a fixed bar that fills the
        // width.
        tabLayout.setTabMode(tabTitles != null && tabTitles.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The back button is hidden in travel mode; the header's images come from sliderItems.
        mCoordinatorTabLayout
                .setBackBtnVisible(Boolean.valueOf(!mainType.equals("travel")))
                .withSliderItems(sliderItems)
                .withBackgroundColor(themeColor);

        if (sliderItems.size() > 0) {

            // Picks the header kind. More than one slider with a tab count other than one gives an
            // auto-playing banner; otherwise more than one tab gives a moving image, and anything
            // else a static image. Example: 3 tabs and 4 sliders give the banner, 3 tabs and 1
            // slider the moving image, 1 tab the static image.
            if (tabTitles != null && tabTitles.size() != 1 && sliderItems.size() > 1) {

                mCoordinatorTabLayout.withBannerHandler(new BannerTabListener() {
                    @Override
                    public void onTabBound(RecyclerViewBannerNormal recyclerViewBannerNormal, TabLayout.Tab tab) {
                        recyclerViewBannerNormal.initBanner(sliderItems, new BannerItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                // Tapping a banner item opens the fullscreen gallery at that
                                // item's index over the same slider list.
                                FullscreenGalleryFragment.newInstance(position, sliderItems)
                                        .show(getSupportFragmentManager(), "GALLERY_LIST_TOURISM");
                            }
                        });
                        // Autoplay is switched on only when the banner is not already playing.
                        if (!recyclerViewBannerNormal.isPlaying()) {
                            recyclerViewBannerNormal.setAutoPlaying(true);
                        }
                    }
                });
                selectTab(tabPosition);
            } else {
                if (tabTitles != null && tabTitles.size() > 1) {
                    mCoordinatorTabLayout.withImageMoveHandler(new ImgzmoveTabListener() {
                        @Override
                        public void onTabBound(imgzmoveView imgzmoveView, TabLayout.Tab tab) {
                            if (sliderItems.size() > 0) {
                                ImageUtils.loadImage(ListActivity.this, sliderItems.get(0).getImage(), imgzmoveView, 0, 0, 0, null);
                            }
                        }
                    });
                } else {
                    mCoordinatorTabLayout.withImageTabHandler(new ImageTabListener() {
                        @Override
                        public void onTabBound(ImageView imageView, TabLayout.Tab tab) {
                            // The handler stays set when a later city has no sliders.
                            if (sliderItems.size() > 0)
                                ImageUtils.loadImage(ListActivity.this, sliderItems.get(0).getImage(), imageView, 0, 0, 0, null);
                        }
                    });
                }
            }
        } else {
            // With no slider, the header cannot expand or be scrolled open.
            mCoordinatorTabLayout.setExpandEnabled(false);
            mCoordinatorTabLayout.setAllowForScroll(false);
        }

        // Tabs are attached to the pager only after the header handler has been chosen.
        mCoordinatorTabLayout
                .setupTabs(mViewPager, tabTitles);
        selectTab(tabPosition);

        // Multiple tabs get one background and a white indicator; a single tab gets another
        // background and the no_color indicator. Indicator colors change only while the tab bar is
        // shown.
        if (tabTitles != null && tabTitles.size() != 1) {

            setViewBackground(tabLayout, 190, themeColor, 0);

            if (tabLayout.isShown())
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        } else if (tabLayout.isShown()) {
            setViewBackground(tabLayout, 0, themeColor, (float) 1);
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.no_color));
        }

        // A running search keeps the header collapsed even when a slider exists.
        if (!searchText.isEmpty()) {
            mCoordinatorTabLayout.setExpandEnabled(false);
            mCoordinatorTabLayout.setAllowForScroll(false);
        }

        // The hotel reservation subtype shows no tab bar at all.
        if (subType.equals("TYPE_TOURISM_RESERV_HOTEL")) {
            tabLayout.setVisibility(View.GONE);
        }

        if (subType.equals("TYPE_TOURISM_RESERV_HOTEL")) {
            try {
                // The flag in the "tips" preferences is set right after the guide is shown,
                // whether or not it is tapped, so the guide appears only once while that flag
                // stays stored.
                SharedPreferences tips = getSharedPreferences("tips", Context.MODE_PRIVATE);
                boolean tips_reserv_online = tips.getBoolean("tips_reserv_online", false);

                if (!tips_reserv_online) {
                    com.getkeepsafe.taptargetview.TapTargetView.showFor(ListActivity.this,
                            com.getkeepsafe.taptargetview.TapTarget.forView(mainLocation, getString(R.string.add_change_city_title),
                                    getString(R.string.add_change_city_des))
                                    .drawShadow(true)
                                    .targetCircleColorInt(Color.WHITE)
                                    .cancelable(true)
                                    .outerCircleColorInt(Color.DKGRAY)
                                    .textColorInt(themeColor)
                                    .tintTarget(false), new com.getkeepsafe.taptargetview.TapTargetView.Listener() {
                                @Override
                                public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                                    super.onTargetClick(view);
                                }
                            }
                    );
                    tips.edit().putBoolean("tips_reserv_online", true).apply();
                }

            } catch (Exception e) {
            }
        } else {
            // Every other subtype points a guide at the add-place button instead.
            showTapTarget(mSpeedDialView, R.string.add_add_place_title, R.string.add_add_place_des);
        }

    }

    /**
     * Builds a Place from the form fields and the selected city and serializes it with Gson as the
     * "place" form part. It posts it with one of three endpoints chosen by image count. The
     * caller's dialog is dismissed only when the body status is 200.
     */
    private void submitPlace(final BottomDialog dialog) {
        Place place = new Place();
        // categoryId must hold an integer, or parseInt throws before any request is made.
        place.categoryId = Integer.parseInt(categoryId);
        place.cityId = cityId;
        place.title = placeTitle;
        place.description = placeDescription;
        place.address = placeAddress;
        place.latitude = latitude;
        place.longitude = longitude;
        // The phone comes from the stored profile, not from the form.
        place.phone = preferences.getPhone();
        place.website = "http://placeapp.example";
        place.langId = preferences.getLangId();
        place.facilities = placeFacilities;

        final Gson gson = new Gson();
        final String jsonPlace = gson.toJson(place);

        Logger.debug("place:" + jsonPlace);

        // Two or more images go as a list of image parts, one image goes to the single-image
        // endpoint, and none goes to the form-only endpoint.
        if (imageUris.size() >= 2) {
            suggestCall = apiService.suggestPlace(MultipartUtils.createFormPart("place", jsonPlace), MultipartUtils.createImageParts(this, "", imageUris));
        } else if (imageUris.size() == 1) {
            // A single image is sent as a file copied from its URI content.
            File actualImage = copyUriToCache(imageUris.get(0));
            // A URI that cannot be read is sent from its path, as before, and fails in onFailure.
            if (actualImage == null && imageUris.get(0).getPath() != null)
                actualImage = new File(imageUris.get(0).getPath());
            if (actualImage != null) {
                suggestCall = apiService.suggestPlaceWithImage(MultipartUtils.createFormPart("place", jsonPlace), MultipartUtils.createImagePart("", actualImage));
            }
        } else {
            suggestCall = apiService.suggestPlaceSingle(MultipartUtils.createFormPart("place", jsonPlace));
        }

        suggestCall.enqueue(new Callback<Suggest>() {
            @Override
            public void onResponse(Call<Suggest> call, Response<Suggest> response) {
                // There are three failure shapes: a successful HTTP answer whose body status is
                // not 200, a successful answer with no body, and a failed HTTP status. Each hides
                // the form overlay, shows a toast and logs an analytics event with the reason.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The body's own status field decides success, separately from the HTTP
                        // code.
                        if (response.body().status == 200) {
                            dialog.dismiss();
                            showCookieBar(false, placeTitle, getString(R.string.successfully_recorded) + "\n" + getString(R.string.confirmation_will_be_displayed), "s");
                            // Analytics calls are wrapped so that an analytics error never
                            // disturbs the upload flow.
                            try {
                                Answers.getInstance().logCustom(new CustomEvent("ADD_TORISM_PLACE")
                                        .putCustomAttribute("TitlePlace", placeTitle)
                                        .putCustomAttribute("SuccessfulUpload", "true"));
                            } catch (Exception e) {
                            }
                        } else {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }
                            ToastHelper.showToast(ListActivity.this, true, R.drawable.ic_info_white, placeTitle + "\n" + getString(R.string._try_again_), 0);
                            try {
                                Answers.getInstance().logCustom(new CustomEvent("ADD_TORISM_PLACE")
                                        .putCustomAttribute("TitlePlace", placeTitle)
                                        .putCustomAttribute("SuccessfulUpload", "false")
                                        .putCustomAttribute("error", response.message()));
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        ToastHelper.showToast(ListActivity.this, false, R.drawable.ic_info_white, "" + response.message(), 0);
                        try {
                            Answers.getInstance().logCustom(new CustomEvent("ADD_TORISM_PLACE")
                                    .putCustomAttribute("TitlePlace", placeTitle)
                                    .putCustomAttribute("SuccessfulUpload", "false")
                                    .putCustomAttribute("error", response.message()));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    ToastHelper.showToast(ListActivity.this, false, R.drawable.ic_info_white, "" + response.message(), 0);
                    try {
                        ErrorHelper.showError(ListActivity.this, call, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Answers.getInstance().logCustom(new CustomEvent("ADD_TORISM_PLACE")
                                .putCustomAttribute("TitlePlace", placeTitle)
                                .putCustomAttribute("SuccessfulUpload", "false")
                                .putCustomAttribute("error", ErrorHelper.getErrorMessage(ListActivity.this, call, response)));
                    } catch (Exception e) {
                    }

                }
                // The progress dialog closes after any response, whatever its result.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<Suggest> call, final Throwable error) {
                // A canceled call, such as one cut off in onDestroy, is ignored.
                if (call != null && !call.isCanceled()) {
                    ListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog.cancel();
                            }
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }
                            ToastHelper.showToast(ListActivity.this, false, R.drawable.ic_info_white, "خطا در اتصال به اینترنت" + "\n" + error.getMessage(), 0);
                            Logger.error(error.getMessage());
                            try {
                                Answers.getInstance().logCustom(new CustomEvent("ADD_TORISM_PLACE")
                                        .putCustomAttribute("TitlePlace", placeTitle)
                                        .putCustomAttribute("SuccessfulUpload", "false"));
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Posts the travel plan as AddPackages, with the origin sub city and the list of destinations
     * per day. When the body status is 200 it discards the draft and replaces the task with the
     * user's package list.
     */
    private void submitTravel(final BottomDialog dialog, final String title, final String description, final String sourceCityId, List<DestinationCities> list) {
        AddPackages addPackages = new AddPackages();
        addPackages.title = title;
        addPackages.description = description;
        addPackages.sourceCityId = sourceCityId;
        addPackages.destinationCities = list;

        addPackagesCall = apiService.addPackages(addPackages);
        addPackagesCall.enqueue(new Callback<AddPackages>() {
            @Override
            public void onResponse(Call<AddPackages> call, Response<AddPackages> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        AddPackages addPackages = response.body();
                        if (addPackages.status == 200) {

                            TravelPreferences preferences = new TravelPreferences(ListActivity.this);
                            // The draft is cleared before leaving, so the next plan starts empty.
                            preferences.clear();

                            dialog.dismiss();
                            Intent mainActivity = new Intent(ListActivity.this, Tp_ListPackaagesUserActivity.class);
                            // NEW_TASK with CLEAR_TASK removes this activity and everything below
                            // it; finish() is called as well.
                            mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            finish();
                            startActivity(mainActivity);
                            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                            try {
                                // The success flag carries the HTTP code, for example "true_200".
                                Answers.getInstance().logCustom(new CustomEvent("ADD_TRAVEL")
                                        .putCustomAttribute("TitleTravel", title)
                                        .putCustomAttribute("SuccessfulUpload", "true_" + response.code()));
                            } catch (Exception e) {
                            }

                        } else {
                            ToastHelper.showToast(ListActivity.this, true, R.drawable.ic_info_white, title + "\n" + "دوباره امتحان کنید.", 0);
                            try {
                                Answers.getInstance().logCustom(new CustomEvent("ADD_TRAVEL")
                                        .putCustomAttribute("TitleTravel", title)
                                        .putCustomAttribute("SuccessfulUpload", "false_" + response.code())
                                        .putCustomAttribute("error", response.message()));
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        ToastHelper.showToast(ListActivity.this, false, R.drawable.ic_info_white, "" + response.message(), 0);
                        try {
                            Answers.getInstance().logCustom(new CustomEvent("ADD_TRAVEL")
                                    .putCustomAttribute("TitleTravel", title)
                                    .putCustomAttribute("SuccessfulUpload", "false_" + response.code())
                                    .putCustomAttribute("error", response.message()));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // A failed HTTP status shows the server message and the error details. The
                    // dialog stays open for another try, since only success dismisses it.
                    ToastHelper.showToast(ListActivity.this, false, R.drawable.ic_info_white, "" + response.message(), 0);
                    try {
                        ErrorHelper.showError(ListActivity.this, call, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddPackages> call, final Throwable error) {
                // Canceled calls are ignored; other failures show a connection message with the
                // exception text.
                if (call != null && !call.isCanceled()) {
                    ListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.showToast(ListActivity.this, false, R.drawable.ic_info_white, "خطا در اتصال به اینترنت" + "\n" + error.getMessage(), 0);
                            Logger.error(error.getMessage());
                        }
                    });
                }
            }
        });

    }

    /**
     * Copies a content URI into a new file in the app cache through the content resolver, so a URI
     * without a usable file path can still be uploaded. It returns null when no stream opens or an
     * IOException occurs.
     */
    private File copyUriToCache(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) return null;
            // The current time in milliseconds gives each copy a distinct name across calls.
            File out = new File(getCacheDir(), "place_image_" + System.currentTimeMillis() + ".jpg");
            OutputStream os = new FileOutputStream(out);
            // Copies in 8 KB chunks until read reports the end of the stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) os.write(buffer, 0, read);
            os.close();
            in.close();
            return out;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Toggles the activity-wide overlay, and skips the change when the bound view is null.
     */
    private void setLoading(boolean loading) {
        if (mLoading != null) {
            mLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Window bar colors exist only from API 21, so older versions keep their default bars.
     */
    private void setSystemBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(color);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Position 0 is skipped because the pager already starts on its first page.
     */
    private void selectTab(int position) {
        if (position != 0) {
            mViewPager.setCurrentItem(position);
        }
    }

    private boolean isLoggedIn() {
        return preferences.isLoggedIn();
    }

    /**
     * Adding a place needs a login and a non-empty name in the profile; otherwise showAccessDialog
     * says which step is missing.
     */
    private boolean canAddPlace() {
        boolean isMemberPlace = isLoggedIn() && !preferences.getNameFamily().isEmpty();
        return isMemberPlace;
    }

    /**
     * A null title becomes empty. In ads mode outside a search, the ads footer string replaces the
     * title; onSearch later sets its own search title.
     */
    private void setTitleText() {
        if (title == null) {
            title = "";
        }
        String pageTitle = title;

        if (searchText.isEmpty()) {
            if (mainType != null && mainType.equals("ads")) {
                pageTitle = getString(R.string.main_footer_tab_ads);
            }
        }

        mCoordinatorTabLayout.setTitle(pageTitle, Gravity.CENTER_VERTICAL);
    }

    /**
     * Wires the header back button, the search bar and the location bar, whose click loads
     * provinces and then opens the location dialog.
     */
    private void setupListeners() {
        mCoordinatorTabLayout.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        boolean isReservationList = mainType.equals("reservation");
        // Reservation lists have no search bar.
        mainSearch.setVisibility(isReservationList ? View.GONE : View.VISIBLE);

        mainSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The isAdded check stops the same dialog fragment from being shown twice; any
                    // exception while showing is ignored.
                    if (!searchDialog.isAdded()) {
                        searchDialog.show(getSupportFragmentManager(), "SearchFragment");
                    }
                } catch (Exception e) {
                }
            }
        });

        if (searchText.isEmpty()) {
            if (mainType.equals("tourism")) {
                mainLocation.setVisibility(View.VISIBLE);
            }
        }

        mainLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flag makes loadProvinces open the location dialog once its data is ready,
                // whether cached or fetched.
                pickingLocation = true;
                setLoading(true);
                loadProvinces();
            }
        });
    }

    /**
     * Builds one page per tab title and sets the adapter; onCreate calls it, and so does each
     * search. In travel mode it also fills the destination and day spinners and wires the done and
     * delete buttons.
     */
    private void setupViewPager() {
        // Header images are requested first. setupTabs runs when they arrive, by which time the
        // pages below already exist.
        loadSliders();

        // Tourism and travel searches drop their tabs and show one untitled page of results.
        if (!searchText.isEmpty()) {
            if (mainType.equals("tourism") || mainType.equals("travel")) {
                tabTitles = null;
            }
        }

        if (tabTitles != null) {
            // Keeps two pages on each side of the current one alive in tabbed mode.
            mViewPager.setOffscreenPageLimit(2);
        } else {
            tabTitles = new ArrayList<>();
            tabTitles.add("");
            // A single placeholder caption makes the loop below create exactly one page.
            mCoordinatorTabLayout.setTabLayoutVisible(true);
        }

        if (mainType.equals("travel")) {
            // Travel mode keeps every page alive, one per tab.
            mViewPager.setOffscreenPageLimit(tabTitles.size());
        }

        // A new adapter is created on every call; refreshTabs and the travel listeners reuse the
        // latest one.
        adapter = new SubListPagerAdapter(getSupportFragmentManager());

        // A search rebuild empties the entity list first, so earlier pages are not carried over.
        if (!searchText.isEmpty()) {
            infoEntities.clear();
            adapter.setFragments(infoEntities);
        }

        // Picks each page's category id: from tabIds at the same index when tabIds has entries,
        // else from the matching header item in mainModel, else the current categoryId. Example:
        // tabIds ["5","7"] give pages 5 and 7 and leave categoryId at "7". A non-empty tabIds must
        // be at least as long as tabTitles.
        for (int s = 0; s < tabTitles.size(); s++) {

            if (tabIds != null && tabIds.size() > 0) {
                categoryId = tabIds.get(s);
            } else {
                if (mainModel != null && mainModel.getAllMainHeaderItemInSection() != null) {
                    categoryId = mainModel.getAllMainHeaderItemInSection().get(s).getId();
                }
            }

            // Both id arguments receive the same categoryId. The page index s and the full title
            // and id lists travel with each entry.
            InfoEntityList infoEntity = new InfoEntityList(searchText, categoryId, categoryId, tabTitles.get(s), selectMode, s, mainType, subType, filterKey, directionFlag, tabTitles, tabIds, jsonString);
            infoEntities.add(infoEntity);
        }

        adapter.setFragments(infoEntities);

        mViewPager.setAdapter(adapter);

        if (mainType.equals("travel")) {

            // The travel controls are built only when the parsed city JSON has destinations.
            final ArrayList<DestinationsModel> originsArrayModel = originDestinations.getDestinationsArrayModel();
            if (originsArrayModel != null && originsArrayModel.size() != 0) {

                // create spinner
                mCoordinatorTabLayout.setSpNData(originsArrayModel);

                // Spinner captions are the destinations' sub city names, in the same order as
                // originsArrayModel, so a position maps straight back to its model.
                List<String> listCity = new ArrayList<>();
                for (int i = 0; i < originsArrayModel.size(); i++) {
                    listCity.add(originsArrayModel.get(i).getSubCityDestination());
                }

                ArrayAdapter<String> adapterCity = new ArrayAdapter<>(ListActivity.this, R.layout.spinner_dropdown_item, listCity);
                mCoordinatorTabLayout.getDestinationCity().setAdapter(adapterCity);
                mCoordinatorTabLayout.getDestinationCity().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing a destination updates the static key parts and saves that
                        // destination as the current location, which saveLocationPrefs later
                        // undoes. It then reloads the header and pages and refreshes the delete
                        // button for the new key.
                        selectedSubCity = originsArrayModel.get(position).getSubCityDestination();
                        selectedCityId = originsArrayModel.get(position).getSubCityIdDestination();
                        Logger.debug("Selected id:" + selectedCityId);

                        CcpModel ccpModel = new CcpModel();
                        ccpModel.setProvincesId(originsArrayModel.get(position).getCityIdDestination());
                        ccpModel.setProvincesTitle(originsArrayModel.get(position).getCityDestination());
                        ccpModel.setCitiesId(selectedCityId);
                        ccpModel.setCitiesTitle(originsArrayModel.get(position).getSubCityDestination());
                        preferences.saveLocation(ccpModel, false, false, true, false);

                        loadSliders();
                        adapter.setFragments(infoEntities);
                        mViewPager.setAdapter(adapter);
                        setupDeleteButton();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // The day list starts with two entries and grows by one each time its last entry
                // is chosen.
                final List<String> listDay = new ArrayList<>();

                listDay.add(getString(R.string.day) + " 1 ");
                listDay.add(getString(R.string.day) + " 2 ");

                ArrayAdapter<String> adapterDay = new ArrayAdapter<>(ListActivity.this, R.layout.spinner_dropdown_item, listDay);
                mCoordinatorTabLayout.getDestinationDay().setAdapter(adapterDay);
                mCoordinatorTabLayout.getDestinationDay().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // When the selection was set by code, daySelecting is true, so the reload
                        // is skipped once and the flag is cleared.
                        if (!daySelecting) {
                            String selectedDayItem = listDay.get(position);
                            Logger.debug("Selected day:" + selectedDayItem);
                            selectedDay = String.valueOf(position + 1);

                            loadSliders();
                            adapter.setFragments(infoEntities);
                            mViewPager.setAdapter(adapter);
                        }

                        daySelecting = false;

                        // Selecting the last day appends one more day to the list
                        if (position == listDay.size() - 1) {
                            // Example: with days 1 and 2, choosing index 1 sets selectedDay to "2"
                            // and reloads. The list grows to 3, a new adapter is set and index 1
                            // is selected again. That second callback skips the reload because
                            // daySelecting is true, and 1 is no longer the last index.
                            daySelecting = true;
                            listDay.add(" " + getString(R.string.day) + " " + (listDay.size() + 1) + " ");
                            ArrayAdapter<String> adapterDay = new ArrayAdapter<>(ListActivity.this, R.layout.spinner_dropdown_item, listDay);
                            mCoordinatorTabLayout.getDestinationDay().setAdapter(adapterDay);
                            // Selects the current day again, since setting a new adapter resets
                            // the spinner's position.
                            mCoordinatorTabLayout.getDestinationDay().setSelection(Integer.parseInt(selectedDay) - 1);

                        }

                        // The delete button is refreshed on every day change, including the one
                        // set by code.
                        setupDeleteButton();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                setupDeleteButton();

                // Recording the plan needs at least one place saved for the current day and
                // destination; otherwise a message names the destination.
                mCoordinatorTabLayout.getImageDone().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // TravelPreferences returns an empty string for a key with no saved
                        // places, which is the check below.
                        String value = new TravelPreferences(ListActivity.this).getString(selectedDay + "_" + selectedCityId);
                        Logger.debug("travelPref:" + value);

                        if (value.isEmpty()) {
                            showCookieBar(false, "", getString(R.string.select_place_for_destination, selectedSubCity), "e");
                        } else {
                            showAddTravelDialog();
                        }
                    }
                });
            }

            // The guide highlights the destination title whenever the list is in travel mode.
            showTapTarget(mCoordinatorTabLayout.getTitleDestination(), R.string.add_travel_title, R.string.add_travel_des);
        }

    }

    /**
     * Shows the delete button only when the current day-and-destination key has saved places. The
     * key is fixed when this runs, so the button is wired again after each day or destination
     * change.
     */
    private void setupDeleteButton() {
        final String key = selectedDay + "_" + selectedCityId;

        String nameKey = new TravelPreferences(ListActivity.this).getString(key);
        mCoordinatorTabLayout.getImageDel().setVisibility(!nameKey.isEmpty() ? View.VISIBLE : View.GONE);

        mCoordinatorTabLayout.getImageDel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deleting removes only that key's entry, hides the button and reloads the header
                // and pages.
                showCookieBar(false, "", getString(R.string.remove_travel_based_day_destination, selectedDay, selectedSubCity), "i");
                mCoordinatorTabLayout.getImageDel().setVisibility(View.GONE);
                TravelPreferences preferences = new TravelPreferences(ListActivity.this);
                preferences.remove(key);

                loadSliders();
                adapter.setFragments(infoEntities);
                mViewPager.setAdapter(adapter);
            }
        });
    }

    /**
     * Hidden by default and shown only in tourism mode. There, the main action opens the add-place
     * form for members and the access dialog for everyone else.
     */
    private void setupSpeedDial() {

        mSpeedDialView.setVisibility(View.GONE);
        if (mainType.equals("tourism")) {
            mSpeedDialView.setVisibility(View.VISIBLE);

            mSpeedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
                @Override
                public void onToggleChanged(boolean isOpen) {
                    Logger.debug("Speed dial toggle state changed. Open = " + isOpen);
                }

                @Override
                public boolean onMainActionSelected() {
                    Logger.debug("Main action clicked!");

                    if (canAddPlace()) {
                        if (!addingPlace) {
                            addingPlace = true;
                            showAddPlaceDialog();
                        }
                    } else {
                        showAccessDialog();
                    }

                    // The same value, false, goes back to SpeedDialView for both outcomes.
                    return false;
                }
            });

        }
    }

    /**
     * Tries three dialog builders in order, falling back whenever one throws: the library dialog,
     * a custom AlertDialog layout, then a plain support AlertDialog. Each one offers account
     * creation when logged out and profile editing when logged in, both through openProfile.
     */
    private void showAccessDialog() {
        try {
            new GDialog.DialogBuilder(ListActivity.this)
                    .setTitle(getString(R.string.dialog_access_is_not_allowed))
                    .setMessage(getString(!isLoggedIn() ? R.string.dialog_sign_in : R.string.dialog_complete_account))
                    .setPositiveText(getString(!isLoggedIn() ? R.string.dialog_create_account : R.string.dialog_edit_account))
                    .setAccentColor("#FF4081")
                    .setNegativeText(getString(R.string.dialog_close_btn))
                    .setBackgroundColor(themeColor)
                    .setIcon(R.drawable.travel_g)
                    .setCancelable(true)
                    .onNegativeClicked(new ir.evsavan.gdialoglib.DialogClickListener() {
                        @Override
                        public void onClick() {
                        }
                    })
                    .onPositiveClicked(new ir.evsavan.gdialoglib.DialogClickListener() {
                        @Override
                        public void onClick() {
                            openProfile();
                        }
                    })
                    .show();
        } catch (Exception e1) {
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListActivity.this);
                View rowView = LayoutInflater.from(ListActivity.this).inflate(R.layout.dialog_custom, null);

                final TxtVP title = (TxtVP) rowView.findViewById(R.id.title);
                final TxtVP des = (TxtVP) rowView.findViewById(R.id.des);
                title.setText(getString(R.string.dialog_access_is_not_allowed));
                des.setText(getString(!isLoggedIn() ? R.string.dialog_sign_in : R.string.dialog_complete_account));

                final Button actionBtn = (Button) rowView.findViewById(R.id.yes);
                final Button closeBtn = (Button) rowView.findViewById(R.id.no);

                // In this layout the yes button gets the close text and only dismisses; the no
                // button carries the account text and opens the profile.
                actionBtn.setText(getString(R.string.dialog_close_btn));
                closeBtn.setText(getString(!isLoggedIn() ? R.string.dialog_create_account : R.string.dialog_edit_account));

                actionBtn.setTypeface(typeface);
                closeBtn.setTypeface(typeface);

                alertDialog.setView(rowView);
                final android.app.AlertDialog dialog = alertDialog.create();
                dialog.setCanceledOnTouchOutside(false);

                actionBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openProfile();
                    }
                });

                dialog.show();
            } catch (Exception e2) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.dialog_access_is_not_allowed));
                builder.setMessage(getString(isLoggedIn() ? R.string.dialog_complete_account : R.string.dialog_sign_in));

                // Here the positive button closes the dialog and the negative button opens the
                // profile.
                builder.setPositiveButton(getString(R.string.dialog_close_btn), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(isLoggedIn() ? R.string.dialog_edit_account : R.string.dialog_create_account), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openProfile();
                    }
                });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            }
        }
    }

    /**
     * Logged-out users go to registration and others to profile editing; the new task replaces
     * this one, which is then finished.
     */
    private void openProfile() {
        Intent intent = new Intent(ListActivity.this, !isLoggedIn() ? Register.class : EditUserProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        finish();
    }

    /**
     * Opens the add-place form. It clears images and coordinates from any earlier attempt and
     * binds the form's views to the shared fields, so map and spinner callbacks can fill them. It
     * starts loading provinces and keeps the dialog open until an upload succeeds or the user
     * cancels.
     */
    private void showAddPlaceDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) ListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            final View today = layoutInflater.inflate(R.layout.bottomdialog_layout_add_tourism_location, null);
            imageUris.clear();
            latitude = "";
            longitude = "";
            // This overlay belongs to the form; loadProvinces, loadCities, submitPlace and
            // onActivityResult toggle it.
            loadingView = (FrameLayout) today.findViewById(R.id.loading);
            nameEdit = (EditText) today.findViewById(R.id.name);
            SearchableSpinner categorySpinner = (SearchableSpinner) today.findViewById(R.id.spinner_category);
            Button mapBtn = (Button) today.findViewById(R.id.btn_location_map);
            Button galleryBtn = (Button) today.findViewById(R.id.btn_gallery);
            mapBtn.setTypeface(typeface);
            galleryBtn.setTypeface(typeface);
            final CCP ccp = (CCP) today.findViewById(R.id.ccp_getFullNumber);

            // The shared spinner fields now point at this form, so loadProvinces and loadCities
            // fill these views.
            provinceSpinner = (SearchableSpinner) today.findViewById(R.id.city);
            citySpinner = (SearchableSpinner) today.findViewById(R.id.subCity);
            descriptionEdit = (EditText) today.findViewById(R.id.des);

            possibilitiesButton = (Button) today.findViewById(R.id.possibilities);
            addressEdit = (EditText) today.findViewById(R.id.address);
            webEdit = (EditText) today.findViewById(R.id.web);

            nameEdit.setTypeface(typeface);
            descriptionEdit.setTypeface(typeface);
            possibilitiesButton.setTypeface(typeface);
            addressEdit.setTypeface(typeface);
            webEdit.setTypeface(typeface);

            possibilitiesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPossibilitiesDialog();
                }
            });

            ccp.setTypeFace(typeface);
            ccp.setDialogTypeFace(typeface);

            ccp.setOnCountryChangeListener(new CCP.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    String selectedCountryEnglishName = ccp.getSelectedCountryEnglishName();
                    String selectedCountryName = ccp.getSelectedCountryName();
                    Logger.debug(" CountryEnglishName:" + selectedCountryEnglishName + " CountryName:" + selectedCountryName);

                    countryCode = "000";
                    countryName = "ایران";
                }

            });

            // pickingLocation is false at this point, so this call only fills the form's spinners
            // and opens no location dialog.
            loadProvinces();

            // Category titles and ids come from the cached "category_tourism_main" list and are
            // read at the same position.
            final CategoryPreferences categoryPrefs = new CategoryPreferences(this, "category_tourism_main");

            ArrayAdapter<String> adapter = new ArrayAdapter<>(ListActivity.this, android.R.layout.simple_spinner_dropdown_item, categoryPrefs.loadCategoryTitles());
            categorySpinner.setAdapter(adapter);
            categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    categoryId = String.valueOf(categoryPrefs.loadCategoryIds().get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mapBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent findLocationMap = new Intent(ListActivity.this, FindLocation.class);
                    // onActivityResult matches request code 122 and fills in the coordinates, the
                    // address and the city names.
                    startActivityForResult(findLocationMap, 122);
                }
            });

            galleryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        FragmentManager fragmentManager = getSupportFragmentManager();

                        // BPick accepts 1 to 10 images and returns them through onImagesPicked. If
                        // building or showing it throws, the system chooser with multiple
                        // selection is used instead.
                        new BPick.Builder("ir.evsavan.app.fileprovider")
                                .setMaxDisplayedImages(Integer.MAX_VALUE)
                                .multiSelect()
                                .setMinSelectCount(1)
                                .setMaxSelectCount(10)
                                .build()
                                .show(fragmentManager, "picker");
                    } catch (Exception e) {
                        Intent intent = new Intent();
                        // The fallback chooser's result arrives in onActivityResult under
                        // pickImageRequestCode.
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_photo)), pickImageRequestCode);
                    }
                }
            });

            BottomDialog.BottomDialogBuilder bottomDialogBuilder = new BottomDialog.BottomDialogBuilder(this);
            bottomDialogBuilder.setTitle(getString(R.string.add_new_place));
            bottomDialogBuilder.setCustomView(today);
            // Not cancelable and not auto-dismissed, so the entered data stays on screen after a
            // failed check or a failed upload.
            bottomDialogBuilder.setCancelable(false);
            bottomDialogBuilder.setAutoDismiss(false);
            bottomDialogBuilder.setPositiveText(getString(R.string.place_registration)).setPositiveColor(themeColor).onPositive(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog dialog) {
                    addingPlace = false;
                    placeTitle = nameEdit.getText().toString();
                    placeDescription = descriptionEdit.getText().toString();
                    placeFacilities = "";
                    placeAddress = addressEdit.getText().toString();

                    // Requires at least one image, a title, a description, a latitude and an
                    // address. The web field is not read, and facilities is always sent empty.
                    if (imageUris.size() > 0 && !placeTitle.isEmpty() && !placeDescription.isEmpty() && latitude != null && !latitude.isEmpty() && !placeAddress.isEmpty()) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }

                        if (progressDialog != null) {
                            progressDialog.setMessage(getString(R.string.please_wait_moment));
                            progressDialog.show();
                        }

                        // From here the dialog closes only through submitPlace's success branch or
                        // the cancel button.
                        submitPlace(dialog);
                    } else {
                        // The message names the first missing field in this order: images, title,
                        // coordinates, description, address. Example: with no images and no title,
                        // the images message is shown.
                        ToastHelper.showToast(ListActivity.this
                                , true
                                , R.drawable.ic_info_white
                                , imageUris.size() <= 0 ? getString(R.string.select_location_photos) :
                                        placeTitle.isEmpty() ? getString(R.string.write_name_place) :
                                                latitude == null || latitude.isEmpty() ? getString(R.string.select_coordinates_location_map) :
                                                        placeDescription.isEmpty() ? getString(R.string.write_location_description) :
                                                                placeAddress.isEmpty() ? getString(R.string.write_address_place) :
                                                                        getString(R.string.fill_required_fields)
                                , 0);
                    }
                    // Dismissal is left to submitPlace on success.
                    return false;
                }
            });
            bottomDialogBuilder.setNegativeText(getString(R.string.cancel_title)).setNegativeColor(Color.BLACK).onNegative(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog dialog) {
                    addingPlace = false;
                    dialog.dismiss();
                    return false;
                }
            });
            bottomDialogBuilder.show();

        }
    }

    /**
     * Shows a multi-check expandable list built from fixed sample groups; both buttons only close
     * the dialog.
     */
    private void showPossibilitiesDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListActivity.this);
        View rowView = LayoutInflater.from(ListActivity.this).inflate(R.layout.dialog_custom_select_possibilities, null);

        RecyclerView recyclerView = (RecyclerView) rowView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // Both groups share the same four-item child list, and two of those items start with
        // selected set to true.
        List<ListActivity.Artist> artists = Arrays.asList(
                new ListActivity.Artist("دسته بندی اول", true),
                new ListActivity.Artist("دسته بندی دوم", false),
                new ListActivity.Artist("دسته بندی سوم", false),
                new ListActivity.Artist("دسته بندی چهارم", true)
        );

        List<ListActivity.MultiCheckGenre> genres = Arrays.asList(
                new ListActivity.MultiCheckGenre("دسته بندی همه", artists, R.drawable.ic_add_box),
                new ListActivity.MultiCheckGenre("دسته بندی همه", artists, R.drawable.ic_add_box)
        );

        ListActivity.PossibilitiesAdapter genreAdapter = new ListActivity.PossibilitiesAdapter(genres);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(genreAdapter);

        final Button actionBtn = (Button) rowView.findViewById(R.id.yes);
        final Button closeBtn = (Button) rowView.findViewById(R.id.no);

        actionBtn.setText(getString(R.string.dialog_ok));
        closeBtn.setText(getString(R.string.dialog_close_btn));

        actionBtn.setTypeface(typeface);
        closeBtn.setTypeface(typeface);

        alertDialog.setView(rowView);
        final android.app.AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Collects the travel draft from TravelPreferences into DestinationCities entries and opens a
     * form for the plan's name and description. Recording sends them through submitTravel with the
     * origin sub city.
     */
    private void showAddTravelDialog() {

        LayoutInflater layoutInflater = (LayoutInflater) ListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            View today = layoutInflater.inflate(R.layout.bottomdialog_layout_add_travel, null);
            final EditText nameEdit = (EditText) today.findViewById(R.id.name);
            final EditText desEdit = (EditText) today.findViewById(R.id.des);

            nameEdit.setTypeface(typeface);
            desEdit.setTypeface(typeface);

            TravelPreferences preferences = new TravelPreferences(this);
            Map<String, ?> allEntries = preferences.getAll();
            // Every stored entry becomes a candidate, so TravelPreferences must hold only plan
            // keys.
            final List<DestinationCities> list = new ArrayList<>();
            // Keys are "day_cityId", values are comma separated "placeId@..." entries
            for (String key : allEntries.keySet()) {
                DestinationCities model = new DestinationCities();

                // Example: key "2_15" with value "31@…,42@…" becomes day "2", city "15" and places
                // [31, 42]. Each key needs an underscore and each entry an integer before its "@",
                // or the split or parseInt fails.
                String[] separated = key.split("_");
                model.daysNumber = separated[0];
                model.destinationCityId = separated[1];

                String nameKey = preferences.getString(key);
                // Keys with an empty value are left out of the plan.
                if (!nameKey.isEmpty()) {
                    Logger.debug("nameKey:" + nameKey);

                    final List<Integer> placesList = new ArrayList<>();

                    String[] separatedValue = nameKey.split(",");
                    for (String aSeparatedValue : separatedValue) {
                        String[] valueSplit2 = aSeparatedValue.split("@");
                        Logger.debug(" aValueSplit:" + aSeparatedValue + " valueSplit2:" + valueSplit2[0]);

                        placesList.add(Integer.parseInt(valueSplit2[0]));
                    }

                    model.placesList = placesList;

                    list.add(model);
                }
            }

            BottomDialog.BottomDialogBuilder bottomDialogBuilder = new BottomDialog.BottomDialogBuilder(ListActivity.this);
            bottomDialogBuilder.setTitle(getString(R.string.record_travel_plans));
            bottomDialogBuilder.setCustomView(today);
            bottomDialogBuilder.setCancelable(false);
            bottomDialogBuilder.setAutoDismiss(false);
            bottomDialogBuilder.setPositiveText(getString(R.string.dialog_record)).setPositiveColor(themeColor).onPositive(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog dialog) {

                    // The origin model must be present in the parsed city JSON.
                    OriginModel originModel = originDestinations.getOriginModel();
                    // Fields are read at click time. The dialog stays open, and submitTravel
                    // dismisses it only on success.
                    submitTravel(dialog, nameEdit.getText().toString(), desEdit.getText().toString(), originModel.subCityIdOrigin, list);

                    return false;
                }
            });
            bottomDialogBuilder.setNegativeText(getString(R.string.cancel_title)).setNegativeColor(Color.BLACK).onNegative(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog dialog) {
                    dialog.dismiss();
                    return false;
                }
            });
            bottomDialogBuilder.show();

        }
    }

    /**
     * A single picked image replaces any earlier selection.
     */
    @Override
    public void onImagePicked(Uri uri, String s) {
        imageUris.clear();
        imageUris.add(uri);
    }

    /**
     * Normalizes Arabic ya in the query, shows it in the title, switches to search mode and
     * rebuilds the pages. The search type is logged together with the query.
     */
    @Override
    public void onSearch(String query, int position, int type) {
        String text = StringHelper.normalizeArabicYa(query);
        mCoordinatorTabLayout.setTitle(getString(R.string.search_) + " " + text, Gravity.CENTER_VERTICAL);
        searchText = text;
        setupViewPager();
        try {
            Answers.getInstance().logSearch(new SearchEvent().putQuery("LIST_SEARCH_" + type + ":" + text));
        } catch (Exception e) {
        }
    }

    /**
     * A multi-pick replaces the earlier selection with the whole new list.
     */
    @Override
    public void onImagesPicked(List<Uri> list, String s) {
        imageUris.clear();
        imageUris.addAll(list);
    }

    /**
     * Handles two requests: the map picker, with code 122, and the fallback image chooser; other
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 122 && resultCode == RESULT_OK && data != null) {
            // Either extra may be missing and leave latitude null, which the form's check treats
            // as no location.
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            String addressFull = data.getStringExtra("address");
            String addressCity = data.getStringExtra("address_city");

            // Only the second line of the full address goes into the address field; a one-line
            // address leaves the field unchanged.
            if (addressFull != null && !addressFull.isEmpty()) {
                String[] addressSplit = addressFull.split("\n");
                if (addressSplit.length > 1) {
                    if (addressEdit != null) {
                        addressEdit.setText(addressSplit[1]);
                    }
                }
            }

            // The city value has the form "city#subcity". Example: "A#B" sets mapCityName to "A"
            // and mapSubCityName to "B", then reloads provinces so the API branch preselects those
            // names. The cached branch selects by saved ids instead.
            if (addressCity != null && !addressCity.isEmpty()) {
                String[] addressSplit = addressCity.split("#");
                if (addressSplit.length > 1) {
                    mapCityName = addressSplit[0];
                    mapSubCityName = addressSplit[1];
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    loadProvinces();
                }
            }

            Logger.debug("ResultMap latitude:" + latitude + " longitude:" + longitude + " cityNameMap:" + mapCityName + " subCityNameMap:" + mapSubCityName);
        }

        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null) {
            try {
                // ClipData for multiple selection needs API 16; older versions skip this result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Several images arrive in ClipData and a single one in getData; both cases
                    // append to the list rather than replace it.
                    if (data.getClipData() != null) {
                        int count = data.getClipData().getItemCount();
                        int currentItem = 0;
                        while (currentItem < count) {
                            Uri imageUri = data.getClipData().getItemAt(currentItem).getUri();
                            imageUris.add(imageUri);

                            currentItem = currentItem + 1;
                        }
                    } else if (data.getData() != null) {
                        imageUris.add(data.getData());
                    }
                }

            } catch (Exception e) {
                Logger.error("" + e.toString());
            }
        }
    }


    /**
     * Leaves through a fresh task. It clears the travel draft and the travel location, finishes,
     * and starts the screen chosen by activityStatus with this list's keys in the extras. Without
     * a status, a plain MAct intent with no extras is used.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        TravelPreferences preferences = new TravelPreferences(this);
        preferences.clear();
        saveLocationPrefs();
        finish();

        Intent activity = new Intent(this, MAct.class);
        Bundle bundle = new Bundle();
        if (activityStatus != null) {
            // Status "8" opens Tp_PishnahadiSingleActivity with the package id read from
            // PackageIdProvider.
            if (activityStatus.equals("8")) {
                activity = new Intent(this, Tp_PishnahadiSingleActivity.class);
                PackageIdProvider packageIdProvider = new PackageIdProvider(this);
                bundle.putInt("packageId", packageIdProvider.getPackageId());
            }

            // Status "11" points the final intent at SecondActivity. Every status other than
            // "8" and "11" is passed on to MAct in IN_ACTIVITY_STATUS_KEY.
            else if (activityStatus.equals("11")) {
                activity = new Intent(this, SecondActivity.class);
            } else {
                bundle.putString("IN_ACTIVITY_STATUS_KEY", activityStatus);
                activity = new Intent(this, MAct.class);
            }
            bundle.putString("ID_KEY", itemId);
            bundle.putString("CATEGORY_ID_KEY", categoryId);
            // Position on the main screen: 2 for tourism, 3 for ads, 0 otherwise.
            bundle.putInt("POSITION_KEY", mainType.equals("tourism") ? 2 : mainType.equals("ads") ? 3 : 0);
            bundle.putString("MAIN_TYPE_KEY", mainType);
            bundle.putString("SUB_TYPE_KEY", subType);
            activity.putExtras(bundle);
        }



        activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(activity);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);


    }

    /**
     * Reads the font and theme color, binds views, and creates the API client and preferences.
     * Only when extras exist does it read the mode and build listeners, pages, speed dial and
     * search dialog. The system bars and the title are set in every case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PrefsHelper prefs = PrefsHelper.getInstance(this);
        String savedLang = prefs.getString("pref_app_lang", "fa");
        // A saved language of "fa", which is also the default, picks the default font; any other
        // value picks the English font.
        typeface = Typeface.createFromAsset(getAssets(), getString(savedLang.equals("fa") ? R.string.default_font : R.string.default_font_en));
        themeColor = prefs.getInt("THEME_COLOR", getResources().getColor(R.color.color1));

        setContentView(R.layout.activity_tourism_list);
        unbinder = ButterKnife.bind(this);

        setStatusAndNavBarColor(themeColor);

        keepScreenOn();

        preferences = new UserPreferences(ListActivity.this);
        apiService = new ApiClient(ListActivity.this).getApiService();

        Bundle mBundle = getIntent().getExtras();
        // Created before the extras are read, so the add-place form can always show it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        if (mBundle != null) {
            // Each key falls back to the default shown when missing; tabIds and tabTitles have no
            // default and may be null.
            activityStatus = mBundle.getString("IN_ACTIVITY_STATUS_KEY", "");
            itemId = mBundle.getString("ID_KEY", "0");
            categoryId = mBundle.getString("CATEGORY_ID_KEY", "1");
            searchText = mBundle.getString("SEARCH_TEXT_KEY", "");
            title = mBundle.getString("TITLE_KEY", "");
            selectMode = mBundle.getBoolean("SELECT_KEY", false);
            showFloatButton = mBundle.getBoolean("IS_SHOW_FLOAT_BTN_KEY", true);
            tabPosition = mBundle.getInt("POSITION_KEY", 0);
            mainType = mBundle.getString("MAIN_TYPE_KEY", "");
            subType = mBundle.getString("SUB_TYPE_KEY", "");

            filterKey = mBundle.getString("FILTER_KEY", "");
            directionFlag = mBundle.getBoolean("DIRECTION_KEY", false);

            tabIds = mBundle.getStringArrayList("ARRAY_LIST_ID");
            tabTitles = mBundle.getStringArrayList("ARRAY_LIST");

            cityJsonString = mBundle.getString("JSON_STRING_CITY_KEY", "");
            jsonString = mBundle.getString("JSON_STRING_KEY", "");

            Logger.debug(" mTextSearch:" + searchText + " mCtegoryId:" + categoryId + " mTitle:" + title + " mSelected:" + selectMode +
                    " mTypePosition:" + tabPosition + " mMainType:" + mainType + " mSubType:" + subType + " mTabsValues:" + tabTitles + " mTabsId:" + tabIds + " jsonString:" + jsonString);

            // mainModel is parsed only from JSON containing "drawable":0 and stays null otherwise,
            // leaving setupViewPager to use tabIds or categoryId.
            if (jsonString != null && !jsonString.isEmpty() && jsonString.contains("\"drawable\":0")) {
                mainModel = new Gson().fromJson(jsonString, MainSingleItemArrayModel.class);
            }

            if (cityJsonString != null && !cityJsonString.isEmpty()) {
                Logger.debug("jsonCityString:" + cityJsonString);
                originDestinations = new Gson().fromJson(cityJsonString, OriginDestinations.class);
            }

            // Runs after every extra has been read, since both setupListeners and setupViewPager
            // depend on mainType and searchText.
            setupListeners();
            setupViewPager();

            if (!showFloatButton) {
                mSpeedDialView.setVisibility(View.GONE);
            } else {
                setupSpeedDial();
            }

            //Search Dialog
            ArrayList<String> listSearch = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.item_tab_main_search)));
            // The hint is the first entry of the search array, or the second in ads mode; the
            // whole array is passed to the dialog as well.
            String searchHint = listSearch.get(0);

            if (mainType.equals("ads")) {
                searchHint = listSearch.get(1);
            }
            searchDialog = SearchDialog.newInstance(searchHint, listSearch);
            searchDialog.setOnSearchListener(this);
        }

        setSystemBarColor(themeColor);

        setLoading(false);
        setTitleText();

    }


    /**
     * Closes the speed dial, cancels pending requests, unbinds views, resets the travel location,
     * swaps in an empty layout and then clears data. clearData runs last, so no step above reads a
     * field it drops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mSpeedDialView.isOpen()) {
            mSpeedDialView.close();
        }

        // Each stored request is checked with isCanceled(), released with cancel() when needed, and dropped.
        // After this the activity holds no request handles.
        if (suggestCall != null) {
            if (!suggestCall.isCanceled()) suggestCall.cancel();
            suggestCall = null;
        }

        if (addPackagesCall != null) {
            if (!addPackagesCall.isCanceled()) addPackagesCall.cancel();
            addPackagesCall = null;
        }

        if (provincesCall != null) {
            if (!provincesCall.isCanceled()) provincesCall.cancel();
            provincesCall = null;
        }

        if (citiesCall != null) {
            if (!citiesCall.isCanceled()) citiesCall.cancel();
            citiesCall = null;
        }

        if (sliderCall != null) {
            if (!sliderCall.isCanceled()) sliderCall.cancel();
            sliderCall = null;
        }


        // Any late code that reaches apiService after this point finds null.
        apiService = null;
        unbinder.unbind();
        saveLocationPrefs();
        // The empty layout replaces the bound view tree before clearData drops its references.
        setContentView(R.layout.empty);
        clearData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button takes the same path as the back key.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Every stop, including another activity covering this one, discards the travel draft and, in
     * travel mode, restores the user's saved location.
     */
    @Override
    protected void onStop() {
        super.onStop();

        TravelPreferences preferences = new TravelPreferences(this);
        preferences.clear();
        saveLocationPrefs();
    }

    // MULTICHECK Expandable
    public static class MultiCheckGenre extends MultiCheckExpandableGroup {
        private int iconRes;

        /**
         * Expandable group for the possibilities list whose children are Artist items. The library
         * keeps their checked state, and getIconRes supplies the group's icon.
         */
        public MultiCheckGenre(String title, List<ListActivity.Artist> items, int iconRes) {
            super(title, items);
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    /**
     * Non-static group type. equals and hashCode use only colorRes, so two genres with the same
     * color compare equal whatever their titles.
     */
    public class Genre extends ExpandableGroup<ListActivity.Artist> {

        private int colorRes;

        protected Genre() {
            // Built with no title or items.
            super(null);
        }

        public int getColorRes() {
            return colorRes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ListActivity.Genre)) return false;

            ListActivity.Genre genre = (ListActivity.Genre) o;

            return getColorRes() == genre.getColorRes();

        }

        @Override
        public int hashCode() {
            return getColorRes();
        }
    }

    /**
     * Adapter for the possibilities dialog. Group rows use list_item_possibilities with
     * GenreViewHolder, and child rows use list_item_multicheck_possibilities with
     * ArtistViewHolder. The bind methods cast to these holder types, so the create methods must
     * keep returning them.
     */
    public class PossibilitiesAdapter extends CheckableChildRecyclerViewAdapter {

        public PossibilitiesAdapter(List<ListActivity.MultiCheckGenre> groups) {
            super(groups);
        }

        @Override
        public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            return createGenreViewHolder(parent, viewType);
        }

        @Override
        public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
            bindGenre((ListActivity.GenreViewHolder) holder, flatPosition, group);
        }

        public ListActivity.GenreViewHolder createGenreViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_possibilities, parent, false);
            return new ListActivity.GenreViewHolder(view);
        }

        @Override
        public CheckableChildViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int viewType) {
            return createArtistViewHolder(parent, viewType);
        }

        @Override
        public void onBindCheckChildViewHolder(CheckableChildViewHolder holder, int flatPosition,
                      CheckedExpandableGroup group, int childIndex) {
            bindArtist((ListActivity.ArtistViewHolder) holder, flatPosition, group, childIndex);
        }

        public ListActivity.ArtistViewHolder createArtistViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_multicheck_possibilities, parent, false);
            return new ListActivity.ArtistViewHolder(view);
        }

        public void bindGenre(ListActivity.GenreViewHolder holder, final int flatPosition,
                              ExpandableGroup group) {
            holder.bind(group);
        }

        public void bindArtist(ListActivity.ArtistViewHolder holder, final int flatPosition,
                               CheckedExpandableGroup group, int childIndex) {
            // Children are read from the group's items by childIndex and must be Artist objects.
            final ListActivity.Artist artist = (ListActivity.Artist) group.getItems().get(childIndex);
            holder.setName(artist.getName());
        }

    }

    /**
     * Returns the CheckedTextView as the Checkable, so the library toggles the name view itself.
     */
    public class ArtistViewHolder extends CheckableChildViewHolder {

        private CheckedTextView nameView;

        public ArtistViewHolder(View itemView) {

            super(itemView);
            nameView = (CheckedTextView) itemView.findViewById(R.id.list_item_multicheck_artist_name);
        }

        @Override
        public Checkable getCheckable() {
            return nameView;
        }

        public void setName(String name) {
            nameView.setText(name);
        }

    }

    /**
     * Holds the title, icon and arrow of a group row; the library's expand and collapse calls turn
     * the arrow.
     */
    public class GenreViewHolder extends GroupViewHolder {

        private TxtVP titleView;
        private ImageView iconView;

        private ImageView arrowView;

        public GenreViewHolder(View itemView) {
            super(itemView);

            titleView = (TxtVP) itemView.findViewById(R.id.list_item_genre_name);
            arrowView = (ImageView) itemView.findViewById(R.id.list_item_genre_arrow);
            iconView = (ImageView) itemView.findViewById(R.id.list_item_genre_icon);
        }

        /**
         * Animate the arrow of this ListItem from 360 to 180 degrees.
         */
        private void expandArrow() {
            // setFillAfter keeps the arrow at its end angle once the 300 ms turn is over.
            RotateAnimation rotate =
                    new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);

            arrowView.setAnimation(rotate);
        }

        /**
         * Animate the arrow of this ListItem from 180 to 360 degrees.
         */
        private void collapseArrow() {
            RotateAnimation rotate =
                    new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);

            arrowView.setAnimation(rotate);
        }


        /**
         * For both group kinds the title comes from group.getTitle(). The icon uses colorRes for Genre
         * and iconRes for MultiCheckGenre.
         */
        public void bind(ExpandableGroup group) {
            // Each group kind is matched by its own instanceof check, and a group of any other
            // type leaves the row untouched.
            if (group instanceof ListActivity.Genre) {
                titleView.setText(group.getTitle());
                iconView.setBackgroundResource(((ListActivity.Genre) group).getColorRes());
            }
            if (group instanceof ListActivity.MultiCheckGenre) {
                titleView.setText(group.getTitle());
                iconView.setBackgroundResource(((ListActivity.MultiCheckGenre) group).getIconRes());
            }
        }

        /**
         * expand() and collapse() run the expand and collapse arrow animations.
         */
        @Override
        public void expand() {
            expandArrow();
        }

        @Override
        public void collapse() {
            collapseArrow();
        }


    }

    /**
     * Parcelable list item with a name and a selected flag. Only the name passes through a parcel,
     * so an Artist read from a parcel has selected false.
     */
    public static class Artist implements Parcelable {

        private String name;

        private boolean selected;

        /**
         * Reads back only the name written by writeToParcel, in the same order.
         */
        protected Artist(Parcel in) {
            this.name = in.readString();
        }

        public Artist(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }

        public String getName() {
            return this.name;
        }

        public boolean isSelected() {
            return selected;
        }


        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }

        /**
         * Creator whose create and createArray use the parcel constructor and a plain array;
         * createFromParcel and newArray delegate to them.
         */
        public final Parcelable.Creator<ListActivity.Artist> CREATOR = new Parcelable.Creator<ListActivity.Artist>() {
            public ListActivity.Artist create(Parcel in) {
                return new ListActivity.Artist(in);
            }

            public ListActivity.Artist[] createArray(int size) {
                return new ListActivity.Artist[size];
            }

            @Override
            public ListActivity.Artist createFromParcel(Parcel in) {
                return create(in);
            }

            @Override
            public ListActivity.Artist[] newArray(int size) {
                return createArray(size);
            }
        };

        /**
         * Two artists are equal when their selected flags match and their names are equal or both
         * null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ListActivity.Artist)) return false;

            ListActivity.Artist artist = (ListActivity.Artist) o;

            if (isSelected() != artist.isSelected()) return false;
            return getName() != null ? getName().equals(artist.getName()) : artist.getName() == null;

        }

        @Override
        public int hashCode() {
            // Example: a null name with selected true hashes to 31 * 0 + 1 = 1.
            int result = getName() != null ? getName().hashCode() : 0;
            result = 31 * result + (isSelected() ? 1 : 0);
            return result;
        }

    }
    // MULTICHECK Expandable

}
