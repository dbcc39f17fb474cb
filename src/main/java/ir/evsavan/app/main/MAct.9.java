package ir.evsavan.app.main;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import ir.evsavan.app.AppConstants;
import ir.evsavan.app.R;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.DataGetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.tourismCategories.MainCategories;
import ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders.GetNewsAndSliders;
import ir.evsavan.app.Models.newModels.utilities.getCountries.GetCountries;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.DataGetTourismCategoriesAndUnions;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.GetTourismCategoriesAndUnions;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.Unions;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.U.MC.RecyclerView.CustomLinearLayoutManager;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.wheel.WheelView;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ViewBackgrounds;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.main.adapter.MainRecyclerViewDataAdapter;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.model.CircleItemModel;
import ir.evsavan.app.all.main.model.MainAllDataModel;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.all.tourism.secondu64eActivity.SecondActivity;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.bpick.BottomPicker;
import ir.evsavan.colorpref.colorpicker.ColorPickerDialog;
import ir.evsavan.colorpref.colorpicker.ColorPickerSwatch;
import ir.evsavan.sbox.SearchBox;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.bonuspack.location.GeocoderNominatim;
import org.osmdroid.util.GeoPoint;

public class MAct extends BaseActivity implements LocationListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LinkTouchHandler.OnLinkClickListener, SelectionCallback, TagSelectCallback, ClickCallback, FileCallback, WheelCallback, BottomPicker.FilePickListener, BottomPicker.ImagePickListener, SearchBox.SearchListener {
    @BindView
    FrameLayout frameLayout_header;
    @BindView
    LinearLayout linearLayout;
    @BindView
    LinearLayout linearLayoutHeader;
    @BindView
    FrameLayout mEmptyViewHolder;
    @BindView
    LinearLayout mainLocation;
    @BindView
    RecyclerView mainRView;
    @BindView
    TxtVP menuSpecialUser;
    @BindView
    Toolbar toolbar;
    @BindView
    TxtVP txTabSelected;
    private ApiService apiService;
    private MainRecyclerViewDataAdapter adapter;
    private ArrayList<MainItemsModel> adPlacementSections;
    private ArrayList<MainItemsModel> attractionItems;
    private ArrayList<CircleItemModel> circleItems;
    private ArrayList<MainItemsModel> cityItems;
    private ArrayList<MainItemsModel> footerItems;
    private ArrayList<MainItemsModel> insuranceItems;
    private ArrayList<MainItemsModel> listItems;
    private ArrayList<MainItemsModel> categoryItems;
    private ArrayList<MainItemsModel> extraItems;
    private ArrayList<MainItemsModel> extraItems2;
    private ArrayList<MainItemsModel> eventItems;
    private ArrayList<MainItemsModel> featuredItems;
    private ArrayList<MainItemsModel> featuredSections;
    private ArrayList<MainItemsModel> hotelItems;
    private ArrayList<MainItemsModel> headerItems;
    private ArrayList<SliderItemModel> sliderItems;
    private b.b_2<GetTourismCategoriesAndUnions> categoriesAndUnionsRequest;
    private b.b_2<GetCountries> countriesCall;
    private b.b_2<GetNewsAndSliders> newsAndSlidersCall;
    private int backPressCount;
    private String cityId2;
    private String cityId3;
    private int cityPos;
    private int currentTab;
    private String provinceTitle;
    private boolean isTabReady;
    private int dialogColor;
    private GoogleApiClient googleApiClient;
    private boolean gpsDialogShown;
    private boolean isFirstLaunch;
    private boolean forceRefresh;
    private boolean isSliderAuto;
    private BroadcastReceiver netChangeReceiver;
    private List<DataGetNeighbourAdvertisements> neighbourAdvertisements;
    /**
     * Static, so the tab titles and the current title are shared by every instance and outlive
     * restartActivity within the process.
     */
    private static String currentTabTitle;
    private static String[] tabTitles;
    private LocationManager locationManager;
    private GradientDrawable.Orientation gradientOrientation;
    private int[] gradientColors;
    private int headerStyle;
    private CustomLinearLayoutManager layoutManager;
    private List<MainCategories> mainCategories;
    private Typeface typeface;
    private List<Unions> unions;
    private String language;
    private UserPreferences userSession;
    private ArrayList<Uri> imageUris;
    private Unbinder unbinder;

