package ir.evsavan.app.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.farsitel.bazaar.IUpdateCheckService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import de.hdodenhof.circleimageview.CircleImageView;
import ir.evsavan.app.Models.newModels.Users.PostSpecialUserRequest;
import ir.evsavan.app.Models.newModels.Users.updateProfile.UserProfile;
import ir.evsavan.app.Models.newModels.Users.userInfo.UserInfo;
import ir.evsavan.app.Models.newModels.Users.usersStats.UserStats;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.DataGetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.GetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.MainAdvertisements;
import ir.evsavan.app.Models.newModels.diaries.diariesAdd.Diary;
import ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries.UserDiaries;
import ir.evsavan.app.Models.newModels.originDestinations.DestinationsModel;
import ir.evsavan.app.Models.newModels.originDestinations.OriginModel;
import ir.evsavan.app.Models.newModels.tourismCategories.MainCategories;
import ir.evsavan.app.Models.newModels.tourismCategories.TourismCategories;
import ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders.GetNewsAndSliders;
import ir.evsavan.app.Models.newModels.utilities.GetSpecialUserRules;
import ir.evsavan.app.Models.newModels.utilities.getBackGround.GetBackGroundUtilities;
import ir.evsavan.app.Models.newModels.utilities.getCities.DataGetCities;
import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getCountries.GetCountries;
import ir.evsavan.app.Models.newModels.utilities.getLanguages.GetLanguagesUtilities;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.DataGetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.GetTourismCategoriesAndUnions;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.Unions;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.U.MC.RecyclerView.CustomLinearLayoutManager;
import ir.evsavan.app.U.V.tabs.alphaTV.AlphaTIndicator;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.main.TravelDestinationAdapter;
import ir.evsavan.app.all.main.adapter.MainRecyclerViewDataAdapter;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.ItemActionCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.model.CircleItemModel;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.all.main.model.mainAll.MainAllModel;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.gdialoglib.DialogClickListener;
import ir.evsavan.gdialoglib.GDialog.DialogBuilder;
import ir.evsavan.sbox.SearchDialog;
import ir.evsavan.sbox.listener.SearchListener;
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;
import ir.brimerix.app.log.MarketHelper;
import ir.brimerix.app.log.market.MyketResult;
import ir.brimerix.app.log.market.ResponseCodes;
import ir.brimerix.app.log.market.StatusInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen activity. It implements location, network, click and picker callbacks itself, so the
 * dialogs and listeners below refer back to this instance. Each API request kind has its own call
 * field, so one request of a kind does not overwrite the handle of another kind.
 */
