package ir.evsavan.app.main;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import network.ApiCall;

import co.ronash.pushe.Pushe;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;
import ir.evsavan.app.Models.newModels.Users.updateProfile.UserProfile;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.MainAdvertisements;
import ir.evsavan.app.Models.newModels.diaries.diariesAdd.Diary;
import ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries.UserDiaries;
import ir.evsavan.app.Models.newModels.utilities.GetSpecialUserRules;
import ir.evsavan.app.R;
import ir.evsavan.app.Register;
import ir.evsavan.app.U.V.tabs.alphaTV.AlphaTIndicator;
import ir.evsavan.app.U.V.tabs.alphaTV.OnTabChangedListener;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.UpdateActivity;
import ir.evsavan.app.Utils.ColorUtils;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ViewBackgrounds;
import ir.evsavan.app.all.main.adapter.MainRecyclerViewDataAdapter;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.all.main.model.mainAll.MainAllModel;
import ir.evsavan.app.all.profile.EditUserProfileActivity;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.sbox.SearchDialog;
import ir.evsavan.sbox.listener.SearchListener;
import ir.brimerix.app.log.Logger;
import ir.brimerix.app.log.MarketHelper;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Main screen. It hosts the bottom tabs, the navigation drawer, search, location selection and the
 * FAB. Its onCreate can also redirect to the update screen or the registration screen without
 * building any UI.
 */