    public MAct() {
        sliderItems = new ArrayList<>();
        categoryItems = new ArrayList<>();
        adPlacementSections = new ArrayList<>();
        headerItems = new ArrayList<>();
        circleItems = new ArrayList<>();
        extraItems = new ArrayList<>();
        featuredItems = new ArrayList<>();
        cityItems = new ArrayList<>();
        attractionItems = new ArrayList<>();
        hotelItems = new ArrayList<>();
        featuredSections = new ArrayList<>();
        eventItems = new ArrayList<>();
        footerItems = new ArrayList<>();
        neighbourAdvertisements = new ArrayList<>();
        insuranceItems = new ArrayList<>();
        extraItems2 = new ArrayList<>();
        listItems = new ArrayList<>();
        // Defaults match the Persian layout: language "fa" pairs with a RIGHT_LEFT gradient, and
        // the first tab-5 load stores unions.
        isFirstLaunch = true;
        forceRefresh = false;
        isTabReady = false;
        imageUris = new ArrayList<>();
        layoutManager = null;
        isSliderAuto = true;
        headerStyle = 0;
        gpsDialogShown = false;
        backPressCount = 0;
        language = "fa";
        gradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
    }


    /**
     * isTravelAddDialog controls the spinner and, on success, the trip dialog; the same key is
     * used to show and hide that spinner.
     */
    private void loadTourismCategories(boolean isTravelAddDialog) {
        Logger.debug("--------getTourismCategoriesAndUnions--------");
        if (isTravelAddDialog)
            showLoading("getTourismCategoriesAndUnions isTravelAddDialog", true);
        categoriesAndUnionsRequest = apiService.getTourismCategoriesAndUnions(userSession.getLangId());
        categoriesAndUnionsRequest.a(new b.d<GetTourismCategoriesAndUnions>() {
            @Override
            public void a(b.b_2<GetTourismCategoriesAndUnions> call, b.l<GetTourismCategoriesAndUnions> response) {
                if (response.c()) {
                    if (response.d() != null) {
                        DataGetTourismCategoriesAndUnions data = response.d().data;

                        if (data != null) {
                            // isFirstLaunch decides what is saved. When true, only the unions are
                            // stored; otherwise the tourism categories go to both the list key and
                            // the map key. Either way, map advertisements are requested for the
                            // coordinates last written to AppConstants, starting at 0.
                            if (isFirstLaunch) {
                                unions = data.unions;
                                if (unions != null) {
                                    new CategoryPreferences(MAct.this, "category_map_ads_main").saveUnions(unions);
                                    loadMapAdvertisements(String.valueOf(AppConstants.latitude), String.valueOf(AppConstants.longitude), 0);
                                }
                            } else {
                                mainCategories = data.tourismCategories;
                                if (mainCategories != null) {
                                    new CategoryPreferences(MAct.this, "category_tourism_main").saveCategories(mainCategories);
                                    new CategoryPreferences(MAct.this, "category_map_tourism_main").saveAllCategories(mainCategories);
                                    loadMapAdvertisements(String.valueOf(AppConstants.latitude), String.valueOf(AppConstants.longitude), 0);
                                }
                            }
                            // Runs whatever isFirstLaunch is: the categories are stored again and
                            // the trip dialog opens only when they are present.
                            if (isTravelAddDialog) {
                                mainCategories = data.tourismCategories;
                                if (mainCategories != null) {
                                    new CategoryPreferences(MAct.this, "category_tourism_main").saveCategories(mainCategories);
                                    showTripDialog();
                                }
                            }
                        }
                    }
                } else {
                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(MAct.this, call, response);
                    }
                }
                // Also runs for unsuccessful responses, so the empty view is hidden after any
                // reply, not only one with data.
                setEmptyViewVisible(false);
                if (isTravelAddDialog)
                    showLoading("getTourismCategoriesAndUnions isTravelAddDialog", false);
            }

            @Override
            public void a(b.b_2<GetTourismCategoriesAndUnions> call, final Throwable throwable) {
                // Nothing happens when call.c() is true. Otherwise the empty view is shown, the
                // spinner is hidden under a fixed key and an error bar appears; in debug builds
                // the bar carries the throwable's message.
                if (!call.c()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setEmptyViewVisible(true);
                            showLoading("TourismCategoriesAndUnions", false);
                            showCookieBar(false, (AppConfig.DEBUG) ? getString(R.string.communication_error) : getString(R.string.communication_error), (AppConfig.DEBUG) ? "" + throwable.getMessage() : getString(R.string.try_again), "e");
                            Logger.error("" + throwable.getMessage());
                        }
                    });
                }
            }
        });
    }




    /**
     * The location bar is shown only on tabs 2 and 8.
     */
    private void setLocationVisibility(int tab) {
        if (mainLocation != null)
            mainLocation.setVisibility((tab == 2 || tab == 8) ? View.VISIBLE : View.GONE);
    }

    private void setEmptyViewVisible(boolean visibility) {
        if (mEmptyViewHolder != null) {
            mEmptyViewHolder.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The loading indicator is shown before branching, so each access-denied branch must hide it
     * itself. Lists are emptied and forceRefresh reset first, so only tab 5 ever carries true.
     */
    private void loadTab(int tab) {
        showLoading("setAdapterData", true);
        setLocationVisibility(tab);

        clearLists(false);
        forceRefresh = false;
        switch (tab) {
            // Tab 0 and any index outside 1 to 9 load the home data.
            case 0:
            default:
                loadHomeData();
                break;
            // Tabs 1, 3, 7, 8 and 9 need isRegistered(); guests get the access-denied dialog
            // instead.
            case 1:
                if (isRegistered())
                    loadFinancialData();
                else {
                    showLoading("TAB_FINANCIAL isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(MAct.this, dialogColor, typeface, "");
                }
                break;
            case 2:
                loadLocationTab();
                break;
            case 3:
                if (isRegistered())
                    loadMainAdvertisements();
                else {
                    showLoading("TAB_ADS isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(MAct.this, dialogColor, typeface, "ads");
                }
                break;
            // Tabs 4, 6, 8 and 9 call refreshAdapter right after filling their lists; the other
            // tabs do not call it here.
            case 4:
                loadShopData();
                refreshAdapter();
                break;
            case 5:
                // Set after the reset above and before the request, so it stays true while the
                // categories request for this tab is pending.
                forceRefresh = true;
                loadTourismCategories(false);
                break;
            case 6:
                addInsuranceSection();
                refreshAdapter();
                break;
            case 7:
                if (isRegistered())
                    loadMemoryAlbum();
                else {
                    showLoading("TAB_MEMORY_ALBUM isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(MAct.this, dialogColor, typeface, "");
                }
                break;
            case 8:
                if (isRegistered()) {
                    addReservationSection();
                    refreshAdapter();
                } else {
                    showLoading("TAB_RESERVATION isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(MAct.this, dialogColor, typeface, "");
                }
                break;
            case 9:
                if (isRegistered()) {
                    loadTravelData();
                    refreshAdapter();
                } else {
                    showLoading("TAB_TRAVEL isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(MAct.this, dialogColor, typeface, "");
                }
                break;
        }
    }

    private void applyThemeColor(int color) {
        // Persian ("fa") reads right to left, so the horizontal header gradient runs RIGHT_LEFT;
        // any other language uses LEFT_RIGHT. The other header always uses a vertical gradient.
        gradientOrientation = (language.equals("fa") ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT);
        toolbar.setBackgroundColor(color);
        ViewBackgrounds.setGradientBackground(linearLayoutHeader, gradientColors, 0, GradientDrawable.Orientation.TOP_BOTTOM);
        ViewBackgrounds.setGradientBackground(frameLayout_header, gradientColors, 0, gradientOrientation);
        linearLayout.setBackgroundColor(color);
    }

    private void updateSpecialUserText() {
        if (menuSpecialUser != null) {
            // Priority order: guild, then checked special, then special, otherwise the default
            // label.
            menuSpecialUser.setText(userSession.isGuild() ? R.string.nav_menu_special_user_3 : (userSession.isSpecialChecked() ? R.string.nav_menu_special_user_2 : (userSession.isSpecial() ? R.string.nav_menu_special_user_1 : R.string.nav_menu_special_user)));
        }
    }

    private void registerNetReceiver() {
        // The first call only creates the receiver and marks tabs ready, without loading anything;
        // every later call reloads the current tab. currentTab must be a valid index into
        // tabTitles.
        if (netChangeReceiver == null && !isTabReady) {
            netChangeReceiver = new NetChangeReceiver();
            isTabReady = true;
        } else {
            currentTabTitle = tabTitles[currentTab];
            if (txTabSelected != null) {
                txTabSelected.setText(currentTabTitle);
                loadTab(currentTab);
            }
        }
    }

    private boolean isLoggedIn() {
        return userSession.isLoggedIn();
    }

    private boolean isRegistered() {
        // A user counts as registered only when logged in and a birthday is stored; getBirthday()
        // must not return null here.
        return isLoggedIn() && !userSession.getBirthday().isEmpty();
    }


    private void refreshAdapter() {
        Logger.debug("--------mKey:" + currentTabTitle);

        MainAllDataModel all = new MainAllDataModel();
        all.setDataSlider(sliderItems);
        all.setDataTopTag(categoryItems);
        all.setDataGrid(adPlacementSections);
        all.setDataHeader(headerItems);
        all.setDataTopMenu(circleItems);
        all.setDataGridCircle(extraItems);
        all.setDataGridCustom(featuredItems);
        all.setDataIconHeaderMenu(attractionItems);
        all.setDataTravel(hotelItems);
        all.setDataGridMenu(cityItems);
        all.setDataOtherItems(featuredSections);
        all.setDataShopItems(eventItems);
        all.setDataFooterItems(footerItems);
        all.setDataMap(neighbourAdvertisements);
        all.setDataInsurance(insuranceItems);
        all.setDataMemoryAlbum(extraItems2);
        all.setDataList(listItems);
        Gson gson = new Gson();
        // Every list is serialized into one JSON string, so the adapter works on a snapshot and
        // later changes to these fields reach it only through the next refresh.
        final String json = gson.toJson(all);


        // The adapter is built and given its callbacks only once; after that only updateData is
        // called, so the callbacks set here stay for the activity's lifetime.
        if (adapter == null) {
            Logger.debug("adapter == null");
            adapter = new MainRecyclerViewDataAdapter(this, getAdapterConfig(), headerStyle, currentTabTitle, json, isFirstLaunch, forceRefresh, backPressCount);
            adapter.setSelectionCallback(this);
            adapter.setTagSelectCallback(this);
            adapter.setWheelCallback(this);
            adapter.setClickCallback(this);
            adapter.setFileCallback(this);
            if (mainRView != null) {
                mainRView.setHasFixedSize(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mainRView.setNestedScrollingEnabled(false);
                }
                mainRView.setAdapter(adapter);
            }
        } else {
            Logger.debug("adapter != null");
            adapter.updateData(headerStyle, currentTabTitle, json, isFirstLaunch, forceRefresh, backPressCount);
        }


        if (mainRView != null) {
            // A new layout manager is set on every refresh and the list jumps to the top, so
            // switching tabs never keeps the previous scroll offset.
            layoutManager = new CustomLinearLayoutManager(MAct.this, CustomLinearLayoutManager.VERTICAL, false);
            // vertical scrolling stays off on the tabs titled tabTitles[1] and tabTitles[5]
            layoutManager.setScrollEnabled(false, !((currentTabTitle.equals("" + tabTitles[1])) || (currentTabTitle.contains(tabTitles[5]))));
            mainRView.setLayoutManager(layoutManager);
            mainRView.scrollToPosition(0);
        }

        // The adapter already got a JSON copy of these lists, so emptying them here leaves the
        // shown data intact and lets the next tab start from empty lists.
        clearLists(false);
    }

    private void showColorPicker() {
        ColorPickerDialog dialog = ColorPickerDialog.newInstance(R.string.color_picker_default_title, getResources().getIntArray(R.array.theme_colors), dialogColor, 4, 2, true, 0, -1);
        dialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // The color is saved first and the activity is then restarted, so the new color
                // shows only after recreation.
                PrefsHelper.getInstance(MAct.this).putInt("THEME_COLOR", color);
                restartActivity();
            }
        });
        dialog.show(getFragmentManager(), "color_dialog_test");
    }

    private void restartActivity() {
        final Intent intent = getIntent();
        // overridePendingTransition(0, 0) follows both finish() and startActivity(), so neither
        // the closing screen nor the reopening one animates. The same intent is reused, so its
        // original extras are kept.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);

        startActivity(intent);
        overridePendingTransition(0, 0);
    }


    private void startLocationUpdates() {
        if (googleApiClient != null) googleApiClient.connect();
        if (locationManager == null)
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        setLocationUpdatesEnabled(true);
    }

    private void stopLocationUpdates2() {
        // Only a connected client is disconnected; errors from removeUpdates are swallowed, so
        // stopping never throws.
        if (googleApiClient != null && googleApiClient.isConnected()) googleApiClient.disconnect();
        setLocationUpdatesEnabled(false);

        try {
            if (locationManager != null) locationManager.removeUpdates(MAct.this);
        } catch (Exception ex) {

        }
    }


    @Override
    public void onClicked() {
        // Opening tab 5 with isFirstLaunch true makes the categories request store unions;
        // backPressCount 2 goes to the adapter with the next refresh.
        isFirstLaunch = true;
        backPressCount = 2;
        selectBottomTab(5);
    }

    public Address reverseGeocode(GeoPoint geocodePoint) {
        // The point is stored in AppConstants before geocoding, so the coordinates change even
        // when no address is found.
        AppConstants.latitude = geocodePoint.getLatitude();
        AppConstants.longitude = geocodePoint.getLongitude();
        GeocoderNominatim geocoder = new GeocoderNominatim("OsmNavigator/1.0");
        Address resultAddress = null;
        try {
            // Nominatim is queried over the network for at most one result, so call this off the
            // main thread. Returns null on an IOException or an empty result.
            List<Address> addresses = geocoder.getFromLocation(
                    geocodePoint.getLatitude(),
                    geocodePoint.getLongitude(),
                    1);

            if (addresses.size() > 0) resultAddress = addresses.get(0);

        } catch (IOException ex) {

        }

        return resultAddress;
    }


    @Override
    public void onConnectionSuspended(int i) {
        Logger.debug("-------------GPS ConnectionSuspended:" + i);
    }

    @Override
    public void onSelected(int pos, ArrayList<String> data) {
        Logger.debug("--onGridCircleClick:" + pos);

        Logger.debug("--mKey:" + currentTabTitle + " ::::" + tabTitles[0]);

        // Positions 1 to 3 and 5 to 7 only announce upcoming features; any other position returns
        // to the home tab.
        switch (pos) {
            case 0:
                openReservationList(6, "", "tourism", "TYPE_TOURISM_RESERV_HOTEL");
                break;
            case 1:
                showCookieBar(false, "رزرو آبدرمانی", getString(R.string.soon), "i");
                break;
            case 2:
                showCookieBar(false, "رزرو مراکز غذایی", getString(R.string.soon), "i");
                break;
            case 3:
                showCookieBar(false, "رزرو سینما و کنسرت", getString(R.string.soon), "i");
                break;
            case 4:
                // Starts SecondActivity in a new task with the old task cleared, finishing this
                // screen first; fade animations replace the default transition.
                Intent intent = new Intent(this, SecondActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MAct.this.finish();
                startActivity(intent);
                MAct.this.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                break;
            case 5:
                showCookieBar(false, "رزرو بلیط هواپیما", getString(R.string.soon), "i");
                break;
            case 6:
                showCookieBar(false, "رزرو بلیط", getString(R.string.soon), "i");
                break;
            case 7:
                showCookieBar(false, "رزرو تور", getString(R.string.soon), "i");
                break;
            default:
                selectBottomTab(0);
        }
    }

    @Override
    public void onUriSelected(Uri uri, String s) {
        Logger.debug("uriPath:" + uri.getPath());
        // Only the most recent URI is kept; the list holds at most one entry.
        imageUris.clear();
        imageUris.add(uri);
    }


    @Override
    public void onConnected(Bundle bundle) {
        Logger.debug("-------------GPS onConnected");
        // Location settings are requested only while auto mode is on and the GPS dialog has not
        // yet been shown.
        if (isSliderAuto && !gpsDialogShown) {
            requestLocationSettings();
        }
    }


    @Override
    public void onLinkClick(TextView textView, String url, String tag) {
        // Only the "update" tag is acted on. tag must not be null, since switching on a null
        // String throws NullPointerException.
        switch (tag) {
            case "update":
                refreshState();
                break;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.debug("-------------GPS onConnectionFailed");
    }

    @Override
    public void onWheelChanged(WheelView wheel, int pos, boolean action) {
        Logger.debug("Wheel Click position:" + pos);
        switch (pos) {
            case 0:
                showCookieBar(false, getString(R.string.wheel_list_items_1), getString(R.string.soon), "i");
                break;
            case 1:
                openSearchList(6, "", 0);
                break;
            case 2:
                showCookieBar(false, getString(R.string.wheel_list_items_3), getString(R.string.soon), "i");
                break;
            case 3:
                // Cases 3 and 5 both open tab 5 with isFirstLaunch false, so tourism categories
                // are loaded; they differ only in the backPressCount passed on (3 or 1).
                isFirstLaunch = false;
                backPressCount = 3;
                selectBottomTab(5);
                break;
            case 4:
                handleGridRegistrationClick();
                break;
            case 5:
                isFirstLaunch = false;
                backPressCount = 1;
                selectBottomTab(5);
                break;
            case 6:
                // Same registration check as tab 7 in loadTab, applied before switching, so guests
                // never reach that tab.
                if (isRegistered()) {
                    selectBottomTab(7);
                } else {
                    showLoading("OnWheelClick MEMORY_ALBUM", false);
                    DialogHelper.showAccessDeniedDialog(MAct.this, dialogColor, typeface, "");
                }

                break;
            case 7:
                openSearchList(2, "", 0);
                break;
            default:
                selectBottomTab(0);
                break;
        }
    }


    /**
     * Reloads the current tab when the network is back, but only after registerNetReceiver has set
     * isTabReady; with no network the empty view is shown. As a non-static inner class it holds a
     * reference to the activity.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (isNetworkAvailable()) {
                if (isTabReady) {
                    Logger.debug("------------------------------ NetChangeReceiver ----------------------------------");
                    setEmptyViewVisible(false);
                    currentTabTitle = tabTitles[currentTab];
                    txTabSelected.setText(currentTabTitle);
                    loadTab(currentTab);
                }
            } else {
                setEmptyViewVisible(true);
            }
        }
    }
}