public class MAct extends BaseActivity implements
        LocationListener,
        View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LinkTouchHandler.OnLinkClickListener,
        ClickCallback,
        SelectionCallback,
        WheelCallback,
        FileCallback,
        ItemActionCallback,
        ImagePickListener, FilePickListener,
        SearchListener {
    @BindView
    DrawerLayout mDrawerLayout;
    @BindView
    NavigationView mNavigationView;
    @BindView
    ImageView mainNavBtn;
    @BindView
    FloatingActionButton mFab;
    @BindView
    ImageView shopCart;
    @BindView
    AppCompatTextView badgeCount;
    @BindView
    FrameLayout layoutShopCart;
    @BindView
    LinearLayout linearLayout;
    @BindView
    LinearLayout linearLayoutHeader;
    @BindView
    ScrollView navMenuBg;
    @BindView
    ImageView imageMenuBg;
    @BindView
    LinearLayout mainSearch;
    @BindView
    LinearLayout mainLocation;
    @BindView
    RecyclerView mainRView;
    @BindView
    FrameLayout mEmptyViewHolder;
    @BindView
    TxtVP mEmptyHolder;
    @BindView
    AlphaTIndicator bottomNavigation;
    @BindView
    Toolbar toolbar;
    @BindView
    FrameLayout mLoading;
    @BindView
    FrameLayout frameLayout_header;
    @BindView
    CircleImageView headerProfileImage;
    @BindView
    LinearLayout navMenuBg_;
    @BindView
    TxtVP txDisplayName;
    @BindView
    TxtVP menuUserAccount;
    @BindView
    TxtVP menuReservation;
    @BindView
    TxtVP menuSubCategory;
    @BindView
    TxtVP travelList;
    @BindView
    TxtVP menuScanner;
    @BindView
    TxtVP menuMemoryAlbum;
    @BindView
    TxtVP menuLang;
    @BindView
    TxtVP menuSetting;
    @BindView
    TxtVP menuRate;
    @BindView
    TxtVP menuSpecialUser;
    @BindView
    TxtVP menuChangeTheme;
    @BindView
    TxtVP menuFinancial;
    @BindView
    TxtVP menuMessages;
    @BindView
    FloatingActionButton menuFooterShare;
    @BindView
    FloatingActionButton menuFooterAbout;
    @BindView
    FloatingActionButton menuFooterInsta;
    @BindView
    FloatingActionButton menuFooterUpdate;
    @BindView
    TxtVP txTabSelected;
    @BindView
    TxtVP txMainLocation;
    @BindView
    AppCompatTextView txBadage;
    @BindView
    AppCompatTextView txDorna;

    private static int PICK_PHOTO_REQUEST = 1001;
    /**
     * Static, so these are shared by every instance of this activity in the process and outlive a
     * recreated activity. NetChangeReceiver reads tabTitles through currentTab.
     */
    private static String currentTabTitle;
    private static String[] tabTitles;
    private Unbinder unbinder;
    private int[] intValues;
    private ApiService apiService;
    private b.b_2<TourismCategories> tourismCategoriesCall;
    private b.b_2<UserDiaries> userDiariesCall;
    private b.b_2<GetNewsAndSliders> newsAndSlidersCall;
    private b.b_2<MainAdvertisements> mainAdvertisementsCall;
    private b.b_2<Diary> diaryCall;
    private b.b_2<GetNeighbourAdvertisements> neighbourAdsCall;
    private b.b_2<GetNeighbourAdvertisements> mapAdsCall;
    private b.b_2<GetCountries> countriesCall;
    private b.b_2<GetProvinces> provincesCall;
    private b.b_2<GetCities> citiesCall;
    private b.b_2<GetLanguagesUtilities> languagesCall;
    private b.b_2<GetBackGroundUtilities> backGroundCall;
    private b.b_2<GetTourismCategoriesAndUnions> categoriesAndUnionsRequest;
    private b.b_2<UserProfile> userProfileCall;
    private b.b_2<UserInfo> userInfoCall;
    private b.b_2<UserStats> userStatsCall;
    private b.b_2<GetSpecialUserRules> specialUserRulesCall;
    private b.b_2<PostSpecialUserRequest> postSpecialUserCall;
    private PrefsHelper prefManager;
    private UserPreferences userSession;
    private Typeface typeface;
    private Typeface boldTypeface;

    private BroadcastReceiver netChangeReceiver;

    private IntentFilter netChangeFilter;
    /**
     * Non-static inner class because it reads and writes the activity's fields and views directly.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isNetworkAvailable()) {
                // Reloads only after the tabs are set up. Once isTabReady is true, tabTitles must
                // be non-null and currentTab a valid index into it, or the next line throws.
                if(isTabReady){
                    Logger.log("------------------------------ NetChangeReceiver ----------------------------------");
                    setEmptyViewVisible(false);
                    currentTabTitle = tabTitles[currentTab];
                    txTabSelected.setText(currentTabTitle);
                    loadTab(currentTab);
                }

            } else {
                // Going offline shows the empty view even before the tabs are ready. Coming back
                // online clears it only when isTabReady is true.
                setEmptyViewVisible(true);
            }
        }
    }
    private int pageNumber;
    private int diaryPlaceId;
    private MainAllModel mainAllModel;

    private FusedLocationProviderClient fusedLocationClient;
    private SettingsClient locationSettingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationCallback locationCallback;
    private Location lastLocation;

    private LocationManager locationManager;
    private String locationProvider;
    private ReverseGeocodingTask loadTask;

    private GoogleApiClient googleApiClient;
    private ResponseCodes updateManager;
    private IUpdateCheckService bazaarUpdateService;
    private UpdateServiceConnection bazaarConnection;

    private ProgressDialog progressDialog;
    private String countryId;
    private String provinceId;
    private String cityId;
    private int provincePos;
    private int cityPos;
    private String imagePath;
    /**
     * Boxed Boolean, so it stays null until assigned. Unboxing it before then throws a
     * NullPointerException.
     */
    private Boolean isFirstRun;
    private MainRecyclerViewDataAdapter adapter;
    private TravelDestinationAdapter destinationAdapter;
    private SearchDialog searchDialog;
    private boolean isBusy = false;
    private ArrayList<String> stringItems = new ArrayList<String>();
    private ArrayList<SliderItemModel> sliderItems = new ArrayList<>();
    private ArrayList<MainItemsModel> categoryItems = new ArrayList<>();
    private ArrayList<MainItemsModel> adPlacementSections = new ArrayList<>();
    private ArrayList<MainItemsModel> headerItems = new ArrayList<>();

    private List<DataGetProvinces> provinces;
    private List<DataGetCities> cities;
    private SearchableSpinner provinceSpinner;
    private SearchableSpinner citySpinner;
    private List<Unions> unions;
    private List<MainCategories> mainCategories;
    private String specialUserName;
    private String specialUserFamily;
    private String specialUserPhone;
    private String specialUserEmail;
    private String specialUserAddress;
    private String specialUserCountryId;
    private String specialUserProvinceId;
    private String specialUserCityId;
    private SearchableSpinner specialCountrySpinner;
    private SearchableSpinner specialProvinceSpinner;
    private SearchableSpinner specialCitySpinner;
    private ArrayList<CircleItemModel> circleItems = new ArrayList<>();
    private ArrayList<MainItemsModel> extraItems = new ArrayList<>();
    private ArrayList<MainItemsModel> featuredItems = new ArrayList<>();
    private ArrayList<MainItemsModel> cityItems = new ArrayList<>();
    private ArrayList<MainItemsModel> attractionItems = new ArrayList<>();
    private ArrayList<MainItemsModel> hotelItems = new ArrayList<>();
    private ArrayList<MainItemsModel> featuredSections = new ArrayList<>();
    private ArrayList<MainItemsModel> eventItems = new ArrayList<>();
    private ArrayList<MainItemsModel> insuranceItems = new ArrayList<>();
    private ArrayList<MainItemsModel> extraItems2 = new ArrayList<>();
    private ArrayList<MainItemsModel> extraItems3 = new ArrayList<>();
    private ArrayList<MainItemsModel> footerItems = new ArrayList<>();

    private List<DataGetNeighbourAdvertisements> neighbourAdvertisements =new ArrayList<>();
    private int currentTab;
    private boolean isFirstLaunch = true;
    private boolean forceRefresh = false;
    private boolean isTabReady = false;

    private ArrayList<Uri> imageUris = new ArrayList<>();
    private String diaryHeader;
    private String diaryContent;
    private boolean isDiaryPublic = false;
    private boolean autoLocate = true;
    /**
     * Starts empty rather than null, so string use before the first location fix does not throw.
     */
    private String currentCityName = "";
    private String currentSubCityName = "";
    private boolean fabActionPending = false;
    private boolean fabBusy = false;
    private int exitCount = 0;
    private boolean changeAutoLocation = false;
    private boolean gpsSettingsAsked = false;
    private CustomLinearLayoutManager layoutManager = null;
    private ArrayList<String> countryNames = new ArrayList<>();
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();
    private ArrayList<String> languageNames = new ArrayList<>();
    private ArrayList<String> categoryNames = new ArrayList<>();
    private ArrayList<String> unionNames = new ArrayList<>();

    private long delayMs = 100L;
    private long animDurationMs = 100L;
    private Boolean isSearching = false;
    private boolean firstLocationUpdate = true;
    private int headerStyle = 0;
    private boolean gpsDialogShown = false;
    private int backPressCount=0;
    private long locationIntervalMs = 10000L;
    private long locationFastestMs = 20000L;

    private int dialogColor;

    private String defaultCode = "000";
    private String language = "fa";

    private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;

    private int destinationCount = 0;
    private ArrayList<DestinationsModel> destinations = new ArrayList<>();
    private OriginModel origin = new OriginModel();
    private boolean isLoadingDestinations = false;

    /**
     * Does nothing unless the market package is installed. With it present, the update check runs
     * asynchronously and reports through updateListener.
     */
    private void initUpdateService() {
        if (MarketHelper.isPackageInstalled(getBaseContext(), "ir.mservices.market")) {
            if (AppConfig.DEBUG) {
                Logger.log("myketinitService()");
            }
            if ("ir.mservices.market".equals("com.farsitel.bazaar")) {
                bazaarConnection = new UpdateServiceConnection();
                Intent b = new Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND");
                b.setPackage("ir.mservices.market");
                Logger.log("myketinitService() bound value: " + bindService(b, bazaarConnection, Context.BIND_AUTO_CREATE));
            } else if ("ir.mservices.market".equals("ir.mservices.market")) {
                // Setup is asynchronous. The update query runs only after setup reports success,
                // and a failed setup ends the check silently.
                updateManager = new ResponseCodes(this);
                updateManager.startSetup(new ResponseCodes.SetupListener() {
                    @Override
                    public void onSetupFinished(MyketResult result) {
                        if (!result.isSuccess()) {
                            return;
                        }
                        updateManager.queryUpdate(updateListener);
                    }
                });
            }
        }
    }
    /**
     * Uses the same installed-package check as initUpdateService, so it is a no-op when that
     * package is absent.
     */
    private void releaseUpdateService() {
        if (MarketHelper.isPackageInstalled(getBaseContext(), "ir.mservices.market")) {
            if (AppConfig.DEBUG) {
                Logger.log("myketreleaseService(): unbound.");
            }
            if ("ir.mservices.market".equals("com.farsitel.bazaar")) {
                try{
                unbindService(bazaarConnection);}
                catch(IllegalArgumentException iae){}
                bazaarConnection = null;
            }
        }
    }

    /**
     * A failed check and a check with no update available both end with no UI.
     */
    private ResponseCodes.UpdateListener updateListener = new ResponseCodes.UpdateListener() {
        @Override
        public void onUpdateChecked(MyketResult result, StatusInfo statusInfo) {
            if (!result.isSuccess()) {
                return;
            }
            if (statusInfo.isUpdateAvailable()) {
                // Looked up here so the callback does not rely on prefManager having been set
                // earlier.
                prefManager = PrefsHelper.getInstance(getBaseContext());
                // The flag defaults to true. The first available update opens the app page and
                // clears the flag. Every later one shows the news dialog instead, because nothing
                // here sets the flag back to true.
                if (prefManager.getBoolean("update_pref_key", true)) {
                    prefManager.putBoolean("update_pref_key", false);
                    MarketHelper.openAppPage((Context) MAct.this, R.drawable.logo_8, R.string.app_name);
                } else {
                    MarketHelper.showNewsUpdateDialog(MAct.this, R.drawable.logo_load, R.string.app_name);
                }
            }
        }
    };

    /**
     * Three-level fallback. It tries the library dialog first. If building it throws, it uses the
     * custom-layout AlertDialog. If that throws too, it uses the support AlertDialog. Every level
     * asks the same question, and only "yes" calls exitApp.
     */
    private void showExitDialog() {
        try {
            new DialogBuilder(this).setTitle(getString(R.string.title_exit))
                    .setMessage(getString(R.string.text_exit))
                    .setNegativeText(getString(R.string.dialog_no_btn))
                    .setAccentColor("#FF4081").setPositiveText(getString(R.string.dialog_yes_btn))
                    .setBackgroundColor(dialogColor)
                    .setIcon(R.drawable.travel_g).setCancelable(true).onPositiveClicked(new DialogClickListener() {
                        @Override public void onClick() {
                            exitApp();
                        }
                    })
                    .onNegativeClicked(new DialogClickListener() {
                        // Intentionally empty: "no" only closes the dialog.
                        @Override public void onClick() {

                        }
                    }).show();
        } catch (Exception e) {
            // dialog_custom must contain title, des, yes and no views. If one is missing, the cast
            // or setText throws and control falls through to the last fallback.
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                View mView = LayoutInflater.from(this).inflate(R.layout.dialog_custom, null);
                TxtVP txTitle = (TxtVP) mView.findViewById(R.id.title);
                TxtVP txDes = (TxtVP) mView.findViewById(R.id.des);
                txTitle.setText(getString(R.string.title_exit));
                txDes.setText(getString(R.string.text_exit));
                Button btnYes = (Button) mView.findViewById(R.id.yes);
                Button btnNo = (Button) mView.findViewById(R.id.no);
                btnYes.setText(getString(R.string.dialog_yes_btn));
                btnNo.setText(getString(R.string.dialog_no_btn));
                btnYes.setTypeface(typeface);
                btnNo.setTypeface(typeface);
                alertDialog.setView(mView);
                final AlertDialog a = alertDialog.create();
                // Taps outside do not close this dialog, so it ends only through one of the two
                // buttons.
                a.setCanceledOnTouchOutside(false);
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        exitApp();
                        // exitApp runs before dismiss. If System.exit succeeds, dismiss is never
                        // reached.
                        a.dismiss();
                    }
                });

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        a.dismiss();
                    }
                });
                a.show();
            } catch (Exception e2) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.title_exit));
                builder.setMessage(getString(R.string.text_exit));
                builder.setPositiveButton(getString(R.string.dialog_yes_btn), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        exitApp();
                    }
                }).setNegativeButton(getString(R.string.dialog_no_btn), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Cancel fires any cancel listener, then dismiss closes the dialog. No
                        // cancel listener is set here.
                        dialog.cancel();
                        dialog.dismiss();
                    }
                });
                Dialog logoutDialog = builder.create();
                logoutDialog.setCanceledOnTouchOutside(false);
                logoutDialog.show();
            }
        }
    }

    /**
     * Ending order matters. moveTaskToBack(true) first takes the task off the screen. finish()
     * then closes this activity. System.exit(0) then ends the whole process, including other
     * activities and services in it.
     */
    private void exitApp() {
        try {
            moveTaskToBack(true);
            finish();
            System.exit(0);
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Same three-level fallback as showExitDialog. The positive action calls shareApp in place of
     * exitApp, and the negative button only closes the dialog.
     */
    private void showShareDialog() {
        try {
            new DialogBuilder(this).setTitle(getString(R.string.app_sharing))
                    .setMessage(getString(R.string.share_app_with_friends))
                    .setNegativeText(getString(R.string.dialog_undo_btn))
                    .setAccentColor("#FF4081").setPositiveText(getString(R.string.share_app))
                    .setBackgroundColor(dialogColor)
                    .setIcon(R.drawable.travel_g).setCancelable(true).onPositiveClicked(new DialogClickListener() {
                        @Override public void onClick() {
                            shareApp();
                        }
                    })
                    .onNegativeClicked(new DialogClickListener() {
                        @Override public void onClick() {

                        }
                    }).show();
        } catch (Exception e) {
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                View mView = LayoutInflater.from(this).inflate(R.layout.dialog_custom, null);
                TxtVP txTitle = (TxtVP) mView.findViewById(R.id.title);
                TxtVP txDes = (TxtVP) mView.findViewById(R.id.des);
                txTitle.setText(getString(R.string.app_sharing));
                txDes.setText(getString(R.string.share_app_with_friends));
                Button btnYes = (Button) mView.findViewById(R.id.yes);
                Button btnNo = (Button) mView.findViewById(R.id.no);
                btnYes.setText(getString(R.string.share_app));
                btnNo.setText(getString(R.string.dialog_undo_btn));
                btnYes.setTypeface(typeface);
                btnNo.setTypeface(typeface);
                alertDialog.setView(mView);
                final AlertDialog a = alertDialog.create();
                // As in the exit dialog, outside taps do not close it, so the user has to pick
                // share or undo.
                a.setCanceledOnTouchOutside(false);
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        shareApp();
                        // shareApp runs before dismiss, so the share flow starts while this dialog
                        // is still showing.
                        a.dismiss();
                    }
                });

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        a.dismiss();
                    }
                });
                a.show();
            } catch (Exception e2) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.app_sharing));
                builder.setMessage(getString(R.string.share_app_with_friends));
                builder.setPositiveButton(getString(R.string.share_app), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        shareApp();
                    }
                }).setNegativeButton(getString(R.string.dialog_undo_btn), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        dialog.dismiss();
                    }
                });
                Dialog logoutDialog = builder.create();
                logoutDialog.setCanceledOnTouchOutside(false);
                logoutDialog.show();
            }
        }
    }

}