public class MAct extends BaseActivity implements LocationListener, View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LinkTouchHandler.OnLinkClickListener, SelectionCallback, TagSelectCallback, ClickCallback, FileCallback,
        WheelCallback, FilePickListener, ImagePickListener, SearchListener {
    /**
     * Static, so all instances share it. It is reloaded on every onCreate that builds the main
     * screen. NetChangeReceiver indexes it with currentTab, so currentTab must stay within its
     * bounds.
     */
    private static String[] tabTitles;
    private ReverseGeocodingTask loadTask;
    private MainRecyclerViewDataAdapter adapter;

    @BindView(R.id.bottomNavigation)
    AlphaTIndicator bottomNavigation;

    @BindView(R.id.txDisplayName)
    TxtVP txDisplayName;
    @BindView(R.id.txDorna)
    AppCompatTextView txDorna;
    @BindView(R.id.headerProfileImage)
    CircleImageView headerProfileImage;

    @BindView(R.id.txTabSelected)
    TxtVP txTabSelected;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.mNavigationView)
    NavigationView mNavigationView;
    @BindView(R.id.navMenuBg)
    ScrollView navMenuBg;
    @BindView(R.id.navMenuBg_)
    LinearLayout navMenuBg_;
    @BindView(R.id.shopCart)
    ImageView shopCart;
    @BindView(R.id.mainNavBtn)
    ImageView mainNavBtn;

    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.empty_holder)
    TxtVP mEmptyHolder;

    @BindView(R.id.main_search)
    LinearLayout mainSearch;
    @BindView(R.id.main_location)
    LinearLayout mainLocation;
    @BindView(R.id.txMainLocation)
    TxtVP txMainLocation;

    @BindView(R.id.menu_user_account)
    TxtVP menuUserAccount;
    @BindView(R.id.menu_rate)
    TxtVP menuRate;
    @BindView(R.id.menu_special_user)
    TxtVP menuSpecialUser;
    @BindView(R.id.menu_messages)
    TxtVP menuMessages;
    @BindView(R.id.menu_scanner)
    TxtVP menuScanner;
    @BindView(R.id.menu_financial)
    TxtVP menuFinancial;
    @BindView(R.id.menu_reservation)
    TxtVP menuReservation;
    @BindView(R.id.menu_sub_category)
    TxtVP menuSubCategory;
    @BindView(R.id.menu_memory_album)
    TxtVP menuMemoryAlbum;
    @BindView(R.id.travel_list)
    TxtVP travelList;
    @BindView(R.id.menu_change_theme)
    TxtVP menuChangeTheme;
    @BindView(R.id.menu_setting)
    TxtVP menuSetting;
    @BindView(R.id.menu_lang)
    TxtVP menuLang;
    @BindView(R.id.menu_footer_share)
    FloatingActionButton menuFooterShare;
    @BindView(R.id.menu_footer_about)
    FloatingActionButton menuFooterAbout;
    @BindView(R.id.menu_footer_update)
    FloatingActionButton menuFooterUpdate;
    @BindView(R.id.menu_footer_insta)
    FloatingActionButton menuFooterInsta;

    private Typeface typeface, boldTypeface;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private ArrayList<String> stringItems = new ArrayList<>();
    private ArrayList<MainItemsModel> featuredItems = new ArrayList<>();
    private ArrayList<MainItemsModel> cityItems = new ArrayList<>();
    private ArrayList<MainItemsModel> attractionItems = new ArrayList<>();
    private ArrayList<MainItemsModel> hotelItems = new ArrayList<>();
    private ArrayList<MainItemsModel> featuredSections = new ArrayList<>();
    private ArrayList<MainItemsModel> eventItems = new ArrayList<>();
    private ArrayList<MainItemsModel> reservationItems = new ArrayList<>();

    private SearchDialog sboxHelper;
    /**
     * Stays true when no extras arrive. With extras it becomes true only for a non-zero
     * MAP_TYPE_KEY.
     */
    private boolean isFirstLaunch = true;
    private int lastPosition;
    private PrefsHelper prefManager;
    private UserPreferences userSession;

    private int[] gradientColors;
    private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
    private boolean fabActionPending = false;
    private boolean fabBusy = false;

    private String countryId;
    private String cityId2;
    private String cityId3;
    private String provinceTitle;
    private String cityTitle;
    private boolean autoLocate = true;
    private int mapType;

    private int dialogColor;
    private int exitCount = 0;
    private IntentFilter netChangeFilter;
    private int currentTab;
    private boolean gpsDialogShown = false;

    private ApiService apiService;
    private ApiCall<UserDiaries> userDiariesCall;
    private ApiCall<MainAdvertisements> mainAdvertisementsCall;
    private ApiCall<Diary> diaryCall;
    private ApiCall<GetSpecialUserRules> specialUserRulesCall;
    private ApiCall<UserProfile> userProfileCall;
    private MainAllModel mainAllModel;

    /**
     * The pref_app_lang value replaces this. Exactly "fa" selects the default font and a
     * right-to-left drawer gradient. Any other value selects the English font and left-to-right.
     */
    private String language = "fa";

    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The no-network state is shown whenever connectivity is lost. A reconnect reloads the
            // current tab only while isNetReceiverEnabled is set.
            if (isNetworkConnected()) {
                if (isNetReceiverEnabled) {
                    Logger.debug("------------------------------ NetChangeReceiver ----------------------------------");
                    showNoNetwork(false);
                    // The title is restored before loadTab, so the header matches the tab being
                    // reloaded.
                    currentTabTitle = tabTitles[currentTab];
                    txTabSelected.setText(currentTabTitle);
                    loadTab(currentTab);
                }
            } else {
                showNoNetwork(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefManager = PrefsHelper.getInstance(this);
        userSession = new UserPreferences(MAct.this);
        int firstBannerIdViewed = prefManager.getInt("SHOW_FIRST_BANNER_ID_VIEWED_KEY", 0);
        int firstBannerId = prefManager.getInt("SHOW_FIRST_BANNER_ID_KEY", 0);
        boolean emergencyUpdate = prefManager.getBoolean("EMERGENCY_UPDATE_KEY", false);
        Intent intent;
        // The emergency-update flag is checked before any login state, so it overrides both the
        // main screen and registration.
        if (emergencyUpdate){
            intent = new Intent(MAct.this, UpdateActivity.class);
        } else {

            boolean isLoggedIn = isLoggedIn();
            // The main screen is built for a logged-in user or any session that is not a guest.
            // Everyone else goes to Register.
            if (isLoggedIn || !userSession.isGuest()) {

                Bundle getBundle = this.getIntent().getExtras();

                apiService = new ApiClient(this).getApiService();

                language = prefManager.getString("pref_app_lang", "fa");
                typeface = Typeface.createFromAsset(getAssets(), language.equals("fa") ? getString(R.string.default_font) : getString(R.string.default_font_en));
                boldTypeface = Typeface.createFromAsset(getAssets(), getString(R.string.titr_font));

        /* هربار برای کد رنگ، مقدار پیشفرض رنگ اصلی را بنویسیم و چک شود */
                int de = ContextCompat.getColor(MAct.this, R.color.color1);
                // A missing THEME_COLOR reads back as the default colour and is then written. A
                // stored custom colour is left as it is.
                dialogColor = prefManager.getInt("THEME_COLOR", de);
                if (dialogColor == de) {
                    prefManager.putInt2("THEME_COLOR", de);

                }
                // Both gradient stops come from the theme colour. The second is that colour passed
                // through ColorUtils.toHexString with 50 and parsed back.
                int[] colors = {dialogColor, Color.parseColor(ColorUtils.toHexString(50, dialogColor))};
                this.gradientColors = colors;

                tabTitles = getResources().getStringArray(R.array.item_tab_main);

                loadTask = new ReverseGeocodingTask();

        /* broadcast receiver */
                netChangeFilter = new IntentFilter();
                netChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

                // The layout must be set before ButterKnife.bind. Nothing above this point may
                // touch a bound view.
                setContentView(R.layout.activity_main);

                unbinder = ButterKnife.bind(MAct.this);

                progressDialog = new ProgressDialog(MAct.this);
                // The user cannot dismiss the progress dialog while a load is running.
                progressDialog.setCancelable(false);

                setStatusAndNavBarColor(dialogColor);

                keepScreenOn();

                setSupportActionBar(toolbar);

                // This value is read before the increment below, so the checks that follow see the
                // previous count.
                exitCount = prefManager.getInt("pref_exit_app", 0);

                gpsDialogShown = prefManager.getBoolean("CHECK_FIRST_MAP_NOT_VIEW_AGAIN_DIALOG_KEY", false);

                initUpdateService();
                // A push-service failure is only logged and never stops the screen from starting.
                try {
                    if (!Pushe.isPusheInitialized(MAct.this)) {
                        Pushe.initialize(MAct.this, true);
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }

                if (userSession.isLoginNow()) {
                    Logger.debug("IsLoginNow==true");
                    // The counter advances only on launches where isLoginNow is true. The rate
                    // dialog appears when the value read was exactly 5, which is the sixth such
                    // launch counting from 0, and only if star_pref_key is at most 1.
                    prefManager.putInt2("pref_exit_app", exitCount + 1);
                    try {
                        if (exitCount == 5) {
                            if (prefManager.getInt("star_pref_key", 0) <= 1) {
                                MarketHelper.showRateDialog(MAct.this, R.drawable.logo_8);
                            }
                        }

                        // A stored version of 0 means a first install. The current version is
                        // recorded with no news dialog. Example: stored 12 and current 13 shows
                        // the news dialog, sets update_pref_key, resets star_pref_key to 0, then
                        // stores 13.
                        if (prefManager.getInt("new_pref_key", 0) < MarketHelper.getVersionCode(this)) {
                            if (prefManager.getInt("new_pref_key", 0) != 0) {
                                MarketHelper.showVersionNewsDialog(MAct.this, R.drawable.logo_8, R.drawable.logo_a_2);
                                prefManager.putBoolean2("update_pref_key", true);
                                prefManager.putInt2("star_pref_key", 0);
                            }
                            // If anything above throws, this write is skipped. The comparison then
                            // runs again on the next launch.
                            prefManager.putInt2("new_pref_key", MarketHelper.getVersionCode(this));
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    Logger.debug("IsLoginNow==false");
                }


                applyThemeColor(dialogColor);
                loadUserInfo();

                String json = readAsset(MAct.this, "main.json");
                Gson gson = new Gson();
                mainAllModel = gson.fromJson(json, MainAllModel.class);

                try {
                    // This is set before the HTML text, so links in the no-network message are
                    // handled by this activity.
                    mEmptyHolder.setMovementMethod(new LinkTouchHandler(this));
                    String a = getString(R.string.no_network_connection_html);
                    mEmptyHolder.setText(Html.fromHtml(a));
                } catch (Exception ignored) {
                }


                sboxHelper = SearchDialog.newInstance("",
                        new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.item_tab_main_search))));
                sboxHelper.setOnSearchListener(MAct.this);

/* nav menu */
                String profileImage = userSession.getImage();

                if (userSession.isLoggedIn()) {
                    txDisplayName.setText(getString(R.string.user_code, userSession.getToken()));
                } else {
                    txDisplayName.setText(getString(R.string.guest));
                }
                countryId = userSession.getCountriesTitle();
                cityId2 = userSession.getProvincesId();
                provinceTitle = userSession.getProvincesTitle();
                cityId3 = userSession.getCitiesId();
                cityTitle = userSession.getCitiesTitle();


                // The header image is requested only when the session holds a non-empty file name.
                // That name is appended to the profiles path.
                if (!profileImage.isEmpty()) {
                    ImageUtils.loadImage(MAct.this, "http://testapi.example/FileManager/Profiles/" + profileImage,
                            headerProfileImage, 0, 0, 0.0F, null);
                }

                headerProfileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLoggedIn()) {
                            Intent intent = new Intent(MAct.this, EditUserProfileActivity.class);
                            // Together with finish(), these flags clear the task, so Back from the
                            // profile editor does not return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            finish();
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                        }
                    }
                });


                updateBadge();

                txDorna.setTypeface(boldTypeface);
                setupScrollListener();
                txTabSelected.setText("");

                bottomNavigation.setOnTabChangedListner(new OnTabChangedListener() {
                    @Override
                    public void onTabChanged(int position) {
                        selectBottomTab(position);
                    }
                });

                // Location ids from the extras override the session values read above. Each one
                // falls back to the session when its key is absent.
                if (getBundle != null) {
                    if (getBundle.getBoolean("crash", false)) {
                        Toast.makeText(getBaseContext(), "!", Toast.LENGTH_SHORT).show();
                    }
                    countryId = getBundle.getString("COUNTRY_KEY", userSession.getCountriesId());
                    cityId2 = getBundle.getString("CITY_KEY", userSession.getProvincesId());
                    cityId3 = getBundle.getString("SUB_CITY_KEY", userSession.getCitiesId());
                    mapType = getBundle.getInt("MAP_TYPE_KEY", 0);
                    // An absent MAP_TYPE_KEY reads as 0, which makes isFirstLaunch false.
                    isFirstLaunch = mapType != 0;
                    // Without extras, tab 0 is selected.
                    int currentBottomBarPage = getBundle.getInt("POSITION_KEY", 0);
                    selectBottomTab(currentBottomBarPage);
                    Logger.debug("mStateCountry:" + countryId + " mCityId:" + cityId2 + " mCity:" + provinceTitle
                            + " mSubCity:" + cityTitle + " pos:" + currentBottomBarPage);
                } else {
                    selectBottomTab(0);
                }


                String province = userSession.getProvincesTitle();
                String city = userSession.getCitiesTitle();
                // The location label is set only when both the province and the city titles exist.
                // Otherwise it keeps its layout text.
                if (province != null && city != null) {
                    txMainLocation.setText(province + "/" + city);
                }

                // The options menu is rebuilt on every drawer open and close.
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(MAct.this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name) {
                    @Override
                    public void onDrawerOpened(View view) {
                        super.onDrawerOpened(view);
                        invalidateOptionsMenu();
                    }

                    @Override
                    public void onDrawerClosed(View view) {
                        super.onDrawerClosed(view);
                        invalidateOptionsMenu();
                    }
                };

                mDrawerLayout.addDrawerListener(toggle);
                gradientOrientation = language.equals("fa") ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT;
                ViewBackgrounds.setGradientBackground(navMenuBg, this.gradientColors, 0.0F, gradientOrientation);
                ViewBackgrounds.setGradientBackground(navMenuBg_, this.gradientColors, 0.0F, gradientOrientation);

                mainNavBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDrawerLayout.openDrawer(mNavigationView);
                    }
                });

                mainSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // isAdded stops a fast second tap from showing the same dialog
                            // fragment twice. Any failure to show it is swallowed.
                            if (!sboxHelper.isAdded()) {
                                FragmentManager fm = MAct.this.getSupportFragmentManager();
                                sboxHelper.show(fm, "SearchFragment");
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });

                mainLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading("mainLocation Click", true);
                        // A manual pick turns off automatic location before the countries and
                        // cities load.
                        autoLocate = false;
                        loadCountriesAndCities(false, false);
                    }
                });

                shopCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(MAct.this, "صفحه سبد خرید", Toast.LENGTH_SHORT).show();
                    }
                });

                mFab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only registered users get the FAB action. Taps made while fabBusy is set
                        // are ignored. The pending flag is set before the GPS check restarts.
                        if (isRegistered()) {
                            if (!fabBusy) {
                                fabActionPending = true;
                                restartGpsCheck();
                            }
                        } else {
                            DialogHelper.showAccessDeniedDialog(MAct.this, dialogColor, typeface, "");
                        }
                    }
                });

                // For users who are not logged in, the member-only drawer entries are hidden.
                // Their click listeners are still attached below.
                if (!isLoggedIn()) {
                    menuRate.setVisibility(View.GONE);
                    menuSpecialUser.setVisibility(View.GONE);
                    menuReservation.setVisibility(View.GONE);
                    menuSubCategory.setVisibility(View.GONE);
                    menuMemoryAlbum.setVisibility(View.GONE);
                    travelList.setVisibility(View.GONE);
                    menuFinancial.setVisibility(View.GONE);
                    menuMessages.setVisibility(View.GONE);
                }

                menuUserAccount.setText(userSession.isLoggedIn() ? getString(R.string.nav_menu_account) :
                        getString(R.string.nav_menu_account_));
                menuUserAccount.setOnClickListener(this);
                menuRate.setOnClickListener(this);
                menuMemoryAlbum.setOnClickListener(this);
                travelList.setOnClickListener(this);
                updateSpecialUserText();
                menuSpecialUser.setOnClickListener(this);
                menuMessages.setOnClickListener(this);
                menuScanner.setOnClickListener(this);
                menuFinancial.setOnClickListener(this);
                menuReservation.setOnClickListener(this);
                menuSubCategory.setOnClickListener(this);

                menuChangeTheme.setOnClickListener(this);
                menuSetting.setOnClickListener(this);
                menuLang.setOnClickListener(this);

                menuFooterShare.setOnClickListener(this);
                menuFooterAbout.setOnClickListener(this);
                menuFooterUpdate.setOnClickListener(this);
                menuFooterInsta.setOnClickListener(this);

                // Without location permission, a request is made first. Otherwise location starts
                // immediately.
                if (!hasLocationPermissions()) {
                    requestLocationPermissions();
                } else {
                    initGetLocation();
                }
                // Returning here keeps the main-screen path from reaching the redirect below.
                return;
            } else {
                intent = new Intent(MAct.this, Register.class);
            }
        }

        // leave for the update or registration screen without animation
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // overridePendingTransition(0, 0) is called both after finish and after startActivity, so
        // neither leaving this screen nor opening the next one animates.
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}
