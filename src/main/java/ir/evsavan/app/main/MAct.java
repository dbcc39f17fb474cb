/*
 * Runs the app's main screen. onCreate either sends the user to an update or registration screen,
 * or builds the drawer, toolbar and bottom tabs. loadTab fills shared section lists from the
 * server or from the bundled main.json model, and refreshAdapter passes them to one list adapter
 * as JSON and then empties them. A connectivity receiver registered in onResume reloads the
 * current tab when the network is up. Fixes from the fused and platform providers go through
 * handleLocation and a reverse-geocoding task into cached country, province and city lookups,
 * which save the place in the session. Each request is kept in a field so that onDestroy can
 * cancel it.
 */
package ir.evsavan.app.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import co.ronash.pushe.Pushe;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.farsitel.bazaar.IUpdateCheckService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import de.hdodenhof.circleimageview.CircleImageView;

import ir.evsavan.app.AppConstants;
import ir.evsavan.app.Models.Locality;
import ir.evsavan.app.Models.newModels.SliderModel;
import ir.evsavan.app.Models.newModels.Users.PostSpecialUserRequest;
import ir.evsavan.app.Models.newModels.Users.updateProfile.UserProfile;
import ir.evsavan.app.Models.newModels.Users.userInfo.UserInfo;
import ir.evsavan.app.Models.newModels.Users.usersStats.UserStats;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.DataGetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.GetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.DataMainAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.HighScored;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.MainAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.MostVisited;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.NewAdded;
import ir.evsavan.app.Models.newModels.diaries.diariesAdd.Diary;
import ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries.Diaries;
import ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries.GetAllUserDiaries;
import ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries.UserDiaries;
import ir.evsavan.app.Models.newModels.originDestinations.DestinationsModel;
import ir.evsavan.app.Models.newModels.originDestinations.OriginDestinations;
import ir.evsavan.app.Models.newModels.originDestinations.OriginModel;
import ir.evsavan.app.Models.newModels.tourismCategories.MainCategories;
import ir.evsavan.app.Models.newModels.tourismCategories.MinorCategories;
import ir.evsavan.app.Models.newModels.tourismCategories.Places;
import ir.evsavan.app.Models.newModels.tourismCategories.TourismCategories;
import ir.evsavan.app.Models.newModels.tourismCategories.TourismPageSecondSlider;
import ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders.DataNewsAndSliders;
import ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders.GetNewsAndSliders;
import ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders.mainSliderNewsAndSliders;
import ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders.newsNewsAndSliders;
import ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders.secondSliderNewsAndSliders;
import ir.evsavan.app.Models.newModels.utilities.CcpModel;
import ir.evsavan.app.Models.newModels.utilities.GetSpecialUserRules;
import ir.evsavan.app.Models.newModels.utilities.getBackGround.GetBackGroundUtilities;
import ir.evsavan.app.Models.newModels.utilities.getCities.DataGetCities;
import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getCountries.DataGetCountries;
import ir.evsavan.app.Models.newModels.utilities.getCountries.GetCountries;
import ir.evsavan.app.Models.newModels.utilities.getLanguages.DataGetLanguagesUtilities;
import ir.evsavan.app.Models.newModels.utilities.getLanguages.GetLanguagesUtilities;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.DataGetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.DataGetTourismCategoriesAndUnions;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.GetTourismCategoriesAndUnions;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.Unions;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.Models.old.category.CategoryArrayModel;
import ir.evsavan.app.R;
import ir.evsavan.app.Register;
import ir.evsavan.app.U.MC.RecyclerView.CustomLinearLayoutManager;
import ir.evsavan.app.U.V.span.TextStyleBuilder;
import ir.evsavan.app.U.validator.ValidatedTextInputLayout;
import ir.evsavan.app.U.validator.ValidationRule;
import ir.evsavan.app.wheel.WheelView;
import ir.evsavan.app.UpdateActivity;
import ir.evsavan.app.Utils.ColorUtils;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.InputUtils;
import ir.evsavan.app.Utils.IntentHelper;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.MultipartUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.ViewBackgrounds;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.Utils.locale.FontContextWrapper;
import ir.evsavan.app.all.Massage.old.MassageActivity;
import ir.evsavan.app.all.Reservation.ReservationActivity;
import ir.evsavan.app.all.guild.GuildActivity;
import ir.evsavan.app.all.guild.listAdsManagement.ListPagesGuildActivity;
import ir.evsavan.app.all.main.TravelDestinationAdapter;
import ir.evsavan.app.all.main.adapter.MainRecyclerViewDataAdapter;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.adapter.sub.financial.financialActivity;
import ir.evsavan.app.all.main.model.CircleItemModel;
import ir.evsavan.app.all.main.model.MainAllDataModel;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.all.main.model.MainOtherItemModel;
import ir.evsavan.app.all.main.model.MainSingleItemArrayModel;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.all.main.model.mainAll.MainAllModel;
import ir.evsavan.app.all.news.NewsActivity;
import ir.evsavan.app.all.profile.EditUserProfileActivity;
import ir.evsavan.app.all.profile.ProfileMainPageActivity;
import ir.evsavan.app.all.subset.SubSetActivity;
import ir.evsavan.app.all.touch.DividerItemDecoration;
import ir.evsavan.app.all.touch.ItemTouchCallback;
import ir.evsavan.app.all.tourism.secondu64eActivity.SecondActivity;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.all.travel.Tp_ListPackaagesUser.Tp_ListPackaagesUserActivity;
import ir.evsavan.app.all.userRate.UserRateActivity;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.demo.DemoDataProvider;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.evsavan.app.preferences.CityPreferences;
import ir.evsavan.app.preferences.CountryPreferences;
import ir.evsavan.app.preferences.LanguagePreferences;
import ir.evsavan.app.preferences.ProvincePreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.ui.scroll.ScrollDirectionListener;
import ir.evsavan.app.U.V.indicator.IOSIndicator;
import ir.evsavan.app.U.V.tabs.alphaTV.AlphaTIndicator;
import ir.evsavan.app.U.V.tabs.alphaTV.OnTabChangedListener;
import ir.evsavan.app.U.V.txtV.ExTxtVChBox;
import ir.evsavan.app.U.V.txtV.TxtVP;

import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.bpick.BPick;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.ccp.CCP;
import ir.evsavan.colorpref.colorpicker.ColorPickerDialog;
import ir.evsavan.colorpref.colorpicker.ColorPickerSwatch;
import ir.evsavan.customalert.CustomAlertDialogue;
import ir.evsavan.gdialoglib.DialogClickListener;
import ir.evsavan.gdialoglib.GDialog.DialogBuilder;
import ir.evsavan.sbox.SearchDialog;
import ir.evsavan.sbox.listener.SearchListener;
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;

import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;
import ir.brimerix.app.log.MarketHelper;
import ir.brimerix.app.log.ViewAnimator;
import ir.brimerix.app.log.market.MyketResult;
import ir.brimerix.app.log.market.ResponseCodes;
import ir.brimerix.app.log.market.StatusInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.osmdroid.bonuspack.location.GeocoderNominatim;
import org.osmdroid.util.GeoPoint;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity registers itself for every interface it implements. That covers drawer clicks, the
 * platform and Google API client location callbacks, the link handler of the no-network text, the
 * grid, wheel, tag and map callbacks passed to MainRecyclerViewDataAdapter, and the image picker
 * results. Several callbacks carry data their names do not suggest. onFilePicked receives map
 * coordinates and a filter position, and onClicked switches to the map tab. Read each handler's
 * body rather than its interface name.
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
        TagSelectCallback,
        ImagePickListener, FilePickListener,
        SearchListener {
    /**
     * ButterKnife.bind in onCreate injects the views in this block after setContentView, and
     * unbinder.unbind in onDestroy releases them. Before binding and after unbinding they are
     * null. That is why helpers such as showLoading, setEmptyViewVisible, updateBadge and
     * registerNetReceiver test for null before touching them. Every binding assumes activity_main
     * contains the named id; a missing id makes the bind call fail.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.main_nav_btn)
    ImageView mainNavBtn;
    /**
     * Floating button that starts a memory entry. Its click sets a pending action that the next
     * location fix turns into a neighbouring-places lookup and the memory sheet.
     */
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.shop_cart)
    ImageView shopCart;
    @BindView(R.id.tv_badge_count)
    AppCompatTextView badgeCount;
    @BindView(R.id.layout_shop_cart)
    FrameLayout layoutShopCart;
    /**
     * Strip tinted with the theme colour by applyThemeColor. animateLinearLayout slides it in or
     * out by its own height as the main list scrolls.
     */
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * applyThemeColor paints this header and frameLayout_header with the two-colour gradient. This
     * one runs top to bottom; the frame header follows the language direction.
     */
    @BindView(R.id.linearLayout_header)
    LinearLayout linearLayoutHeader;
    /**
     * Drawer background views. onCreate paints both with the gradient in the language direction,
     * and loadBackground loads the province picture into imageMenuBg.
     */
    @BindView(R.id.nav_menu_scroll)
    ScrollView navMenuBg;
    @BindView(R.id.image_menu_bg)
    ImageView imageMenuBg;
    /**
     * Search bar and location bar of the top strip. setLocationVisibility shows the location bar
     * only on tabs 2 and 8.
     */
    @BindView(R.id.layout_main_search)
    LinearLayout mainSearch;
    @BindView(R.id.layout_main_location)
    LinearLayout mainLocation;
    /**
     * The one list that renders every tab. refreshAdapter attaches the adapter once and sets a
     * fresh CustomLinearLayoutManager on each refresh.
     */
    @BindView(R.id.main_recycler_view)
    RecyclerView mainRView;
    /**
     * Holder of the no-network message. setEmptyViewVisible shows it after failures and hides it
     * after responses. Its text view carries a link whose "update" tag reaches onLinkClick and
     * retries through refreshState.
     */
    @BindView(R.id.view_holder)
    FrameLayout mEmptyViewHolder;
    @BindView(R.id.textView_holder)
    TxtVP mEmptyHolder;
    /**
     * Custom tab bar. Its OnTabChangedListener passes the tapped position to selectBottomTab,
     * which records it as the current tab and reloads through registerNetReceiver once the tabs
     * are ready.
     */
    @BindView(R.id.bottom_nav)
    AlphaTIndicator bottomNavigation;
    @BindView(R.id.default_toolbar)
    Toolbar toolbar;
    /**
     * Loading overlay switched by showLoading. The network paths hide it in their response and
     * failure callbacks, usually under the same label that showed it.
     */
    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.frameLayout_header)
    FrameLayout frameLayout_header;
    @BindView(R.id.header_profile_image)
    CircleImageView headerProfileImage;
    @BindView(R.id.nav_menu_bg_)
    LinearLayout navMenuBg_;
    @BindView(R.id.tx_display_name)
    TxtVP txDisplayName;
    @BindView(R.id.menu_user_account)
    TxtVP menuUserAccount;
    @BindView(R.id.menu_reservation)
    TxtVP menuReservation;
    @BindView(R.id.menu_subcategory)
    TxtVP menuSubCategory;
    @BindView(R.id.travel_list)
    TxtVP travelList;
    @BindView(R.id.menu_scanner)
    TxtVP menuScanner;
    @BindView(R.id.menu_memory_album)
    TxtVP menuMemoryAlbum;
    @BindView(R.id.menu_lang)
    TxtVP menuLang;
    @BindView(R.id.menu_setting)
    TxtVP menuSetting;
    @BindView(R.id.menu_rate)
    TxtVP menuRate;
    @BindView(R.id.menu_special_user)
    TxtVP menuSpecialUser;
    @BindView(R.id.menu_change_theme)
    TxtVP menuChangeTheme;
    @BindView(R.id.menu_financial)
    TxtVP menuFinancial;
    @BindView(R.id.menu_messages)
    TxtVP menuMessages;
    @BindView(R.id.menu_footer_share)
    FloatingActionButton menuFooterShare;
    @BindView(R.id.menu_footer_about)
    FloatingActionButton menuFooterAbout;
    @BindView(R.id.menu_footer_insta)
    FloatingActionButton menuFooterInsta;
    @BindView(R.id.menu_footer_update)
    FloatingActionButton menuFooterUpdate;
    /**
     * Title of the current tab, set from tabTitles by registerNetReceiver, selectCircleMenu and
     * the connectivity receiver.
     */
    @BindView(R.id.tx_tab_selected)
    TxtVP txTabSelected;
    /**
     * Location line, showing "province/city" from the session at start and from updateLocationText
     * after a choice or an automatic match.
     */
    @BindView(R.id.tx_main_location)
    TxtVP txMainLocation;
    /**
     * Badge over the drawer button with the unread message total from updateBadge. It is made
     * visible only when that total is above zero.
     */
    @BindView(R.id.tx_badage)
    AppCompatTextView txBadage;
    @BindView(R.id.tx_dorna)
    AppCompatTextView txDorna;

    /**
     * Request code for the system image chooser, opened when the image picker library cannot be
     * shown. onActivityResult matches it to collect the chosen URIs.
     */
    private static int PICK_PHOTO_REQUEST = 1001;
    /**
     * Title of the tab that was last loaded or picked, taken from tabTitles. It is static, so all
     * instances of this activity share it. refreshAdapter compares it with tabTitles entries to
     * decide whether the list may scroll vertically.
     */
    private static String currentTabTitle;
    /**
     * Tab titles from R.array.item_tab_main, indexed by the numbers loadTab switches on.
     * selectCircleMenu reads up to index 9 and refreshAdapter reads indexes 1 and 5, so the array
     * needs an entry at each index that is used.
     */
    private static String[] tabTitles;
    private Unbinder unbinder;
    /**
     * The two gradient colours: the theme colour and a variant that ColorUtils.toHexString builds
     * from 50 and that colour. onCreate sets both before applyThemeColor and the drawer
     * backgrounds use them.
     */
    private int[] gradientColors;
    /**
     * Created in onCreate, and only on the path that builds the screen. onDestroy sets it to null.
     * loadMapAdvertisements is the one caller that recreates it when it finds null.
     */
    private ApiService apiService;
    /**
     * Each Call field keeps the latest request of its kind so that onDestroy can cancel it.
     * Starting a new request overwrites the field, so only the most recent request of each kind is
     * cancelled. citiesCall is shared by loadSubCities and loadCities, so either one replaces the
     * other's pending call in this field.
     */
    private Call<TourismCategories> tourismCategoriesCall;
    private Call<UserDiaries> userDiariesCall;
    private Call<GetNewsAndSliders> newsAndSlidersCall;
    private Call<MainAdvertisements> mainAdvertisementsCall;
    private Call<Diary> diaryCall;
    private Call<GetNeighbourAdvertisements> neighbourAdsCall;
    private Call<GetNeighbourAdvertisements> mapAdsCall;
    private Call<GetCountries> countriesCall;
    private Call<GetProvinces> provincesCall;
    private Call<GetCities> citiesCall;
    private Call<GetLanguagesUtilities> languagesCall;
    private Call<GetBackGroundUtilities> backGroundCall;
    private Call<GetTourismCategoriesAndUnions> categoriesAndUnionsRequest;
    private Call<UserProfile> userProfileCall;
    private Call<UserInfo> userInfoCall;
    private Call<UserStats> userStatsCall;
    private Call<GetSpecialUserRules> specialUserRulesCall;
    private Call<PostSpecialUserRequest> postSpecialUserCall;
    /**
     * Preference helper, obtained in onCreate and again in the update callbacks. Theme colour,
     * language, launch counter and update flags live under its string keys.
     */
    private PrefsHelper prefManager;
    /**
     * Session preferences of the user. Several callbacks replace it with a fresh UserPreferences
     * right after saving, so later reads go through a new instance that sees the stored values.
     */
    private UserPreferences userSession;
    /**
     * Regular font from the assets. It depends on the saved language and is applied to dialog
     * buttons and to the badge text.
     */
    private Typeface typeface;
    private Typeface boldTypeface;

    /**
     * Created once by registerNetReceiver, registered with netChangeFilter in onResume, and
     * unregistered in onPause and onDestroy.
     */
    private BroadcastReceiver netChangeReceiver;

    private IntentFilter netChangeFilter;
    /**
     * Reacts to connectivity broadcasts. When the network is available and registerNetReceiver has
     * already marked the tabs ready, it hides the empty view and reloads the current tab with its
     * title. When the network is gone it only shows the empty view, so the content already loaded
     * stays underneath.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isNetworkAvailable()) {
                if(isTabReady){
                    Logger.log("------------------------------ NetChangeReceiver ----------------------------------");
                    setEmptyViewVisible(false);
                    // The title is read again from tabTitles because selectCircleMenu may have set
                    // currentTabTitle to another tab's title without changing currentTab.
                    currentTabTitle = tabTitles[currentTab];
                    txTabSelected.setText(currentTabTitle);
                    loadTab(currentTab);
                }

            } else {
                setEmptyViewVisible(true);
            }
        }
    }
    private int pageNumber;
    /**
     * Place id sent with a new memory entry. showAddDiaryDialog sets it to the first neighbouring
     * place's id, and the spinner replaces it with the id matching each selected row.
     */
    private int diaryPlaceId;
    /**
     * Content parsed from the bundled main.json asset in onCreate. The shop, insurance and
     * reservation tabs copy their sliders and sections from its fields without calling the server.
     */
    private MainAllModel mainAllModel;

    /**
     * Fused location objects built by initGetLocation. requestLocationSettings checks
     * locationSettingsRequest and, on success, starts updates on fusedLocationClient with
     * locationRequest and locationCallback. startLocationUpdates(boolean) changes locationRequest
     * in place, so the next settings check uses the changed priority.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private SettingsClient locationSettingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationCallback locationCallback;
    private Location lastLocation;

    /**
     * Platform location manager, used by isGpsOn and for one-shot updates in
     * startLocationUpdates(boolean). onDestroy sets it to null; onResume and
     * startLocationUpdates() fetch it again.
     */
    private LocationManager locationManager;
    /**
     * Provider for platform updates. It is chosen once with getBestProvider while null, then
     * overwritten with the provider of each fix in onLocationChanged.
     */
    private String locationProvider;
    /**
     * Reverse geocoding of the latest fix. A new task is created for each fix because an AsyncTask
     * instance can be executed only once. onPause and onDestroy cancel the current one.
     */
    private ReverseGeocodingTask loadTask;

    private GoogleApiClient googleApiClient;
    /**
     * Helper driven by initUpdateService: startSetup first, then queryUpdate with updateListener
     * once setup reports success.
     */
    private ResponseCodes updateManager;
    private IUpdateCheckService bazaarUpdateService;
    private UpdateServiceConnection bazaarConnection;

    /**
     * Non-cancelable progress dialog, shown while a memory entry uploads. Both of addDiary's
     * callbacks dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Starts as the session's country title. The COUNTRY_KEY extra replaces it when present, and
     * so does the country name picked in the location sheet's country picker.
     */
    private String countryId;
    /**
     * Selected province id. It keys the CityPreferences cache, is the parameter of the cities
     * request in loadCities and of the background request in loadBackground, and is saved into
     * CcpModel with provincePos and provinceTitle.
     */
    private String cityId2;
    /**
     * Selected city id, one level below cityId2. showLocationDialog and the automatic match save
     * the location only when it is non-empty.
     */
    private String cityId3;
    /**
     * Spinner positions stored in CcpModel next to the ids. Each is reset to 0 when its list is
     * reloaded.
     */
    private int provincePos;
    private int cityPos;
    private String imagePath;
    /**
     * Nullable flag from requestCondition in the home tab response. It stays null until that
     * response arrives. The special-user menu entry treats null like false when deciding whether
     * to fetch the rules.
     */
    private Boolean isFirstRun;
    /**
     * Created by the first refreshAdapter call and refreshed in place afterwards. onPause and
     * onDestroy cancel its tasks and its location updates.
     */
    private MainRecyclerViewDataAdapter adapter;
    private TravelDestinationAdapter destinationsAdapter;
    /**
     * Search dialog fragment. The search bar click shows it only when it is not already added, and
     * its results arrive in onSearch.
     */
    private SearchDialog sboxHelper;
    private boolean isBusy = false;
    private ArrayList<String> stringItems = new ArrayList<String>();
    /**
     * Section lists for refreshAdapter. Each maps to one MainAllDataModel setter and is filled by
     * the tab loaders. clearLists empties them before a tab loads and again at the end of each
     * refreshAdapter, so data never carries over from one tab to another.
     */
    private ArrayList<SliderItemModel> sliderItems = new ArrayList<>();
    private ArrayList<MainItemsModel> categoryItems = new ArrayList<>();
    private ArrayList<MainItemsModel> adPlacementSections = new ArrayList<>();
    private ArrayList<MainItemsModel> headerItems = new ArrayList<>();

    /**
     * Province and city lists from the latest responses in loadProvinces and loadCities. The
     * spinners work from the parallel id and name lists instead.
     */
    private List<DataGetProvinces> provinces;
    private List<DataGetCities> cities;
    /**
     * Spinners of the location sheet, assigned by showLocationDialog. loadProvinces and loadCities
     * fill them only when they are non-null and the call came from the interactive path.
     */
    private SearchableSpinner provinceSpinner;
    private SearchableSpinner citySpinner;
    /**
     * Map filter lists: unions for the advertisement map, mainCategories for the tourism map.
     * loadMapAdvertisements reads entry position minus 1 because filter position 0 means all.
     */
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
    private ArrayList<MainItemsModel> footerItems = new ArrayList<>();

    /**
     * Markers for the map row. Each map response replaces the list, and an empty response gets one
     * placeholder. clearLists does not empty it, so markers carry over from one tab load to the
     * next.
     */
    private List<DataGetNeighbourAdvertisements> neighbourAdvertisements =new ArrayList<>();
    /**
     * Index of the current tab. Only selectBottomTab sets it; loadTab, onBackPressed, onResume and
     * the connectivity receiver read it.
     */
    private int currentTab;
    /**
     * Chooses the map data. True loads advertisements filtered by unions; false loads tourism
     * places filtered by categories. The MAP_TYPE_KEY extra sets it (non-zero means true), and the
     * callbacks that open tab 5 set it before switching.
     */
    private boolean isFirstLaunch = true;
    /**
     * True only while tab 5 loads, so that the map response rebuilds the adapter instead of
     * refreshing the markers. clearLists resets it, and refreshAdapter calls clearLists at its
     * end.
     */
    private boolean forceRefresh = false;
    /**
     * Becomes true the first time registerNetReceiver runs. Until then the connectivity receiver
     * does not reload tabs, and registerNetReceiver only creates the receiver.
     */
    private boolean isTabReady = false;

    /**
     * Images chosen for a new memory entry. Each picker result replaces the whole list, and
     * addDiary picks its upload endpoint from the list's size.
     */
    private ArrayList<Uri> imageUris = new ArrayList<>();
    private String diaryHeader;
    private String diaryContent;
    /**
     * Public flag of the memory entry. showAddDiaryDialog resets it to false for each new sheet,
     * and the indicator sets it from the tapped segment.
     */
    private boolean isDiaryPublic = false;
    /**
     * While true, a finished reverse geocoding may apply the found place to the session. Tapping
     * the location bar or a successful automatic match clears it; restartGpsCheck sets it again.
     */
    private boolean autoLocate = true;
    /**
     * Province and county names from the last reverse geocoding. loadProvinces and loadCities
     * match list titles against these strings with contains.
     */
    private String currentCityName = "";
    private String currentSubCityName = "";
    /**
     * Set by the FAB so that the next fix in handleLocation starts a neighbouring-places lookup.
     * handleLocation clears it when the lookup starts.
     */
    private boolean fabActionPending = false;
    /**
     * True from the FAB's location fix until its lookup or sheet finishes. While it is set, FAB
     * clicks are ignored and the lookup radius is 50 km instead of the saved distance.
     */
    private boolean fabBusy = false;
    /**
     * Count of logged-in launches stored under pref_exit_app. The rating dialog is offered when
     * the count read at start is exactly 5.
     */
    private int exitCount = 0;
    /**
     * Makes one geocoding result start the automatic location chain only once. The geocoding task
     * sets it when the chain starts, and a successful match in loadCities clears it.
     */
    private boolean changeAutoLocation = false;
    private boolean gpsSettingsAsked = false;
    private CustomLinearLayoutManager layoutManager = null;
    /**
     * Name and id lists for spinners. cityNames and cityIds hold the provinces from loadProvinces
     * in the same order. countryNames and categoryNames are reused by loadSubCities for the origin
     * sub-cities.
     */
    private ArrayList<String> countryNames = new ArrayList<>();
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();
    private ArrayList<String> languageNames = new ArrayList<>();
    private ArrayList<String> categoryNames = new ArrayList<>();
    private ArrayList<String> unionNames = new ArrayList<>();

    /**
     * Fused request timing: animDurationMs is the update interval and delayMs the fastest
     * interval, 100 ms each, in initGetLocation and startLocationUpdates(boolean).
     */
    private long delayMs = 100L;
    private long animDurationMs = 100L;
    private Boolean isSearching = false;
    private boolean firstLocationUpdate = true;
    private int headerStyle = 0;
    /**
     * Read from CHECK_FIRST_MAP_NOT_VIEW_AGAIN_DIALOG_KEY in onCreate. When true, the GPS prompts
     * in requestLocationSettings and onActivityResult are skipped, and onConnected does not check
     * settings.
     */
    private boolean gpsDialogShown = false;
    /**
     * Where back leads from tab 5: 1 goes to tab 2, 2 to tab 3, any other value to tab 0. It is
     * also passed to the adapter with each refresh.
     */
    private int backPressCount=0;
    /**
     * Arguments of LocationManager.requestLocationUpdates. The first is the minimum time, 10000
     * ms. The second is passed as the minimum distance in metres, 20000, despite its name.
     */
    private long locationIntervalMs = 10000L;
    private long locationFastestMs = 20000L;

    /**
     * Theme colour, read from THEME_COLOR with R.color.color1 as the default. It tints dialogs,
     * sheets, the toolbar and the status and navigation bars.
     */
    private int dialogColor;

    /**
     * Country id that keys ProvincePreferences and is sent with the provinces request.
     * loadCountriesAndCities sets it to the first country's id; the default applies only until
     * then.
     */
    private String cityId = "000";
    private String language = "fa";

    /**
     * Direction of the drawer gradient: RIGHT_LEFT when language is fa, LEFT_RIGHT otherwise.
     */
    private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;

    private int destinationCount = 0;
    /**
     * Trip destinations shown by destinationsAdapter and serialized in openTripList.
     * showTripDialog clears it each time it opens.
     */
    private ArrayList<DestinationsModel> destinations = new ArrayList<>();
    /**
     * Trip origin, filled by the origin sub-city spinner in loadSubCities and sent together with
     * the destinations in openTripList.
     */
    private OriginModel originModel = new OriginModel();
    private boolean isLoadingDestinations = false;
    private String provinceTitle;
    private String cityTitle;
    private ArrayList<MainItemsModel> otherItemsLists = new ArrayList<>();

    /**
     * Current origin and destination choices of the trip sheet. The city spinner listeners set the
     * city fields and loadSubCities sets the sub-city fields.
     */
    private String cityOrigin;
    private String cityIdOrigin;
    private String originSubCityName;
    private String originSubCityId;
    private String cityDestination;
    private String cityIdDestination;
    private String destinationSubCityName;
    private String destinationSubCityId;

    /**
     * Sub-city spinners of the trip sheet and of the extra-destination dialog. They are kept in
     * fields so that loadSubCities can fill them once its answer arrives.
     */
    private SearchableSpinner originSubCitySpinner;
    private SearchableSpinner destinationSubCitySpinner;
    private SearchableSpinner dialogSubCitySpinner;
    private ArrayList<MainItemsModel> mainItems = new ArrayList<>();
    private ArrayList<String> cityIds = new ArrayList<>();

    private ArrayList<String> destinationSubCityIds = new ArrayList<>();

    private ArrayList<String> destinationSubCityNames = new ArrayList<>();

    /**
     * 0 for a single destination, 1 for several. It is set from the indicator in showTripDialog
     * and read in loadSubCities to decide whether to clear the destinations.
     */
    private int destinationMode = 0;
    private boolean isMenuOpen = false;
    private String selectedTitle;

    private String selectedCountryId;
    private String selectedCountryTitle;
    private List<DataGetCities> mlist2;

    private int lastPosition;
    /**
     * Cleared when the user declines the location settings prompt (request code 100). onConnected
     * then stops asking.
     */
    private boolean isSliderAuto = true;
    private ArrayList<MainItemsModel> reservationItems = new ArrayList<>();
    /**
     * MAP_TYPE_KEY extra; a non-zero value makes isFirstLaunch true.
     */
    private int mapType;
    /**
     * Request code checked in onRequestPermissionsResult. requestLocationPermissions passes the
     * same literal 44.
     */
    private final int LOCATION_PERMISSION_REQUEST = 44;

    /**
     * Package whose version code UpdateServiceConnection asks the bound update service for.
     */
    private final String SERVICE_PACKAGE = "ir.evsavan.app";
    private String locationAddress;
    /**
     * Rows of the financial tab, filled by loadFinancialData.
     */
    private ArrayList<MainItemsModel> listItems = new ArrayList<>();

    /**
     * Starts an update check when the market app package named in the first check is installed.
     * Both inner conditions compare fixed strings, so the second branch is the one that runs:
     * ResponseCodes is set up and, once setup succeeds, queries for an update with updateListener.
     * A failed setup ends the check.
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
     * Undoes the bound-service branch of initUpdateService. unbindService throws
     * IllegalArgumentException for a connection that is not bound; that exception is ignored, and
     * the connection field is cleared in either case.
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
     * Handles the update query result. When both the result and the status report success, the
     * first check after update_pref_key became true clears the flag and opens the app page; later
     * checks show the update news dialog instead. onCreate sets the flag back to true when it sees
     * a new version code.
     */
    private ResponseCodes.UpdateListener updateListener = new ResponseCodes.UpdateListener() {
        @Override
        public void onUpdateChecked(MyketResult result, StatusInfo statusInfo) {
            if (!result.isSuccess()) {
                return;
            }
            if (statusInfo.isSuccess()) {
                prefManager = PrefsHelper.getInstance(getBaseContext());
                if (prefManager.getBoolean("update_pref_key", true)) {
                    prefManager.putBoolean2("update_pref_key", false);
                    MarketHelper.openAppPage((Context) MAct.this, R.drawable.logo_8, R.string.app_name);
                } else {
                    MarketHelper.showNewsUpdateDialog(MAct.this, R.drawable.logo_load, R.string.app_name);
                }
            }
        }
    };

    /**
     * Asks before leaving the app, trying three dialog builders in turn: the GDialog builder, then
     * an AlertDialog with the dialog_custom layout, then a support AlertDialog. Each calls exitApp
     * on yes. An exception in one builder falls through to the next.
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
                        @Override public void onClick() {

                        }
                    }).show();
        } catch (Exception e) {
            // Reached when the first builder throws. This dialog does not close on an outside
            // touch; each button closes it after acting.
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
                a.setCanceledOnTouchOutside(false);
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        exitApp();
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
                // Last fallback. Cancel and dismiss both run on no, so the dialog closes whatever
                // its cancel listener does.
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.title_exit));
                builder.setMessage(getString(R.string.text_exit));
                builder.setPositiveButton(getString(R.string.dialog_yes_btn), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        exitApp();
                    }
                }).setNegativeButton(getString(R.string.dialog_no_btn), new DialogInterface.OnClickListener() {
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

    /**
     * Moves the task to the back, finishes, then ends the process with System.exit(0). If a step
     * throws, only finish is called.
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
     * Same three-level fallback as showExitDialog, with shareApp as the positive action and
     * dialog_undo_btn as the negative one.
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
                a.setCanceledOnTouchOutside(false);
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        shareApp();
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

    /**
     * Routes the launch. The emergency update flag sends the user to UpdateActivity. A logged-in
     * user or a session not marked as guest gets the full screen, and the method returns early.
     * Anyone else goes to Register. The redirect paths finish this activity without inflating any
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefManager = PrefsHelper.getInstance(this);
        userSession = new UserPreferences(MAct.this);
        int firstBannerIdViewed = prefManager.getInt("SHOW_FIRST_BANNER_ID_VIEWED_KEY", 0);
        int firstBannerId = prefManager.getInt("SHOW_FIRST_BANNER_ID_KEY", 0);
        boolean emergencyUpdate = prefManager.getBoolean("EMERGENCY_UPDATE_KEY", false);
        Intent intent;
        // EMERGENCY_UPDATE_KEY wins over every login state.
        if (emergencyUpdate){
            intent = new Intent(MAct.this, UpdateActivity.class);
        } else {

            boolean isLoggedIn = isLoggedIn();
            if (isLoggedIn || !userSession.isGuest()) {

                // The extras are read here but applied further down, after the views are bound.
                Bundle getBundle = this.getIntent().getExtras();

                // The API client must exist before loadUserInfo runs below, since that call
                // already sends a request.
                apiService = new ApiClient(this).getApiService();

                language = prefManager.getString("pref_app_lang", "fa");
                // The font depends on the saved language: default_font for fa, default_font_en
                // otherwise. titr_font is the bold face used for txDorna.
                typeface = Typeface.createFromAsset(getAssets(), language.equals("fa") ? getString(R.string.default_font) : getString(R.string.default_font_en));
                boldTypeface = Typeface.createFromAsset(getAssets(), getString(R.string.titr_font));

        /* هربار برای کد رنگ، مقدار پیشفرض رنگ اصلی را بنویسیم و چک شود */
                int de = ContextCompat.getColor(MAct.this, R.color.color1);
                // THEME_COLOR is written back when it equals the default, so the key holds a value
                // after the first launch.
                dialogColor = prefManager.getInt("THEME_COLOR", de);
                if (dialogColor == de) {
                    prefManager.putInt2("THEME_COLOR", de);

                }
                // The gradient pairs the theme colour with its variant from
                // ColorUtils.toHexString(50, ...).
                int[] colors = {dialogColor, Color.parseColor(ColorUtils.toHexString(50, dialogColor))};
                this.gradientColors = colors;

                // Must run before any tab selection, since registerNetReceiver and the
                // connectivity receiver index this array with currentTab.
                tabTitles = getResources().getStringArray(R.array.item_tab_main);

                loadTask = new ReverseGeocodingTask();

        /* broadcast receiver */
                netChangeFilter = new IntentFilter();
                // Only CONNECTIVITY_ACTION is filtered. The receiver itself is created later by
                // registerNetReceiver and registered in onResume.
                netChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

                setContentView(R.layout.activity_main);

                // Binding must follow setContentView, because ButterKnife looks the views up in
                // the inflated layout. Every view use below depends on it.
                unbinder = ButterKnife.bind(MAct.this);

                progressDialog = new ProgressDialog(MAct.this);
                progressDialog.setCancelable(false);

                setStatusAndNavBarColor(dialogColor);

                keepScreenOn();

                setSupportActionBar(toolbar);

                // Read before the counter is increased below, so the rating check compares the
                // count stored by earlier launches.
                exitCount = prefManager.getInt("pref_exit_app", 0);

                gpsDialogShown = prefManager.getBoolean("CHECK_FIRST_MAP_NOT_VIEW_AGAIN_DIALOG_KEY", false);

                // The update check starts right after the bars are themed; its callbacks may open
                // dialogs over this screen.
                initUpdateService();
                try {
                    // Pushe is initialized once; an exception from it is logged and startup
                    // continues.
                    if (!Pushe.isPusheInitialized(MAct.this)) {
                        Pushe.initialize(MAct.this, true);
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }

                // Runs for a session flagged as just logged in. The launch counter grows by one;
                // at a stored count of exactly 5 the rating dialog appears if star_pref_key is at
                // most 1. When new_pref_key is below the installed version code, the news dialog
                // shows unless the stored code is 0, and the new code is stored. Example: stored
                // 12 and installed 13 shows the news and resets the update and star flags; stored
                // 0 only stores 13.
                if (userSession.isLoginNow()) {
                    Logger.debug("IsLoginNow==true");
                    prefManager.putInt2("pref_exit_app", exitCount + 1);
                    try {
                        if (exitCount == 5) {
                            if (prefManager.getInt("star_pref_key", 0) <= 1) {
                                MarketHelper.showRateDialog(MAct.this, R.drawable.logo_8);
                            }
                        }

                        if (prefManager.getInt("new_pref_key", 0) < MarketHelper.getVersionCode(this)) {
                            if (prefManager.getInt("new_pref_key", 0) != 0) {
                                MarketHelper.showVersionNewsDialog(MAct.this, R.drawable.logo_8, R.drawable.logo_a_2);
                                prefManager.putBoolean2("update_pref_key", true);
                                prefManager.putInt2("star_pref_key", 0);
                            }
                            prefManager.putInt2("new_pref_key", MarketHelper.getVersionCode(this));
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    Logger.debug("IsLoginNow==false");
                }


                // The theme is applied before the user data loads. loadUserInfo chains to
                // loadUserStats and then loadBackground.
                applyThemeColor(dialogColor);
                loadUserInfo();

                // main.json holds the bundled content of the shop, insurance and reservation tabs.
                String json = readAsset(MAct.this, "main.json");
                Gson gson = new Gson();
                mainAllModel = gson.fromJson(json, MainAllModel.class);

                try {
                    // The link handler sends clicks in the no-network text to onLinkClick. Errors
                    // while setting the text are ignored.
                    mEmptyHolder.setMovementMethod(new LinkTouchHandler(this));
                    String a = getString(R.string.no_network_connection_html);
                    mEmptyHolder.setText(Html.fromHtml(a));
                } catch (Exception ignored) {
                }


                // The search dialog opens with an empty query and the item_tab_main_search titles
                // as its tabs. Results come back to onSearch.
                sboxHelper = SearchDialog.newInstance("",
                        new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.item_tab_main_search))));
                sboxHelper.setOnSearchListener(MAct.this);

/* nav menu */
                String profileImage = userSession.getImage();

                // The drawer shows the user code from getToken for a logged-in session and the
                // guest label otherwise.
                if (userSession.isLoggedIn()) {
                    txDisplayName.setText(getString(R.string.user_code, userSession.getToken()));
                } else {
                    txDisplayName.setText(getString(R.string.guest));
                }
                // Location fields start from the session; the launch extras below may replace
                // them.
                countryId = userSession.getCountriesTitle();
                cityId2 = userSession.getProvincesId();
                provinceTitle = userSession.getProvincesTitle();
                cityId3 = userSession.getCitiesId();
                cityTitle = userSession.getCitiesTitle();


                // getImage is expected to return a non-null string here; an empty one means the
                // header keeps its default picture.
                if (!profileImage.isEmpty()) {
                    ImageUtils.loadImage(MAct.this, "http://testapi.example/FileManager/Profiles/" + profileImage,
                            headerProfileImage, 0, 0, 0.0F, null);
                }

                // Only a logged-in user opens the profile editor. The intent clears the task and
                // this activity finishes first.
                headerProfileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLoggedIn()) {
                            Intent intent = new Intent(MAct.this, EditUserProfileActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            finish();
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                        }
                    }
                });


                // The badge starts from the counts already stored in the session; loadUserStats
                // refreshes it when new counts arrive.
                updateBadge();

                txDorna.setTypeface(boldTypeface);
                setupScrollListener();
                txTabSelected.setText("");

                // Tab taps go straight to selectBottomTab.
                bottomNavigation.setOnTabChangedListner(new OnTabChangedListener() {
                    @Override
                    public void onTabChanged(int position) {
                        selectBottomTab(position);
                    }
                });

                // Extras from a returning screen replace the location ids, choose the map mode and
                // pick the starting tab. Example: POSITION_KEY 5 with MAP_TYPE_KEY 1 opens tab 5
                // with isFirstLaunch true, so the map shows union advertisements. A true "crash"
                // extra shows a short toast.
                if (getBundle != null) {
                    if (getBundle.getBoolean("crash", false)) {
                        Toast.makeText(getBaseContext(), "!", Toast.LENGTH_SHORT).show();
                    }
                    countryId = getBundle.getString("COUNTRY_KEY", userSession.getCountriesId());
                    cityId2 = getBundle.getString("CITY_KEY", userSession.getProvincesId());
                    cityId3 = getBundle.getString("SUB_CITY_KEY", userSession.getCitiesId());
                    mapType = getBundle.getInt("MAP_TYPE_KEY", 0);
                    isFirstLaunch = mapType != 0;
                    int currentBottomBarPage = getBundle.getInt("POSITION_KEY", 0);
                    // This is the first selectBottomTab call, so registerNetReceiver only creates
                    // the receiver and marks the tabs ready. currentTab is recorded for the
                    // reloads that follow.
                    selectBottomTab(currentBottomBarPage);
                    Logger.debug("mStateCountry:" + countryId + " mCityId:" + cityId2 + " mCity:" + provinceTitle
                            + " mSubCity:" + cityTitle + " pos:" + currentBottomBarPage);
                } else {
                    // With no extras the home tab is recorded as current.
                    selectBottomTab(0);
                }


                // The location line is set only when both session titles are non-null, in the form
                // "province/city".
                String province = userSession.getProvincesTitle();
                String city = userSession.getCitiesTitle();
                if (province != null && city != null) {
                    txMainLocation.setText(province + "/" + city);
                }

                // Both drawer events rebuild the options menu.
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
                // The gradient direction follows the language, mirroring the drawer for fa.
                gradientOrientation = language.equals("fa") ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT;
                ViewBackgrounds.setGradientBackground(navMenuBg, this.gradientColors, 0.0F, gradientOrientation);
                ViewBackgrounds.setGradientBackground(navMenuBg_, this.gradientColors, 0.0F, gradientOrientation);

                mainNavBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDrawerLayout.openDrawer(mNavigationView);
                    }
                });

                // show is skipped when the fragment is already added, which prevents a second add.
                // Any exception from showing is ignored.
                mainSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (!sboxHelper.isAdded()) {
                                FragmentManager fm = MAct.this.getSupportFragmentManager();
                                sboxHelper.show(fm, "SearchFragment");
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });

                // autoLocate is turned off first so that a later geocoding result cannot overwrite
                // the user's choice. The (false, false) arguments make loadProvinces open the
                // location sheet.
                mainLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading("mainLocation Click", true);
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

                // The FAB needs a registered user. It marks an action as pending and restarts the
                // GPS check; the next fix reaches handleLocation, which looks up neighbouring
                // places and opens the memory sheet. While fabBusy is set, further taps do
                // nothing.
                mFab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

                // Guests lose the drawer entries that need an account. Registration is still
                // checked when an entry is used.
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

                // The account entry's text depends on login; its click opens the profile page or
                // Register.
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

                // Location setup waits for the permission result when any permission is missing;
                // onRequestPermissionsResult then calls initGetLocation.
                if (!hasLocationPermissions()) {
                    requestLocationPermissions();
                } else {
                    initGetLocation();
                }
                // Keeps the built screen from running the redirect code below.
                return;
            } else {
                intent = new Intent(MAct.this, Register.class);
            }
        }

        // leave for the update or registration screen without animation
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // finish runs before startActivity so this activity leaves the back stack. Both
        // transitions are 0, so no animation shows.
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Shares a plain-text install message built from install_app with the app name and the links.
     * The condition compares two different fixed strings, so the second link is appended. Any
     * exception while starting the chooser is ignored.
     */
    private void shareApp(){
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareLinks = "https://myket.ir/app/ir.evsavan.app\n\n"
                    + ("myket".equals("bazaar") ? "" : "https://tourism-app.example/app.apk\n");
            String shareMessage = getString(R.string.install_app, getString(R.string.app_name), shareLinks);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.send_to)));
            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        } catch(Exception e) {
        }
    }

    /**
     * Clears the visible tab title and moves the tab bar back to its first tab; it does not call
     * loadTab itself.
     */
    private void resetTabSelection() {
        txTabSelected.setText("");
        bottomNavigation.setTabCurrenItem(0);
    }

    /**
     * Hides the strip when the list scrolls one way and shows it when it scrolls the other,
     * through animateLinearLayout.
     */
    private void setupScrollListener() {
        ScrollDirectionListener scrollListener = new ScrollDirectionListener() {
            @Override
            public void onHide() {
                animateLinearLayout(false);
            }
            @Override
            public void onShow() {
                animateLinearLayout(true);
            }
        };
        mainRView.addOnScrollListener(scrollListener);
    }

    /**
     * Home tab. Without a saved city id the cities are loaded instead and no home request is sent.
     * Otherwise the news-and-sliders response fills the slider, a news section in cityItems and a
     * services grid in featuredItems, and refreshAdapter renders them.
     */
    private void loadHomeData() {
        String citiesId = userSession.getCitiesId();
        if (citiesId == null || citiesId.isEmpty()) {
            loadCities(false, false);
            return;
        }
        newsAndSlidersCall = apiService.getNewsAndSliders(citiesId, userSession.getLangId(), "5");
        newsAndSlidersCall.enqueue(new Callback<GetNewsAndSliders>() {
            @Override
            public void onResponse(Call<GetNewsAndSliders> call, Response<GetNewsAndSliders> response) {
                // A successful response without a body or without data changes no lists; only the
                // empty view and the loader are hidden below.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataNewsAndSliders data = response.body().data;
                        if (data != null){
                            isFirstRun = data.requestCondition;
                            if (isFirstRun != null){
                                if (menuSpecialUser != null) {
                                    // Example: requestCondition true gives nav_menu_special_user_1
                                    // and marks the request as not yet checked; false gives
                                    // nav_menu_special_user_2 and marks it checked.
                                    menuSpecialUser.setText((isFirstRun == Boolean.TRUE) ? R.string.nav_menu_special_user_1: R.string.nav_menu_special_user_2);
                                }
                                userSession.setSpecialChecked(!isFirstRun);
                            }
                            List<mainSliderNewsAndSliders> mainSlider = data.mainSlider;
                            secondSliderNewsAndSliders secondSlider = data.secondSlider;
                            List<newsNewsAndSliders> news = data.news;

                            if (mainSlider != null) {
                                for (int i = 0; i < mainSlider.size(); i++) {
                                    // Each main slide becomes a SliderItemModel keyed by its
                                    // tourism place id, with the image name prefixed by the
                                    // server's sliders path.
                                    String tourismPlaceId = String.valueOf(mainSlider.get(i).tourismPlaceId);
                                    String title1 = mainSlider.get(i).title;
                                    // slides without an own title show the place's title
                                    String nameProduct;
                                    if (title1.isEmpty()) {
                                        nameProduct = mainSlider.get(i).tourismPlaceTitle;
                                    } else {
                                        nameProduct = title1;
                                    }
                                    String urlSlider = mainSlider.get(i).url;
                                    Logger.log(" tourismPlaceId:" + tourismPlaceId + " title1:" + title1 + " url:http://testapi.tourism-app.example/FileManager/Sliders/" + urlSlider);
                                    SliderItemModel sliderItem = new SliderItemModel();
                                    sliderItem.setId(tourismPlaceId);
                                    if (nameProduct != null) {
                                        sliderItem.setTitle(nameProduct);
                                    }
                                    sliderItem.setImage("http://testapi.tourism-app.example/FileManager/Sliders/" + urlSlider);
                                    sliderItems.add(sliderItem);
                                }
                            }

                            // Defaults when there is no second slider: id "0", empty text and no
                            // image.
                            String reserveId = "0";
                            String description = "";
                            String urlSecondSlider = null;
                            if (secondSlider != null) {
                                reserveId = String.valueOf(secondSlider.reserveId);
                                urlSecondSlider = "http://testapi.tourism-app.example/FileManager/Sliders/" + secondSlider.url;
                                description = secondSlider.title;
                                Logger.log(" reserveId_:" + reserveId + " urlSecondSlider:" + urlSecondSlider);
                            }

                            // The second slider's banner rides on the news section header, with
                            // reserveId as both its id and its ads URL value.
                            if (news != null) {
                                MainItemsModel newsItems = new MainItemsModel();
                                newsItems.setHeaderTitle(getString(R.string.news));
                                newsItems.setId(reserveId);
                                newsItems.setHeaderAdsText(description);
                                if (urlSecondSlider != null) {
                                    newsItems.setHeaderAdsImage(urlSecondSlider);
                                }
                                newsItems.setHeaderAdsUrl(reserveId);

                                ArrayList<MainSingleItemModel> newsSections = new ArrayList<>();
                                for (int i = 0; i < news.size(); i++) {
                                    String title = news.get(i).title;
                                    String shortDesc = news.get(i).description;
                                    String timeUpdate = news.get(i).submitDateTime;
                                    String urlImg = news.get(i).url;
                                    urlImg = "http://testapi.tourism-app.example/FileManager/News/" + urlImg;

                                    Logger.log(" title:" + title + " description:" + shortDesc + " submitDateTime:" + timeUpdate + " url:" + urlImg);

                                    // News rows keep the title, image path and submit time; the
                                    // other MainSingleItemModel fields stay empty.
                                    newsSections.add(new MainSingleItemModel("", "", title, "", urlImg, timeUpdate, ""));
                                }
                                newsItems.setAllMainHeaderItemInSection(newsSections);
                                cityItems.add(newsItems);
                            }

                            // The services grid is added even when news and sliders are absent.
                            MainItemsModel serviceItems = new MainItemsModel();
                            serviceItems.setHeaderTitle(getString(R.string.services));
                            serviceItems.setAllMainHeaderItemInSection(DemoDataProvider.getTourismGridItems(MAct.this, 0));
                            featuredItems.add(serviceItems);

                            // refreshAdapter serializes the lists to JSON and clears them, so the
                            // response lists can be emptied afterwards.
                            refreshAdapter();

                            if (mainSlider != null) mainSlider.clear();
                            if (news != null) news.clear();
                        }
                    }
                } else {
                    // The cookie bar shows the HTTP message with an empty title.
                    showCookieBar(false, "", response.message() + "", "e");
                }
                // The empty view and the loader are hidden after both successful and unsuccessful
                // HTTP responses.
                setEmptyViewVisible(false);
                showLoading("NetHomeData", false);
            }

            @Override
            public void onFailure(Call<GetNewsAndSliders> call, Throwable throwable) {
                // When call.isCanceled() holds, the failure is ignored, and the empty view and loading
                // indicator stay as they are.
                if (call.isCanceled()) return;
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setEmptyViewVisible(true);
                        showLoading("NetHomeData", false);
                        Logger.error(throwable.getMessage());
                        if (AppConfig.DEBUG) {
                            showCookieBar(false, getString(R.string.communication_error), "" + throwable.getMessage(), "e");
                        }else {
                            showCookieBar(false, getString(R.string.communication_error), getString(R.string.try_again), "e");
                        }
                    }
                });
            }
        });
    }

    /**
     * Shop tab content comes from the bundled model. Each list is added only when non-null, and
     * loadTab calls refreshAdapter afterwards. A null shop leaves every list empty.
     */
    private void loadShopData() {
        if (mainAllModel.shop != null){

            if (mainAllModel.shop.dataSlider != null) {
                sliderItems.addAll(mainAllModel.shop.dataSlider);
            }
            if (mainAllModel.shop.category != null) {
                categoryItems.addAll(mainAllModel.shop.category);
            }

            if (mainAllModel.shop.dataitems != null) {
                eventItems.addAll(mainAllModel.shop.dataitems);
            }

            if (mainAllModel.shop.footerShop != null) {
                footerItems.addAll(mainAllModel.shop.footerShop);
            }

        }
    }

    /**
     * Financial tab: two fixed rows, id "0" titled financial_income and id "1" titled
     * financial_cost, shown with header style 1.
     */
    private void loadFinancialData() {
        MainItemsModel financialItem = new MainItemsModel();
        ArrayList<MainSingleItemModel> mainItems = new ArrayList<>();
        for (int i = 0; i < 2; i++){
            MainSingleItemModel singleItem = new MainSingleItemModel();
            singleItem.setId(String.valueOf(i));
            singleItem.setTitle(getString(i <= 0 ? R.string.financial_income : R.string.financial_cost));
            mainItems.add(singleItem);
        }
        financialItem.setAllMainHeaderItemInSection(mainItems);
        listItems.add(financialItem);

        headerStyle = 1;
        refreshAdapter();
        showLoading("setAdapterData", false);
    }

    /**
     * Tourism tab. Without a saved city id the cities are loaded instead. A response adds the
     * circle menu, one header section of main categories (also saved under category_tourism_main)
     * and one section per minor category that has places. The first minor category also carries
     * the second slider's banner.
     */
    private void loadTourismCategories() {
        String citiesId = userSession.getCitiesId();
        if (citiesId == null || citiesId.isEmpty()) {
            loadCities(false, false);
            return;
        }
        tourismCategoriesCall = apiService.getTourismCategories(userSession.getCitiesId(), userSession.getLangId(), "5");
        tourismCategoriesCall.enqueue(new Callback<TourismCategories>() {
            @Override
            public void onResponse(Call<TourismCategories> call, Response<TourismCategories> response) {
                if (response.isSuccessful()) {

                    // The circle menu comes from DemoDataProvider and is added for any successful
                    // response, even one without a body.
                    CircleItemModel circleMenuItems = new CircleItemModel();
                    circleMenuItems.setAllCircleItemInSection(DemoDataProvider.getCircleMenuItems(MAct.this, 0));
                    circleItems.add(circleMenuItems);

                    if (response.body() != null) {
                        List<MainCategories> mainCategories = response.body().data.mainCategories;
                        List<MinorCategories> minorCategories = response.body().data.minorCategories;
                        TourismPageSecondSlider tourismPageSecondSlider = response.body().data.tourismPageSecondSlider;

                        Logger.log("response.body():" + mainCategories.get(0).title);

                        ArrayList<MainItemsModel> headerItemCategory = new ArrayList<>();
                        MainItemsModel itemCategory = new MainItemsModel();
                        ArrayList<MainSingleItemModel> mainItems = new ArrayList<>();

                        itemCategory.setHeaderTitle(getString(R.string.travel_and_tourism));

                        for (int i = 0; i < mainCategories.size(); i++) {
                            MainSingleItemModel singleItem = new MainSingleItemModel();
                            MainCategories categories = mainCategories.get(i);
                            singleItem.setId(String.valueOf(categories.id));
                            singleItem.setTitle(categories.title);
                            singleItem.setImage("http://testapi.tourism-app.example/FileManager/TourismCategories/" + categories.imageUrl);

                            mainItems.add(singleItem);
                        }

                        itemCategory.setAllMainHeaderItemInSection(mainItems);
                        headerItemCategory.add(itemCategory);

                        headerItems.addAll(headerItemCategory);

                        // saveMainItems caches this header under category_tourism_main.
                        // showTripDialog checks that cache's size before it opens.
                        new CategoryPreferences(MAct.this, "category_tourism_main").saveMainItems(headerItemCategory);

                        int itemsCountSection = 0;

                        // Filled sections are counted in itemsCountSection, which picks the header
                        // style below.
                        for (int i = 0; i < minorCategories.size(); i++) {
                            boolean isItemsCountSection = false;
                            MainItemsModel item = new MainItemsModel();
                            MinorCategories categories = minorCategories.get(i);
                            List<Places> places = categories.places;

                            // A minor category counts only when its places list is non-null and
                            // non-empty.
                            if (places != null) {
                                if (places.size() != 0){
                                    isItemsCountSection = true;
                                }
                            }

                            // the first section also carries the second slider's banner
                            if (i == 0) {
                                item.setHeaderAdsText(tourismPageSecondSlider.title);
                                item.setHeaderAdsImage("http://testapi.tourism-app.example/FileManager/Sliders/" + tourismPageSecondSlider.url);
                            }

                            // Categories without places build an item that is then dropped. When
                            // the first minor category is empty, its banner is dropped with it.
                            if (isItemsCountSection) {
                                itemsCountSection++;

                                item.setId(String.valueOf(categories.catgeoryId));
                                item.setHeaderTitle(categories.catgeoryTitle);

                                ArrayList<MainOtherItemModel> sections = new ArrayList<>();
                                for (int j = 0; j < places.size(); j++) {
                                    Places place = places.get(j);
                                    MainOtherItemModel section = new MainOtherItemModel();
                                    section.setId(String.valueOf(place.id));
                                    section.setName(place.title);
                                    section.setDescription(place.description);
                                    section.setUrl("http://testapi.tourism-app.example/FileManager/Places/" + place.image);
                                    section.setComment(String.valueOf(place.commentCount));
                                    section.setLike(String.valueOf(place.likeCount));
                                    section.setVisit(String.valueOf(place.viewCount));

                                    sections.add(section);
                                }

                                item.setAllItemsInSection(sections);
                                featuredSections.add(item);
                            }
                        }

                        // Header style 1 applies to three or fewer filled sections. Example: five
                        // minor categories of which two have places give a count of 2 and style 1;
                        // four filled sections keep style 0 from clearLists.
                        if (itemsCountSection <= 3) {
                            headerStyle = 1;
                        }

                        refreshAdapter();

                        // The response lists are emptied after refreshAdapter has serialized them.
                        mainCategories.clear();
                        minorCategories.clear();
                        headerItemCategory.clear();
                        mainItems.clear();
                    }
                } else {
                    showCookieBar(false, "", response.message() + "", "e");
                }
                setEmptyViewVisible(false);
                showLoading("NetDataMainTourism", false);
            }

            @Override
            public void onFailure(Call<TourismCategories> call, Throwable throwable) {
                if (call.isCanceled()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setEmptyViewVisible(true);
                        showLoading("NetDataMainTourism", false);
                        Logger.error(throwable.getMessage());
                        if (AppConfig.DEBUG) {
                            showCookieBar(false, getString(R.string.communication_error), "" + throwable.getMessage(), "e");
                        }else {
                            showCookieBar(false, getString(R.string.communication_error), getString(R.string.try_again), "e");
                        }
                    }
                });
            }
        });
    }

    /**
     * Location sheet with a country picker and province and city spinners. The spinners are kept
     * in fields because loadProvinces and loadCities fill them after this call. Confirming saves
     * the chosen province and city in the session when a city id exists, then updates the location
     * line, which also reloads the tab.
     */
    private void showLocationDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.bottomdialog_layout_select_location_confirm, null);

            CCP ccp = view.findViewById(R.id.ccp_getFullNumber);
            provinceSpinner = view.findViewById(R.id.city);
            citySpinner = view.findViewById(R.id.subCity);

            ccp.setTypeFace(typeface);
            ccp.setDialogTypeFace(typeface);
            ccp.setOnCountryChangeListener(new CCP.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    String CountryEnglishName = ccp.getSelectedCountryEnglishName();
                    String CountryName = ccp.getSelectedCountryName();
                    Logger.log(" CountryEnglishName:" + CountryEnglishName + " CountryName:" + CountryName);
                    // The country field receives the displayed country name, not an id.
                    countryId = CountryName;
                }
            });

            BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(this);
            builder.setTitle(getString(R.string.choose_location));
            builder.setCustomView(view);
            builder.setPositiveText(getString(R.string.dialog_confirmation))
                    .setPositiveColor(dialogColor)
                    .onPositive(new BottomDialog.AppDialogCallback() {
                        @Override
                        public boolean onClick(BottomDialog dialog) {
                            // CcpModel carries the spinner positions together with the ids and
                            // titles set by the spinner listeners.
                            CcpModel ccpModel = new CcpModel();
                            ccpModel.setProvincesPos(provincePos);
                            ccpModel.setProvincesId(cityId2);
                            ccpModel.setProvincesTitle(provinceTitle);
                            ccpModel.setCitiesPos(cityPos);
                            ccpModel.setCitiesId(cityId3);
                            ccpModel.setCitiesTitle(cityTitle);

                            if (cityId3 != null && !cityId3.isEmpty()) {
                                userSession.saveLocation(ccpModel, false, false, true, true);
                            }
                            updateLocationText(false);
                            return false;
                        }
                    });
            // Cancel only closes the sheet; values already written by the spinner listeners stay
            // in the fields.
            builder.setNegativeText(getString(R.string.cancel_title))
                    .setNegativeColor(0xFF000000);
            builder.show();
        }
    }

    /**
     * Advertisements tab, loaded for the automatically found city. A null auto city id sends no
     * request. The response fills the slider, a grid of ad placements from
     * item_tab_ad_placement_value, and up to three sections (new, most visited, high scored), each
     * added only when its list is non-empty.
     */
    private void loadMainAdvertisements() {
        String autoCitiesId = userSession.getAutoCitiesId();
        if (autoCitiesId != null) {
            mainAdvertisementsCall = apiService.getMainAdvertisements(userSession.getLangId(), autoCitiesId, "5");

            mainAdvertisementsCall.enqueue(new Callback<MainAdvertisements>() {
                @Override
                public void onResponse(Call<MainAdvertisements> apiCall, Response<MainAdvertisements> apiResponse) {
                    if (apiResponse.isSuccessful()) {
                        if (apiResponse.body() != null) {
                            DataMainAdvertisements data = apiResponse.body().data;
                            if (data != null) {
                                List<SliderModel> sliderData = data.mainSlider;
                                List<NewAdded> sectionData1 = data.newAdded;
                                List<MostVisited> sectionData2 = data.mostVisited;
                                List<HighScored> sectionData3 = data.highScored;

                                /***Slider***/
                                String advertisementId = "0";
                                for (int i = 0; i < sliderData.size(); i++) {
                                    SliderItemModel sliderItemModel = new SliderItemModel();
                                    if (sliderData.get(i).advertisementId != null)
                                        advertisementId = sliderData.get(i).advertisementId;

                                    sliderItemModel.setId(advertisementId);

                                    sliderItemModel.setTitle(sliderData.get(i).title);
                                    String image = "http://testapi.travelapp.example/FileManager/Sliders/" + sliderData.get(i).url;
                                    sliderItemModel.setImage(image);
                                    sliderItems.add(sliderItemModel);
                                }

                                /****Header item****/
                                MainItemsModel mainItemsModel = null;
                                ArrayList<MainItemsModel> mainItemsModels = new ArrayList<>();
                                mainItemsModel = new MainItemsModel();
                                // Placement titles get ids equal to their positions, starting at
                                // 0.
                                ArrayList<String> itemAdPlacement = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.item_tab_ad_placement_value)));
                                ArrayList<MainSingleItemModel> allMainHeaderItemInSection = new ArrayList<>();
                                mainItemsModel.setHeaderTitle("");
                                for (int i = 0; i < itemAdPlacement.size(); i++) {
                                    MainSingleItemModel singleItemModel = null;
                                    singleItemModel = new MainSingleItemModel();
                                    singleItemModel.setId(String.valueOf(i));
                                    singleItemModel.setTitle(itemAdPlacement.get(i));

                                    allMainHeaderItemInSection.add(singleItemModel);
                                }
                                mainItemsModel.setAllMainHeaderItemInSection(allMainHeaderItemInSection);

                                mainItemsModels.add(mainItemsModel);
                                adPlacementSections.addAll(mainItemsModels);


                                /*****Item Featured*******/
                                MainItemsModel mainItemsModel1 = null;
                                ArrayList<String> strings = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.mainAdsListItems)));
                                ArrayList<MainOtherItemModel> allItemsInSection;
                                // Header style 1 is set for this tab whatever the sections hold.
                                headerStyle = 1;
                                // Section titles come from mainAdsListItems by index: 0 is new, 1
                                // most visited, 2 high scored. Titles past index 2 build models
                                // that are not added.
                                for (int i = 0; i < strings.size(); i++) {
                                    mainItemsModel1 = new MainItemsModel();
                                    mainItemsModel1.setId(String.valueOf(i));
                                    mainItemsModel1.setHeaderTitle(strings.get(i));

                                    if (i == 0) {
                                        if (sectionData1.size() > 0) {

                                            allItemsInSection = new ArrayList<>();
                                            Logger.debug("newAdded.size:" + sectionData1.size());

                                            for (int j = 0; j < sectionData1.size(); j++) {
                                                NewAdded item = sectionData1.get(j);
                                                Logger.debug("item.title:" + item.title);
                                                MainOtherItemModel mainOtherItemModel = new MainOtherItemModel();
                                                mainOtherItemModel.setId(String.valueOf(item.id));
                                                mainOtherItemModel.setName(item.title);
                                                mainOtherItemModel.setDescription(item.description);
                                                // Item images are named relative to the server's
                                                // sign contracts folder.
                                                String image1 = "http://testapi.travelapp.example/FileManager/SignContracts/" + item.image;
                                                mainOtherItemModel.setUrl(image1);
                                                mainOtherItemModel.setComment(String.valueOf(item.commentCount));
                                                mainOtherItemModel.setLike(String.valueOf(item.likeCount));
                                                mainOtherItemModel.setVisit(String.valueOf(item.viewCount));
                                                allItemsInSection.add(mainOtherItemModel);
                                            }

                                            mainItemsModel1.setAllItemsInSection(allItemsInSection);
                                            featuredSections.add(mainItemsModel1);
                                        }
                                    }

                                    if (i == 1) {
                                        if (sectionData2.size() > 0) {
                                            allItemsInSection = new ArrayList<>();
                                            Logger.debug("mostVisited.size:" + sectionData2.size());

                                            for (int j = 0; j < sectionData2.size(); j++) {
                                                MostVisited item = sectionData2.get(j);
                                                Logger.debug("item.title:" + item.title);
                                                MainOtherItemModel mainOtherItemModel = new MainOtherItemModel();
                                                mainOtherItemModel.setId(String.valueOf(item.id));
                                                mainOtherItemModel.setName(item.title);
                                                mainOtherItemModel.setDescription(item.description);
                                                String image1 = "http://testapi.travelapp.example/FileManager/SignContracts/" + item.image;
                                                mainOtherItemModel.setUrl(image1);
                                                mainOtherItemModel.setComment(String.valueOf(item.commentCount));
                                                mainOtherItemModel.setLike(String.valueOf(item.likeCount));
                                                mainOtherItemModel.setVisit(String.valueOf(item.viewCount));
                                                allItemsInSection.add(mainOtherItemModel);
                                            }

                                            mainItemsModel1.setAllItemsInSection(allItemsInSection);
                                            featuredSections.add(mainItemsModel1);
                                        }
                                    }

                                    if (i == 2) {
                                        if (sectionData3.size() > 0) {
                                            allItemsInSection = new ArrayList<>();
                                            Logger.debug("highScored.size:" + sectionData3.size());

                                            for (int j = 0; j < sectionData3.size(); j++) {
                                                HighScored item = sectionData3.get(j);
                                                Logger.debug("item.title:" + item.title);
                                                MainOtherItemModel mainOtherItemModel = new MainOtherItemModel();
                                                mainOtherItemModel.setId(String.valueOf(item.id));
                                                mainOtherItemModel.setName(item.title);
                                                mainOtherItemModel.setDescription(item.description);
                                                String image1 = "http://testapi.travelapp.example/FileManager/SignContracts/" + item.image;
                                                mainOtherItemModel.setUrl(image1);
                                                mainOtherItemModel.setComment(String.valueOf(item.commentCount));
                                                mainOtherItemModel.setLike(String.valueOf(item.likeCount));
                                                mainOtherItemModel.setVisit(String.valueOf(item.viewCount));
                                                allItemsInSection.add(mainOtherItemModel);
                                            }

                                            mainItemsModel1.setAllItemsInSection(allItemsInSection);
                                            featuredSections.add(mainItemsModel1);
                                        }
                                    }
                                }
                                // The header and grid lists are cleared only after refreshAdapter
                                // has serialized them.
                                refreshAdapter();

                                mainItemsModels.clear();
                                allMainHeaderItemInSection.clear();
                            }
                        }
                    } else {
                        // The value of apiResponse.message() becomes the cookie bar message, with an
                        // empty title.
                        showCookieBar(false, "", apiResponse.message() + "", "e");
                    }
                    // The empty view and loader are hidden whether or not the response carried
                    // data.
                    setEmptyViewVisible(false);
                    showLoading("netMainAdsDataSet", false);
                }

                @Override
                public void onFailure(Call<MainAdvertisements> apiCall, Throwable throwable) {
                    // The error UI appears only when apiCall.isCanceled() is false; otherwise this callback
                    // changes nothing and the loading indicator is left as it was.
                    if (!apiCall.isCanceled()) {
                        MAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setEmptyViewVisible(true);
                                showLoading("netMainAdsDataSet", false);
                                Logger.error(throwable.getMessage());
                                if (AppConfig.DEBUG)
                                    showCookieBar(false, getString(R.string.communication_error),
                                            "" + throwable.getMessage(), "e");
                                else
                                    showCookieBar(false, getString(R.string.communication_error),
                                            getString(R.string.try_again), "e");

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Insurance tab from the bundled model: its slider plus one untitled grid of DemoDataProvider
     * ad items. Nothing is added when insurance is null.
     */
    private void addInsuranceSection() {
        MainItemsModel mainItemsModel;

        if (mainAllModel.insurance != null) {

            if (mainAllModel.insurance.dataSlider != null)
                sliderItems.addAll(mainAllModel.insurance.dataSlider);

            mainItemsModel = new MainItemsModel();
            mainItemsModel.setHeaderTitle("");

            mainItemsModel.setAllMainHeaderItemInSection(DemoDataProvider.getAdItems(this, 0));

            insuranceItems.add(mainItemsModel);
        }

    }

    /**
     * Memory album tab. Each returned day becomes a section titled with its date string, and each
     * memory in it a row with place, description, public flag, image, city and that same date.
     */
    private void loadMemoryAlbum() {
        Logger.debug("getNetDataMemoryAlbum");
        userDiariesCall = apiService.getAllUserDiaries(userSession.getLangId());

        userDiariesCall.enqueue(new Callback<UserDiaries>() {
            @Override
            public void onResponse(Call<UserDiaries> call, Response<UserDiaries> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<GetAllUserDiaries> getAllUserDiaries = response.body().data;

                        MainItemsModel mainItemsModel;

                        for (int i = 0; i < getAllUserDiaries.size(); i++) {
                            mainItemsModel = new MainItemsModel();
                            String timeStamp = getAllUserDiaries.get(i).date;
                            mainItemsModel.setHeaderTitle(timeStamp);

                            List<Diaries> diaries = getAllUserDiaries.get(i).diaries;

                            ArrayList<MainOtherItemModel> allItemsInSection = new ArrayList<>();

                            for (int j = 0; j < diaries.size(); j++) {
                                Diaries diary = diaries.get(j);

                                MainOtherItemModel mainOtherItemModel = new MainOtherItemModel();
                                mainOtherItemModel.setId(String.valueOf(diary.id));
                                mainOtherItemModel.setName(diary.place);
                                mainOtherItemModel.setDescription(diary.description);
                                mainOtherItemModel.setIsPublic(diary.isPublic);
                                mainOtherItemModel.setUrl(diary.imageUrl);
                                mainOtherItemModel.setCity(diary.city);
                                mainOtherItemModel.setTimeStamp(timeStamp);
                                allItemsInSection.add(mainOtherItemModel);
                            }
                            mainItemsModel.setAllItemsInSection(allItemsInSection);
                            extraItems2.add(mainItemsModel);
                        }


                        refreshAdapter();
                    }
                    showLoading("NetDataMemoryAlbum", false);
                } else {
                    // Unsuccessful responses show the HTTP message and let ErrorHelper describe
                    // the error; an exception from it is printed and ignored.
                    showCookieBar(false, "", response.message() + "", "e");
                    try {
                        ErrorHelper.showError(MAct.this, call, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                setEmptyViewVisible(false);
                showLoading("NetDataMemoryAlbum", false);
            }

            @Override
            public void onFailure(Call<UserDiaries> apiCall, Throwable throwable) {
                // As in the main advertisements call, nothing is shown when apiCall.isCanceled() is true.
                if (!apiCall.isCanceled()) {
                    MAct.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setEmptyViewVisible(true);
                            showLoading("NetDataMemoryAlbum", false);
                            Logger.error(throwable.getMessage());
                            if (AppConfig.DEBUG)
                                showCookieBar(false, getString(R.string.communication_error),
                                        "" + throwable.getMessage(), "e");
                            else
                                showCookieBar(false, getString(R.string.communication_error),
                                        getString(R.string.try_again), "e");

                        }
                    });
                }
            }
        });

    }

    /**
     * Gives the map list one entry when the server returns none: id -1, title "*", and the last
     * coordinates stored in AppConstants.
     */
    private void addNeighbourAdvertisementPlaceholder() {
        DataGetNeighbourAdvertisements placeholderAdvertisement = new DataGetNeighbourAdvertisements();
        placeholderAdvertisement.id = -1;
        placeholderAdvertisement.submitDateTime = "";
        placeholderAdvertisement.latitude = String.valueOf(AppConstants.latitude);
        placeholderAdvertisement.longitude = String.valueOf(AppConstants.longitude);
        placeholderAdvertisement.title = "*";
        placeholderAdvertisement.address = "";
        placeholderAdvertisement.image = "";
        neighbourAdvertisements.add(placeholderAdvertisement);
    }

    /**
     * travel program section
     */
    private void addTravelProgramSection() {
        // Travel program tab: one titled grid of DemoDataProvider items in hotelItems, rendered by
        // loadTab's refreshAdapter.
        MainItemsModel mainItemsModel = new MainItemsModel();
        mainItemsModel.setHeaderTitle(getString(R.string.travel_program));
        mainItemsModel.setAllMainHeaderItemInSection(DemoDataProvider.loadTourismCategories(this));
        hotelItems.add(mainItemsModel);
    }

    /**
     * online reservation section
     */
    private void addReservationSection() {

        MainItemsModel mainItemsModel;
        ArrayList<MainSingleItemModel> allMainHeaderItemInSection;
        if (mainAllModel.reservation != null) {

            if (mainAllModel.reservation.dataSlider != null)
                sliderItems.addAll(mainAllModel.reservation.dataSlider);

            mainItemsModel = new MainItemsModel();
            mainItemsModel.setHeaderTitle(getString(R.string.online_reservations));
            // Each reservation value becomes an item with its index as id and an image numbered
            // index plus 2, so item 0 uses image 2. The bundled reservation items are then added
            // as featured sections.
            String[] itemReservationValue = getResources().getStringArray(R.array.item_tab_tourism_grid_menu_reservation_value);
            allMainHeaderItemInSection = new ArrayList<>();
            for (int i = 0; i < itemReservationValue.length; i++) {
                MainSingleItemModel singleItemModel = new MainSingleItemModel(i + "", "", itemReservationValue[i], "", "http://travelapp.example/r/demo/new_images/" + (i + 2) + ".jpg", "", "");
                allMainHeaderItemInSection.add(singleItemModel);
            }

            mainItemsModel.setAllMainHeaderItemInSection(allMainHeaderItemInSection);

            extraItems.add(mainItemsModel);

            if (mainAllModel.reservation.dataitems != null)
                featuredSections.addAll(mainAllModel.reservation.dataitems);
        }
        // Hides the loader; loadTab renders the lists with refreshAdapter right after.
        showLoading("TAB_RESERVATION isRegisteredNotComplated", false);
    }

    /**
     * Handles a grid item click that needs a registered user.
     */
    private void handleGridRegistrationClick() {
        if (isRegistered()) {
            loadCountriesAndCities(false, true);
        } else {
            showLoading("onGridCustomClick 6 isRegisteredNotComplated", false);
            DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
        }
    }


    /**
     * Trip planner sheet. It needs cached tourism categories; with none it fetches them with
     * loadTourismCategories(true), whose response opens this sheet again. Origin and destination
     * spinners use the province lists cityNames and cityIds, which loadProvinces filled before
     * this call. loadSubCities fills the sub-city spinners.
     */
    private void showTripDialog() {
        CategoryPreferences categoryPreferences = new CategoryPreferences(this, "category_tourism_main");

        // Destinations start empty each time the sheet opens.
        destinations.clear();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            if (categoryPreferences.getSize() > 0) {

                View v = inflater.inflate(R.layout.bottomdialog_layout_select_type_dest_confirm, null);

                SearchableSpinner cityOriginSpinner = v.findViewById(R.id.city_origin);
                originSubCitySpinner = v.findViewById(R.id.sub_city_origin);
                LinearLayout layoutDestinations = v.findViewById(R.id.layout_destination);
                SearchableSpinner cityDestinationSpinner = v.findViewById(R.id.city_destination);
                destinationSubCitySpinner = v.findViewById(R.id.sub_city_destination);
                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                Button btnDestinations = v.findViewById(R.id.btn_destination);
                TxtVP txtDestMode = v.findViewById(R.id.textView2);
                IOSIndicator indicator = v.findViewById(R.id.indicator);

                indicator.setTitles(Arrays.asList(getString(R.string.single_destination), getString(R.string.multi_destination)));

                recyclerView.hasFixedSize();
                recyclerView.setLayoutManager(new LinearLayoutManager(this));

                destinationsAdapter = new TravelDestinationAdapter(destinations);
                recyclerView.setAdapter(destinationsAdapter);

                // ItemTouchCallback handles drag and swipe on the destinations list through the
                // shared adapter.
                ItemTouchCallback callback = new ItemTouchCallback(destinationsAdapter, true, true, true);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
                itemTouchHelper.attachToRecyclerView(recyclerView);
                recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

                // Acts only when the switch reports false as its second argument. Position 0 shows
                // the fixed destination spinners and keeps one destination built from the current
                // destination fields; any other position empties the list and shows it with the
                // add button.
                indicator.setSwitchListener(new IOSIndicator.SwitchListener() {
                    @Override
                    public void onSwitch(int position, boolean on) {
                        if (!on) {
                            destinationMode = position;
                            txtDestMode.setText(getString(R.string.travel_destination));

                            if (position == 0) {
                                // single destination: one fixed entry, list hidden
                                isMenuOpen = false;
                                txtDestMode.setText(getString(R.string.travel_destination));

                                destinations.clear();
                                if (destinations.size() <= 0) {
                                    destinations.add(new DestinationsModel(cityDestination, cityIdDestination, destinationSubCityName, destinationSubCityId));
                                }
                                destinationsAdapter.clearItems();

                                recyclerView.setVisibility(View.GONE);
                                btnDestinations.setVisibility(View.GONE);
                                layoutDestinations.setVisibility(View.VISIBLE);

                            } else {
                                // multiple destinations: editable list
                                isMenuOpen = true;
                                txtDestMode.setText(getString(R.string.travel_destination));

                                destinations.clear();

                                recyclerView.setVisibility(View.VISIBLE);
                                btnDestinations.setVisibility(View.VISIBLE);
                                layoutDestinations.setVisibility(View.GONE);
                            }
                        }
                    }
                });

                // The origin defaults to the first province until the spinner reports a selection.
                cityOrigin = cityNames.get(0);
                cityIdOrigin = cityIds.get(0);

                ArrayAdapter<String> adapterOrigin = new ArrayAdapter<>(MAct.this, android.R.layout.simple_spinner_dropdown_item, cityNames);
                cityOriginSpinner.setAdapter(adapterOrigin);
                // Preselects the province whose title matches the automatically found province,
                // using StringHelper.indexOfItem.
                cityOriginSpinner.setSelection(StringHelper.indexOfItem(cityNames, userSession.getAutoProvincesTitle()));
                cityOriginSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            cityOrigin = cityNames.get(position);
                            cityIdOrigin = cityIds.get(position);
                            // Each origin choice reloads the origin sub-cities; loadSubCities then
                            // stores the chosen sub-city in originModel.
                            loadSubCities(cityIdOrigin, true);
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // The origin sub-city defaults to the previous sub-city load: the first title from
                // categoryNames and the first id from countryNames. With empty lists the earlier
                // values remain.
                if (categoryNames.size() > 0) {
                    originSubCityName = categoryNames.get(0);
                }
                if (countryNames.size() > 0) {
                    originSubCityId = countryNames.get(0);
                }

                // The destination also defaults to the first province.
                cityDestination = cityNames.get(0);
                cityIdDestination = cityIds.get(0);

                ArrayAdapter<String> adapter = new ArrayAdapter<>(MAct.this, android.R.layout.simple_spinner_dropdown_item, cityNames);
                cityDestinationSpinner.setAdapter(adapter);
                cityDestinationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            cityDestination = cityNames.get(position);
                            cityIdDestination = cityIds.get(position);
                            // Destination choices reload the destination sub-cities. In single
                            // mode loadSubCities replaces the destination list with the chosen
                            // sub-city.
                            loadSubCities(cityIds.get(position), false);
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                if (destinationSubCityNames.size() > 0) {
                    destinationSubCityName = destinationSubCityNames.get(0);
                }
                if (destinationSubCityIds.size() > 0) {
                    destinationSubCityId = destinationSubCityIds.get(0);
                }

                btnDestinations.setTypeface(typeface);
                // The add button is visible in multi-destination mode and opens a small dialog for
                // one more destination.
                btnDestinations.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showDestinationDialog();
                    }
                });

                BottomDialog.BottomDialogBuilder dialogBuilder = new BottomDialog.BottomDialogBuilder(this);

                dialogBuilder.setTitle(getString(R.string.make_trip));
                dialogBuilder.setCustomView(v);
                dialogBuilder.setCancelable(false);
                // Confirm closes the sheet first. It then opens the trip list when at least one
                // destination exists, or shows a toast asking for one.
                dialogBuilder.setPositiveText(getString(R.string.dialog_confirmation))
                        .setPositiveColor(dialogColor)
                        .onPositive(new BottomDialog.AppDialogCallback() {
                            @Override
                            public boolean onClick(BottomDialog dialog) {

                                int mode = destinationMode;
                                String title = getString(R.string.travel_destination);
                                Logger.info("--------" + title);

                                dialog.dismiss();
                                if (destinations.size() > 0) {
                                    openTripList(categoryPreferences);
                                } else {
                                    ToastHelper.showToast(MAct.this, true, R.drawable.ic_info_white, getString(R.string.choose_your_destination), Toast.LENGTH_SHORT);
                                    return true;
                                }
                                return false;
                            }
                        });

                // Cancel closes the sheet without touching the destination list or the origin
                // model.
                dialogBuilder.setNegativeText(getString(R.string.cancel_title))
                        .setNegativeColor(Color.BLACK)
                        .onNegative(new BottomDialog.AppDialogCallback() {
                            @Override
                            public boolean onClick(BottomDialog dialog) {
                                dialog.dismiss();
                                return false;
                            }
                        });
                dialogBuilder.show();

            } else {
                loadTourismCategories(true);
            }
        }
    }

    /**
     * Picker for one extra destination. Its sub-city spinner is stored in dialogSubCitySpinner so
     * that loadSubCities fills it; that spinner's listener only records the choice. The yes button
     * appends one DestinationsModel and notifies the adapter of an insert at the last index.
     */
    private void showDestinationDialog() {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(MAct.this);
        View dialogView;
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_custom_select_destination, null);

        SearchableSpinner cityDestinationSpinner = dialogView.findViewById(R.id.city_destination);
        dialogSubCitySpinner = dialogView.findViewById(R.id.sub_city_destination);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(MAct.this, android.R.layout.simple_spinner_dropdown_item, cityNames);
        cityDestinationSpinner.setAdapter(adapter);
        cityDestinationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    cityDestination = cityNames.get(position);
                    cityIdDestination = cityIds.get(position);
                    loadSubCities(cityIds.get(position), false);
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        Button button_yes = dialogView.findViewById(R.id.yes);
        Button button_no = dialogView.findViewById(R.id.no);

        button_yes.setTypeface(typeface);
        button_no.setTypeface(typeface);

        alertDialog.setView(dialogView);
        final android.app.AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes it; only the two buttons do.
        dialog.setCancelable(false);

        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destinations.add(new DestinationsModel(cityDestination, cityIdDestination, destinationSubCityName, destinationSubCityId));
                destinationsAdapter.notifyItemInserted(destinations.size() - 1);

                dialog.cancel();
                dialog.dismiss();
            }
        });

        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();

            }
        });

        dialog.show();


    }


    /**
     * Fetches the special-user rules and shows them in the confirmation sheet; null rules text is
     * shown as "-". Unsuccessful responses show a communication error bar, preceded by ErrorHelper
     * details in debug builds.
     */
    private void fetchSpecialUserRules() {

        specialUserRulesCall = apiService.getSpecialUserRules(userSession.getLangId());
        specialUserRulesCall.enqueue(new Callback<GetSpecialUserRules>() {
            @Override
            public void onResponse(Call<GetSpecialUserRules> call, Response<GetSpecialUserRules> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        showVipConfirmDialog(getString(R.string.upgrade_to_special_user), response.body().data != null ? response.body().data : "-");
                    }
                } else {
                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(MAct.this, call, response);
                    }
                    showCookieBar(false, getString(R.string.communication_error), getString(R.string.try_again), "e");
                }
            }

            @Override
            public void onFailure(Call<GetSpecialUserRules> call, Throwable t) {
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading("getGetSpecialUserRules", false);

                            showCookieBar(false, AppConfig.DEBUG ? getString(R.string.communication_error) : getString(R.string.communication_error),
                                    AppConfig.DEBUG ? t.getMessage() + "" : getString(R.string.try_again),
                                    "e");

                            Logger.error(t.getMessage() + "");
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the language list, saves it in LanguagePreferences and shows the choice dialog. The
     * loader is shown for the request and hidden in each outcome except a canceled call.
     */
    private void fetchLanguages() {
        showLoading("getLanguagesUtilities", true);
        languagesCall = apiService.getLanguages();
        languagesCall.enqueue(new Callback<GetLanguagesUtilities>() {
            @Override
            public void onResponse(Call<GetLanguagesUtilities> call, Response<GetLanguagesUtilities> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<DataGetLanguagesUtilities> languages = response.body().data;
                        if (languages != null) {
                            LanguagePreferences languagePreferences = new LanguagePreferences(MAct.this);
                            languagePreferences.saveLanguages(languages);
                            showChangeLangDialog(languages);
                        }
                    }
                } else {
                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(MAct.this, call, response);
                    }
                    showCookieBar(false, "", "" + response.message(), "e");
                }
                showLoading("getLanguagesUtilities", false);
            }

            @Override
            public void onFailure(Call<GetLanguagesUtilities> call, Throwable t) {
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading("getLanguagesUtilities", false);

                            // The bar texts are fixed Persian literals; debug builds show the
                            // exception message instead of the generic text.
                            showCookieBar(false,
                                    AppConfig.DEBUG ? "خطا" : "",
                                    AppConfig.DEBUG ? t.getMessage() + ""
                                            : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید",
                                    "e");

                            Logger.error(t.getMessage() + "");
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads the drawer background for the province in cityId2 and does nothing without one. A
     * returned image name loads from the server's province folder with bg_load as placeholder. A
     * null name loads nav_bg_0 and logs a custom Answers event with the province id.
     */
    private void loadBackground() {
        Logger.info("getBackGroundUtilities mCityId:" + cityId2);
        if (cityId2 != null && !cityId2.isEmpty()) {
            backGroundCall = apiService.getBackground(cityId2);
            backGroundCall.enqueue(new Callback<GetBackGroundUtilities>() {
                @Override
                public void onResponse(Call<GetBackGroundUtilities> call, Response<GetBackGroundUtilities> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String imageUrl = response.body().data;
                            if (imageUrl != null) {
                                Logger.info("bgUrl:http://testapi.travelapp.example/FileManager/Provinces/" + imageUrl);
                                try {
                                    ImageUtils.loadImage(MAct.this, "http://testapi.travelapp.example/FileManager/Provinces/" + imageUrl,
                                            imageMenuBg,
                                            R.drawable.bg_load,
                                            R.drawable.bg_load,
                                            0,
                                            null);
                                } catch (Exception e) {
                                    Logger.error("e:" + e.getMessage());
                                }
                            } else {
                                ImageUtils.loadImage(MAct.this, R.drawable.nav_bg_0,
                                        imageMenuBg,
                                        R.drawable.bg_load,
                                        R.drawable.bg_load,
                                        0,
                                        null);
                                try {
                                    Answers.getInstance().logCustom(new CustomEvent("NULL").putCustomAttribute("BackGroundUtilities", cityId2));
                                } catch (Exception ignore) {
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetBackGroundUtilities> call, Throwable t) {
                    // A failed background load is only logged; the drawer keeps its current
                    // picture.
                    if (!call.isCanceled()) {
                        Logger.error(t.getMessage() + "");
                    }
                }
            });
        }
    }


    /**
     * For a logged-in user, fetches the profile, saves it, rereads the session, reloads the header
     * picture and refreshes the special-user text. Any HTTP response, and any failure except a
     * canceled one, continues with loadUserStats, which then loads the background.
     */
    private void loadUserInfo() {

        if (isLoggedIn()) {
            userInfoCall = apiService.getUserProfile();
            userInfoCall.enqueue(new Callback<UserInfo>() {
                @Override
                public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            userSession.saveUserInfo(response.body());

                            // A new UserPreferences instance is created so later reads see the
                            // saved values.
                            userSession = new UserPreferences(MAct.this);

                            String image = userSession.getImage();
                            if (!image.isEmpty()) {
                                ImageUtils.loadImage(MAct.this, "http://testapi.travelapp.example/FileManager/Profiles/" + image, headerProfileImage, 0, 0, 0, null);
                            }
                            updateSpecialUserText();
                        }
                    } else {
                        Logger.info("response.message:" + response.message());
                        Logger.info("response.code:" + response.code());
                    }
                    loadUserStats();
                }

                @Override
                public void onFailure(Call<UserInfo> call, Throwable t) {
                    if (!call.isCanceled()) {
                        loadUserStats();
                        Logger.error(t.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Applies a language chosen in the dialog. position selects the code from app_lang_values;
     * positions past its end fall back to index 1, so with two codes position 3 gives the second
     * code. The code and langId are saved, the library selector is dismissed when it was used, and
     * the activity restarts to apply fonts and texts.
     */
    private void applyLanguage(int langId, int position, boolean isDestroyDialog) {
        String[] lang = getResources().getStringArray(R.array.app_lang_values);
        String newLang;
        if (position < lang.length) {
            newLang = lang[position];
        } else {
            newLang = lang[1];
        }
        // pref_app_lang is the key onCreate reads for the font and the gradient direction after
        // the restart.
        prefManager.putString2("pref_app_lang", newLang);
        userSession.setLangId(langId);
        if (isDestroyDialog) {
            CustomAlertDialogue.getInstance().dismiss();
        }
        FontContextWrapper.wrap(MAct.this, newLang);
        restartActivity();


    }

    /**
     * Opens ListActivity with a search setup and finishes this activity. spinnerType 0 gives
     * MAIN_TYPE "tourism", 1 gives "ads". An empty search with type 0 passes the cached category
     * titles and ids; a non-empty search with type 1 passes the ad placement titles with ids 0 to
     * n-1; other combinations pass no lists. A non-empty search also sets the title to search_
     * followed by the text.
     */
    private void openSearchList(int position, String searchText, int spinnerType) {
        Bundle bundle = new Bundle();
        CategoryPreferences categoryPreferences = new CategoryPreferences(this, "category_tourism_main");
        bundle.putString("CATEGORY_ID_KEY", "1");
        bundle.putString("SEARCH_TEXT_KEY", searchText);

        if (!searchText.isEmpty()) {
            bundle.putString("TITLE_KEY", getString(R.string.search_) + searchText);
        }

        bundle.putString("MAIN_TYPE_KEY", spinnerType == 0 ? "tourism" : "ads");
        bundle.putInt("POSITION_KEY", position);

        if (searchText.isEmpty()) {
            if (spinnerType == 0) {
                final List<CategoryArrayModel> categoryArrayModels = categoryPreferences.loadCategories();
                ArrayList<String> stringArrayList = new ArrayList<>();
                ArrayList<String> stringIdArrayList = new ArrayList<>();
                for (int i = 0; i < categoryArrayModels.size(); i++) {
                    stringArrayList.add(categoryArrayModels.get(i).getTitle());
                    stringIdArrayList.add(String.valueOf(categoryArrayModels.get(i).getId()));
                }
                bundle.putStringArrayList("ARRAY_LIST_ID", stringIdArrayList);
                bundle.putStringArrayList("ARRAY_LIST", stringArrayList);
            }
        }

        if (!searchText.isEmpty()) {
            if (spinnerType == 1) {
                ArrayList<String> stringIdArrayList = new ArrayList<>();
                ArrayList<String> stringArrayList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.item_tab_ad_placement_value)));
                for (int i = 0; i < stringArrayList.size(); i++) {
                    stringIdArrayList.add(String.valueOf(i));
                }
                bundle.putStringArrayList("ARRAY_LIST_ID", stringIdArrayList);
                bundle.putStringArrayList("ARRAY_LIST", stringArrayList);
            }
        }

        Intent intent = new Intent(this, ListActivity.class);
        // The new task replaces this one, and finish removes this activity before the list starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(bundle);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    /**
     * Opens ListActivity for online reservations. position also indexes the cached category ids,
     * so the cache needs more than position entries; openReservationList(6, ...) needs at least
     * seven. For "ads" the placement titles go both as a list and as MainSingleItemArrayModel
     * JSON. With no cached ids it only fetches the categories through
     * loadTourismCategories(false).
     */
    private void openReservationList(int position, String searchText, String mainType, String subType) {
        Bundle bundle = new Bundle();
        final CategoryPreferences categoryPreferences = new CategoryPreferences(this, "category_tourism_main");
        final ArrayList<Integer> categoryIdsList = categoryPreferences.loadCategoryIds();
        if (categoryIdsList.size() > 0) {
            bundle.putString("CATEGORY_ID_KEY", String.valueOf(categoryIdsList.get(position)));
            bundle.putString("SEARCH_TEXT_KEY", searchText);
            bundle.putString("TITLE_KEY", getString(R.string.online_reservations));
            bundle.putBoolean("IS_SHOW_FLOAT_BTN_KEY", false);
            bundle.putString("MAIN_TYPE_KEY", mainType);
            bundle.putString("SUB_TYPE_KEY", subType);
            bundle.putInt("POSITION_KEY", position);

            if (mainType.equals("ads")) {
                final ArrayList<String> stringArrayList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.item_tab_ad_placement_value)));
                bundle.putStringArrayList("ARRAY_LIST", stringArrayList);

                final MainSingleItemArrayModel singleItemArrayModel = new MainSingleItemArrayModel();
                ArrayList<MainSingleItemModel> itemInSections = new ArrayList<>();
                for (int i = 0; i < stringArrayList.size(); i++) {
                    final MainSingleItemModel itemModel = new MainSingleItemModel();
                    itemModel.setId(String.valueOf(i));
                    itemModel.setTitle(stringArrayList.get(i));
                    itemInSections.add(itemModel);
                }
                singleItemArrayModel.setAllMainHeaderItemInSection(itemInSections);

                final Gson gson = new Gson();
                String json = gson.toJson(singleItemArrayModel);
                bundle.putString("JSON_STRING_KEY", json);
            }


            Intent intent = new Intent(this, ListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtras(bundle);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        } else {
            isFirstLaunch = false;
            loadTourismCategories(false);
        }
    }
    /**
     * Handles a fix from either provider. It stores the coordinates in AppConstants, starts
     * reverse geocoding on a new task and, when the FAB is waiting, marks fabBusy and looks up
     * neighbouring places at those coordinates. fabBusy is set before the lookup so that
     * loadNeighbourAdvertisements uses the 50 km radius.
     */
    private void handleLocation(Location location) {
        lastLocation = location;
        if (lastLocation != null) {
            AppConstants.latitude = lastLocation.getLatitude();
            AppConstants.longitude = lastLocation.getLongitude();
        }

        Logger.debug("MAP_CURRENT_LOCATION_X:" + AppConstants.latitude + " MAP_CURRENT_LOCATION_Y:" + AppConstants.longitude);

        if (!gpsSettingsAsked) {
            gpsSettingsAsked = true;
        }

        if (lastLocation != null) {
            loadTask = new ReverseGeocodingTask();
            loadTask.execute(new GeoPoint(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }

        // Both providers may report a fix; the first one clears the pending flag, so the lookup
        // starts once per FAB tap.
        if (fabActionPending) {
            fabActionPending = false;
            fabBusy = true;
            loadNeighbourAdvertisements(String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude()));
        }
    }

    /**
     * Builds the trip list launch: category titles, the categories as MainSingleItemArrayModel
     * JSON, and the origin with the destinations as OriginDestinations JSON. This activity
     * finishes and the task is cleared.
     */
    private void openTripList(CategoryPreferences categoryPreferences) {
        Intent intent = new Intent(this, ListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID_KEY", "0");
        bundle.putString("TITLE_KEY", getString(R.string.make_trip));
        bundle.putBoolean("SELECT_KEY", true);
        bundle.putString("MAIN_TYPE_KEY", "travel");
        bundle.putInt("POSITION_KEY", 0);

        bundle.putStringArrayList("ARRAY_LIST", categoryPreferences.loadCategoryTitles());

        final MainSingleItemArrayModel singleItemArrayModel = new MainSingleItemArrayModel();
        ArrayList<MainSingleItemModel> itemInSections = new ArrayList<>();
        List<CategoryArrayModel> categories = categoryPreferences.loadCategories();

        for (int i = 0; i < categories.size(); i++) {
            final MainSingleItemModel itemModel = new MainSingleItemModel();
            itemModel.setId(String.valueOf(categories.get(i).id));
            itemModel.setTitle(categories.get(i).title);
            itemInSections.add(itemModel);
        }
        singleItemArrayModel.setAllMainHeaderItemInSection(itemInSections);

        final Gson gson = new Gson();
        String json = gson.toJson(singleItemArrayModel);
        bundle.putString("JSON_STRING_KEY", json);

        OriginDestinations originDestinations = new OriginDestinations();
        originDestinations.setOriginModel(originModel);
        originDestinations.setDestinationsArrayModel(destinations);

        final Gson gson2 = new Gson();
        String json2 = gson2.toJson(originDestinations);
        bundle.putString("JSON_STRING_CITY_KEY", json2);

        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    /**
     * Asks for a national code before a special-user request. A valid code goes to
     * sendNationalCodeToServer with both dialogs so both can close on success; an invalid one
     * shows a warning. Errors while building the dialog go to Crashlytics.
     */
    private void showNationalCodeDialog(final BottomDialog dialog) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View layout = LayoutInflater.from(MAct.this).inflate(R.layout.dialog_national_code, null);
            final TxtVP txTitle = (TxtVP) layout.findViewById(R.id.title), txDes = (TxtVP) layout.findViewById(R.id.des);
            final ValidatedTextInputLayout _code = (ValidatedTextInputLayout) layout.findViewById(R.id.code_);
            _code.addRule(new ValidationRule(getString(R.string.entered_national_code_is_not_correct)));
            txTitle.setText(getString(R.string.unregistered_national_code));
            txDes.setText(getString(R.string.write_national_code_submit_request));
            final Button yes = (Button) layout.findViewById(R.id.yes), no = (Button) layout.findViewById(R.id.no);
            yes.setTypeface(typeface);
            no.setTypeface(typeface);
            builder.setView(layout);
            final AlertDialog alert = builder.create();
            alert.setCanceledOnTouchOutside(false);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (_code.isValid()) {
                        sendNationalCodeToServer(dialog, alert, _code.getValue());
                    } else {
                        ToastHelper.showToast(MAct.this, false, android.R.drawable.stat_sys_warning, getString(R.string.national_cod_has_not_been_completed), Toast.LENGTH_LONG);
                    }
                }
            });

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });
            alert.show();
        } catch (Exception ex) {
            try {
                Crashlytics.logException(ex);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Sends the whole profile with the entered national code. The other fields come from the
     * session; an empty code falls back to the saved one and a missing city id to a fixed
     * fallback. Body status 200 updates the session, closes the code dialog and submits the
     * special-user request; another status shows the body message. HTTP 400 shows a fixed Persian
     * message.
     */
    private void sendNationalCodeToServer(final BottomDialog dialog, final AlertDialog alert, String mNationalCode) {
        Logger.debug("-------------setNationalCodeServer-------------mNationalCode:" + mNationalCode);
        UserProfile userProfile = new UserProfile();
        userProfile.firstName = userSession.getNameFamily();
        userProfile.lastName = userSession.getLastname();
        userProfile.nationalCode = (mNationalCode == null || mNationalCode.isEmpty() ? userSession.getNationalCode() : mNationalCode);
        userProfile.email = userSession.getEmail();
        userProfile.cityId = (userSession.getCitiesId() != null ? userSession.getCitiesId() : "00002301");
        userProfile.birthDate = userSession.getBirthday();
        userProfile.sex = userSession.getSex();
        userProfile.mobile = userSession.getPhoneNumber();
        userProfile.shaba = userSession.getShaba();
        userProfile.bankCardNumber = userSession.getBankCardNumber();

        final Gson gson = new Gson();
        // The profile travels as JSON in one form part named userProfile.
        String strUser = gson.toJson(userProfile);

        userProfileCall = apiService.updateProfile(MultipartUtils.createFormPart("userProfile", strUser));
        userProfileCall.enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                if (response.isSuccessful()) { // successful (2xx)? call was processed, your request may not have been accepted.
                    final UserProfile result = response.body();
                    if (result != null) {
                        if (result.status == 200) {
                            userSession.updateUserProfile(result);
                            alert.dismiss();
                            submitSpecialUserRequest(dialog);
                        } else {
                            ToastHelper.showToast(MAct.this, false, android.R.drawable.stat_sys_warning, result.message + "", Toast.LENGTH_LONG);
                        }

                    } else {
                        showLoading("setNationalCodeServer", false);
                    }
                } else { // error response, no access to resource?
                    showLoading("setNationalCodeServer", false);

                    final int code = response.code();
                    if (code == 400) {
                        ToastHelper.showToast(MAct.this, false, android.R.drawable.stat_sys_warning, "کد ملی وارد شده تکراری می باشد.", Toast.LENGTH_LONG);
                    }

                    try {
                        if (AppConfig.DEBUG)
                            ErrorHelper.showError(MAct.this, call, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                if (!call.isCanceled()) { // is the call cancelled?
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading("setNationalCodeServer", false);
                            Logger.error(t.getMessage());

                            showCookieBar(false,
                                    (AppConfig.DEBUG ? "خطا" : ""),
                                    (AppConfig.DEBUG ? "" + t.getMessage() : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید"), "e");
                        }
                    });
                }
            }
        });
    }

    /**
     * Uploads a memory entry as a JSON form part named diary. Two or more images use the
     * multi-image endpoint, one image the single-image endpoint, none the text-only one; from
     * showAddDiaryDialog at least one image is present. Success closes the sheet, shows a bar that
     * mentions review for public entries and switches to album tab 7.
     */
    private void addDiary(final BottomDialog dialog, final String mDescription, final int mSelectedCityId) {
        showLoading("netAddDiaries", true);

        /* Create diaries */
        final Diary diary = new Diary();
        diary.placeId = mSelectedCityId;
        diary.description = mDescription;
        diary.isPublic = isDiaryPublic;

        /* create to json */
        final Gson gson = new Gson();
        String strDairy = gson.toJson(diary);

        Logger.debug("strDiary:" + strDairy);

        if (imageUris.size() >= 2) {
            /* Create form Data and upload multi files. */
            diaryCall = apiService.addDiary(MultipartUtils.createFormPart("diary", strDairy), MultipartUtils.createImageParts(this, "", imageUris));
        } else if (imageUris.size() == 1) {
            // A path starting with /external is resolved through ImageUtils.getImagePath before
            // the file part is built.
            String imagePath = (imageUris.get(0).getPath() != null) ? imageUris.get(0).getPath() : null;
            if (imagePath != null && imagePath.startsWith("/external")) {
                imagePath = ImageUtils.getImagePath(this, imageUris.get(0));
            }
            if (imagePath != null) {
                File imageFile = new File(imagePath);
                /* Create form Data and upload files. */
                diaryCall = apiService.addDiaryWithImage(MultipartUtils.createFormPart("diary", strDairy), MultipartUtils.createImagePart("", imageFile));
            }
        } else {
            /* Create form Data */
            diaryCall = apiService.addDiaryWithoutImage(MultipartUtils.createFormPart("diary", strDairy));
        }

        diaryCall.enqueue(new Callback<Diary>() {
            @Override
            public void onResponse(Call<Diary> call, Response<Diary> response) {
                if (response.isSuccessful()) { // successful (2xx)? call was processed, your request may not have been accepted.
                    final Diary result = response.body();
                    if (result != null) {
                        dialog.dismiss();
                        showCookieBar(false, getString(R.string.successfully_recorded),
                                ((isDiaryPublic) ? getString(R.string.after_confirmation_will_be_displayed) : ""), "s");
                        // Switching to tab 7 reloads the album, so the new entry appears in the
                        // list.
                        selectBottomTab(7);
                    } else {
                        ToastHelper.showToast(MAct.this, true, R.drawable.ic_info_white, getString(R.string._try_again_) + "\n" + response.message(), Toast.LENGTH_SHORT);
                    }

                } else { // error response, no access to resource?
                    ToastHelper.showToast(MAct.this, true, R.drawable.ic_info_white, getString(R.string._try_again_) + "\n" + response.message(), Toast.LENGTH_SHORT);
                    try {
                        ErrorHelper.showError(MAct.this, call, response);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // The loader and the progress dialog are hidden after any HTTP response.
                showLoading("netAddDiaries", false);
                /* hide progress dialog */
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<Diary> call, Throwable t) {
                if (!call.isCanceled()) { // is the call cancelled?
                    MAct.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog.cancel();
                            }
                            showLoading("netAddDiaries", false);
                            ToastHelper.showToast(MAct.this, false, R.drawable.ic_info_white, (AppConfig.DEBUG ?
                                    getString(R.string.communication_error) + " " + t.getMessage() :
                                    getString(R.string.communication_error) + getString(R.string.try_again)), Toast.LENGTH_SHORT);

                            Logger.error(t.getMessage());
                        }
                    });
                }

            }
        });
    }
    /**
     * Looks up tourism places near a point for the memory sheet. The radius is 50 km in the FAB
     * flow and the saved tourism distance otherwise. In the FAB flow an empty or null list shows a
     * bar instead of the sheet; other results go to showAddDiaryDialog, which ignores null or
     * empty lists. fabBusy is cleared after any response or failure.
     */
    private void loadNeighbourAdvertisements(String latitude, String longitude) {
        // The session is reread so that the saved distance reflects changes made on other screens.
        userSession = new UserPreferences(this);
        final float distance = (fabBusy ? 50F : userSession.getTourismLocationKm());
        neighbourAdsCall = apiService.getNeighbourPlaces(distance, latitude, longitude, userSession.getLangId());

        neighbourAdsCall.enqueue(new Callback<GetNeighbourAdvertisements>() {
            @Override
            public void onResponse(Call<GetNeighbourAdvertisements> call, Response<GetNeighbourAdvertisements> response) {
                if (response.isSuccessful()) { // successful (2xx)? call was processed, your request may not have been accepted.
                    final GetNeighbourAdvertisements result = response.body();
                    if (result != null) {
                        if (fabBusy && (result.data == null || result.data.size() <= 0)) {
                            showCookieBar(false,
                                    getString(R.string.there_is_no_place_record_memory_around_you),
                                    "" + response.message(), "e");
                        } else {
                            showAddDiaryDialog(result.data);
                        }
                    } else {
                        showLoading("reqGetNeighbourLocations", false);
                    }
                } else { // error response, no access to resource?
                    showLoading("reqGetNeighbourLocations", false);
                    showCookieBar(false, getString(R.string.communication_error), "" + response.message(), "e");

                    if (AppConfig.DEBUG)
                        ErrorHelper.showError(MAct.this, call, response);
                }
                fabBusy = false;
                setEmptyViewVisible(false);
            }

            @Override
            public void onFailure(Call<GetNeighbourAdvertisements> call, Throwable t) {
                if (!call.isCanceled()) { // is the call cancelled?
                    MAct.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabBusy = false;
                            setEmptyViewVisible(true);
                            showLoading("reqGetNeighbourLocations", false);
                            showCookieBar(false, getString(R.string.communication_error), (AppConfig.DEBUG ? "" + t.getMessage() : getString(R.string.try_again)), "e");
                            Logger.error("" + t.getMessage());
                        }
                    });
                }
            }
        });
    }


    /**
     * Fetches the sub-cities of cityId into one of two pairs of parallel lists. The origin pair is
     * countryNames (ids) and categoryNames (titles); the destination pair is destinationSubCityIds and
     * destinationSubCityNames. A spinner position i maps to the same index in both lists of its pair.
     * Only the pair being loaded is refilled, when its answer arrives, since a spinner shows it.
     */
    private void loadSubCities(String cityId, final boolean origin) {
        Logger.debug("getSubCityForDestination cityId:" + cityId);
        citiesCall = apiService.getCities(cityId);
        citiesCall.enqueue(new Callback<GetCities>() {
                          @Override
                          public void onResponse(Call<GetCities> call, Response<GetCities> response) {
                              if (response.isSuccessful()) {
                                  if (response.body() != null) {
                                      // Only the pair for this call is cleared and refilled, with
                                      // titles normalized by StringHelper.normalizePersian.
                                      mlist2 = response.body().data;
                                      (origin ? countryNames : destinationSubCityIds).clear();
                                      (origin ? categoryNames : destinationSubCityNames).clear();

                                      for (int i = 0; i < mlist2.size(); i++) {
                                          String title = mlist2.get(i).title;
                                          Logger.debug("" + mlist2.get(i).id);
                                          Logger.debug("" + mlist2.get(i).title);

                                          // title handler
                                          title = StringHelper.normalizePersian(title);
                                          if(origin) {
                                              countryNames.add(mlist2.get(i).id);
                                              categoryNames.add(title);
                                          }else{
                                              destinationSubCityIds.add(mlist2.get(i).id);
                                              destinationSubCityNames.add(title);
                                          }
                                      }

                                      ArrayAdapter<String> adapter;
                                      if(origin) {
                                          adapter = new ArrayAdapter<String>(MAct.this,
                                                  android.R.layout.simple_spinner_dropdown_item, categoryNames);
                                          originSubCitySpinner.setAdapter(adapter);
                                          // The origin listener also writes the chosen sub-city
                                          // and its city into originModel, which openTripList
                                          // sends.
                                          originSubCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                              @Override
                                              public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                  try {
                                                      originSubCityName = categoryNames.get(i);
                                                      originSubCityId = countryNames.get(i);
                                                      Logger.debug("isOrigin mSubCityOrigin:" + originSubCityName);
                                                      originModel.setCityOrigin(cityOrigin);
                                                      originModel.setCityIdOrigin(cityIdOrigin);
                                                      originModel.setSubCityOrigin(originSubCityName);
                                                      originModel.setSubCityIdOrigin(originSubCityId);
                                                  }catch (Exception ignored){}
                                              }

                                              @Override
                                              public void onNothingSelected(AdapterView<?> adapterView) {

                                              }
                                          });
                                      }else{
                                          // clear recycler only if required
                                          if(destinationMode == 0) {
                                              if (destinations != null)
                                                  destinations.clear();
                                          }
                                          adapter = new ArrayAdapter<String>(MAct.this,
                                                  android.R.layout.simple_spinner_dropdown_item, destinationSubCityNames);
                                          destinationSubCitySpinner.setAdapter(adapter);
                                          // In single mode each selection clears the destinations
                                          // first, so the list holds only the latest choice. In
                                          // multi mode each selection appends, so picking two
                                          // sub-cities adds two entries.
                                          destinationSubCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                              @Override
                                              public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                  try {
                                                      if(destinationMode == 0)
                                                          if (destinations != null)
                                                              destinations.clear();

                                                      destinationSubCityName = destinationSubCityNames.get(i);
                                                      destinationSubCityId = destinationSubCityIds.get(i);
                                                      Logger.debug("isDestination mSubCityDestination:" + destinationSubCityName);
                                                      destinations.add(new DestinationsModel(cityDestination,
                                                              cityIdDestination,
                                                              destinationSubCityName, destinationSubCityId));
                                                      destinationsAdapter.notifyItemChanged(destinations.size());
                                                  }catch (Exception ignored){}
                                              }

                                              @Override
                                              public void onNothingSelected(AdapterView<?> adapterView) {

                                              }
                                          });
                                          // The extra-destination dialog shares this adapter, but
                                          // its listener only records the choice; its yes button
                                          // does the appending.
                                          if (dialogSubCitySpinner != null) {
                                              dialogSubCitySpinner.setAdapter(adapter);
                                              dialogSubCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                  @Override
                                                  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                      try {
                                                          destinationSubCityName = destinationSubCityNames.get(i);
                                                          destinationSubCityId = destinationSubCityIds.get(i);
                                                          Logger.debug("isDestination mSubCityDestination:" + destinationSubCityName);
                                                      }catch (Exception ignored){}
                                                  }

                                                  @Override
                                                  public void onNothingSelected(AdapterView<?> adapterView) {

                                                  }
                                              });
                                          }
                                      }
                                      // hide loading
                                      showLoading("getSubCityForDestination", false);
                                  }
                                  // hide loading anyway
                                  showLoading("getSubCityForDestination", false);
                              } else {
                                  // Unsuccessful responses leave both pairs unchanged and show
                                  // ErrorHelper details in debug builds only.
                                  if (AppConfig.DEBUG) {
                                      ErrorHelper.showError(MAct.this, call, response);
                                  }
                              }
                          }

                          @Override
                          public void onFailure(Call<GetCities> call, Throwable e) {

                              if (!call.isCanceled()) {
                                  runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          // hide loading anyway
                                          showLoading("getSubCityForDestination", false);
                                          if (AppConfig.DEBUG) {
                                              showCookieBar(false,
                                                      "\u062e\u0637\u0627",
                                                      "" + e.getMessage(),
                                                      "e");
                                          } else {
                                              showCookieBar(false,
                                                      "",
                                                      "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                                                      "e");
                                          }
                                          Logger.error("" + e.getMessage());
                                      }
                                  });
                              }
                          }
                      }

        );
    }

    /**
     * Memory sheet listing neighbouring places. It hides the loader and does nothing for a null or
     * empty list. The entry starts private; a picker chooses images and a spinner the place.
     * Confirming needs text and at least one image before addDiary runs behind a progress dialog.
     * Cancel clears fabBusy and closes the sheet.
     */
    private void showAddDiaryDialog(final List<DataGetNeighbourAdvertisements> advertisements) {
        MAct.this.showLoading("showDialogDiariesAdd", false);
        if (advertisements != null) {
            if (advertisements.size() > 0) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    View view = inflater.inflate(R.layout.bottomdialog_layout_main_add_diaries, null);
                    final SearchableSpinner spinner = view.findViewById(R.id.locations_title);
                    Button btn_select_image = view.findViewById(R.id.btn_gallery);
                    final EditText description = view.findViewById(R.id.des);
                    InputUtils.prepare(description);
                    IOSIndicator iosIndicator = view.findViewById(R.id.indicator);
                    List<String> titles = Arrays.asList(getString(R.string.private_title), getString(R.string.public_title));
                    iosIndicator.setTitles(titles);
                    // A new sheet shows its first segment, private, so the memory starts private.
                    isDiaryPublic = false;
                    iosIndicator.setSwitchListener(new IOSIndicator.SwitchListener() {
                        @Override
                        public void onSwitch(int position, boolean isLeftOrTop) {
                            isDiaryPublic = position != 0;
                            ToastHelper.showToast(MAct.this,
                                    true,
                                    android.R.drawable.ic_dialog_info,
                                    isDiaryPublic ? getString(R.string.public_title) : getString(R.string.private_title),
                                    Toast.LENGTH_SHORT);
                        }
                    });

                    // font update
                    btn_select_image.setTypeface(typeface);
                    btn_select_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The picker is built with the app's file provider authority, and
                                // its results arrive in onImagePicked or onImagesPicked. If it
                                // cannot be shown, the system chooser opens and onActivityResult
                                // handles its result under PICK_PHOTO_REQUEST.
                                new BPick.Builder("ir.evsavan.app.fileprovider").build()
                                        .show(getSupportFragmentManager(), "picker");
                            } catch (Exception e) {
                                // fall back to the system content chooser
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                // EXTRA_ALLOW_MULTIPLE exists from API 18 (JELLY_BEAN_MR2); older
                                // systems return a single image.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                }
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_photo)), PICK_PHOTO_REQUEST);
                            }
                        }
                    });

                    // select first place id
                    diaryPlaceId = advertisements.get(0).id;

                    // add spinner items
                    // add locations
                    final ArrayList<String> addLocations = new ArrayList<>();
                    final ArrayList<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < advertisements.size(); i++) {
                        DataGetNeighbourAdvertisements d = advertisements.get(i);
                        // A place is listed only when its latitude differs from one fixed value
                        // and its longitude from another, so matching either value removes it. ids
                        // keeps the same order as addLocations, so a spinner position maps to a
                        // place id.
                        if (!d.latitude.equals("38.24121374291435")
                                && !d.longitude.equals("48.28989028930665")) {
                            addLocations.add(d.title);
                            ids.add(d.id);
                            Logger.debug("addDiary id:" + d.id + " categoryId:" + d.categoryId + " title" + d.title);
                        }

                    }
                    final ArrayAdapter<String> locationsAdapter = new ArrayAdapter<String>(this,
                            android.R.layout.simple_spinner_dropdown_item, addLocations);
                    spinner.setAdapter(locationsAdapter);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            diaryPlaceId = ids.get(i);
                            Logger.debug("addDiary addDiaryPlaceId:" + diaryPlaceId);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(this);
                    builder.setTitle(getString(R.string.record_a_diary));
                    builder.setCustomView(view);
                    builder.setCancelable(false);
                    builder.setPositiveText(getString(R.string.send_title)).setPositiveColor(dialogColor).onPositive(new BottomDialog.AppDialogCallback() {
                        @Override
                        public boolean onClick(BottomDialog dialog) {
                            fabBusy = false;
                            // send
                            final String des = description.getText().toString();
                            // Each missing input shows its own toast, so missing text and a
                            // missing image give two messages.
                            if (!des.isEmpty() && imageUris.size() > 0) {
                                if (progressDialog != null) {
                                    progressDialog.setMessage(getString(R.string.please_wait_moment));
                                    progressDialog.show();
                                }
                                addDiary(dialog, des, diaryPlaceId);
                            } else {
                                if (des.isEmpty()) {
                                    ToastHelper.showToast(MAct.this,
                                            false,
                                            android.R.drawable.ic_dialog_info,
                                            getString(R.string.write_text_your_memories),
                                            Toast.LENGTH_LONG);
                                }
                                if (imageUris.size() <= 0) {
                                    ToastHelper.showToast(MAct.this,
                                            false,
                                            android.R.drawable.ic_dialog_info,
                                            getString(R.string.choose_picture_your_memory),
                                            Toast.LENGTH_LONG);
                                }
                            }
                            return false;
                        }
                    });
                    builder.setNegativeText(getString(R.string.cancel_title)).setNegativeColor(Color.BLACK).onNegative(new BottomDialog.AppDialogCallback() {
                        @Override
                        public boolean onClick(BottomDialog dialog) {
                            fabBusy = false;
                            dialog.dismiss();
                            MAct.this.showLoading("showDialogDiariesAdd", false);
                            return false;
                        }
                    });
                    builder.show();
                }
            }
        }
    }
    /**
     * Rebuilds the settings request and starts platform updates. It returns at once when neither
     * location permission is granted. With enableGps the shared locationRequest gets high accuracy
     * and the settings request always shows its dialog; otherwise it gets low power. Both use a
     * 100 ms interval and fastest interval. The platform listener is this activity, so fixes reach
     * onLocationChanged.
     */
    private void startLocationUpdates(boolean enableGps){


        // location updates need at least one location permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        if(enableGps){

            if (locationRequest != null) {
                locationRequest.setInterval(animDurationMs);
                locationRequest.setFastestInterval(delayMs);
                // Set the desired accuracy.
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                // Add a location request.
                builder.addLocationRequest(locationRequest);
                builder.setAlwaysShow(true);
                locationSettingsRequest = builder.build();
            }

        }
        else {
            if (locationRequest != null) {
                locationRequest.setInterval(animDurationMs);
                locationRequest.setFastestInterval(delayMs);
                // Set the desired accuracy.
                locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                // Add a location request.
                builder.addLocationRequest(locationRequest);
                locationSettingsRequest = builder.build();
            }
        }

        // get location
        try {

            // request location updates
            if (locationProvider == null && locationManager != null) {
                // getBestProvider with true returns an enabled provider or null. Exceptions from
                // the request are ignored.
                Criteria criteria = new Criteria();
                locationProvider = locationManager.getBestProvider(criteria, true);
            }
            if (locationManager != null)
                locationManager.requestLocationUpdates(locationProvider, locationIntervalMs, locationFastestMs, this);
        } catch (Exception e) {
        }

    }


    /**
     * Countries come from the local cache when it holds any. Otherwise they are fetched and saved.
     * cityId is always taken from the first country.
     */
    private void loadCountriesAndCities(final boolean onRefresh, final boolean swipeToRefresh) {
        // get cityId from local cache if possible
        CountryPreferences gps = new CountryPreferences(this);
        // get countryNames from server
        if (gps.getSize() <= 0) {
            // The flags go on unchanged to loadProvinces as autoSetPlace and setCityForLocation:
            // (true, false) comes from reverse geocoding, (false, false) from the location bar and
            // (false, true) from the trip grid entry.
            countriesCall = apiService.getCountries();

            countriesCall.enqueue(new Callback<GetCountries>() {
                @Override
                public void onResponse(Call<GetCountries> call, Response<GetCountries> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            List<DataGetCountries> data = response.body().data;
                            ArrayList<Locality> data_list = new ArrayList<Locality>();

                            for (int i = 0; i < data.size(); i++) {
                                String id = data.get(i).id;
                                String title = data.get(i).title;
                                Logger.debug("cityId:" + id);
                                Logger.debug("mCity:" + title);

                                // title handler
                                title = StringHelper.normalizePersian(title);
                                Locality locality = new Locality();
                                locality.setId(id);
                                locality.setTitle(title);

                                data_list.add(locality);
                            }
                            // save
                            gps.saveCountries(data_list);
                            // The first country becomes the country for the province lookup.
                            cityId = data_list.get(0).getId();

                        }
                    }
                    // check for province
                    loadProvinces(onRefresh, swipeToRefresh);
                }

                // A canceled call ends the chain. Any other failure continues with the country id
                // set earlier, or the default.
                @Override
                public void onFailure(Call<GetCountries> call, Throwable e) {

                    // connection error
                    if (!call.isCanceled()) {
                        Logger.error("" + e.getMessage());
                        // check for province
                        loadProvinces(onRefresh, swipeToRefresh);
                    }
                }
            });

        } else {
            // get locally saved cityId id
            cityId = gps.loadCountries().get(0).getId();
            // check for province
            loadProvinces(onRefresh, swipeToRefresh);
        }
    }

    /**
     * Loads the unread message counts for a logged-in user, saves them, rereads the session and
     * refreshes the badge. Any HTTP response then loads the background; a failure does not. Guests
     * go straight to loadBackground.
     */
    private void loadUserStats() {
        if (isLoggedIn()) {
            userStatsCall = apiService.getUserStats();
            userStatsCall.enqueue(new Callback<UserStats>() {
                @Override
                public void onResponse(Call<UserStats> call, Response<UserStats> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Logger.debug("-------------getUserStats-------------");

                            if (response.body().data != null) {
                                userSession.saveUserStats(response.body().data);
                                // recreate user preferences
                                userSession = new UserPreferences(MAct.this);
                                updateBadge();
                            }
                        }
                    } else {
                        if (AppConfig.DEBUG) {
                            ErrorHelper.showError(MAct.this, call, response);
                        }
                    }

                    loadBackground();
                }

                @Override
                public void onFailure(Call<UserStats> call, Throwable e) {
                    if (!call.isCanceled()) {
                        Logger.error("" + e.getMessage());
                    }
                }
            });
        } else {
            loadBackground();
        }

    }

    /**
     * Shows the sum of the three unread counts on the badge and next to the messages menu entry,
     * at text sizes 18 and 30. Example: 2 support, 0 manager and 3 accept messages give 5. A total
     * of 0 leaves both views as they were.
     */
    private void updateBadge() {
        if (txBadage != null) {
            // check for badge
            int c = userSession.getUnreadSupportMsgsCount()
                    + userSession.getUnreadManagerMsgsCount()
                    + userSession.getUnreadAcceptMsgsCount();
            if (c > 0) {
                SpannableString badgeString = new SpannableString(TextUtils.concat(
                        "",
                        new TextStyleBuilder.Builder()
                                .setTypeface(typeface)
                                .setTextSize(18f)
                                .setTextStyle(Typeface.BOLD)
                                .setCount(c).build().getText()));

                txBadage.setText(badgeString);
                txBadage.setVisibility(View.VISIBLE);

                // add to menu item
                SpannableString menuMessagesCount = new SpannableString(TextUtils.concat(
                        " " + getString(R.string.nav_menu_messages) + " ",
                        new TextStyleBuilder.Builder()
                                .setTypeface(typeface)
                                .setTextSize(30f)
                                .setTextStyle(Typeface.BOLD)
                                .setCount(c).build().getText()));
                menuMessages.setText(menuMessagesCount);
            }
        }
    }


    /**
     * Retry from the no-network text. It hides the empty view, reloads the user data and, once
     * tabs are ready, reloads the current tab through registerNetReceiver.
     */
    private void refreshState() {
        setEmptyViewVisible(false);
        loadUserInfo();
        registerNetReceiver();

    }

    /**
     * Builds the location clients and a high-accuracy settings request with a 100 ms interval. The
     * client is built only once; later calls reuse it.
     */
    private void initGetLocation() {
        Logger.d("-------initGetLocation-------");
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationSettingsClient = LocationServices.getSettingsClient(this);
        // The callback gives the first non-null fix to handleLocation.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Logger.d("---------------------locationResult.getLastLocation()---------------------");
                onLocationChecked();
                if (locationResult.getLastLocation() != null) {
                    lastLocation = locationResult.getLastLocation();
                    handleLocation(lastLocation);
                    // Stop updates after the first fix
                    LocationServices.getFusedLocationProviderClient(MAct.this).removeLocationUpdates(this);
                }
            }
        };

        isSearching = false;
        locationRequest = new LocationRequest();
        locationRequest.setInterval(animDurationMs);
        locationRequest.setFastestInterval(delayMs);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        locationSettingsRequest = builder.build();
    }

    /**
     * Called by the FAB. With a pending action it clears gpsSettingsAsked and runs the GPS check.
     * autoLocate is set to true either way, so a later geocoding result may apply the location
     * again unless changeAutoLocation is still set.
     */
    private void restartGpsCheck() {
        if (fabActionPending) {
            gpsSettingsAsked = false;
            runGps();
        }
        autoLocate = true;
    }

    /**
     * With location off it shows the GPS dialog. With location on and a pending FAB action it asks
     * for permissions, or shows the loader and starts platform updates. The settings check runs
     * afterwards in every case.
     */
    private void runGps() {
        final boolean gpsIsOn = isGpsOn();
        if (!gpsIsOn) {
            DialogHelper.showGpsDialog(this, false);
        } else {
            if (fabActionPending) {
                if (!hasLocationPermissions()) {
                    requestLocationPermissions();
                } else {
                    showLoading("runGps gpsIsOn", true);
                    startLocationUpdates();
                }
            }
        }
        requestLocationSettings();
    }

    /**
     * Checks the settings against locationSettingsRequest. On success, fused updates start when a
     * location permission is granted. On failure, RESOLUTION_REQUIRED opens the system resolution
     * with request code 100 while location is off and dialogs are not suppressed, falling back to
     * the GPS dialog if it cannot start. SETTINGS_CHANGE_UNAVAILABLE shows the GPS dialog under
     * the same conditions.
     */
    private void requestLocationSettings() {
        if (locationSettingsClient != null && locationSettingsRequest != null) {
            locationSettingsClient
                    .checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener(MAct.this, new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            Logger.d("GPS Started location updates!");
                            if (ActivityCompat.checkSelfPermission(MAct.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    || ActivityCompat.checkSelfPermission(MAct.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager
                                    .PERMISSION_GRANTED) {
                                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                                onLocationChecked();
                            }
                        }
                    })
                    .addOnFailureListener(MAct.this, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // The failure is cast to ApiException to read its status code.
                            int statusCode = ((ApiException) e).getStatusCode();
                            switch (statusCode) {
                                case CommonStatusCodes.RESOLUTION_REQUIRED:
                                    Logger.d("GPS Location settings are not satisfied. Attempting to upgrade location settings ");
                                    final boolean gpsIsOn = isGpsOn();
                                    if (!gpsIsOn && !gpsDialogShown) {
                                        try {
                                            ResolvableApiException resolvable = (ResolvableApiException) e;
                                            resolvable.startResolutionForResult(MAct.this, 100);// REQUEST_CHECK_SETTINGS
                                        } catch (IntentSender.SendIntentException sendEx) {
                                            Logger.d("GPS PendingIntent unable to execute request.");
                                            final boolean gpsIsOn2 = isGpsOn();
                                            if (!gpsIsOn2 && !gpsDialogShown) {
                                                DialogHelper.showGpsDialog(MAct.this, false);
                                            }
                                        }
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    Logger.d("GPS Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                                    final boolean gpsEnabled = isGpsOn();
                                    if (!gpsEnabled && !gpsDialogShown) {
                                        DialogHelper.showGpsDialog(MAct.this, false);
                                    }
                                    break;
                            }
                            onLocationChecked();
                        }
                    });
        }
    }

    /**
     * Location counts as on when either the GPS or the network provider is enabled; without a
     * manager it counts as off.
     */
    private boolean isGpsOn() {
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private void onLocationChecked() {

    }

    /**
     * Checks the six permissions the app requests together. Up to API 22 runtime checks are
     * skipped and true is returned, since permissions are granted at install there. A single
     * missing permission makes the result false, so a denied storage permission also blocks
     * location setup.
     */
    private boolean hasLocationPermissions() {
        boolean isAccepted = true;
        if (Build.VERSION.SDK_INT > 22) {
            int Internet = ContextCompat.checkSelfPermission(MAct.this,
                    Manifest.permission.INTERNET);
            int AccessNetworkState = ContextCompat.checkSelfPermission(MAct.this,
                    Manifest.permission.ACCESS_NETWORK_STATE);
            int WriteExternalStorage = ContextCompat.checkSelfPermission(MAct.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int AccessCoarseLocation = ContextCompat.checkSelfPermission(MAct.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            int AccessFineLocation = ContextCompat.checkSelfPermission(MAct.this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            int AccessWifiState = ContextCompat.checkSelfPermission(MAct.this,
                    Manifest.permission.ACCESS_WIFI_STATE);
            if (Internet != PackageManager.PERMISSION_GRANTED || AccessNetworkState != PackageManager.PERMISSION_GRANTED || WriteExternalStorage != PackageManager.PERMISSION_GRANTED ||
                    AccessWifiState != PackageManager.PERMISSION_GRANTED || AccessCoarseLocation != PackageManager.PERMISSION_GRANTED
                    || AccessFineLocation != PackageManager.PERMISSION_GRANTED) {
                isAccepted = false;
            }
        }
        return isAccepted;
    }

    /**
     * Asks for network, storage, Wi-Fi and both location permissions at once with code 44.
     * onRequestPermissionsResult starts location only when all of them are granted.
     */
    private void requestLocationPermissions() {
        ActivityCompat.requestPermissions(MAct.this,
                new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, 44);

    }

    /**
     * Sends the special-user request. A body with message "Ok" shows a success bar and logs an
     * Answers event; body status 200 shows the under-review bar; anything else shows the message.
     * For any body, the menu text becomes nav_menu_special_user_2 and the request is marked
     * checked. HTTP errors show a bar for 400, then a toast, and log the code.
     */
    private void submitSpecialUserRequest(final BottomDialog dialog) {
        postSpecialUserCall = apiService.postSpecialUserRequest();
        postSpecialUserCall.enqueue(new Callback<PostSpecialUserRequest>() {
            @Override
            public void onResponse(@NonNull Call<PostSpecialUserRequest> call, @NonNull Response<PostSpecialUserRequest> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        dialog.dismiss();
                        String msg = response.body().message;
                        if (msg != null && msg.equals("Ok")) {
                            showCookieBar(false, "", getString(R.string.request_will_be_reviewed_and_notified), "s");
                            try {
                                Answers.getInstance().logCustom(new CustomEvent("USER_LEVEL")
                                        .putCustomAttribute("LEVEL", "VIP_USER")
                                        .putCustomAttribute("SuccessfulUpload", "true_" + response.code()));
                            } catch (Exception e) {

                            }
                        } else if (response.body().status == 200) {
                            showCookieBar(false, "", getString(R.string.special_request_is_being_reviewed), "i");
                        } else {
                            showCookieBar(false, "", "" + msg, "e");
                        }
                        if (menuSpecialUser != null) {
                            menuSpecialUser.setText(R.string.nav_menu_special_user_2);
                        }
                        userSession.setSpecialChecked(true);
                        // The session is reread after marking the request checked, so the drawer
                        // menu reads the new state.
                        userSession = new UserPreferences(MAct.this);
                    } else {
                        ToastHelper.showToast(MAct.this, false, R.drawable.ic_info_white, " خطا " + response.message(), 0);
                        try {
                            Answers.getInstance().logCustom(new CustomEvent("NULL")
                                    .putCustomAttribute("PostSpecialUserRequest", "body"));
                        } catch (Exception e) {

                        }
                    }
                } else {
                    if (response.code() == 400) {
                        showCookieBar(false, "", "" + response.message(), "s");
                    }
                    if (AppConfig.DEBUG) ErrorHelper.showError(MAct.this, call, response);
                    ToastHelper.showToast(MAct.this, true, R.drawable.ic_info_white, getString(R.string.communication_error), 0);
                    try {
                        Answers.getInstance().logCustom(new CustomEvent("USER_LEVEL")
                                .putCustomAttribute("LEVEL", "VIP_USER")
                                .putCustomAttribute("SuccessfulUpload", "false_" + response.code()));
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostSpecialUserRequest> call, @NonNull final Throwable t) {
                if (!call.isCanceled()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("getPostSpecialUserRequest", false);
                        ToastHelper.showToast(MAct.this, true, R.drawable.ic_info_white, AppConfig.DEBUG ? (" خطا " + t.getMessage()) : getString(R.string.communication_error), 0);
                        Logger.e("" + t.getMessage());
                        try {
                            Answers.getInstance().logCustom(new CustomEvent("USER_LEVEL")
                                    .putCustomAttribute("LEVEL", "VIP_USER")
                                    .putCustomAttribute("SuccessfulUpload", "false"));
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the rules with a submit button. While the rules view is still collapsed, submit only
     * asks the user to open and accept them. Otherwise a registered user with a saved national
     * code submits at once, one without a code gets the code dialog, and an unregistered user sees
     * the access denied dialog.
     */
    private void showVipConfirmDialog(final String title, String rules) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            View view = layoutInflater.inflate(R.layout.bottomdialog_layout_vip_confirm, null);
            final ExTxtVChBox rulesView = (ExTxtVChBox) view.findViewById(R.id.rules);
            view.setBackgroundColor(dialogColor);
            rulesView.setText(rules);
            final BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(this)
                    .setTitle(title)
                    .setCustomView(view)
                    .setCancelable(false)
                    .setPositiveText(getString(R.string.dialog_submit_request))
                    .setPositiveColor(dialogColor)
                    .onPositive(new BottomDialog.AppDialogCallback() {
                        @Override
                        public boolean onClick(BottomDialog dialog) {
                            if (rulesView.getCollapsed()) {
                                ToastHelper.showToast(MAct.this, true, android.R.drawable.ic_dialog_info, getString(R.string.dialog_accept_rules_submit_request), 1);
                            } else {
                                if (isRegistered()) {
                                    if (!userSession.getNationalCode().isEmpty()) {
                                        submitSpecialUserRequest(dialog);
                                    } else {
                                        showNationalCodeDialog(dialog);
                                    }
                                } else {
                                    showLoading("showDialogVip", false);
                                    DialogHelper.showAccessDeniedDialog(MAct.this, dialogColor, typeface, "");
                                }
                            }
                            return true;
                        }
                    })
                    .setNegativeText(getString(R.string.cancel_title))
                    .setNegativeColor(Color.BLACK)
                    .onNegative(new BottomDialog.AppDialogCallback() {
                        @Override
                        public boolean onClick(BottomDialog dialog) {
                            dialog.dismiss();
                            return false;
                        }
                    });
            builder.show();
        }
    }

    /**
     * Loads map markers around a point. isFirstLaunch picks advertisements by union with the ads
     * radius; otherwise tourism places by category with the tourism radius. Position 0 requests
     * all, and position p requests entry p-1 of unions or mainCategories. Example: position 3 in
     * union mode sends the id of unions.get(2).
     */
    private void loadMapAdvertisements(final String latitude, final String longitude, int position) {
        userSession = new UserPreferences(this);
        float unionRadius = userSession.getAdsLocationKm();
        float categoryRadius = userSession.getTourismLocationKm();
        Logger.d("netMapDataSet latitude:" + latitude + " longitude:" + longitude + " categoryPosition:" + position);
        if (apiService == null) {
            apiService = new ApiClient(this).getApiService();
        }
        if (isFirstLaunch) {
            if (position != 0) {
                mapAdsCall = apiService.getNeighbourAdvertisementsByUnion(unionRadius, latitude, longitude, userSession.getLangId(), String.valueOf(unions.get(position - 1).id));
            } else {
                mapAdsCall = apiService.getNeighbourAdvertisements(unionRadius, latitude, longitude, userSession.getLangId());
            }
        } else {
            if (position != 0) {
                mapAdsCall = apiService.getNeighbourPlacesByCategory(categoryRadius, latitude, longitude, userSession.getLangId(), String.valueOf(mainCategories.get(position - 1).id));
            } else {
                mapAdsCall = apiService.getNeighbourPlaces(categoryRadius, latitude, longitude, userSession.getLangId());
            }
        }
        mapAdsCall.enqueue(new Callback<GetNeighbourAdvertisements>() {
            @Override
            public void onResponse(@NonNull Call<GetNeighbourAdvertisements> call, @NonNull final Response<GetNeighbourAdvertisements> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A body with null data is treated like an empty list.
                        neighbourAdvertisements = response.body().data != null ? response.body().data : new ArrayList<DataGetNeighbourAdvertisements>();
                        if (neighbourAdvertisements == null || neighbourAdvertisements.size() == 0) {
                            // An empty data list shows a placeholder instead. A null body changes nothing
                            // but the loading view.
                            addNeighbourAdvertisementPlaceholder();
                        }
                        // An adapter that already shows items gets the new list in place; a tab load
                        // (forceRefresh) or an empty adapter rebuilds it with the map row.
                        if (adapter != null && adapter.getItemCount() > 0 && !forceRefresh) {
                            adapter.refreshMarkers(neighbourAdvertisements, isFirstLaunch, MAct.this);
                        } else {
                            refreshAdapter();
                        }
                    }
                } else {
                    if (AppConfig.DEBUG) ErrorHelper.showError(MAct.this, call, response);
                }
                showLoading("netMapDataSet", false);
            }

            @Override
            public void onFailure(@NonNull Call<GetNeighbourAdvertisements> call, @NonNull final Throwable t) {
                if (!call.isCanceled())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading("netMapDataSet", false);
                            showCookieBar(false, getString(R.string.communication_error), AppConfig.DEBUG ? "" + t.getMessage() : getString(R.string.try_again), "e");
                            Logger.e("" + t.getMessage());
                        }
                    });
            }
        });
    }

    /**
     * Shows or hides the loading overlay; the first argument only labels the log line.
     */
    private void showLoading(String str, boolean isLoadingShow) {
        Logger.d("isLoadingShow:" + isLoadingShow + " str:" + str);
        if (mLoading != null) {
            mLoading.setVisibility(isLoadingShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Language picker. The titles feed the library selector, which vibrates for 30 ms when shown;
     * if it throws, a plain AlertDialog list is used. Either way the chosen position indexes the
     * languages list for the id, and app_lang_values in applyLanguage, so both lists are read in
     * the same order.
     */
    private void showChangeLangDialog(final List<DataGetLanguagesUtilities> languages) {
        try {
            String[] languagesArray = new String[languages.size()];
            for (int i = 0; i < languages.size(); i++) {
                languagesArray[i] = languages.get(i).title;
            }
            try {
                new CustomAlertDialogue.Builder(MAct.this)
                        .setStyle(CustomAlertDialogue.Style.SELECTOR)
                        .setOtherItems(new ArrayList<>(Arrays.asList(languagesArray)))
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                int langId = languages.get(position).id;
                                applyLanguage(langId, position, true);
                            }
                        })
                        .setDecorView(getWindow().getDecorView())
                        .build()
                        .show();
                Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vib != null) {
                    vib.vibrate(30);
                }
            } catch (Exception ex) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MAct.this);
                builder.setItems(languagesArray, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position2) {
                        int langId = languages.get(position2).id;
                        applyLanguage(langId, position2, false);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        } catch (Exception e) {
            Logger.e("DialogChangeLang:" + e);
            Crashlytics.logException(e);
        }
    }


    /**
     * Empties the section lists and resets headerStyle to 0 and forceRefresh to false.
     * neighbourAdvertisements, mainItems and the location lists are left as they are.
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
        listItems.clear();
        stringItems.clear();
        forceRefresh = false;
    }


    /**
     * Fills cityNames and cityIds with the provinces of country cityId, from ProvincePreferences
     * when cached, otherwise from the server and then cached. With both flags false it opens the
     * location sheet and fills its province spinner, preselecting the session's province.
     * autoSetPlace loads the cities of each province whose name is contained in currentCityName;
     * setCityForLocation loads the cities of the first province for the trip dialog.
     */
    private void loadProvinces(boolean autoSetPlace, boolean setCityForLocation) {
        // The lists are cleared first so they hold only this country's provinces.
        cityIds.clear();
        cityNames.clear();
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
                            if (!autoSetPlace && !setCityForLocation)
                                showLocationDialog();
                            // The first province is the default id, title and position until a
                            // match or a pick replaces it.
                            provinces = response.body().data;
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
                                cityIds.add(mCityId);
                                cityNames.add(StringHelper.normalizePersian(mCity));
                                Locality locality = new Locality();
                                locality.setId(mCityId);
                                locality.setTitle(StringHelper.normalizePersian(mCity));
                                localities.add(locality);
                                if (autoSetPlace) {
                                    final String mCityBox = cityNames.get(i);
                                    // Example: with currentCityName "Alborz", a province titled
                                    // "Alborz" matches and loadCities(true, false) runs for it.
                                    // contains also matches shorter titles inside the geocoded
                                    // name, and each match starts its own city load.
                                    if (currentCityName.contains(mCityBox)) {
                                        cityId2 = cityIds.get(i);
                                        provinceTitle = cityNames.get(i);
                                        ir.brimerix.app.log.Logger.log("CURRENT_CITY:" + currentCityName + " mCity:" + provinceTitle + " mCityId:" + cityId2);
                                        loadCities(true, false);
                                    }
                                }
                            }
                            //save to prefs
                            provincePreferences.saveProvinces(localities);
                            // The spinner is filled only on the interactive path; its listener
                            // reloads the cities of the chosen province.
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

                                            loadCities(false, false);
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {
                                    }
                                });
                            }

                            // Network path for the trip dialog: the first province is already
                            // current, so its cities load directly.
                            if (setCityForLocation) {
                                loadCities(false, true);
                            }
                            showLoading("getSpCity", false);
                        }
                    } else {
                        showLoading("getSpCity", false);
                        // The bar shows the HTTP code as its text.
                        showCookieBar(false, getString(R.string.communication_error), "" + response.code(), "e");
                        if (AppConfig.DEBUG) ErrorHelper.showError(MAct.this, apiCall, response);
                    }
                    setEmptyViewVisible(false);
                    showLoading("getSpCity", false);
                }

                @Override
                public void onFailure(Call<GetProvinces> call, Throwable t) {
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
            // Cached path: the sheet opens before the lists are filled, and the spinner is filled
            // at the end of this branch.
            if (!autoSetPlace && !setCityForLocation) {
                showLoading("pref getSpCity", false);
                //show location dialog
                showLocationDialog();
            }
            provincePos = 0;

            //loop through all data
            for (int i = 0; i < provincePreferences.getSize(); i++) {
                // Cached titles were normalized when saved, so the raw title is compared here.
                final Locality locality = provincePreferences.loadProvinces().get(i);
                final String mCityId = String.valueOf(locality.getId());
                final String mCity = locality.getTitle();
                ir.brimerix.app.log.Logger.log("mCityId:" + mCityId);
                ir.brimerix.app.log.Logger.log("mCity:" + mCity);
                cityIds.add(mCityId);
                cityNames.add(StringHelper.normalizePersian(mCity));
                if (autoSetPlace && currentCityName.contains(mCity)) {
                    cityId2 = cityIds.get(i);
                    provinceTitle = cityNames.get(i);
                    ir.brimerix.app.log.Logger.log("CURRENT_CITY:" + currentCityName + " mCity:" + provinceTitle + " mCityId:" + cityId2);
                    loadCities(true, false);
                }
            }

            // For the trip dialog the first province becomes current before its cities load.
            if (setCityForLocation) {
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
     * Makes index the current tab. After the first call, registerNetReceiver reloads the tab right
     * away; the first call only creates the receiver.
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
     * Slides the strip by its own height, in for true and out for false.
     */
    private void animateLinearLayout(boolean visible) {
        if (visible) {
            ViewAnimator.slideView(linearLayout, true, linearLayout.getHeight(), false);
        } else {
            ViewAnimator.slideView(linearLayout, false, linearLayout.getHeight(), false);
        }
    }

    /**
     * Loads the cities of province cityId2 from CityPreferences or the server, and fills the
     * location sheet's city spinner on the interactive path. The first city is the default. With
     * autoSetPlace, a city whose name is contained in currentSubCityName becomes current, is saved
     * in the session and ends automatic matching. With setCityForLocation the trip dialog opens
     * and the list is not cached.
     */
    private void loadCities(boolean autoSetPlace, boolean setCityForLocation) {
        ir.brimerix.app.log.Logger.log(
                " autoSetLocation:" + autoSetPlace +
                        " isCityForDestination:" + setCityForLocation
        );
        CityPreferences cityPreferences = new CityPreferences(this, cityId2);
        if (cityPreferences.getSize() <= 0) {
            //network
            ir.brimerix.app.log.Logger.log("GET_NET_LIST_SUB_CITY_ARRAY:" + cityId2);
            citiesCall = apiService.getCities(cityId2);
            citiesCall.enqueue(new Callback<GetCities>() {
                @Override
                public void onResponse(Call<GetCities> apiCall, Response<GetCities> response) {
                    // The position and the lists start over for each response.
                    cityPos = 0;
                    final ArrayList<String> subCityIds = new ArrayList<>();
                    final ArrayList<String> subCityNames = new ArrayList<>();
                    final ArrayList<Locality> localities = new ArrayList<>();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            cities = response.body().data;
                            // The first city is the default until a match or a pick replaces it.
                            if (!cities.isEmpty()) {
                                cityId3 = cities.get(0).id;
                                cityTitle = cities.get(0).title;
                            }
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

                                        // The location is saved only with a non-empty id. When the
                                        // session was just logged in, the location line gets its
                                        // dot, the flag is cleared and the background reloads.
                                        // cityPos is still 0 on this path.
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
                            }
                            //save to prefs
                            if (!setCityForLocation)
                                cityPreferences.saveCities(localities);
                            // The trip path skips caching and opens the trip sheet once the list
                            // is ready.
                            if (setCityForLocation)
                                showTripDialog();
                        }
                    } else {
                        // An unsuccessful response leaves one entry, id "0" titled "-", as the
                        // current city.
                        subCityIds.add("0");
                        subCityNames.add(StringHelper.normalizePersian("-"));
                        cityId3 = subCityIds.get(0);
                        cityTitle = subCityNames.get(0);
                        if (AppConfig.DEBUG) ErrorHelper.showError(MAct.this, apiCall, response);
                    }


                    if (citySpinner != null && !autoSetPlace && !setCityForLocation) {

                        // The spinner preselects the session's city title; its listener records
                        // the pick and reloads the background.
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

                @Override
                public void onFailure(Call<GetCities> call, Throwable t) {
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
                // Same match as the network path, applied to the cached titles.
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
            // On the cached path the trip sheet opens before the spinner is filled; nothing is
            // cached again.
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
     * Writes "province/city" to the location line, prefixed with " • " for an automatic match, for
     * example " • Alborz/Karaj". It then calls registerNetReceiver, which reloads the current tab
     * once the tabs are ready.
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
        // currentTab is left unchanged, so a later connectivity reload or registerNetReceiver call
        // loads the tab in currentTab, not this one.
        currentTabTitle = tabTitles[index];
        loadTab(index);
        txTabSelected.setText(currentTabTitle);
        ir.brimerix.app.log.Logger.log("bottomCircleMenu index:" + index);
    }


    /**
     * Fetches tourism categories and unions. In union mode (isFirstLaunch true) the unions are
     * saved and the map loads union advertisements at the stored coordinates; otherwise the
     * categories are saved under two keys and the map loads tourism places. For the trip sheet the
     * categories are also saved under category_tourism_main and showTripDialog reopens, so in
     * tourism mode both branches run.
     */
    private void loadTourismCategories(boolean isTravelAddDialog) {
        Logger.debug("--------getTourismCategoriesAndUnions--------");
        if (isTravelAddDialog)
            showLoading("getTourismCategoriesAndUnions isTravelAddDialog", true);
        categoriesAndUnionsRequest = apiService.getTourismCategoriesAndUnions(userSession.getLangId());
        categoriesAndUnionsRequest.enqueue(new Callback<GetTourismCategoriesAndUnions>() {
            @Override
            public void onResponse(Call<GetTourismCategoriesAndUnions> call, Response<GetTourismCategoriesAndUnions> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataGetTourismCategoriesAndUnions data = response.body().data;

                        if (data != null) {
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
                // The empty view is hidden after any HTTP response; the loader is hidden here only
                // for the trip path, the map call hides its own.
                setEmptyViewVisible(false);
                if (isTravelAddDialog)
                    showLoading("getTourismCategoriesAndUnions isTravelAddDialog", false);
            }

            @Override
            public void onFailure(Call<GetTourismCategoriesAndUnions> call, final Throwable throwable) {
                // Nothing happens when call.isCanceled() is true. Otherwise the empty view is shown, the
                // spinner is hidden under a fixed key and an error bar appears; in debug builds
                // the bar carries the throwable's message.
                if (!call.isCanceled()) {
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
     * The location bar is visible only on tabs 2 and 8.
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
     * Loads one tab: shows the loader, sets the location bar, empties the lists and dispatches. 0
     * and unknown values load home, 1 financial, 2 tourism, 3 advertisements, 4 shop, 5 map, 6
     * insurance, 7 album, 8 reservations, 9 travel program. Tabs 1, 3, 7, 8 and 9 need a
     * registered user and show the access denied dialog otherwise. Local tabs render at once;
     * network tabs render in their callbacks.
     */
    private void loadTab(int tab) {
        showLoading("setAdapterData", true);
        setLocationVisibility(tab);

        clearLists(false);
        forceRefresh = false;
        switch (tab) {
            case 0:
            default:
                loadHomeData();
                break;
            case 1:
                if (isRegistered())
                    loadFinancialData();
                else {
                    showLoading("TAB_FINANCIAL isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(MAct.this, dialogColor, typeface, "");
                }
                break;
            case 2:
                loadTourismCategories();
                break;
            case 3:
                if (isRegistered())
                    loadMainAdvertisements();
                else {
                    showLoading("TAB_ADS isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(MAct.this, dialogColor, typeface, "ads");
                }
                break;
            case 4:
                loadShopData();
                refreshAdapter();
                break;
            case 5:
                // forceRefresh makes the map response rebuild the adapter with the map row instead
                // of refreshing markers.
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
                    addTravelProgramSection();
                    refreshAdapter();
                } else {
                    showLoading("TAB_TRAVEL isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(MAct.this, dialogColor, typeface, "");
                }
                break;
        }
    }

    /**
     * Tints the toolbar and the strip with the colour and paints both headers with the gradient:
     * top to bottom for the list header and in the language direction for the frame header.
     */
    private void applyThemeColor(int color) {
        gradientOrientation = (language.equals("fa") ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT);
        toolbar.setBackgroundColor(color);
        ViewBackgrounds.setGradientBackground(linearLayoutHeader, gradientColors, 0, GradientDrawable.Orientation.TOP_BOTTOM);
        ViewBackgrounds.setGradientBackground(frameLayout_header, gradientColors, 0, gradientOrientation);
        linearLayout.setBackgroundColor(color);
    }

    /**
     * Menu text by precedence: guild member, then a checked request, then special user, then the
     * default.
     */
    private void updateSpecialUserText() {
        if (menuSpecialUser != null) {
            menuSpecialUser.setText(userSession.isGuild() ? R.string.nav_menu_special_user_3 : (userSession.isSpecialChecked() ? R.string.nav_menu_special_user_2 : (userSession.isSpecial() ? R.string.nav_menu_special_user_1 : R.string.nav_menu_special_user)));
        }
    }

    /**
     * The first call creates the receiver and marks the tabs ready without loading anything; later
     * calls set the title and reload the current tab. txTabSelected is null-checked because
     * onDestroy unbinds the views.
     */
    private void registerNetReceiver() {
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

    /**
     * Login state comes from the session.
     */
    private boolean isLoggedIn() {
        return userSession.isLoggedIn();
    }

    /**
     * Registered means logged in with a non-empty birthday in the session, the condition every
     * gated feature checks.
     */
    private boolean isRegistered() {
        return isLoggedIn() && !userSession.getBirthday().isEmpty();
    }


    /**
     * Packs the section lists and the markers into MainAllDataModel, serializes it with Gson and
     * gives the JSON to the adapter. The first call creates the adapter with this activity as its
     * listeners; later calls refresh it. A new layout manager is set each time and the list
     * scrolls back to the top.
     */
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
        final String json = gson.toJson(all);


        if (adapter == null) {
            Logger.debug("adapter == null");
            adapter = new MainRecyclerViewDataAdapter(this, getSupportFragmentManager(), headerStyle, currentTabTitle, json, isFirstLaunch, forceRefresh, backPressCount);
            adapter.setGridCircleListener(this);
            adapter.setGridCustomListener(this);
            adapter.setWheelListener(this);
            adapter.setMoreListener(this);
            adapter.setMapListener(this);
            if (mainRView != null) {
                // Nested scrolling is disabled from API 21 so that the list does not pass its
                // scroll to a parent.
                mainRView.setHasFixedSize(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mainRView.setNestedScrollingEnabled(false);
                }
                mainRView.setAdapter(adapter);
            }
        } else {
            Logger.debug("adapter != null");
            adapter.refresh(headerStyle, currentTabTitle, json, isFirstLaunch, forceRefresh, backPressCount);
        }


        if (mainRView != null) {
            layoutManager = new CustomLinearLayoutManager(MAct.this, CustomLinearLayoutManager.VERTICAL, false);
            // vertical scrolling stays off on the tabs titled tabTitles[1] and tabTitles[5]
            layoutManager.setScrollEnabled(false, !((currentTabTitle.equals("" + tabTitles[1])) || (currentTabTitle.contains(tabTitles[5]))));
            mainRView.setLayoutManager(layoutManager);
            mainRView.scrollToPosition(0);
        }

        // The lists are emptied once serialized, so a tab must refill them before its next
        // refresh. This also resets forceRefresh, so later map responses refresh markers in place.
        clearLists(false);
    }

    /**
     * Offers the theme_colors palette with the current colour selected. A pick is saved to
     * THEME_COLOR and the activity restarts so that onCreate applies it.
     */
    private void showColorPicker() {
        ColorPickerDialog dialog = ColorPickerDialog.newInstance(R.string.color_picker_default_title, getResources().getIntArray(R.array.theme_colors), dialogColor, 4, 2, true, 0, -1);
        dialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                PrefsHelper.getInstance(MAct.this).putInt2("THEME_COLOR", color);
                restartActivity();
            }
        });
        dialog.show(getFragmentManager(), "color_dialog_test");
    }

    /**
     * Restarts with the launching intent, so its extras are kept: a restart returns to the tab and
     * ids of the original launch. No animation is shown.
     */
    private void restartActivity() {
        final Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);

        startActivity(intent);
        overridePendingTransition(0, 0);
    }


    /**
     * Connects the Google API client, whose onConnected checks settings and starts fused updates,
     * and starts high-accuracy platform updates.
     */
    private void startLocationUpdates() {
        if (googleApiClient != null) googleApiClient.connect();
        if (locationManager == null)
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        startLocationUpdates(true);
    }

    /**
     * Disconnects the client and switches the shared request to low power. That step also requests
     * platform updates again, so they are removed afterwards.
     */
    private void stopLocationUpdates2() {
        if (googleApiClient != null && googleApiClient.isConnected()) googleApiClient.disconnect();
        startLocationUpdates(false);

        try {
            if (locationManager != null) locationManager.removeUpdates(MAct.this);
        } catch (Exception ex) {

        }
    }


    /**
     * Opens the map in union mode; back from it leads to tab 3.
     */
    @Override
    public void onClicked() {
        isFirstLaunch = true;
        backPressCount = 2;
        selectBottomTab(5);
    }

    /**
     * Runs on the geocoding task's worker thread. It stores the point in AppConstants and asks the
     * osmdroid Nominatim geocoder for one address, returning null when there is none or an
     * IOException occurs.
     */
    public Address reverseGeocode(GeoPoint geocodePoint) {
        AppConstants.latitude = geocodePoint.getLatitude();
        AppConstants.longitude = geocodePoint.getLongitude();
        GeocoderNominatim geocoder = new GeocoderNominatim("OsmNavigator/1.0");
        Address resultAddress = null;
        try {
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

    /**
     * Circle grid clicks: 0 opens hotel reservations, 4 opens SecondActivity and finishes, 1 to 3
     * and 5 to 7 show a "soon" bar, other values return to tab 0.
     */
    @Override
    public void onSelected(int pos, ArrayList<String> data) {
        Logger.debug("--onGridCircleClick:" + pos);

        Logger.debug("--mKey:" + currentTabTitle + " ::::" + tabTitles[0]);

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

    /**
     * One picked image replaces the previous selection.
     */
    @Override
    public void onImagePicked(Uri uri, String s) {
        Logger.debug("uriPath:" + uri.getPath());
        imageUris.clear();
        imageUris.add(uri);
    }


    /**
     * When the client connects, settings are checked again unless the user declined them or the
     * GPS prompts are suppressed.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Logger.debug("-------------GPS onConnected");
        if (isSliderAuto && !gpsDialogShown) {
            requestLocationSettings();
        }
    }


    /**
     * The "update" link in the no-network text retries through refreshState; other tags are
     * ignored.
     */
    @Override
    public void onLinkClick(TextView textView, String url, String tag) {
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

    /**
     * Wheel clicks: 1 and 7 open search lists; 3 and 5 open the tourism map, with back leading to
     * tab 0 or tab 2; 4 starts trip planning; 6 opens the album for registered users; 0 and 2 show
     * "soon"; other values return to tab 0.
     */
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
     * Search submit. After StringHelper.normalizeArabicYa, fixed Persian and English keywords jump
     * to the ads, tourism, travel, reservation, album or map tab. Other text depends on the search
     * tab: 0 and 1 open a search list, 2 opens the tourism map with the text placed in
     * AppConstants.defaultText, and back from it goes to tab 0. Each query is logged to Answers
     * with the tab number.
     */
    @Override
    public void onSearch(String queryStr, int tabPos, int textChangedPos) {
        if (queryStr != null && !queryStr.isEmpty()) {
            Logger.debug("OnSearchClick keyword:" + queryStr + " tabPos:" + tabPos + " historyTabPos:" + textChangedPos);
            String queryStrFull = StringHelper.normalizeArabicYa(queryStr);
            switch (queryStrFull) {
                case "تبلیفات":
                case "ads":
                    selectBottomTab(3);
                    break;
                case "گردشگری":
                case "tourism":
                    selectBottomTab(2);
                    break;
                case "سفر":
                case "travel":
                case "برنامه سفر":
                    selectCircleMenu(9);
                    break;
                case "رزرواسیون":
                case "رزرو":
                case "reserv":
                    selectCircleMenu(8);
                    break;
                case "آلبوم خاطرات":
                case "album":
                    selectCircleMenu(7);
                    break;
                case "نقشه":
                case "map":
                    selectCircleMenu(5);
                    break;
                default:
                    switch (textChangedPos) {
                        case 0:
                        case 1:
                            openSearchList(0, queryStrFull, textChangedPos);
                            break;
                        case 2:
                            backPressCount=3;
                            isFirstLaunch=false;
                            AppConstants.defaultText = queryStrFull;
                            selectBottomTab(5);
                            break;
                        default:
                            break;
                    }
            }

            try {
                Answers.getInstance().logSearch(new SearchEvent().putQuery("MAIN_SEARCH_" + textChangedPos + ":" + queryStrFull));
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Map filter click from the adapter. The two strings are the latitude and longitude, and
     * subPosition is the filter position for loadMapAdvertisements.
     */
    @Override
    public void onFilePicked(String key, String mKey, int subPosition) {
        showLoading("MapCategoryClick", true);
        loadMapAdvertisements(key, mKey, subPosition);
    }

    /**
     * Several picked images replace the previous selection. The list must be non-empty because its
     * first entry is logged.
     */
    @Override
    public void onImagesPicked(List<Uri> uriList, String colorOrDate) {
        Logger.debug("uriList0:" + uriList.get(0).getPath());
        imageUris.clear();
        imageUris.addAll(uriList);
    }

    /**
     * Custom grid clicks. The tab bar resets unless the current title is the ads tab's. 2 opens
     * the tourism map, 0 hotel reservations, 6 trip planning, 5 and 7 knowledge news, 9 learn-more
     * news, 1 the ads reservation list, 8 the album; 3 and 4 show "soon"; other values return to
     * tab 0.
     */
    @Override
    public void onTagSelected(int position, ArrayList<String> selectedValues) {
        Logger.debug("--onGridCustomClick:" + position);
        Logger.debug("--mKey:" + currentTabTitle + " ::::" + tabTitles[0]);

        if (!currentTabTitle.equals(tabTitles[3])) {
            bottomNavigation.resetState();
        }

        switch (position) {
            case 2:
                isFirstLaunch = false;
                backPressCount = 0;
                selectBottomTab(5);
                break;
            case 0:
                openReservationList(6, "", "tourism", "TYPE_TOURISM_RESERV_HOTEL");
                break;
            case 6:
                handleGridRegistrationClick();
                break;
            case 5:
            case 7:
                String targetActivity = "TYPE_KNOWLEDGES";
                String title = getString(R.string.travel_program);
                Intent intent = new Intent(this, NewsActivity.class);
                intent.putExtra("TYPE_ACTIVITY_NEWS", targetActivity);
                intent.putExtra("TITLE_KEY", title);
                intent.putExtra("POSITION_KEY", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                break;
            case 1:
                if (isRegistered()) {
                    openReservationList(0, "", "ads", "ads_single");
                } else {
                    showLoading("onGridCustomClick 8 isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "ads");
                }
                break;
            case 8:
                if (isRegistered()) {
                    selectBottomTab(7);
                } else {
                    showLoading("onGridCustomClick 8 isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
             case 3:
             case 4:
                 showCookieBar(false, "محبوبترین","" + getString(R.string.soon) , "i");
                 break;

              case 9:
                    targetActivity = "TYPE_LEARN_MORE";
                 title = getString(R.string.know_journey);
                     intent = new Intent(this, NewsActivity.class);
                intent.putExtra("TYPE_ACTIVITY_NEWS", targetActivity);
                intent.putExtra("TITLE_KEY", title);
                intent.putExtra("POSITION_KEY", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                break;

            default:
                selectBottomTab(0);
                break;
        }
    }

    /**
     * Stops fused updates; the completion listener only logs.
     */
    public void stopLocationUpdates() {
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    Logger.debug("GPS Location updates stopped!");
                }
            });
        }
    }

    /**
     * 333 shows the returned codedContent in a bar. PICK_PHOTO_REQUEST collects one URI or all
     * clip items and passes them to onImagesPicked. 100 answers the settings resolution: declining
     * stops later automatic checks and may show the GPS dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 333 && resultCode == RESULT_OK && data != null) {
            String codedContent = data.getStringExtra("codedContent");
            showCookieBar(false, codedContent + "", "", "i");
        }

        // Images chosen through the system chooser are handed on like picker results.
        if (requestCode == PICK_PHOTO_REQUEST && resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> picked = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    picked.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
            if (picked.size() > 0) {
                onImagesPicked(picked, "");
            }
        }

        // 100: answer to the location settings request
        switch (requestCode) {
            case 100: {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Logger.info("User agreed to make required location settings changes.");
                        break;
                    case Activity.RESULT_CANCELED:
                        Logger.info("User chose not to make required location settings changes.");
                        isSliderAuto = false;
                        if (!gpsDialogShown && !isGpsOn())
                            DialogHelper.showGpsDialog(MAct.this, false);
                        break;
                }

            }
            break;
        }

    }

    /**
     * Back closes the drawer first. On tab 5 it follows backPressCount (1 to tab 2, 2 to tab 3,
     * otherwise tab 0). On other tabs except 0 it resets the tab bar, and on tab 0 it asks to
     * exit.
     */
    @Override
    public void onBackPressed() {
        Logger.debug("------currentTabSelected:" + currentTab);

        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            if (currentTab == 5) {
                switch (backPressCount) {
                    case 1:
                        selectBottomTab(2);
                        break;
                    case 2:
                        selectBottomTab(3);
                        break;
                    default:
                        selectBottomTab(0);
                        break;
                }
            } else {
                if (currentTab != 0) {
                    resetTabSelection();
                } else {
                    this.showExitDialog();
                }
            }
        }
    }

    /**
     * Drawer clicks. Most entries need a registered user; the language, account, settings, theme
     * and footer entries do not. Messages, travel list and the special contracts list finish this
     * activity when opening.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        String mMsg;
        switch (v.getId()) {
            case R.id.menu_change_theme:
                showColorPicker();
                break;
            case R.id.menu_financial:
                if (isRegistered()) {
                    intent = new Intent(this, financialActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } else {
                    showLoading("menu_financial isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_memory_album:
                if (isRegistered()) {
                    selectBottomTab(7);
                    mDrawerLayout.closeDrawer(mNavigationView);
                } else {
                    showLoading("menu_memory_album isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_lang:
                // Cached languages open the dialog directly; otherwise they are fetched first.
                LanguagePreferences languagePreferences = new LanguagePreferences(this);
                if (languagePreferences.getSize() > 0) {
                    showChangeLangDialog(languagePreferences.loadLanguages());
                } else
                    fetchLanguages();
                break;
            case R.id.menu_subcategory:
                if (isRegistered()) {
                    intent = new Intent(this, SubSetActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } else {
                    showLoading("menu_subcategory isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_reservation:
                if (isRegistered()) {
                    intent = new Intent(this, ReservationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } else {
                    showLoading("menu_reservation isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_messages:
                if (isRegistered()) {
                    intent = new Intent(this, MassageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } else {
                    showLoading("menu_messages isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_rate:
                if (isRegistered()) {
                    intent = new Intent(this, UserRateActivity.class);
                    mMsg = getString(R.string.nav_menu_ranking);
                    intent.putExtra("TITLE_KEY", mMsg);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } else {
                    showLoading("menu_rate isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            // Special user entry. Guild members open GuildActivity after camera and storage
            // permissions, asked through AndPermission on API 23 and up; a denial opens the app
            // settings. Others see the review bar when a request is pending, the rules when not
            // special and isFirstRun is null or false, and their contracts list otherwise.
            case R.id.menu_special_user:
                if (isRegistered()) {
                    if (userSession.isGuild()) {
                        if (Build.VERSION.SDK_INT > 22) {
                            com.yanzhenjie.permission.AndPermission.with(this)
                                    .permission(com.yanzhenjie.permission.Permission.Group.CAMERA, com.yanzhenjie.permission.Permission.Group.STORAGE)
                                    .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            Intent intent = new Intent(MAct.this, GuildActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                                        }
                                    })
                                    .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            Uri packageURI = Uri.parse("package:" + getPackageName());
                                            Intent intentr = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                            intentr.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intentr);
                                            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                                            showCookieBar(false, getString(R.string.need_confirm_license), getString(R.string.confirm_necessary_permissions), "w");
                                        }
                                    })
                                    .start();
                        } else {
                            intent = new Intent(MAct.this, GuildActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                        }
                    } else {
                        // The session is reread so that a request sent moments earlier counts as
                        // pending.
                        userSession = new UserPreferences(this);
                        if (userSession.isSpecialChecked())
                            showCookieBar(false, "", getString(R.string.special_request_is_being_reviewed), "i");
                        else if (!userSession.isSpecial() && (isFirstRun == null || !isFirstRun))
                            fetchSpecialUserRules();
                        else {
                            intent = new Intent(MAct.this, ListPagesGuildActivity.class);
                            String mTitle = getString(R.string.list_special_user_contracts);
                            intent.putExtra("TITLE_KEY", mTitle);
                            intent.putExtra("MAIN_TYPE_KEY", "TYPE_ADVERTISEMENTS_REGISTERER_SING_CONTRACTS_LIST");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            finish();
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                        }
                    }
                } else {
                    showLoading("menu_special_user isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.travel_list:
                if (isRegistered()) {
                    intent = new Intent(this, Tp_ListPackaagesUserActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } else {
                    showLoading("travel isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_user_account:
                // The account entry leads to the profile page when logged in and to Register
                // otherwise, clearing the task either way.
                intent = userSession.isLoggedIn() ? new Intent(this, ProfileMainPageActivity.class) : new Intent(this, Register.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                break;
            case R.id.menu_setting:
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                break;
            // Footer social button: opens the profile through IntentHelper, falling back to a
            // browser URL when no activity handles the first intent.
            case R.id.menu_footer_insta:
                try {
                    IntentHelper intentHelper = new IntentHelper(this);
                    Intent intentInstagram = intentHelper.createInstagramIntent("exampleapp");
                    startActivity(intentInstagram);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/exampleapp"));
                    startActivity(browserIntent1);
                }
                break;
            // Opens the app page in the market app package when installed; otherwise
            // MarketHelper.openUrl opens the same page.
            case R.id.menu_footer_update:
                if (MarketHelper.isPackageInstalled(this, "ir.mservices.market")) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("https://myket.ir/app/com.example.travel"));
                    intent1.setPackage("ir.mservices.market");
                    startActivity(intent1);
                } else {
                    MarketHelper.openUrl(this, "https://myket.ir/app/com.example.travel");
                }
                break;
            case R.id.menu_footer_share:
                showShareDialog();
                break;
            case R.id.menu_footer_about:
                intent = new Intent(this, AboutActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                break;
        }
    }

    /**
     * Tears down in order: unregisters the receiver, cancels and clears every stored call, unbinds
     * the views and swaps in an empty layout, clears the lists, stops both location sources,
     * cancels geocoding and the adapter's work, and detaches the client's listeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseUpdateService();
        // onPause runs before this and has already unregistered the receiver. unregisterReceiver
        // then throws IllegalArgumentException, which is ignored.
        try {
            if (netChangeReceiver != null) {
                unregisterReceiver(netChangeReceiver);
            }
        } catch (Exception ignore) {
        }
        if (tourismCategoriesCall != null) {
            if (!tourismCategoriesCall.isCanceled()) {
                tourismCategoriesCall.cancel();
            }
            tourismCategoriesCall = null;
        }
        if (userDiariesCall != null) {
            if (!userDiariesCall.isCanceled()) {
                userDiariesCall.cancel();
            }
            userDiariesCall = null;
        }
        if (newsAndSlidersCall != null) {
            if (!newsAndSlidersCall.isCanceled()) {
                newsAndSlidersCall.cancel();
            }
            newsAndSlidersCall = null;
        }
        if (mainAdvertisementsCall != null) {
            if (!mainAdvertisementsCall.isCanceled()) {
                mainAdvertisementsCall.cancel();
            }
            mainAdvertisementsCall = null;
        }
        if (diaryCall != null) {
            if (!diaryCall.isCanceled()) {
                diaryCall.cancel();
            }
            diaryCall = null;
        }
        if (userStatsCall != null) {
            if (!userStatsCall.isCanceled()) {
                userStatsCall.cancel();
            }
            userStatsCall = null;
        }
        if (countriesCall != null) {
            if (!countriesCall.isCanceled()) {
                countriesCall.cancel();
            }
            countriesCall = null;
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
        if (specialUserRulesCall != null) {
            if (!specialUserRulesCall.isCanceled()) {
                specialUserRulesCall.cancel();
            }
            specialUserRulesCall = null;
        }
        if (userProfileCall != null) {
            if (!userProfileCall.isCanceled()) {
                userProfileCall.cancel();
            }
            userProfileCall = null;
            apiService = null;
        }
        if (neighbourAdsCall != null) {
            if (!neighbourAdsCall.isCanceled()) {
                neighbourAdsCall.cancel();
            }
            neighbourAdsCall = null;
        }
        if (postSpecialUserCall != null) {
            if (!postSpecialUserCall.isCanceled()) {
                postSpecialUserCall.cancel();
            }
            postSpecialUserCall = null;
        }
        if (languagesCall != null) {
            if (!languagesCall.isCanceled()) {
                languagesCall.cancel();
            }
            languagesCall = null;
        }
        if (backGroundCall != null) {
            if (!backGroundCall.isCanceled()) {
                backGroundCall.cancel();
            }
            backGroundCall = null;
        }
        if (mapAdsCall != null) {
            if (!mapAdsCall.isCanceled()) {
                mapAdsCall.cancel();
            }
            mapAdsCall = null;
        }
        if (categoriesAndUnionsRequest != null) {
            if (!categoriesAndUnionsRequest.isCanceled()) {
                categoriesAndUnionsRequest.cancel();
            }
            categoriesAndUnionsRequest = null;
        }
        if (userInfoCall != null) {
            if (!userInfoCall.isCanceled()) {
                userInfoCall.cancel();
            }
            userInfoCall = null;
        }
        apiService = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        // An empty layout replaces the bound one after unbinding.
        setContentView(R.layout.empty);
        clearLists(false);
        stopLocationUpdates2();
        // A pending geocoding result would otherwise reach showAddressDetails after teardown.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        stopLocationUpdates();
        if (adapter != null) {
            adapter.cancelTasks();
            adapter.stopLocationUpdates();
        }
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
            googleApiClient.unregisterConnectionFailedListener(this);
            googleApiClient = null;
        }

        locationManager = null;
        try {
            Runtime.getRuntime().gc();
        } catch (Exception ignore) {
        }
    }

    /**
     * Platform fixes are one-shot: the provider is remembered, the fix is handled, then updates
     * are removed.
     */
    @Override
    public void onLocationChanged(Location location) {
        Logger.log("-------------GPS LocationChanged:" + location.getProvider());
        locationProvider = location.getProvider();
        handleLocation(location);
        try {
            locationManager.removeUpdates(this);
        } catch (Exception e) {
        }
    }


    /**
     * Stops the receiver, geocoding, both location sources and the adapter's work while the screen
     * is not in front; onResume starts updates and the receiver again.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (netChangeReceiver != null) {
                unregisterReceiver(netChangeReceiver);
            }
        } catch (Exception ignore) {
        }
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        stopLocationUpdates2();
        stopLocationUpdates();
        if (adapter != null) {
            adapter.cancelTasks();
            adapter.stopLocationUpdates();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        Logger.log("-------------GPS ProviderDisabled provider:" + provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Logger.log("-------------GPS ProviderEnabled provider:" + provider);
    }

    /**
     * All six permissions must be granted to start location. An empty result, which the system
     * delivers when the request is interrupted, and any denial both show a bar pointing to the
     * phone settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (grantResults.length > 0) {
                boolean isAllGranted = true;
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_DENIED) {
                        isAllGranted = false;
                    }
                }
                if (isAllGranted) {
                    initGetLocation();
                    requestLocationSettings();
                    return;
                }
            }
            showCookieBar(false, "", getString(R.string.enable_location_verification_from_phone_settings), "e");
        }
    }

    /**
     * Registers the receiver each time the screen returns, restarts platform updates with high
     * accuracy and resets gpsSettingsAsked. Connecting the client in startLocationUpdates leads
     * through onConnected to a new fused fix. Tab 5's adapter resumes its own location updates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (netChangeReceiver != null) {
            registerReceiver(netChangeReceiver, netChangeFilter);
        }
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        if (isSearching && hasLocationPermissions()) {
            requestLocationSettings();
        }
        onLocationChecked();
        startLocationUpdates();
        gpsSettingsAsked = false;
        if (adapter != null && currentTab == 5) {
            adapter.resumeLocation();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Logger.log("-------------GPS StatusChanged provider:" + provider
                + " status:" + status);
    }

    /**
     * Reverse geocodes a fix off the main thread, then turns the address into province and county
     * names on the main thread. On a usable result while autoLocate is set, it saves the point as
     * the last location and starts loadCountriesAndCities(true, false), which matches these names
     * against the province and city lists.
     */
    private class ReverseGeocodingTask extends AsyncTask<GeoPoint, Void, Address> {
        private GeoPoint p;

        @Override
        protected Address doInBackground(GeoPoint... params) {
            // p is kept for showAddressDetails, which saves its coordinates.
            p = params[0];
            if (p != null) {
                return reverseGeocode(p);
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger.log("CANCEL ReverseGeocodingTask");
        }

        @Override
        protected void onPostExecute(Address addresses) {
            showAddressDetails(addresses);
        }

        protected void showAddressDetails(Address address) {
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            String fa = "";
            String provinceWord = "Province";
            String countyWord = "County";
            String separator = "#";
            if (address != null) {
                Logger.log("Locale: " + address.getLocale());
                Logger.log("CountryName: " + address.getCountryName());
                Logger.log("CountryCode: " + address.getCountryCode());
                Logger.log("PostalCode " + address.getPostalCode());
                Logger.log("FeatureName " + address.getFeatureName());
                Logger.log("Premises: " + address.getPremises());
                Logger.log("City: " + address.getAdminArea());
                Logger.log("SubAdminArea: " + address.getSubAdminArea());
                Logger.log("Locality: " + address.getLocality());
                Logger.log("SubLocality: " + address.getSubLocality());
                Logger.log("getThoroughfare: " + address.getThoroughfare());
                Logger.log("SubThoroughfare: " + address.getSubThoroughfare());
                // A locale language of en switches the removed words to Province and County; other
                // locales use the Persian words.
                boolean isFarsi = true;
                if (address.getLocale() != null) {
                    if (address.getLocale().getLanguage().equals("en")) {
                        isFarsi = false;
                    }
                }
                // Example: the English admin area "Alborz Province" loses its first space and the
                // word, giving "Alborz"; with the sub-admin area "Karaj County" the string becomes
                // "Alborz#Karaj". A name with more spaces keeps the later ones.
                if (address.getAdminArea() != null) {
                    sb.append(address.getAdminArea()).append(" ");
                    sb2.append(address.getAdminArea().replaceFirst(" ", "")
                            .replace(isFarsi ? "استان" : provinceWord, fa))
                            .append(separator);
                }
                if (address.getSubAdminArea() != null) {
                    sb.append(address.getSubAdminArea()).append(" ");
                    sb2.append(address.getSubAdminArea().replaceFirst(" ", "")
                            .replace(isFarsi ? "شهرستان" : countyWord, fa));
                }
                sb.append("\n");
                if (address.getLocality() != null) {
                    sb.append(address.getLocality()).append(" ");
                }
                if (address.getSubLocality() != null) {
                    sb.append(address.getSubLocality()).append(" ");
                }
                if (address.getThoroughfare() != null) {
                    sb.append(" (").append(address.getThoroughfare()).append(") ");
                }
                locationAddress = sb2.toString();
                // split drops trailing empty parts, so "Alborz#" without a county gives one part
                // and the stored names stay unchanged.
                if (locationAddress != null && !locationAddress.isEmpty()) {
                    String[] cityAr = locationAddress.split(separator);
                    if (cityAr.length > 1) {
                        currentCityName = cityAr[0];
                        currentSubCityName = cityAr[1];
                        Logger.log(" CURRENT_CITY_NAME_AS_LOCATION:" + currentCityName
                                + " CURRENT_SUB_CITY_NAME_AS_LOCATION:" + currentSubCityName);
                    }
                }
                Logger.log("isAutoSetLocation:" + autoLocate + " CHANGE_AUTO_LOCATION:" + changeAutoLocation);
                // changeAutoLocation blocks further results until a match in loadCities clears it.
                if (autoLocate && !changeAutoLocation) {
                    userSession.setLastLocation(String.valueOf(p.getLatitude()) + "," +
                            String.valueOf(p.getLongitude()));
                    changeAutoLocation = true;
                    loadCountriesAndCities(true, false);
                }
            }
        }
    }

    /**
     * Connection to the bound update service. A version code other than 0 and -1 opens the app
     * page: with logo_8 the first time after update_pref_key was set, with logo_load afterwards.
     * Errors are printed.
     */
    private class UpdateServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName className, IBinder serviceBinder) {
            bazaarUpdateService = IUpdateCheckService.Stub.asInterface(serviceBinder);
            try {
                prefManager = PrefsHelper.getInstance(getBaseContext());
                long verCode = bazaarUpdateService.getVersionCode(SERVICE_PACKAGE);
                if (verCode != 0 && verCode != -1) {
                    if (prefManager.getBoolean("update_pref_key", true)) {
                        prefManager.putBoolean2("update_pref_key", false);
                        MarketHelper.openAppPage(MAct.this, R.drawable.logo_8, R.string.app_name);
                    } else {
                        MarketHelper.openAppPage(MAct.this, R.drawable.logo_load, R.string.app_name);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (AppConfig.DEBUG) {
                Logger.log( "myketonServiceConnected(): Connected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // The binder is dropped when the service disconnects; nothing reconnects here.
            bazaarUpdateService = null;
            if (AppConfig.DEBUG) {
                Logger.log("myketonServiceDisconnected(): Disconnected");
            }
        }

    }
}
