package ir.evsavan.app.all.main.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import ir.evsavan.app.AppConstants;
import ir.evsavan.app.R;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.DataGetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.tourismCategories.MainCategories;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.Models.old.category.CategoryArrayModel;
import ir.evsavan.app.U.V.fit.FwRl;
import ir.evsavan.app.U.V.recyclerView.LinearLayoutPagerManager;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.V.vPgr.rtl.RtlVP;
import ir.evsavan.app.U.bnr.rvBnr.BannerAdapter;
import ir.evsavan.app.U.bnr.rvBnr.BnrLayout;
import ir.evsavan.app.U.datepicker.persiandatepicker.util.GregorianToPersianConverter;
import ir.evsavan.app.wheel.ListWheelAdapter;
import ir.evsavan.app.wheel.WheelView;
import ir.evsavan.app.wheel.colors.ColorPicker;
import ir.evsavan.app.Utils.CacheHelper;
import ir.evsavan.app.Utils.ColorUtils;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.InputUtils;
import ir.evsavan.app.Utils.IntentHelper;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ViewBackgrounds;
import ir.evsavan.app.all.FullscreenGalleryFragment;
import ir.evsavan.app.all.main.adapter.callback.AdsCallback;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.DeleteCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.TagRemoveCallback;
import ir.evsavan.app.all.main.adapter.callback.OtherItemCallback;
import ir.evsavan.app.all.main.adapter.callback.OtherItemLongCallback;
import ir.evsavan.app.all.main.adapter.callback.OtherItemSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.PositionCallback;
import ir.evsavan.app.all.main.adapter.callback.ScrollCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.SliderItemCallback;
import ir.evsavan.app.all.main.adapter.callback.SwipeCallback;
import ir.evsavan.app.all.main.adapter.callback.TagAddCallback;
import ir.evsavan.app.all.main.adapter.callback.TagFilterCallback;
import ir.evsavan.app.all.main.adapter.callback.TagHideCallback;
import ir.evsavan.app.all.main.adapter.callback.TagMoveCallback;
import ir.evsavan.app.all.main.adapter.callback.TagPickCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.TagShowCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSortCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.adapter.sub.ListGridAdapter;
import ir.evsavan.app.all.main.adapter.sub.ListHeaderAdapter;
import ir.evsavan.app.all.main.adapter.sub.MemoryAlbumSectionListDataAdapter;
import ir.evsavan.app.all.main.adapter.sub.MenuGridAdapter;
import ir.evsavan.app.all.main.adapter.sub.OtherItemsSectionListDataAdapter;
import ir.evsavan.app.all.main.adapter.sub.ReservationGridAdapter;
import ir.evsavan.app.all.main.adapter.sub.ShopCardAdapter;
import ir.evsavan.app.all.main.adapter.sub.SingleItemAdapter;
import ir.evsavan.app.all.main.adapter.sub.ThreeCardAdapter;
import ir.evsavan.app.all.main.adapter.sub.TopTagAdapter;
import ir.evsavan.app.all.main.adapter.sub.TwoWayGridAdapter;
import ir.evsavan.app.all.main.adapter.sub.financial.FinancialPagerAdapter;
import ir.evsavan.app.all.main.adapter.sub.financial.InfoEntityFinancial;
import ir.evsavan.app.all.main.model.CircleItemModel;
import ir.evsavan.app.all.main.model.MainAllDataModel;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.all.main.model.MainOtherItemModel;
import ir.evsavan.app.all.main.model.MainSingleItemArrayModel;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.all.map.adapter.CategoryAdapter;
import ir.evsavan.app.all.map.adapter.MapFooterAdapter;
import ir.evsavan.app.all.mediaPlayer.MediaPlayerActivity;
import ir.evsavan.app.all.news.NewsActivity;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.bubSbar.BubbleSeekBar;
import ir.evsavan.fldsetv.FldSetV;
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
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import ir.evsavan.speeddial.FabWithLabelView;
import ir.evsavan.speeddial.SpeedDialActionItem;
import ir.evsavan.speeddial.SpeedDialView;
import ir.evsavan.twow.DividerItemDecoration;
import ir.evsavan.twow.TwoWV;
import ir.brimerix.app.log.Logger;
import ir.brimerix.app.log.ViewAnimator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.osmdroid.api.IMapController;
import org.osmdroid.bonuspack.location.GeocoderNominatim;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.tilesource.MapBoxTileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.CopyrightOverlay;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.ScaleBarOverlay;
import org.osmdroid.views.overlay.compass.CompassOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.IMyLocationConsumer;
import org.osmdroid.views.overlay.mylocation.IMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The adapter implements every callback its child adapters, map overlays, location sources and the
 * wheel need, so each nested adapter is simply handed this instance as its listener. The sensor,
 * first-layout and IMyLocationProvider methods near the end have empty bodies or return constants.
 */
public class MainRecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        SensorEventListener, LocationListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, BnrLayout.OnBannerClickListener, WheelView.OnWheelItemClickListener,
        TagRemoveCallback, TagAddCallback, TagSortCallback, TagFilterCallback, TagMoveCallback,
        TagHideCallback, TagShowCallback, AdsCallback, SliderItemCallback, MapEventsReceiver,
        MapView.OnFirstLayoutListener, IMyLocationProvider, SwipeCallback, DeleteCallback, ScrollCallback,
        OtherItemCallback, OtherItemSelectCallback, OtherItemLongCallback, TagPickCallback {

    //counters
    private int extraItemCount = 0;

    //flags
    private boolean dataLoaded = false;
    /**
     * Each has* field is either 0 or 1, so it can be added straight into row counts and position
     * ranges. A section with any data takes exactly one row, however many entries its list holds;
     * for example, three slider entries still give hasSlider = 1 and a single slider row.
     */
    private int hasSlider;
    private int hasTopTag;
    private int hasGridBtn;
    private int hasHeader;
    private int hasTopMenu;
    private int hasGridCircle;
    private int hasGridCustom;
    private int hasGridMenu;
    private int hasIconHeader;
    private int hasTravel;
    /**
     * Unlike the has* flags, otherItemsCount, shopItemsCount, footerItemsCount and
     * memoryAlbumCount hold full list sizes, so each entry of those four lists becomes its own row
     * in the outer list.
     */
    private int otherItemsCount;
    private int shopItemsCount;
    private int footerItemsCount;
    private int hasMap;
    private int hasInsurance;
    private int memoryAlbumCount;
    private int hasList;
    /**
     * Sum of every section's row count, set only by updateSectionFlags. getItemCount adds
     * extraItemCount to it, and the extra rows fall past every section range and get the empty
     * view.
     */
    private int sectionCount;


    /**
     * One data list per section. clearData empties them and loadData appends the parsed data, so
     * each list stays the same object across refreshes; mapItems is the one list that loadData
     * replaces instead.
     */
    private ArrayList<SliderItemModel> sliderItems = new ArrayList<>();
    private ArrayList<MainItemsModel> topTagItems = new ArrayList<>();
    private ArrayList<MainItemsModel> gridItems = new ArrayList<>();
    private ArrayList<MainItemsModel> headerItems = new ArrayList<>();
    private ArrayList<CircleItemModel> topMenuItems = new ArrayList<>();
    private ArrayList<MainItemsModel> gridCircleItems = new ArrayList<>();
    private ArrayList<MainItemsModel> gridCustomItems = new ArrayList<>();
    private ArrayList<MainItemsModel> gridMenuItems = new ArrayList<>();
    private ArrayList<MainItemsModel> iconHeaderItems = new ArrayList<>();
    private ArrayList<MainItemsModel> travelItems = new ArrayList<>();
    private ArrayList<MainItemsModel> otherItems = new ArrayList<>();
    private ArrayList<MainItemsModel> shopItems = new ArrayList<>();
    private ArrayList<MainItemsModel> footerItems = new ArrayList<>();
    /**
     * Declared as List because loadData assigns the list returned by the Gson model instead of
     * copying into it. clearMapItems and refreshMarkers then clear and refill whichever list it
     * holds at that time.
     */
    private List<DataGetNeighbourAdvertisements> mapItems = new ArrayList<>();
    private ArrayList<MainItemsModel> insuranceItems = new ArrayList<>();
    private ArrayList<MainItemsModel> memoryAlbumItems = new ArrayList<>();
    private ArrayList<MainItemsModel> listItems = new ArrayList<>();
    /**
     * Created in bindMap and reused by refreshMarkers, which clears and refills it. It stays null
     * until the map row has been bound, so refreshMarkers checks it before each use.
     */
    private MapFooterAdapter mapFooterAdapter;
    /**
     * Host activity used for inflation, resources, intents, preferences and permission checks.
     * refreshMarkers can replace it with another activity, and every later intent and resource
     * lookup then uses the new one.
     */
    private Activity activity;
    /**
     * Holds the search radius in kilometres for each mode. The constructor and refresh read it,
     * and the map seek bar writes it back when the user lets go.
     */
    private UserPreferences settings;
    /**
     * A new task object is made for every lookup, because an AsyncTask can be executed only once.
     * onViewRecycled and cancelTasks cancel whichever instance is current at that moment.
     */
    private GeocodingTask geocodingTask;
    private ReverseGeocodingTask reverseGeocodingTask;
    /**
     * Last non-empty address returned by reverse geocoding, stored by
     * ReverseGeocodingTask.showAddress.
     */
    private String lastAddress;

    /**
     * Compared with entries of tabTitles to choose behaviour per tab; the class checks indexes 0,
     * 2, 3, 5, 7 and 8. equals is called on it directly in most places, so it must not be null.
     */
    private String categoryKey;
    /**
     * Mode 3 shows the map search bar, hides the category strip and the footer cards, and ends
     * location tracking after the first location update arrives.
     */
    private int mode;
    /**
     * Index last reported by the map category strip. It is sent with every map point to
     * mapListener and used as the category id in openAdvertisement.
     */
    private int selectedCategory;
    /**
     * Chooses between ads and tourism for the radius setting that is read and written, marker
     * icons, the category preference key, the footer adapter, the info-window image path and the
     * extras built by openAdvertisement.
     */
    private boolean adsMode;

    /**
     * Read once from the "THEME_COLOR" preference, with R.color.color1 as the default. It tints
     * grid backgrounds, gradients, the seek bar, the search bar, the radius outline and the tab
     * strip.
     */
    private int themeColor;
    /**
     * Tab names from R.array.item_tab_main. The class reads entries up to index 8, so the array
     * needs at least nine entries or those lookups throw.
     */
    private String[] tabTitles;
    private LayoutInflater inflater;
    private PrefsHelper prefs;
    /**
     * Loaded from assets using the file named by default_font when the language setting is "fa",
     * and default_font_en for any other setting. Used on the travel buttons and the map search
     * field.
     */
    private Typeface typeface;

    /**
     * Set both when a map holder is created and when it is bound. Every map helper reads this
     * field, so the map helpers expect the map row to have been bound first.
     */
    private MapView mapView; // Define a Map object
    private MyLocationNewOverlay myLocationOverlay;
    private IMapController mapController;
    private GoogleApiClient googleApiClient;
    private GpsMyLocationProvider gpsLocationProvider;
    private LocationManager locationManager;
    private CompassOverlay compassOverlay;
    private ScaleBarOverlay scaleBarOverlay;
    private DirectedLocationOverlay directionOverlay;
    /**
     * Point the radius circle and the center marker are drawn around. Location updates, map taps,
     * searches and addCenterMarker all set it.
     */
    private GeoPoint currentPoint;
    private Marker centerMarker;
    /**
     * Only one circle is kept at a time: drawRadius removes this polygon from the overlays before
     * adding its replacement.
     */
    private Polygon radiusPolygon;
    /**
     * Every marker added by addMapMarkers, kept so closeInfoWindows and removeMarkers can reach
     * them later.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    //Settings
    private float defaultZoom = 14;
    /**
     * Start from the static coordinates in AppConstants. onConnected overwrites those constants
     * with the fused last location, so later map binds and addCenterMarker start from that point.
     */
    private double latitude = AppConstants.latitude;
    private double longitude = AppConstants.longitude;
    /**
     * Radius in metres. Settings keep kilometres, so values are multiplied by 1000 on read and
     * divided by 1000 on write; 2.5 km in settings becomes 2500 here.
     */
    private float radiusMeters;
    /**
     * True while the map follows incoming locations. moveToPoint sets it false, the location
     * button flips it, and mode 3 clears it after the first update.
     */
    private boolean trackingLocation = true;
    private ImageView myLocationButton;
    private boolean myLocationEnabled = false;
    private boolean hasLocationPermission;
    /**
     * Minimum time in milliseconds and minimum distance in metres passed to
     * LocationManager.requestLocationUpdates: the GPS provider gets 10 * 1000 = 10,000 ms and 2 *
     * 10000 = 20,000 m, and the network provider gets 10 ms and 2 * 20 = 40 m.
     */
    private long gpsMinTime = 10 * 1000;
    private long gpsMinDistance = 2 * 10000;
    private long networkMinTime = 10;
    private long networkMinDistance = 2 * 20;
    private long retryDelayMs = 100;
    private long retryIntervalMs = 100;
    private Boolean mapTipShown = false;
    /**
     * Filled by onConnected from the fused location provider. initMap centres the map on it when
     * it is present.
     */
    private Location lastLocation;
    private FragmentManager fragmentManager;
    /**
     * Looked up in the activity layout, so it is null when that layout has no such view. It is
     * shown only on tab 7 and hidden on every other tab.
     */
    private FloatingActionButton fab;
    /**
     * Empty-state view for the memory album, visible on tab 7 only while there are no album rows.
     */
    private LinearLayout noReservationLayout;
    /**
     * Slid by ViewAnimator each time a page of the list section's pager is selected.
     */
    private LinearLayout mainLayout;

    /**
     * Optional listeners set by the host through the setters at the end of the class. Each one is
     * null-checked before use, so leaving one unset turns that event into a no-op.
     */
    private SelectionCallback gridCircleListener;
    private TagSelectCallback gridCustomListener;
    private ClickCallback moreListener;
    private FileCallback mapListener;
    private WheelCallback wheelListener;

    /**
     * Stores the arguments, reads settings, preferences and views, then loads the data. The
     * activity must already have its content view set, because fab and the two layouts are looked
     * up with findViewById; passing dataLoaded false discards any map items the JSON held.
     */
    public MainRecyclerViewDataAdapter(Activity activity,
                                       FragmentManager fragmentManager,
                                       int extraItemCount,
                                       String categoryKey,
                                       String jsonString,
                                       boolean adsMode,
                                       boolean dataLoaded, int mode) {
        //initialise
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.extraItemCount = extraItemCount;
        this.categoryKey = categoryKey;
        this.adsMode = adsMode;
        this.dataLoaded = dataLoaded;
        this.mode = mode;

        settings = new UserPreferences(activity);
        // Kilometres from the ads or tourism setting, times 1000; for example 2.5 km gives 2500
        // metres.
        radiusMeters = (adsMode ? settings.getAdsLocationKm() :
                settings.getTourismLocationKm()) * 1000;

        // Created up front so onViewRecycled can call isCancelled on geocodingTask without a null
        // check.
        geocodingTask = new GeocodingTask();
        reverseGeocodingTask = new ReverseGeocodingTask();

        inflater = LayoutInflater.from(activity);
        prefs = PrefsHelper.getInstance(activity);
        String lang = prefs.getString("pref_app_lang", "fa");
        // Any language setting other than "fa" gets the English font.
        typeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(
                lang.equals("fa") ? R.string.default_font : R.string.default_font_en));


        themeColor = prefs.getInt("THEME_COLOR", ContextCompat.getColor(activity, R.color.color1));
        tabTitles = activity.getResources().getStringArray(R.array.item_tab_main);

        fab = activity.findViewById(R.id.fab);
        noReservationLayout = activity.findViewById(R.id.layout_no_reservation);
        mainLayout = activity.findViewById(R.id.linearLayout);

        // The order matters: clearData empties the lists, loadData appends to them, and
        // updateSectionFlags must come last so the counts match the freshly loaded lists.
        clearData();
        loadData(jsonString);
        updateSectionFlags();
        // This test reads the parameter, because clearData has just set the field to false.
        if (!dataLoaded) {
            clearMapItems();
        }

        // Tab 7 shows the add button and, once per install, a tap-target tip on it; any other tab
        // hides both the button and the empty-state view.
        if (categoryKey.equals(tabTitles[7])) {
            if (fab != null) {
                fab.show();
                Logger.debug("dataMemoryAlbumSize:" + memoryAlbumCount);

                // The empty state appears only when there are no album rows. noReservationLayout
                // is used without a null check here, so the layout must contain it whenever fab
                // exists.
                noReservationLayout.setVisibility(memoryAlbumCount > 0 ? View.GONE : View.VISIBLE);
                try {
                    // The "tips_memory_album" flag in the "tips" preferences is written right
                    // after the tip is shown, so the tip appears only once. Exceptions from the
                    // tip library are swallowed, so a failure there never stops construction.
                    SharedPreferences tipPrefs = activity.getSharedPreferences("tips", android.content.Context.MODE_PRIVATE);
                    if (!tipPrefs.getBoolean("tips_memory_album", false)) {
                        TapTargetView.showFor(activity, TapTarget.forView(fab,
                                "اولین خاطره رو ثبت کن", "").drawShadow(true).targetCircleColorInt(Color.WHITE).cancelable(true).
                                outerCircleColorInt(Color.DKGRAY).textColorInt(themeColor).tintTarget(false), new TapTargetView.Listener() {
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);
                            }
                        });
                        tipPrefs.edit().putBoolean("tips_memory_album", true).apply();
                    }
                } catch (Exception ignored) {
                }
            }
        } else {
            if (fab != null) {
                fab.hide();
            }
            if (noReservationLayout != null) {
                noReservationLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Recomputes the section flags and counts from the loaded data.
     */
    private void updateSectionFlags() {
        // Each flag is 1 when its list is non-empty and 0 otherwise. These values, and the full
        // counts below, must be recomputed after any list changes, because getItemViewType and
        // onBindViewHolder read only these fields.
        hasSlider = sliderItems.size() != 0 ? 1 : 0;
        hasTopTag = topTagItems.size() != 0 ? 1 : 0;
        hasGridBtn = gridItems.size() != 0 ? 1 : 0;
        hasHeader = headerItems.size() != 0 ? 1 : 0;
        hasTopMenu = topMenuItems.size() != 0 ? 1 : 0;
        hasGridCircle = gridCircleItems.size() != 0 ? 1 : 0;
        hasGridCustom = gridCustomItems.size() != 0 ? 1 : 0;
        hasGridMenu = gridMenuItems.size() != 0 ? 1 : 0;
        hasIconHeader = iconHeaderItems.size() != 0 ? 1 : 0;
        hasTravel = travelItems.size() != 0 ? 1 : 0;
        otherItemsCount = otherItems.size();
        shopItemsCount = shopItems.size();
        footerItemsCount = footerItems.size();
        // loadData leaves mapItems empty when the data has no map section; a null list would
        // also count as having no map section.
        hasMap = mapItems != null && mapItems.size() != 0 ? 1 : 0;
        hasInsurance = insuranceItems.size() != 0 ? 1 : 0;
        memoryAlbumCount = memoryAlbumItems.size();
        hasList = listItems.size() != 0 ? 1 : 0;

        // Example: a slider, grid buttons, a header, three other-item sections and a map, with
        // everything else empty, give 1 + 1 + 1 + 3 + 1 = 7 rows.
        this.sectionCount =
                hasSlider +
                        hasTopTag +
                        hasGridBtn +
                        hasHeader +
                        hasTopMenu +
                        hasGridCircle +
                        hasGridCustom +
                        hasGridMenu +
                        hasIconHeader +
                        hasTravel +
                        otherItemsCount +
                        shopItemsCount +
                        footerItemsCount +
                        hasMap +
                        hasInsurance +
                        memoryAlbumCount +
                        hasList;
    }

    @Override
    public int getItemViewType(int position) {
        // Ranges are tested in a fixed order: slider, top tag, grid buttons, top menu, grid
        // circle, grid custom, grid menu, header, icon header, travel, other items, shop, footer,
        // map, insurance, memory album, list. The type numbers do not follow that order (header is
        // 93 but sits after 97), so a new section needs the same slot here, in onBindViewHolder
        // and in onCreateViewHolder. With the counts in the example above, position 0 gives 90, 1
        // gives 92, 2 gives 93, 3 to 5 give 100, 6 gives 103, and 7 or later gives 107.
        if (position < hasSlider)
            return 90;
        if (position < hasSlider + hasTopTag)
            return 91;
        if (position < hasSlider + hasTopTag + hasGridBtn)
            return 92;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu)
            return 94;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle)
            return 95;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle + hasGridCustom)
            return 96;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle + hasGridCustom +
                hasGridMenu)
            return 97;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle + hasGridCustom +
                hasGridMenu + hasHeader)
            return 93;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle + hasGridCustom +
                hasGridMenu + hasHeader + hasIconHeader)
            return 98;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle + hasGridCustom +
                hasGridMenu + hasHeader + hasIconHeader + hasTravel)
            return 99;
        // From this test on, whole list sizes are added, so each other-item, shop, footer and
        // album entry gets a row of its own.
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle + hasGridCustom +
                hasGridMenu + hasHeader + hasIconHeader + hasTravel + otherItemsCount)
            return 100;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle + hasGridCustom +
                hasGridMenu + hasHeader + hasIconHeader + hasTravel + otherItemsCount + shopItemsCount)
            return 101;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle + hasGridCustom +
                hasGridMenu + hasHeader + hasIconHeader + hasTravel + otherItemsCount + shopItemsCount + footerItemsCount)
            return 102;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle + hasGridCustom +
                hasGridMenu + hasHeader + hasIconHeader + hasTravel + otherItemsCount + shopItemsCount + footerItemsCount +
                hasMap)
            return 103;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle + hasGridCustom +
                hasGridMenu + hasHeader + hasIconHeader + hasTravel + otherItemsCount + shopItemsCount + footerItemsCount +
                hasMap + hasInsurance)
            return 104;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle + hasGridCustom +
                hasGridMenu + hasHeader + hasIconHeader + hasTravel + otherItemsCount + shopItemsCount + footerItemsCount +
                hasMap + hasInsurance + memoryAlbumCount)
            return 105;
        if (position < hasSlider + hasTopTag + hasGridBtn + hasTopMenu + hasGridCircle + hasGridCustom +
                hasGridMenu + hasHeader + hasIconHeader + hasTravel + otherItemsCount + shopItemsCount + footerItemsCount +
                hasMap + hasInsurance + memoryAlbumCount + hasList)
            return 106;
        //any position beyond the sections gets the empty view

        return 107;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Leaving the RecyclerView stops the GPS, network and overlay location work that the map
        // row started.
        stopLocationUpdates();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Every recycle empties CacheHelper's memory cache and cancels both geocoding tasks,
        // whatever kind of row is recycled, so a lookup still running for the map is dropped when
        // any row is recycled.
        Logger.debug("---onViewRecycled---");
        //clear cache
        CacheHelper.getInstance(activity.getApplicationContext()).clearMemory();
        if (!geocodingTask.isCancelled()) {
            geocodingTask.cancel(true);
        }
        // reverseGeocodingTask is null-checked because moveToPoint and updateLocation replace it
        // with new instances.
        if (reverseGeocodingTask != null && !reverseGeocodingTask.isCancelled()) {
            reverseGeocodingTask.cancel(true);
        }
        if (holder instanceof MapViewHolder) {
            stopLocationUpdates();
        }

        // A recycled top menu row stops animating its GIF.
        if (holder instanceof TopMenuViewHolder) {
            ((TopMenuViewHolder) holder).itemGifImageView.setFreezesAnimation(true);
        }
    }

    @Override
    public int getItemCount() {
        // Rows beyond sectionCount get type 107 and an empty layout, so extraItemCount pads the
        // end of the list with blank rows.
        return sectionCount + extraItemCount;
    }

    /**
     * Inflates one layout per type number returned by getItemViewType. Grid buttons and top tag
     * share main_header_grid but get different holders; the other-items, shop and memory album
     * holders receive this adapter as their click listener. Any other type, including 107, logs an
     * error and gets an empty view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 90) {
            v = inflater.inflate(R.layout.main_slider_list, parent, false);
            return new SliderViewHolder(v);
        }
        if (viewType == 91) {
            v = inflater.inflate(R.layout.main_header_grid, parent, false);
            return new TopTagViewHolder(v);
        }
        if (viewType == 92) {
            v = inflater.inflate(R.layout.main_header_grid, parent, false);
            return new GridBtnViewHolder(v);
        }
        if (viewType == 94) {
            v = inflater.inflate(R.layout.main_top_menu_item, parent, false);
            return new TopMenuViewHolder(v);
        }
        if (viewType == 95) {
            v = inflater.inflate(R.layout.main_header_grid_circle, parent, false);
            return new GridCircleViewHolder(v);
        }
        if (viewType == 96) {
            v = inflater.inflate(R.layout.main_header_grid_custom, parent, false);
            return new GridCutomViewHolder(v);
        }
        if (viewType == 97) {
            v = inflater.inflate(R.layout.main_grid_menu_item, parent, false);
            return new GridMenuNewsViewHolder(v);
        }
        if (viewType == 93) {
            v = inflater.inflate(R.layout.main_header_list_item, parent, false);
            return new HeaderViewHolder(v);
        }
        if (viewType == 98) {
            v = inflater.inflate(R.layout.main_three_list_item, parent, false);
            return new IconHeaderMenuViewHolder(v);
        }
        if (viewType == 99) {
            v = inflater.inflate(R.layout.main_travel_item, parent, false);
            return new TravelViewHolder(v);
        }
        if (viewType == 100) {
            v = inflater.inflate(R.layout.main_list_item, parent, false);
            return new OtherItemsViewHolder(v, this);
        }
        if (viewType == 101) {
            v = inflater.inflate(R.layout.main_list_shop_item, parent, false);
            return new ShopItemsViewHolder(v, this);
        }
        if (viewType == 102) {
            v = inflater.inflate(R.layout.main_list_footer_item, parent, false);
            return new FooterItemsViewHolder(v);
        }
        if (viewType == 103) {
            v = inflater.inflate(R.layout.layout_r_main_map, parent, false);
            return new MapViewHolder(v);
        }
        if (viewType == 104) {
            v = inflater.inflate(R.layout.layout_r_main_insurance, parent, false);
            return new InsuranceViewHolder(v);
        }
        if (viewType == 105) {
            v = inflater.inflate(R.layout.layout_r_main_memory_album, parent, false);
            return new MemoryAlbumViewHolder(v, this);
        }
        if (viewType == 106) {
            v = inflater.inflate(R.layout.layout_r_main_list, parent, false);
            return new ListViewHolder(v);
        }
        Logger.error("EmptyViewHolder");
        v = inflater.inflate(R.layout.empty, parent, false);
        return new EmptyViewHolder(v);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // GIF views in top menu, other-item and shop rows are frozen while off screen and unfrozen
        // again in onViewAttachedToWindow; a detached map row stops location updates.
        if (holder instanceof TopMenuViewHolder) {
            GifImageView gifImageView = ((TopMenuViewHolder) holder).itemGifImageView;
            gifImageView.setFreezesAnimation(true);
        } else if (holder instanceof OtherItemsViewHolder) {
            GifImageView gifImageView = ((OtherItemsViewHolder) holder).itemAdsGifImageView;
            gifImageView.setFreezesAnimation(true);
        } else if (holder instanceof ShopItemsViewHolder) {
            GifImageView gifImageView = ((ShopItemsViewHolder) holder).itemAdsGifImageView;
            gifImageView.setFreezesAnimation(true);
        } else if (holder instanceof MapViewHolder) {
            stopLocationUpdates();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Any open marker window is closed on every attach. The map row resumes location updates; the
     * row types not listed here stop them while the map is not shown.
     */
    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        closeInfoWindows();
        if (holder instanceof TopMenuViewHolder) {
            GifImageView gifImageView = ((TopMenuViewHolder) holder).itemGifImageView;
            gifImageView.setFreezesAnimation(false);
        } else if (holder instanceof OtherItemsViewHolder) {
            GifImageView gifImageView = ((OtherItemsViewHolder) holder).itemAdsGifImageView;
            gifImageView.setFreezesAnimation(false);
        } else if (holder instanceof ShopItemsViewHolder) {
            GifImageView gifImageView = ((ShopItemsViewHolder) holder).itemAdsGifImageView;
            gifImageView.setFreezesAnimation(false);
        } else if (holder instanceof MapViewHolder) {
            resumeLocation();
        } else if (mapView == null || !mapView.isShown()) {
            stopLocationUpdates();
        }
        super.onViewAttachedToWindow(holder);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch subtracts the row counts of every section placed before it in
        // getItemViewType's order, which gives an index into that section's list. With the earlier
        // example, an other-items row at position 4 gets 4 - 1 (slider) - 1 (grid buttons) - 1
        // (header) = 1, the second other-items section.
        if (holder instanceof SliderViewHolder) {
            SliderViewHolder itemHolder = (SliderViewHolder) holder;
            bindSlider(itemHolder, position);
        } else if (holder instanceof TopTagViewHolder) {
            TopTagViewHolder itemHolder = (TopTagViewHolder) holder;
            int p = position - hasSlider;
            bindTopTag(itemHolder, p);
        } else if (holder instanceof GridBtnViewHolder) {
            GridBtnViewHolder itemHolder = (GridBtnViewHolder) holder;
            int p = position - hasSlider - hasTopTag;
            bindGridBtn(itemHolder, p);
        } else if (holder instanceof TopMenuViewHolder) {
            TopMenuViewHolder itemHolder = (TopMenuViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn;
            bindTopMenu(itemHolder, p);
        } else if (holder instanceof GridCircleViewHolder) {
            GridCircleViewHolder itemHolder = (GridCircleViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu;
            bindGridCircle(itemHolder, p);
        } else if (holder instanceof GridCutomViewHolder) {
            GridCutomViewHolder itemHolder = (GridCutomViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle;
            bindGridCustom(itemHolder, p);
        } else if (holder instanceof GridMenuNewsViewHolder) {
            GridMenuNewsViewHolder itemHolder = (GridMenuNewsViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom;
            bindGridMenuNews(itemHolder, p);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder itemHolder = (HeaderViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom - hasGridMenu;
            bindHeader(itemHolder, p);
        } else if (holder instanceof IconHeaderMenuViewHolder) {
            IconHeaderMenuViewHolder itemHolder = (IconHeaderMenuViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom - hasGridMenu - hasHeader;
            bindIconHeaderMenu(itemHolder, p);
        } else if (holder instanceof TravelViewHolder) {
            TravelViewHolder itemHolder = (TravelViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom - hasGridMenu - hasIconHeader - hasHeader;
            bindTravel(itemHolder, p);
        } else if (holder instanceof OtherItemsViewHolder) {
            OtherItemsViewHolder itemHolder = (OtherItemsViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom - hasGridMenu - hasIconHeader - hasHeader - hasTravel;
            bindOtherItems(itemHolder, p);
        } else if (holder instanceof ShopItemsViewHolder) {
            ShopItemsViewHolder itemHolder = (ShopItemsViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom - hasGridMenu - hasIconHeader - hasHeader - hasTravel - otherItemsCount;
            bindShopItems(itemHolder, p);
        } else if (holder instanceof FooterItemsViewHolder) {
            FooterItemsViewHolder itemHolder = (FooterItemsViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom - hasGridMenu -
                    hasIconHeader - hasHeader - hasTravel - otherItemsCount - shopItemsCount;
            bindFooterItems(itemHolder, p);
        } else if (holder instanceof MapViewHolder) {
            MapViewHolder itemHolder = (MapViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom - hasGridMenu -
                    hasIconHeader - hasHeader - hasTravel - otherItemsCount - shopItemsCount - footerItemsCount;
            bindMap(itemHolder, p);
        } else if (holder instanceof InsuranceViewHolder) {
            InsuranceViewHolder itemHolder = (InsuranceViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom - hasGridMenu -
                    hasIconHeader - hasHeader - hasTravel - otherItemsCount - shopItemsCount - footerItemsCount - hasMap;
            bindInsurance(itemHolder, p);
        } else if (holder instanceof MemoryAlbumViewHolder) {
            MemoryAlbumViewHolder itemHolder = (MemoryAlbumViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom - hasGridMenu -
                    hasIconHeader - hasHeader - hasTravel - otherItemsCount - shopItemsCount - footerItemsCount - hasMap -
                    hasInsurance;
            bindMemoryAlbum(itemHolder, p);
        } else if (holder instanceof ListViewHolder) {
            ListViewHolder itemHolder = (ListViewHolder) holder;
            int p = position - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom - hasGridMenu -
                    hasIconHeader - hasHeader - hasTravel - otherItemsCount - shopItemsCount - footerItemsCount - hasMap -
                    hasInsurance - hasList;
            bindList(itemHolder, p);
        }
    }


    /*
     * +--------------------------------------------------------------------------------------+
     * |                              :: SLIDER ::                                           |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindSlider(SliderViewHolder holder, int position) {
        // The banner is built only when slider data exists; otherwise the whole ads layout is
        // hidden below.
        if (this.hasSlider != 0) {
            //initailize Slider
            BannerAdapter bannerSliderAdapter = new BannerAdapter(activity, sliderItems);

            bannerSliderAdapter.setListener(this);
            if (Build.VERSION.SDK_INT >= 17) {
                // On API 17 and up the banner is laid out left to right even when the app runs in
                // a right-to-left locale.
                holder.recyclerBanner.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and up the inner list does not take part in nested scrolling with the
                // outer list.
                holder.recyclerBanner.setNestedScrollingEnabled(false);
            }

            // A new BannerAdapter is made on every bind, so a recycled row shows the current
            // sliderItems and reports banner clicks to onBannerClick.
            holder.recyclerBanner.setAdapter(bannerSliderAdapter);
        }
        holder.adsLayout.setVisibility(this.hasSlider == 0 ? View.GONE : View.VISIBLE);
    }

    public class SliderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerBanner)
        BnrLayout recyclerBanner;
        @BindView(R.id.adsTitle)
        TxtVP adsTitle;
        @BindView(R.id.adsLayout)
        FwRl adsLayout;

        public SliderViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                               :: TOP TAG ::                                           |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindTopTag(TopTagViewHolder holder, int position) {
        // Reads entry position of topTagItems, which is 0 because the section takes one row. Its
        // items fill a horizontal strip whose clicks are reported back to this adapter.
        if (this.hasTopTag != 0) {
            ArrayList<MainSingleItemModel> allMainHeaderItemInSection = topTagItems.get(position).getAllMainHeaderItemInSection();

            //initailize Adapter
            TopTagAdapter topTagAdapter = new TopTagAdapter(activity);
            topTagAdapter.setItems(allMainHeaderItemInSection);
            topTagAdapter.setListener(this);
            //define layoutManager
            holder.topTagRV.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManager.setItemPrefetchEnabled(true);

            holder.topTagRV.setLayoutManager(linearLayoutManager);
            if (Build.VERSION.SDK_INT >= 21) {
                holder.topTagRV.setNestedScrollingEnabled(false);
            }
            holder.topTagRV.setAdapter(topTagAdapter);
        }
    }

    public class TopTagViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view_grid)
        RecyclerView topTagRV;
        @BindView(R.id.topView)
        View topView;

        public TopTagViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }

     /*
     * +--------------------------------------------------------------------------------------+
     * |                               :: GRID BTN ::                                           |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindGridBtn(GridBtnViewHolder holder, int position) {
        if (this.hasGridBtn != 0) {
            // Rounded background in the theme color; the top view is visible only on tab 0.
            ViewBackgrounds.setRoundedColor(holder.topView, 190, themeColor, 0.0F);
            holder.topView.setVisibility(categoryKey != null && categoryKey.equals(tabTitles[0]) ? View.VISIBLE : View.GONE);
            Logger.debug("mKey:" + categoryKey);
            ArrayList<MainSingleItemModel> allMainHeaderItemInSection = new ArrayList<>();
            // On tab 3 the grid ignores gridItems and builds its buttons from
            // R.array.firstAdsListItems, using each index as the id: the first string gets id "0",
            // the second "1", and so on.
            if (categoryKey.equals(tabTitles[3])) {
                ArrayList<String> tabsName = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.firstAdsListItems)));
                for (int i = 0; i < tabsName.size(); i++) {
                    MainSingleItemModel singleItem = new MainSingleItemModel();
                    singleItem.setId(String.valueOf(i));
                    singleItem.setTitle(tabsName.get(i));
                    allMainHeaderItemInSection.add(singleItem);
                }
            } else {
                allMainHeaderItemInSection = gridItems.get(position).getAllMainHeaderItemInSection();
            }


            ListGridAdapter listGridAdapter = new ListGridAdapter(activity);
            listGridAdapter.setItems(allMainHeaderItemInSection);
            listGridAdapter.setClickListener(this);
            holder.GridRV.setHasFixedSize(true);
            // Two columns laid out vertically; every grid button click comes back to this adapter.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
            gridLayoutManager.setItemPrefetchEnabled(true);
            holder.GridRV.setLayoutManager(gridLayoutManager);

            if (Build.VERSION.SDK_INT >= 21) {
                holder.GridRV.setNestedScrollingEnabled(false);
            }

            holder.GridRV.setAdapter(listGridAdapter);
        }
    }

    public class GridBtnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topView)
        View topView;
        @BindView(R.id.recycler_view_grid)
        RecyclerView GridRV;

        public GridBtnViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                                :: TOP MENU ::                                            |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindTopMenu(TopMenuViewHolder holder, int position) {
        if (this.hasTopMenu != 0) {
            // Eight wheel entries, each a random color whose resource name matches the pattern (no
            // digits, ending in _500). WheelListAdapter draws the icon for each of those
            // positions.
            final int ITEM_COUNT = 8;
            
            final List<Map.Entry<String, Integer>> itemlist = new ArrayList<>(ITEM_COUNT);
            for (int i = 0; i < ITEM_COUNT; i++)
                itemlist.add(ColorPicker.pickRandomColor(activity, "\\D*_500$"));
            
            holder.wheelView.setAdapter(new WheelListAdapter(activity, itemlist));
            // The selection highlight color is set again on each selection. Item clicks go to
            // onWheelItemClick, which passes them on to wheelListener.
            holder.wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onWheelItemSelected(WheelView parent,
                                                final Drawable itemDrawable, int position) {
                    parent.setSelectionColor(Color.parseColor("#90ffffff"));
                }
            });
            holder.wheelView.setOnWheelItemClickListener(this);
        }
    }

    public class TopMenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wheelview)
        WheelView wheelView;
        @BindView(R.id.gooeyMenuGifImageView)
        GifImageView itemGifImageView;

        public TopMenuViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                               :: GRID CIRCLE ::                                           |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindGridCircle(GridCircleViewHolder holder, int position) {
        if (this.hasGridCircle != 0) {
            // Title and items come from entry position of gridCircleItems. The adapter is handed
            // the TwoWV itself, and clicks return to this adapter.
            holder.itemTitle.setText(gridCircleItems.get(position).getHeaderTitle());
            ArrayList<MainSingleItemModel> allMainHeaderItemInSection = gridCircleItems.get(position).getAllMainHeaderItemInSection();

            //initailize Adapter
            ReservationGridAdapter reservationGridAdapter = new ReservationGridAdapter(activity, holder.twoWayCircleRV);
            reservationGridAdapter.setItems(allMainHeaderItemInSection);
            reservationGridAdapter.setListener(this);
            //define layoutManager
            holder.twoWayCircleRV.setHasFixedSize(true);
            holder.twoWayCircleRV.setAdapter(reservationGridAdapter);
        }
    }

    public class GridCircleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemTitle)
        TxtVP itemTitle;
        @BindView(R.id.list)
        TwoWV twoWayCircleRV;

        public GridCircleViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                               :: GRID CUTOM ::                                           |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindGridCustom(GridCutomViewHolder holder, int position) {
        if (this.hasGridCustom != 0) {
            holder.itemTitle.setText(gridCustomItems.get(position).getHeaderTitle());
            ArrayList<MainSingleItemModel> allMainHeaderItemInSection = gridCustomItems.get(position).getAllMainHeaderItemInSection();

            //initailize Adapter
            TwoWayGridAdapter menuGridAdapter = new TwoWayGridAdapter(activity, holder.twoWayViewRV);
            menuGridAdapter.setItems(allMainHeaderItemInSection);
            menuGridAdapter.setClickListener(this);
            holder.twoWayViewRV.setAdapter(menuGridAdapter);
        }
    }

    public class GridCutomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemTitle)
        TxtVP itemTitle;
        @BindView(R.id.list)
        TwoWV twoWayViewRV;

        public GridCutomViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                               :: GRID MENU NEWS ::                                           |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindGridMenuNews(final GridMenuNewsViewHolder holder, final int index) {
        if (this.hasGridMenu != 0) {
            holder.itemTitle.setText(gridMenuItems.get(index).getHeaderTitle());
            ArrayList<MainSingleItemModel> allMainHeaderItemInSection = gridMenuItems.get(index).getAllMainHeaderItemInSection();

            //initailize Adapter
            MenuGridAdapter menuGridAdapter = new MenuGridAdapter(activity, holder.twoWayGridMenu);
            menuGridAdapter.setClickListener(this);
            menuGridAdapter.setItems(allMainHeaderItemInSection);
            //define layoutManager
            holder.twoWayGridMenu.setHasFixedSize(true);
            //add divider decoration once
            if (holder.twoWayGridMenu.getItemDecorationCount() <= 0) {
                holder.twoWayGridMenu.addItemDecoration(new DividerItemDecoration(
                        activity.getResources().getDrawable(R.drawable.divider_twoway)));
            }
            holder.twoWayGridMenu.setAdapter(menuGridAdapter);
            //load image ads
            String image = gridMenuItems.get(index).getHeaderAdsImage();
            loadAdsImage(holder.adsRelativeLayout, holder.itemAdsTextView, holder.itemAdsImageView,
                    holder.itemAdsGifImageView, gridMenuItems.get(index).getHeaderAdsText(), image, index);
            if (image != null && !image.isEmpty()) {
                // Both the GIF view and the still image view open the section's header ad URL; a
                // null or empty URL makes the click do nothing. The URL is read at click time, so
                // it reflects gridMenuItems as it is then.
                holder.itemAdsGifImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = gridMenuItems.get(index).getHeaderAdsUrl();
                        if (url != null && !url.isEmpty()) {
                            IntentHelper intentHelper = new IntentHelper(activity);
                            intentHelper.openUrl(url);
                        }
                    }
                });
                holder.itemAdsImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = gridMenuItems.get(index).getHeaderAdsUrl();
                        if (url != null && !url.isEmpty()) {
                            IntentHelper intentHelper = new IntentHelper(activity);
                            intentHelper.openUrl(url);
                        }
                    }
                });
            }
        }
    }

    public class GridMenuNewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemTitle)
        TxtVP itemTitle;
        @BindView(R.id.recycler_view_grid)
        TwoWV twoWayGridMenu;
        @BindView(R.id.itemAdsTextView)
        TxtVP itemAdsTextView;
        @BindView(R.id.itemAdsGifImageView)
        GifImageView itemAdsGifImageView;
        @BindView(R.id.itemAdsImageView)
        ImageView itemAdsImageView;
        @BindView(R.id.ads_relativeLayout)
        FwRl adsRelativeLayout;

        public GridMenuNewsViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                               :: HEADER LIST ::                                           |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindHeader(HeaderViewHolder holder, int position) {
        if (hasHeader != 0) {
            holder.itemTitle.setText(headerItems.get(position).getHeaderTitle());
            ArrayList<MainSingleItemModel> allMainHeaderItemInSection = headerItems.get(position).getAllMainHeaderItemInSection();

            //initailize Adapter
            ListHeaderAdapter listHeaderAdapter = new ListHeaderAdapter(activity);
            listHeaderAdapter.setItems(allMainHeaderItemInSection);
            listHeaderAdapter.setClickListener(this);


            //define layoutManager
            LinearLayoutPagerManager linearLayoutPagerManager = new LinearLayoutPagerManager(activity, LinearLayoutManager.HORIZONTAL, false,2);

            holder.headerRV.setHasFixedSize(true);
            holder.headerRV.setLayoutManager(linearLayoutPagerManager);

            if (Build.VERSION.SDK_INT >= 21) {
                holder.headerRV.setNestedScrollingEnabled(true);
            }

            holder.headerRV.setAdapter(listHeaderAdapter);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemTitle)
        TxtVP itemTitle;
        @BindView(R.id.recycler_view_list)
        RecyclerView headerRV;

        public HeaderViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                               :: ICON HEADER MENU ::                                           |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindIconHeaderMenu(IconHeaderMenuViewHolder holder, int position) {
        // Tests the list size instead of the flag; updateSectionFlags keeps the two equivalent.
        if (iconHeaderItems.size() != 0) {
            String headerTitle = iconHeaderItems.get(position).getHeaderTitle();
            ArrayList<MainSingleItemModel> allMainHeaderItemInSection = iconHeaderItems.get(position).getAllMainHeaderItemInSection();

            holder.itemTitle.setText(headerTitle);

            // The gradient runs right to left across the footer view, starting from the theme
            // color.
            int[] fromOpaqueColorToTransparent = {
                    themeColor,
                    Color.parseColor("#10ffffff")}; // from opaque color to transparent color
            ViewBackgrounds.setGradientBackground(holder.footerView, fromOpaqueColorToTransparent, 1.0F,
                    GradientDrawable.Orientation.RIGHT_LEFT);


            //initailize Adapter
            ThreeCardAdapter threeCardAdapter = new ThreeCardAdapter(activity);
            threeCardAdapter.setItems(allMainHeaderItemInSection);
            threeCardAdapter.setClickListener(this);
            //define layoutManager
            holder.IconHeaderMenuRV.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManager.setItemPrefetchEnabled(true);

            holder.IconHeaderMenuRV.setLayoutManager(linearLayoutManager);
            if (Build.VERSION.SDK_INT >= 21) {
                holder.IconHeaderMenuRV.setNestedScrollingEnabled(false);
            }
            holder.IconHeaderMenuRV.setAdapter(threeCardAdapter);
        }
    }

    public class IconHeaderMenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view_list)
        RecyclerView IconHeaderMenuRV;
        @BindView(R.id.footerView)
        View footerView;
        @BindView(R.id.itemTitle)
        TxtVP itemTitle;


        public IconHeaderMenuViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                               :: TRAVEL ::                                           |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindTravel(TravelViewHolder holder, int position) {
        // All eight buttons share the onClick method below, which tells them apart by view id.
        if (travelItems.size() != 0) {
            holder.fieldSetView.setColors(themeColor, Color.BLACK);
            holder.btn1.setTypeface(typeface);
            holder.btn2.setTypeface(typeface);
            holder.btn3.setTypeface(typeface);
            holder.btn4.setTypeface(typeface);
            holder.btn5.setTypeface(typeface);
            holder.btn6.setTypeface(typeface);
            holder.btn7.setTypeface(typeface);
            holder.btn8.setTypeface(typeface);

            holder.btn1.setOnClickListener(this);
            holder.btn2.setOnClickListener(this);
            holder.btn3.setOnClickListener(this);
            holder.btn4.setOnClickListener(this);
            holder.btn5.setOnClickListener(this);
            holder.btn6.setOnClickListener(this);
            holder.btn7.setOnClickListener(this);
            holder.btn8.setOnClickListener(this);
        }
    }

    public class TravelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_1)
        Button btn1;
        @BindView(R.id.btn_2)
        Button btn2;
        @BindView(R.id.btn_3)
        Button btn3;
        @BindView(R.id.btn_4)
        Button btn4;
        @BindView(R.id.btn_5)
        Button btn5;
        @BindView(R.id.btn_6)
        Button btn6;
        @BindView(R.id.btn_7)
        Button btn7;
        @BindView(R.id.btn_8)
        Button btn8;

        @BindView(R.id.fieldSetView)
        FldSetV fieldSetView;

        public TravelViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }

    //click listener travel
    @Override
    public void onClick(View view) {
        // btn_1 to btn_7 become the ids "btn1" to "btn7" and open the dialog named "select_" plus
        // that id, so btn_3 opens "select_btn3". btn_8 opens the destination dialog instead and
        // leaves id null; any other view gets "select_btn0".
        Logger.debug("Click View item");
        String id = null;
        switch (view.getId()) {
            case R.id.btn_1:
                id = "btn1";
                break;
            case R.id.btn_2:
                id = "btn2";
                break;
            case R.id.btn_3:
                id = "btn3";
                break;
            case R.id.btn_4:
                id = "btn4";
                break;
            case R.id.btn_5:
                id = "btn5";
                break;
            case R.id.btn_6:
                id = "btn6";
                break;
            case R.id.btn_7:
                id = "btn7";
                break;
            case R.id.btn_8:
                DialogHelper.showActionDialog(activity, "type_destination",
                        "برنامه سفرتو بساز", "", null, null, 0);
                id = null;
                break;
            default:
                id = "btn0";
                break;
        }

        // Both the null id and the btn_8 test keep btn_8 from opening a second dialog.
        if (id != null && view.getId() != R.id.btn_8) {
            DialogHelper.showActionDialog(activity, "select_" + id, "", "", null, null, 0);
        }
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                               :: OTHER ITEMS ::                                           |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindOtherItems(final OtherItemsViewHolder holder, final int position) {
        // Each otherItems entry is one row, and position is its index in otherItems.
        if (otherItemsCount != 0) {
            String headerTitle = otherItems.get(position).getHeaderTitle();
            String type = otherItems.get(position).getType();
            ArrayList<MainOtherItemModel> allItemsInSection = otherItems.get(position).getAllItemsInSection();

            holder.itemTitle.setText(headerTitle);
            //initailize Adapter
            OtherItemsSectionListDataAdapter itemListDataAdapter = new OtherItemsSectionListDataAdapter(activity);
            // The section index goes to the inner adapter along with the items and type, so its
            // clicks can name the section they came from.
            itemListDataAdapter.setData(allItemsInSection, type, position);
            itemListDataAdapter.setItemClickListener(this);
            itemListDataAdapter.setMoreClickListener(this);
            //define layoutManager
            LinearLayoutPagerManager linearLayoutPagerManager = new LinearLayoutPagerManager(activity, LinearLayoutManager.HORIZONTAL, false,1);
            linearLayoutPagerManager.setItemPrefetchEnabled(true);

            holder.OtherItemsRV.setLayoutManager(linearLayoutPagerManager);
            holder.OtherItemsRV.setHasFixedSize(true);
            holder.OtherItemsRV.setAdapter(itemListDataAdapter);

            String header_ads_image = otherItems.get(position).getHeaderAdsImage();
            //load image ads
            loadAdsImage(holder.adsRelativeLayout, holder.itemAdsTextView, holder.itemAdsImageView,
                    holder.itemAdsGifImageView, otherItems.get(position).getHeaderAdsText(), header_ads_image, position);
        }
    }

    /**
     * Its more button reports through SwipeCallback, so the click lands in onSwiped with the
     * section index.
     */
    public class OtherItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.itemTitle)
        TxtVP itemTitle;

        @BindView(R.id.recycler_view_list)
        RecyclerView OtherItemsRV;

        @BindView(R.id.btnMore)
        TxtVP moreBtn;

        @BindView(R.id.itemAdsTextView)
        TxtVP itemAdsTextView;

        @BindView(R.id.itemAdsGifImageView)
        GifImageView itemAdsGifImageView;

        @BindView(R.id.itemAdsImageView)
        ImageView itemAdsImageView;

        @BindView(R.id.ads_relativeLayout)
        FwRl adsRelativeLayout;

        private final SwipeCallback listener;

        public OtherItemsViewHolder(View itemView, SwipeCallback listener) {
            super(itemView);
            //bind views
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            moreBtn.setOnClickListener(this);
        }

        /**
         * Reports the index of this row's other-items section: the adapter position minus the
         * rows of every earlier section, as onBindViewHolder counts them.
         */
        @Override
        public void onClick(View v) {
            //Pass the click events to the listener
            listener.onSwiped(getAdapterPosition() - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom -
                    hasGridMenu - hasIconHeader - hasHeader - hasTravel);
        }
    }

    @Override
    public void onSwiped(final int position) {
        Logger.debug("MoreClick pos:" + position + " mKey:" + categoryKey);

        Intent intent = new Intent(activity, ListActivity.class);
        Bundle b = new Bundle();
        ArrayList<String> itemTabIdSingle = new ArrayList<>();
        ArrayList<String> itemTabSingle = new ArrayList<>();

        if (categoryKey.equals(tabTitles[2])) {
            b.putString("TITLE_KEY", "گردشگری");
            b.putString("MAIN_TYPE_KEY", "tourism");
            b.putString("SUB_TYPE_KEY", "tourism_more");
            b.putString("ID_KEY", "");//empty
            b.putString("CATEGORY_ID_KEY", otherItems.get(position).getId());
            b.putInt("POSITION_KEY", position);
            List<MainCategories> categoriesItems = new ArrayList<>();
            for (int i = 0; i < otherItems.size(); i++) {
                String headerTitle = otherItems.get(i).getHeaderTitle();
                String id = otherItems.get(i).getId();
                itemTabSingle.add(headerTitle);
                itemTabIdSingle.add(id);
                MainCategories c = new MainCategories();
                c.id = Integer.parseInt(id);
                c.title = headerTitle;
                categoriesItems.add(c);
            }
            new CategoryPreferences(activity, "category_tourism_more").
                    saveCategories(categoriesItems);
            b.putStringArrayList("ARRAY_LIST_ID", itemTabIdSingle);
            b.putStringArrayList("ARRAY_LIST", itemTabSingle);
        }
        if (categoryKey.equals(tabTitles[3])) {
            b.putString("TITLE_KEY", "");
            b.putString("MAIN_TYPE_KEY", "ads");
            b.putString("SUB_TYPE_KEY", "ads_more");
            b.putBoolean("DIRECTION_KEY", false);
            b.putString("ID_KEY", "");
            b.putString("CATEGORY_ID_KEY", otherItems.get(position).getId());
            b.putInt("POSITION_KEY", position);
            List<MainCategories> categoriesItems = new ArrayList<>();
            for (int i = 0; i < otherItems.size(); i++) {
                String headerTitle = otherItems.get(i).getHeaderTitle();
                String id = otherItems.get(i).getId();
                itemTabSingle.add(headerTitle);
                itemTabIdSingle.add(id);
                MainCategories c = new MainCategories();
                c.id = Integer.parseInt(id);
                c.title = headerTitle;
                categoriesItems.add(c);
            }
            new CategoryPreferences(activity, "category_ads_more").
                    saveCategories(categoriesItems);
            // itemTabIdSingle.get(0) needs at least one section, which holds whenever an
            // other-items row exists.
            Logger.debug("itemTabIdSingle:" + itemTabIdSingle.get(0) + " itemTabSingle:" + itemTabSingle.get(0));
            b.putStringArrayList("ARRAY_LIST_ID", itemTabIdSingle);
            b.putStringArrayList("ARRAY_LIST", itemTabSingle);
        }
        if (categoryKey.equals(tabTitles[8])) {
            b.putString("TITLE_KEY", "رزرواسیون");
            b.putString("MAIN_TYPE_KEY", "reservation");
            b.putString("SUB_TYPE_KEY", "more");
            b.putInt("POSITION_KEY", position);
            for (int i = 0; i < otherItems.size(); i++) {
                String headerTitle = otherItems.get(i).getHeaderTitle();
                itemTabSingle.add(headerTitle);
            }
            b.putStringArrayList("ARRAY_LIST", itemTabSingle);
            b.putString("JSON_STRING_KEY", new Gson().toJson(otherItems.get(0)));
        }
        // NEW_TASK with CLEAR_TASK clears the task before the list screen starts, finish removes
        // this screen, and the fade is applied after startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(b);
        activity.finish();
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    public void onOtherItemSelected(final int position, MainOtherItemModel item) {
        Bundle b = new Bundle();
        b.putInt("POSITION_KEY", position);
        b.putString("URL_KEY", item.getUrl());
        b.putString("TITLE_KEY", item.getName());

        Intent intent = new Intent(activity, MediaPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(b);
        activity.finish();
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    public void onOtherItemLongClicked(int position, MainOtherItemModel item) {
        Logger.debug("ShopItemsClick");
        // Shows the section position as a toast.
        Toast.makeText(activity, "" + position, Toast.LENGTH_SHORT).show();

        categoryKey.equals(tabTitles[4]);
    }

    @Override
    public void onOtherItemClicked(final int position, final int item_pos, MainOtherItemModel item) {
        Logger.debug("OtherItemsClick");

        Intent intent = new Intent(activity, NewSingleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle b = new Bundle();

        // -1 stands for no tab array; in that case a one-entry list holding an empty string is
        // used.
        int arrayid = -1;

        if (categoryKey.equals(tabTitles[2])) {
            arrayid = R.array.item_tab_single_des_comm;
        }
        if (categoryKey.equals(tabTitles[3])) {
            arrayid = R.array.item_tab_single_des_comm;
        }

        ArrayList<String> itemTabSingle = new ArrayList<>();
        if (arrayid != -1) {
            itemTabSingle = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(arrayid)));
        } else {
            itemTabSingle.add("");
        }
        if (categoryKey.equals(tabTitles[2])) {
            b.putString("MAIN_TYPE_KEY", "tourism");
            b.putString("SUB_TYPE_KEY", "tourism_single_more");
            b.putString("ID_KEY", "");
            b.putString("CATEGORY_ID_KEY", "1");
            b.putString("PLACE_ID_KEY", otherItems.get(position).getAllItemsInSection().
                    get(item_pos).getId());
            b.putInt("POSITION_KEY", 0);
            b.putStringArrayList("ARRAY_LIST", itemTabSingle);
            b.putString("JSON_STRING_KEY", "");
        }
        if (categoryKey.equals(tabTitles[3])) {
            MainOtherItemModel item2 = otherItems.get(position).getAllItemsInSection().get(item_pos);
            b.putString("TITLE_KEY", item2.getName());
            b.putString("MAIN_TYPE_KEY", "ads");
            b.putString("SUB_TYPE_KEY", "ads_single");
            b.putString("ID_KEY", "");
            b.putString("CATEGORY_ID_KEY", "1");
            b.putString("PLACE_ID_KEY", item2.getId());
            b.putInt("POSITION_KEY", 0);
            b.putStringArrayList("ARRAY_LIST", itemTabSingle);
            b.putString("JSON_STRING_KEY", "");
        }

        intent.putExtras(b);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        activity.finish();
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                               :: SHOP ITEMS ::                                           |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindShopItems(final ShopItemsViewHolder holder, final int position) {
        // One row per shopItems entry, with its items in a horizontal card strip whose clicks come
        // back to this adapter.
        if (shopItemsCount != 0) {
            String headerTitle = shopItems.get(position).getHeaderTitle();
            ArrayList<MainOtherItemModel> allItemsInSection = shopItems.get(position).getAllItemsInSection();

            holder.itemTitle.setText(headerTitle);

            //initailize Adapter
            ShopCardAdapter shopCardAdapter = new ShopCardAdapter(activity);
            shopCardAdapter.setItems(allItemsInSection);
            shopCardAdapter.setListener(this);
            //define layoutManager
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManager.setItemPrefetchEnabled(true);
            holder.OtherItemsRV.setLayoutManager(linearLayoutManager);
            holder.OtherItemsRV.setHasFixedSize(true);
            if (Build.VERSION.SDK_INT >= 21) {
                holder.OtherItemsRV.setNestedScrollingEnabled(false);
            }
            holder.OtherItemsRV.setAdapter(shopCardAdapter);
            String header_ads_image = shopItems.get(position).getHeaderAdsImage();
            //load image ads
            loadAdsImage(holder.adsRelativeLayout, holder.itemAdsTextView, holder.itemAdsImageView,
                    holder.itemAdsGifImageView, shopItems.get(position).getHeaderAdsText(), header_ads_image, position);
            // Ad clicks open the section's header ad URL, read when the click happens.
            if (header_ads_image != null && !header_ads_image.isEmpty()) {
                holder.itemAdsGifImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = shopItems.get(position).getHeaderAdsUrl();
                        IntentHelper intentHelper = new IntentHelper(activity);
                        intentHelper.openUrl(url);
                    }
                });
                holder.itemAdsImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = shopItems.get(position).getHeaderAdsUrl();
                        IntentHelper intentHelper = new IntentHelper(activity);
                        intentHelper.openUrl(url);
                    }
                });
            }
        }
    }

    /**
     * Its more button reports through ScrollCallback, so the click lands in onScrolled.
     */
    public class ShopItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.itemTitle)
        TxtVP itemTitle;

        @BindView(R.id.recycler_view_list)
        RecyclerView OtherItemsRV;

        @BindView(R.id.btnMore)
        TxtVP moreBtn;

        @BindView(R.id.itemAdsTextView)
        TxtVP itemAdsTextView;

        @BindView(R.id.itemAdsGifImageView)
        GifImageView itemAdsGifImageView;

        @BindView(R.id.itemAdsImageView)
        ImageView itemAdsImageView;

        @BindView(R.id.ads_relativeLayout)
        FwRl adsRelativeLayout;

        private final ScrollCallback listener;

        public ShopItemsViewHolder(View itemView, ScrollCallback listener) {
            super(itemView);
            //bind views
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            this.moreBtn.setOnClickListener(this);
        }

        /**
         * Reports the index of this row's shop section, counted like the other-items more button
         * and past the other-items rows too.
         */
        @Override
        public void onClick(View v) {
            //Pass the click events to the listener
            listener.onScrolled(getAdapterPosition() - hasSlider - hasTopTag - hasGridBtn - hasTopMenu - hasGridCircle - hasGridCustom -
                    hasGridMenu - hasIconHeader - hasHeader - hasTravel - otherItemsCount);
        }
    }

    @Override
    public void onScrolled(final int position) {
        Logger.debug("MoreShopClick pos:" + position);

        Bundle b = new Bundle();
        b.putString("TITLE_KEY", "فروشگاه");
        b.putInt("POSITION_KEY", position);
        ArrayList<String> itemTabSingle = new ArrayList<>();
        for (int i = 0; i < shopItems.size(); i++) {
            String headerTitle = shopItems.get(i).getHeaderTitle();
            itemTabSingle.add(headerTitle);
        }
        b.putStringArrayList("ARRAY_LIST", itemTabSingle);

        Intent intent = new Intent(activity, ListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(b);
        activity.finish();
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                               :: FOOTER ITEMS ::                                           |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindFooterItems(FooterItemsViewHolder holder, final int position) {
        // One row per footerItems entry, each shown as a grid of single items.
        if (footerItemsCount != 0) {
            holder.itemTitle.setText(footerItems.get(position).getHeaderTitle());
            ArrayList<MainSingleItemModel> allMainHeaderItemInSection = footerItems.get(position).getAllMainHeaderItemInSection();

            //initailize Adapter
            SingleItemAdapter singleItemAdapter = new SingleItemAdapter(activity);
            singleItemAdapter.setItems(allMainHeaderItemInSection);
            singleItemAdapter.setListener(this);
            //define layoutManager

            holder.footerRV.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            // Every third item starting at index 0 spans both columns: with five items, 0 is full
            // width, 1 and 2 share a row, 3 is full width and 4 takes half a row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position2) {
                    return position2 % 3 == 0 ? 2 : 1;
                }
            });
            holder.footerRV.setLayoutManager(gridLayoutManager);

            if (Build.VERSION.SDK_INT >= 21) {
                holder.footerRV.setNestedScrollingEnabled(false);
            }

            holder.footerRV.setAdapter(singleItemAdapter);
        }
    }

    @Override
    public void onTagRemoved(final int position, ArrayList<String> listItems) {
        Logger.debug("FooterClick");

        Toast.makeText(activity, "" + position, Toast.LENGTH_SHORT).show();
    }

    public class FooterItemsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemTitle)
        TxtVP itemTitle;

        @BindView(R.id.recycler_view_list)
        RecyclerView footerRV;

        public FooterItemsViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                              :: MAP ::                                            |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindMap(final MapViewHolder holder, final int position) {
        // Stores this row's map view and location button in fields that every map helper uses,
        // then configures osmdroid, builds the controls, and fills the category strip and the
        // footer cards.
        if (hasMap > 0) {
            mapView = holder.openmapview;
            myLocationButton = holder.myLocationBtn;

            Logger.debug("map size:" + mapItems.size());
            int[] fromOpaqueColorToTransparent = {
                    themeColor,
                    Color.parseColor("#10ffffff")}; // from opaque color to transparent color

            //topCategory
            ViewBackgrounds.setGradientBackground(holder.topCategory, fromOpaqueColorToTransparent,
                    0.0F, GradientDrawable.Orientation.TOP_BOTTOM);

            //footer
            ViewBackgrounds.setGradientBackground(holder.footer, fromOpaqueColorToTransparent,
                    0.0F, GradientDrawable.Orientation.BOTTOM_TOP);

            //Search Map
            holder.layoutSearchMap.setVisibility(mode == 3 ?
                    View.VISIBLE : View.GONE);
            // In mode 3 the search bar geocodes AppConstants.defaultText straight away. The search
            // button writes the typed text back into that static field before geocoding it, so the
            // next bind searches for the last query.
            if (mode == 3) {
                holder.layoutSearchMap.setBackgroundColor(themeColor);
                holder.searchMap.setTypeface(typeface);

                // A new task is needed for each run because an AsyncTask executes only once; its
                // result moves the map to the found point.
                geocodingTask = new GeocodingTask();
                geocodingTask.execute(new String[]{AppConstants.defaultText});
                holder.searchMap.setText(AppConstants.defaultText);

                holder.btnSearchMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppConstants.defaultText = holder.searchMap.getText().toString();
                        String loc = AppConstants.defaultText;
                        geocodingTask = new GeocodingTask();
                        geocodingTask.execute(new String[]{loc});
                    }
                });
            }


            //load map configuration
            Configuration.getInstance().load(activity,
                    activity.getSharedPreferences("pref_osm", Context.MODE_PRIVATE));

            //set debug mode
            Configuration.getInstance().setDebugMapView(false);
            Configuration.getInstance().setDebugMapTileDownloader(false);
            Configuration.getInstance().setDebugTileProviders(false);
            Configuration.getInstance().setDebugMode(false);

            //paths
            Configuration.getInstance().setOsmdroidBasePath(new File(
                    Environment.getExternalStorageDirectory(), "asroTemp/map"));
            Configuration.getInstance().setOsmdroidTileCache(new File(
                    Environment.getExternalStorageDirectory(), "asroTemp/map/tiles"));

            Configuration.getInstance().setGpsWaitTime(50);

            //user agent
            String applicationPackage = "ir.evsavan.app";

            // Tile requests carry the package name as their user agent.
            Configuration.getInstance().setUserAgentValue(applicationPackage);
            mapView.getOverlays().add(new CopyrightOverlay(activity));

            // initMap reads mapView, which was set at the top of this method.
            initMap();


            /*
             *-------------------map buttons---------------------------------------------------------------
             */

            //zoom in
            holder.ZoomIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The zoom buttons first recentre on currentPoint, so zooming keeps the chosen
                    // point in view.
                    mapView.getController().setCenter(currentPoint);
                    mapController.zoomIn();
                }
            });

            //zoom out
            holder.ZoomOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapView.getController().setCenter(currentPoint);
                    mapController.zoomOut();
                }
            });

            //tracking location
            holder.myLocationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the location button turns on the location overlay when it can, flips
                    // tracking, and lets updateMyLocationButton change the icon, the screen-on
                    // flag and follow mode.
                    enableMyLocation();
                    trackingLocation = !trackingLocation;
                    updateMyLocationButton();
                }
            });

            //choose map type
            if (Build.VERSION.SDK_INT >= 17) {
                holder.mSpeedDial.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }

            // Action items are cleared first, so rebinding the row does not add the three map-type
            // buttons a second time.
            holder.mSpeedDial.clearActionItems();

            //Get some colors for the speed dial buttons
            final Resources resources = activity.getResources();
            final Resources.Theme theme = activity.getTheme();
            final int label_text_color;
            label_text_color = Color.WHITE;
            final int label_background_color;
            label_background_color = themeColor;
            final int fab_color = ResourcesCompat.getColor(resources, R.color.material_teal400, theme);
            final int fab_color_icon = ResourcesCompat.getColor(resources, R.color.white, theme);

            holder.mSpeedDial.setMainFabClosedBackgroundColor(themeColor);

            // Each action item is added with its colors, then rebuilt from its own builder to set
            // the label and icon tint; addActionItem can return null, and the relabel is skipped
            // in that case.
            FabWithLabelView mSpeedDialActionView = holder.mSpeedDial.addActionItem(
                    new SpeedDialActionItem.Builder(R.id.fab_2, R.drawable.ic_place)
                            .setFabBackgroundColor(fab_color)
                            .setLabelColor(label_text_color)
                            .setLabelBackgroundColor(label_background_color)
                            .create()
            );

            if (mSpeedDialActionView != null) {
                SpeedDialActionItem updatedFabItem2 =
                        mSpeedDialActionView.getSpeedDialActionItemBuilder()
                                .setLabel(activity.getString(R.string.map_model_1))
                                .setFabImageTintColor(fab_color_icon)
                                .create();
                mSpeedDialActionView.setSpeedDialActionItem(updatedFabItem2);
            }

            FabWithLabelView mSpeedDialActionView2 = holder.mSpeedDial.addActionItem(
                    new SpeedDialActionItem.Builder(R.id.fab_3, R.drawable.ic_place)
                            .setFabBackgroundColor(fab_color)
                            .setLabelColor(label_text_color)
                            .setLabelBackgroundColor(label_background_color)
                            .create()
            );

            if (mSpeedDialActionView2 != null) {
                SpeedDialActionItem updatedFabItem3 =
                        mSpeedDialActionView2.getSpeedDialActionItemBuilder()
                                .setLabel(activity.getString(R.string.map_model_2))
                                .setFabImageTintColor(fab_color_icon)
                                .create();
                mSpeedDialActionView2.setSpeedDialActionItem(updatedFabItem3);
            }

            FabWithLabelView mSpeedDialActionView3 = holder.mSpeedDial.addActionItem(
                    new SpeedDialActionItem.Builder(R.id.fab_4, R.drawable.ic_place)
                            .setFabBackgroundColor(fab_color)
                            .setLabelColor(label_text_color)
                            .setLabelBackgroundColor(label_background_color)
                            .create()
            );

            if (mSpeedDialActionView3 != null) {
                SpeedDialActionItem updatedFabItem4 =
                        mSpeedDialActionView3.getSpeedDialActionItemBuilder()
                                .setLabel(activity.getString(R.string.map_model_3))
                                .setFabImageTintColor(fab_color_icon)
                                .create();
                mSpeedDialActionView3.setSpeedDialActionItem(updatedFabItem4);
            }

            // Opening the dial shows the radius seek bar and its title. Closing it redraws the
            // circle with the current radius and reports the current point and category to
            // mapListener.
            holder.mSpeedDial.setOnChangeListener(new SpeedDialView.OnChangeListener() {
                @Override
                public boolean onMainActionSelected() {
                    Logger.debug("Main action clicked!");
                    return false;
                }

                @Override
                public void onToggleChanged(boolean isOpen) {
                    Logger.debug("Speed dial toggle state changed. Open = " + isOpen);
                    holder.mTitleSeekBarKm.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                    holder.mSeekBarKm.setVisibility(isOpen ? View.VISIBLE : View.GONE);

                    if (!isOpen) {
                        drawRadius();

                        if (mapListener != null) {
                            mapListener.onFilePicked(String.valueOf(latitude), String.valueOf(longitude),
                                    selectedCategory);
                        }
                    }
                }
            });


            //location seekBar
            holder.mSeekBarKm.getConfigBuilder()
                    .secondTrackColor(themeColor)
                    .thumbColor(themeColor)
                    .bubbleColor(themeColor)
                    .progress(radiusMeters / 1000 * 2)
                    .build();

            holder.mSeekBarKm.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar,
                                              int progress, float progressFloat, boolean fromUser) {
                    Logger.debug("progressFloat:" + progressFloat);
                    // Converts progress back to metres: 10 gives 10 * 1000 / 2 = 5,000. Only the
                    // field changes here; the circle is redrawn when the speed dial closes.
                    radiusMeters = progressFloat * 1000 / 2;
                    Logger.debug("-mLocationM:" + radiusMeters);
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar,
                                                  int progress, float progressFloat) {
                    // On release the radius is saved in kilometres to the ads or the tourism
                    // setting, chosen by adsMode.
                    float mLocationKm = radiusMeters / 1000;
                    Logger.debug(" -isAdsUnionsCategoriesLoad:" + adsMode + " mLocationM:" + radiusMeters + " mLocationKm/1000:" + mLocationKm);
                    if (adsMode) {
                        settings.setAdsLocationKm(mLocationKm);
                    } else {
                        settings.setTourismLocationKm(mLocationKm);
                    }
                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar,
                                                 int progress, float progressFloat, boolean fromUser) {

                }
            });


            holder.mSpeedDial.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
                @Override
                public boolean onActionSelected(SpeedDialActionItem speedDialActionItem) {
                    // fab_2, fab_3 and fab_4 switch the tile source to Mapnik, a MapBox satellite
                    // source or HikeBikeMap and then redraw. fab_1, fab_5 and fab_6 return false
                    // with no change, and any other id returns true.
                    switch (speedDialActionItem.getId()) {
                        case R.id.fab_1:
                            return false;
                        case R.id.fab_2:
                            mapView.setTileSource(TileSourceFactory.MAPNIK);
                            break;
                        case R.id.fab_3:
                            // The MapBox source reads its access token and map id through the
                            // activity and is registered with TileSourceFactory before use.
                            final MapBoxTileSource mapBoxTileSource = new MapBoxTileSource("MapBoxSatelliteLabelled", 1, 19, 256, ".png");
                            mapBoxTileSource.retrieveAccessToken(activity);
                            mapBoxTileSource.retrieveMapBoxMapId(activity);
                            TileSourceFactory.addTileSource(mapBoxTileSource);
                            mapView.setTileSource(mapBoxTileSource);
                            break;
                        case R.id.fab_4:
                            mapView.setTileSource(TileSourceFactory.HIKEBIKEMAP);
                            break;
                        case R.id.fab_5:
                            return false;
                        case R.id.fab_6:
                            return false;
                        default:
                            Logger.debug("default");
                            return true;
                    }
                    mapView.invalidate();
                    return false;
                }
            });

            //top category
            List<CategoryArrayModel> categoriesItems = new CategoryPreferences(activity, adsMode ?
                    "category_map_ads_main" : "category_map_tourism_main").
                    loadCategories();

            Logger.debug("----------mKey:" + categoryKey + " isAdsUnionsCategoriesLoad:" + adsMode);
            CategoryAdapter categoryAdapter = new CategoryAdapter(activity, categoriesItems, adsMode);

            categoryAdapter.setCategoryListener(new PositionCallback() {

                @Override
                public void onPosition(int position2) {
                    // Picking a category stores its position and reports it together with the
                    // current point.
                    selectedCategory = position2;
                    if (mapListener != null) {
                        mapListener.onFilePicked(String.valueOf(latitude), String.valueOf(longitude), position2);
                    }
                }

            });

            LinearLayoutManager linearLayoutManagerCategory =
                    new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManagerCategory.setItemPrefetchEnabled(true);
            holder.topCategory.setLayoutManager(linearLayoutManagerCategory);
            holder.topCategory.setAdapter(categoryAdapter);

            // In mode 3 the category strip and the footer cards are hidden.
            holder.topCategory.setVisibility(mode == 3 ?
                    View.GONE : View.VISIBLE);

            //footer
            mapFooterAdapter = new MapFooterAdapter(activity, adsMode);
            mapFooterAdapter.setAdvertisementListener(this);

            LinearLayoutManager linearLayoutManagerFooter =
                    new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManagerFooter.setItemPrefetchEnabled(true);
            holder.footer.setLayoutManager(linearLayoutManagerFooter);
            holder.footer.setHasFixedSize(true);
            holder.footer.setAdapter(mapFooterAdapter);

            holder.footer.setVisibility(mode != 3 ?
                    View.VISIBLE : View.GONE);
            // A first entry with id -1 means the list holds no real places, so the footer stays
            // empty. Entries whose latitude or longitude equals the fixed coordinate strings are
            // skipped, as in refreshMarkers and addMapMarkers.
            if (mapItems != null && mapItems.size() > 0) {
                if (mapItems.get(0).id != -1) {
                    for (int i = 0; i < mapItems.size(); i++) {
                        DataGetNeighbourAdvertisements mapData = mapItems.get(i);
                        if (mapData.latitude.equals("38.24121374291435") ||
                                mapData.longitude.equals("48.28989028930665")) {
                            continue;
                        }
                        Logger.debug(" mapData.title" + mapData.title + " mapData.latitude:" + mapData.latitude +
                                " mapData.longitude:" + mapData.longitude);
                        mapFooterAdapter.addItem(mapData);
                    }
                }
            }
        }
    }

    public class MapViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.openmapview)
        MapView openmapview;
        @BindView(R.id.top_category)
        RecyclerView topCategory;
        @BindView(R.id.footer)
        RecyclerView footer;
        @BindView(R.id.ZoomIn)
        ImageView ZoomIn;
        @BindView(R.id.ZoomOut)
        ImageView ZoomOut;
        @BindView(R.id.myLocation)
        ImageView myLocationBtn;
        @BindView(R.id.search_map)
        EditText searchMap;
        @BindView(R.id.btn_search_map)
        ImageView btnSearchMap;
        @BindView(R.id.layout_search_map)
        LinearLayout layoutSearchMap;
        @BindView(R.id.speedDial)
        SpeedDialView mSpeedDial;
        @BindView(R.id.title_seekBar_km)
        TxtVP mTitleSeekBarKm;
        @BindView(R.id.seekBar_km)
        BubbleSeekBar mSeekBarKm;

        public MapViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
            // Assigning here too means mapView points at the most recently created map holder even
            // before it is bound.
            mapView = openmapview;
        }
    }


    //click listener map
    @Override
    public boolean singleTapConfirmedHelper(GeoPoint p) {
        // A confirmed single tap moves the chosen point there and consumes the tap.
        moveToPoint(p);
        return true;
    }

    //click listener map
    @Override
    public boolean longPressHelper(GeoPoint p) {
        // Long presses are not handled and pass on.
        return false;
    }

    //click listener map footer
    @Override
    public void onAdsLoaded(List<DataGetNeighbourAdvertisements> adsLoadedObj, int pos) {
        // Footer card clicks open the same detail screen as info-window clicks.
        openAdvertisement(adsLoadedObj, pos);
    }


    /*
     * +--------------------------------------------------------------------------------------+
     * |                              :: INSURANCE ::                                            |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindInsurance(InsuranceViewHolder holder, final int position) {
    }

    public class InsuranceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.inse_tablayout)
        TabLayout inseTablayout;
        @BindView(R.id.ins_viewpager)
        ViewPager insViewpager;

        public InsuranceViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                              :: MEMORY ALBUM ::                                            |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindMemoryAlbum(MemoryAlbumViewHolder holder, int position) {
        // One row per memoryAlbumItems entry, its items shown in a horizontal strip.
        if (memoryAlbumCount > 0) {
            String headerTitle = memoryAlbumItems.get(position).getHeaderTitle();
            ArrayList<MainOtherItemModel> allItemsInSection = memoryAlbumItems.get(position).getAllItemsInSection();

            if (headerTitle != null && !headerTitle.isEmpty()) {
                // A title containing slashes that splits into at least three parts is converted
                // part by part with GregorianToPersianConverter; fewer parts leave the title as it
                // is.
                if (headerTitle.contains("/") && !headerTitle.equals("fa")) {
                    String[] split = headerTitle.split("/");
                    if (split.length >= 3) {
                        headerTitle = new GregorianToPersianConverter().convert(split[0], split[1], split[2]);
                    }
                }
            }

            holder.itemTitle.setText(headerTitle);

            //initailize Adapter
            MemoryAlbumSectionListDataAdapter itemListDataAdapter = new MemoryAlbumSectionListDataAdapter(activity);
            // Each album item becomes a SliderItemModel whose image URL is a fixed server path
            // followed by the item's url, so the gallery can show it.
            ArrayList<SliderItemModel> sliderItems = new ArrayList<>();
            for (int i = 0; i < allItemsInSection.size(); i++) {
                sliderItems.add(new SliderItemModel(allItemsInSection.get(i).getId(),
                        allItemsInSection.get(i).getName(),
                        "http://testapi.app.example/FileManager/Diaries/" + allItemsInSection.get(i).getUrl(), "",
                        allItemsInSection.get(i).getDescription(),
                        allItemsInSection.get(i).getIsPublic(),
                        allItemsInSection.get(i).getTimeStamp(),
                        allItemsInSection.get(i).getCity()));
            }
            // The section position goes to the inner adapter along with the items, and its clicks
            // come back to onItemClicked.
            itemListDataAdapter.updateItems(sliderItems, position);
            itemListDataAdapter.setListener(this);
            //define layoutManager
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

            linearLayoutManager.setItemPrefetchEnabled(true);
            holder.MemoryAlbumRV.setLayoutManager(linearLayoutManager);

            holder.MemoryAlbumRV.setHasFixedSize(true);
            if (Build.VERSION.SDK_INT >= 21) {
                holder.MemoryAlbumRV.setNestedScrollingEnabled(false);
            }

            holder.MemoryAlbumRV.setAdapter(itemListDataAdapter);
        }
    }

    public class MemoryAlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.itemTitle)
        TxtVP itemTitle;

        @BindView(R.id.recycler_view_list)
        RecyclerView MemoryAlbumRV;

        @BindView(R.id.btnMore)
        TxtVP moreBtn;

        private final DeleteCallback listener;

        public MemoryAlbumViewHolder(View itemView, DeleteCallback listener) {
            super(itemView);
            //bind views
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            this.moreBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the raw adapter position, not an index inside the album section.
            listener.onDeleted(getAdapterPosition());
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(final View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onDeleted(int position) {
        // Shows the reported position as a toast.
        Toast.makeText(activity, "more:" + position, Toast.LENGTH_SHORT).show();
    }

    /*
     * +--------------------------------------------------------------------------------------+
     * |                              :: LIST ::                                            |
     * +--------------------------------------------------------------------------------------+
    */

    private void bindList(final ListViewHolder holder, final int position) {
        // Always uses the first listItems entry, whatever the position; each of its items becomes
        // a tab title and an InfoEntityFinancial page holding that index.
        if (hasList != 0) {
            List<InfoEntityFinancial> mDatas = new ArrayList<>();
            final List<String> tabTitles = new ArrayList<>();
            final ArrayList<MainSingleItemModel> allMainHeaderItemInSection = listItems.get(0).getAllMainHeaderItemInSection();
            Logger.debug(" mainSingleItemList.size:" + allMainHeaderItemInSection.size());

            for (int i = 0; i < allMainHeaderItemInSection.size(); i++) {
                String headerTitle = allMainHeaderItemInSection.get(i).getTitle();
                Logger.debug(" tabsName:" + headerTitle);
                tabTitles.add(headerTitle);

                InfoEntityFinancial model = new InfoEntityFinancial(headerTitle, "", i, "");
                mDatas.add(model);
            }

            holder.magicIndicator.setBackgroundColor(themeColor);
            CommonNavigator commonNavigator = new CommonNavigator(activity);
            // Adjust mode spreads the titles across the strip; tapping a title moves the pager to
            // that page.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabTitles.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);

                    indicator.setColors(Color.WHITE);
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    BadgePagerTitleView titleView = new BadgePagerTitleView(context);

                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(tabTitles.get(index));
                    simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                    simplePagerTitleView.setSelectedColor(Color.WHITE);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.mViewPager.setCurrentItem(index);
                        }
                    });
                    titleView.setInnerPagerTitleView(simplePagerTitleView);
                    return titleView;
                }

            });
            holder.magicIndicator.setNavigator(commonNavigator);

            // Dividers go between titles, padded by 15 dp converted to pixels.
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(activity, 15));
            titleContainer.setDividerDrawable(activity.getResources().getDrawable(R.drawable.splitter));

            // ViewPagerHelper ties the indicator to the pager so both move together.
            ViewPagerHelper.bind(holder.magicIndicator, holder.mViewPager);

            FinancialPagerAdapter adapter = new FinancialPagerAdapter(fragmentManager);
            adapter.setInfoEntities(mDatas);
            // The pages are fragments managed by fragmentManager, starting on the first page
            // without animation.
            holder.mViewPager.setAdapter(adapter);

            holder.mViewPager.setCurrentItem(0, false);
            holder.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position2, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position2) {
                    // Selecting any page slides mainLayout by its current height through
                    // ViewAnimator.
                    ViewAnimator.slideView(mainLayout, true, mainLayout.getHeight(), false);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

            });
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.magic_indicator)
        MagicIndicator magicIndicator;
        @BindView(R.id.view_pager)
        RtlVP mViewPager;

        public ListViewHolder(View view) {
            super(view);
            //bind views
            ButterKnife.bind(this, view);
        }
    }


    /*
     * +--------------------------------------------------------------------------------------+
     * |                               :: OTHER ::                                           |
     * +--------------------------------------------------------------------------------------+
    */


    @Override
    public void onItemClicked(final int position, final int item_pos,
                              ArrayList<SliderItemModel> sliderItems) {
        // Opens the fullscreen gallery at the tapped image, shown as a dialog fragment tagged
        // "GALLERY_MEMORY_ALBUM".
        FullscreenGalleryFragment.newInstance(item_pos, sliderItems).
                show(fragmentManager, "GALLERY_MEMORY_ALBUM");
    }

    private void loadGif(final GifImageView gifImageView, String path) {
        try {
            // Unfreezing first lets a view that was frozen while off screen animate again; a file
            // that cannot be read leaves the view empty.
            gifImageView.setFreezesAnimation(false);
            GifDrawable gifDrawable = new GifDrawable(path);
            gifImageView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
            gifImageView.setImageDrawable(null);
        }
    }

    /**
     * Load ads image (gif and normal image) when storage permission is available
     *
     * @param adsRelativeLayout holder.adsRelativeLayout
     * @param itemAdsTextView   holder.itemAdsTextView
     * @param itemAdsImageView  holder.itemAdsImageView
     * @param itemAdsGifImageView holder.itemAdsGifImageView
     * @param header_ads_text     text ads
     * @param header_ads_image    image ads
     * @param index               tag of the gif download
     */
    private void loadAdsImage(FwRl adsRelativeLayout, TxtVP itemAdsTextView,
                              ImageView itemAdsImageView, GifImageView itemAdsGifImageView,
                              String header_ads_text, String header_ads_image, int index) {
        // On API 23 and up it returns without touching the ad views only when both storage
        // permissions are denied; with either one granted, or on older versions, the ad is bound.
        if (Build.VERSION.SDK_INT > 22 &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            bindAdsImage(adsRelativeLayout, itemAdsTextView, itemAdsImageView, itemAdsGifImageView,
                    header_ads_text, header_ads_image, index);
        }
    }

    /**
     * Load ads image (gif and normal image)
     *
     * @param adsRelativeLayout holder.adsRelativeLayout
     * @param itemAdsTextView   holder.itemAdsTextView
     * @param itemAdsImageView  holder.itemAdsImageView
     * @param itemAdsGifImageView holder.itemAdsGifImageView
     * @param textAds           text ads
     * @param imageAds          image ads
     * @param index             tag of the gif download
     */
    private void bindAdsImage(FwRl adsRelativeLayout, TxtVP itemAdsTextView,
                              ImageView itemAdsImageView, final GifImageView itemAdsGifImageView,
                              String textAds, String imageAds, int index) {
        // The raw URL decides visibility, GIF handling and the cache name, while the URL returned
        // by ImageUtils.fixUrl is the one loaded or downloaded.
        String image = ImageUtils.fixUrl(imageAds);
        Logger.debug("image:" + image);
        // Null text hides the label; non-null text is shown only when an image is also present.
        if (textAds != null) {
            itemAdsTextView.setText(textAds);
        } else {
            itemAdsTextView.setVisibility(View.GONE);
        }
        boolean contains = imageAds != null && !imageAds.isEmpty();
        adsRelativeLayout.setVisibility(contains ? View.VISIBLE : View.GONE);
        if (contains) {
            itemAdsTextView.setVisibility(textAds != null ? View.VISIBLE : View.GONE);
            // Any URL containing ".gif" goes through the download and GifDrawable path; every
            // other URL loads into the plain ImageView with the placeholder.
            if (!imageAds.contains(".gif")) {
                itemAdsGifImageView.setVisibility(View.GONE);
                itemAdsImageView.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(activity, image, itemAdsImageView, R.drawable.placeholder,
                        R.drawable.placeholder, 0, null);
            } else {
                itemAdsImageView.setVisibility(View.GONE);
                itemAdsGifImageView.setVisibility(View.VISIBLE);
                // The cache file name is the String.hashCode of the whole URL, so URLs ending in
                // the same file name use separate cached files.
                final String fileName = imageAds.substring(imageAds.lastIndexOf("/") + 1, imageAds.length());
                Logger.debug("fileName:" + fileName);
                String urlHash = String.valueOf(imageAds.hashCode());
                String mParentPath = com.liulishuo.filedownloader.util.FileDownloadUtils.getDefaultSaveRootPath();
                final File file = new File(mParentPath, urlHash);
                // The tag records which file this view now expects, so a download finishing after
                // the row was rebound to another ad does not replace the newer image.
                itemAdsGifImageView.setTag(file.getPath());
                Logger.debug(" \n urlHash" + urlHash + " \n mPath:" + mParentPath + " \n file:" + file.getPath());
                // A file already on disk is reused without downloading again.
                if (file.exists()) {
                    Logger.debug("file exists");
                    loadGif(itemAdsGifImageView, file.getPath());
                } else {
                    Logger.debug("file not exists");
                    // Downloads to the hash-named path as a file, not a directory, with throttled
                    // progress callbacks and the section index as the task tag.
                    FileDownloader.getImpl().create(image)
                            .setPath(file.getPath(), false)
                            .setCallbackProgressTimes(300)
                            .setMinIntervalUpdateSpeed(400)
                            .setTag(index)
                            .setListener(new FileDownloadSampleListener() {
                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    Logger.debug("name:" + task.getFilename() + " path:" + task.getTargetFilePath());
                                    if (file.getPath().equals(itemAdsGifImageView.getTag()))
                                        loadGif(itemAdsGifImageView, task.getTargetFilePath());
                                    super.completed(task);
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {
                                    super.warn(task);
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    super.progress(task, soFarBytes, totalBytes);
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    super.paused(task, soFarBytes, totalBytes);
                                }

                                @Override
                                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                    super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                                }

                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    super.pending(task, soFarBytes, totalBytes);
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    // Errors and the other states only call the base listener, so
                                    // the GIF view keeps what it showed.
                                    super.error(task, e);
                                }
                            }).start();
                }
            }
        } else {
            // Without an image, both image views are hidden along with the ad layout.
            itemAdsGifImageView.setVisibility(View.GONE);
            itemAdsImageView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onTagHidden(final int position, ArrayList<String> titles) {
        Logger.debug("HeaderClick");

        if (categoryKey.equals(tabTitles[2])) {
            Bundle b = new Bundle();
            String headerID = headerItems.get(0).getAllMainHeaderItemInSection().get(position).getId();

            b.putString("CATEGORY_ID_KEY", headerID);
            b.putString("MAIN_TYPE_KEY", "tourism");
            b.putInt("POSITION_KEY", position);
            b.putStringArrayList("ARRAY_LIST", titles);
            ArrayList<MainSingleItemModel> allMainHeaderItemInSection = headerItems.get(0).getAllMainHeaderItemInSection();
            MainSingleItemArrayModel mainSingleItemArrayModel = new MainSingleItemArrayModel();
            mainSingleItemArrayModel.setAllMainHeaderItemInSection(allMainHeaderItemInSection);
            b.putString("JSON_STRING_KEY",
                    new Gson().toJson(mainSingleItemArrayModel));

            Intent intent = new Intent(activity,
                    ListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtras(b);
            activity.finish();
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        }
    }

    @Override
    public void onBannerClick(int position, String tourismPlaceId) {
        Logger.debug(" position:" + position + " tourismPlaceId:" + tourismPlaceId + " mKey:" + categoryKey);
        // A null id is ignored here, and openSingleActivity also drops the id "0".
        if (tourismPlaceId != null) {
            openSingleActivity(tourismPlaceId);
        }
    }


    @Override
    public void onTagsPicked(int position, ArrayList<String> stringArrayList) {
        Logger.debug("TopTagClick");

        Bundle b = new Bundle();
        b.putString("TITLE_KEY", "فروشگاه");
        b.putInt("POSITION_KEY", position);
        b.putStringArrayList("ARRAY_LIST", stringArrayList);

        Intent intent = new Intent(activity, ListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(b);
        activity.finish();
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    public void onTagSorted(final int position, ArrayList<String> tabTitles) {
        Logger.debug("GridClick");

        if (position == 0) {
            if (moreListener != null) {
                moreListener.onClicked();
            }

        } else {

            Bundle b = new Bundle();
            b.putString("ID_KEY", "0");
            b.putString("TITLE_KEY", "");
            b.putString("MAIN_TYPE_KEY", "ads");
            b.putInt("POSITION_KEY", 0);
            b.putStringArrayList("ARRAY_LIST", new ArrayList<>(
                    Arrays.asList(activity.getResources()
                            .getStringArray(R.array.item_tab_ad_placement_value))));

            ArrayList<MainSingleItemModel> allMainHeaderItemInSection =
                    gridItems.get(0).getAllMainHeaderItemInSection();
            MainSingleItemArrayModel mainSingleItemArrayModel = new MainSingleItemArrayModel();
            mainSingleItemArrayModel.setAllMainHeaderItemInSection(allMainHeaderItemInSection);
            b.putString("JSON_STRING_KEY", new Gson().toJson(mainSingleItemArrayModel));

            Intent intent = new Intent(activity, ListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtras(b);
            activity.finish();
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        }
    }

    @Override
    public void onTagFiltered(int position, ArrayList<String> stringArrayList) {
        Logger.debug("GridCustomClick:" + position);

        if (gridCustomListener != null) {
            gridCustomListener.onTagSelected(position, stringArrayList);
        }
    }

    @Override
    public void onTagMoved(int position, ArrayList<String> stringArrayList) {
        Logger.debug("GridMenuClick");

        if (categoryKey.equals(tabTitles[0])) {
            Intent intent = new Intent(activity, NewsActivity.class);
            intent.putExtra("TITLE_KEY", activity.getString(R.string.news));
            intent.putExtra("TYPE_ACTIVITY_NEWS", "TYPE_MAIN_NEWS");
            intent.putExtra("POSITION_KEY", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else if (categoryKey.equals(tabTitles[8])) {
            Bundle b = new Bundle();
            b.putInt("POSITION_KEY", position);
            b.putStringArrayList("ARRAY_LIST", stringArrayList);
            b.putString("JSON_STRING_KEY", new Gson().toJson(gridMenuItems.get(0)));
            Intent intent = new Intent(activity, ListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtras(b);
            activity.finish();
            activity.startActivity(intent);
        } else {
            // Other tabs return early, so no transition is applied.
            return;
        }

        activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    public void onTagAdded(final int position, ArrayList<String> listItems) {
        Logger.debug("GridCircleClick pos:" + position);

        if (gridCircleListener != null) {
            gridCircleListener.onSelected(position, listItems);
        }
    }

    @Override
    public void onTagShown(int position, ArrayList<String> stringArrayList) {

    }

    /**
     * Takes one marker, looks up its address on a background thread, and writes the result into
     * that marker's title and snippet.
     */
    private class ReverseGeocodingTask extends AsyncTask {
        private Marker marker;

        @Override
        protected Object doInBackground(Object[] params) {
            // execute must be given a Marker[]; any other array type fails this cast.
            Marker[] markers = (Marker[]) params;
            return reverseGeocode(markers);
        }

        protected String reverseGeocode(Marker... markers) {
            // Only the first marker is used, and it is kept for showAddress.
            marker = markers[0];
            return getAddressFromPoint(marker.getPosition());
        }

        @Override
        protected void onPostExecute(Object addressObj) {
            showAddress((String) addressObj);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger.debug("CANCEL ReverseGeocodingTask");
        }

        protected void showAddress(final String address) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The address is split on the newline added by getAddressFromPoint: the second
                    // line becomes the title and the first line the snippet. For example, "A B \nC
                    // " gives title "C " and snippet "A B ". An empty result leaves the marker
                    // unchanged.
                    if (address != null && !address.isEmpty()) {
                        lastAddress = address;
                        String[] split = address.split("\n");
                        if (split.length > 0) {
                            Logger.debug("split.length:" + split.length);
                            String toponomy = split.length > 1 ? split[1] : "";
                            String streetAddress = split[0];
                            marker.setTitle(toponomy);
                            marker.setSnippet(streetAddress);
                        }
                    }
                }
            });
        }
    }

    /**
     * Resolves one query string to a point and moves the map there; a null result, from no match
     * or a failed lookup, leaves the map as it is.
     */
    private class GeocodingTask extends AsyncTask {
        private String query;


        @Override
        protected Object doInBackground(Object[] params) {
            // execute must be given a String[]; any other array type fails this cast.
            String[] queries = (String[]) params;
            return geocode(queries);
        }

        protected GeoPoint geocode(String... queries) {
            query = queries[0];
            return getPointFromAddress(query);
        }

        @Override
        protected void onPostExecute(Object pointObj) {
            showPoint((GeoPoint) pointObj);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger.debug("CANCEL strGeocodingTask");
        }

        protected void showPoint(final GeoPoint point) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (point != null)
                        moveToPoint(point);
                }
            });
        }
    }

    public int getMapItemCount() {
        // Returns 0 when mapItems is null.
        return mapItems != null ? mapItems.size() : 0;
    }

    /**
     * Runs a Nominatim reverse lookup for the first match on the calling thread, so it belongs off
     * the UI thread, as in ReverseGeocodingTask. Returns an empty string when nothing is found or
     * an IOException occurs.
     */
    public String getAddressFromPoint(GeoPoint pointLoc) {
        String loc = "";
        GeocoderNominatim geocoder = new GeocoderNominatim("OsmNavigator/1.0");
        try {
            List<Address> list = geocoder.getFromLocation(pointLoc.getLatitude(), pointLoc.getLongitude(), 1);
            StringBuilder text = new StringBuilder();
            StringBuilder country = new StringBuilder();
            if (list.size() > 0) {
                Address address = list.get(0);
                Logger.debug("Locale: " + address.getLocale());
                Logger.debug("CountryName: " + address.getCountryName());
                Logger.debug("CountryCode: " + address.getCountryCode());
                Logger.debug("PostalCode " + address.getPostalCode());
                Logger.debug("FeatureName " + address.getFeatureName());
                Logger.debug("Premises: " + address.getPremises());
                Logger.debug("City: " + address.getAdminArea());
                Logger.debug("SubAdminArea: " + address.getSubAdminArea());
                Logger.debug("Locality: " + address.getLocality());
                Logger.debug("SubLocality: " + address.getSubLocality());
                Logger.debug("getThoroughfare: " + address.getThoroughfare());
                Logger.debug("SubThoroughfare: " + address.getSubThoroughfare());

                // A missing locale or any language other than "en" counts as local, which picks
                // the word stripped from the area names below.
                boolean isLocale = address.getLocale() != null ? !address.getLocale().getLanguage().equals("en") : true;

                if (address.getAdminArea() != null) {
                    text.append(address.getAdminArea());
                    text.append(" ");
                    country.append(address.getAdminArea().replaceFirst(" ", "").
                            replace(isLocale ? "استان" : "Province", ""))
                            .append("#");

                }
                if (address.getSubAdminArea() != null) {
                    text.append(address.getSubAdminArea());
                    text.append(" ");
                    country.append(address.getSubAdminArea().replaceFirst(" ", "").
                            replace(isLocale ? "شهرستان" : "County", ""));
                }
                // The newline separates the admin areas, on the first line, from locality,
                // sublocality and thoroughfare on the second. Admin "A", sub-admin "B", locality
                // "C" and thoroughfare "D" give "A B \nC  (D) ".
                text.append("\n");
                if (address.getLocality() != null) {
                    text.append(address.getLocality());
                    text.append(" ");
                }
                if (address.getSubLocality() != null) {
                    text.append(address.getSubLocality());
                    text.append(" ");
                }
                if (address.getThoroughfare() != null) {
                    text.append(" (");
                    text.append(address.getThoroughfare());
                    text.append(") ");
                }
                loc = text.toString();
            }

        } catch (IOException e) {
        }
        return loc;
    }

    /**
     * Forward lookup with Nominatim keeping only the first match; returns null when nothing is
     * found or an IOException occurs.
     */
    public GeoPoint getPointFromAddress(String addressLoc) {
        GeoPoint point = null;
        GeocoderNominatim geocoder = new GeocoderNominatim("OsmNavigator/1.0");
        try {
            List<Address> foundedAddresses = geocoder.getFromLocationName(addressLoc, 1);
            if (foundedAddresses.size() > 0) {
                Address address = foundedAddresses.get(0);
                Logger.debug("Latitude:" + address.getLatitude());
                Logger.debug("Longitude:" + address.getLongitude());
                point = new GeoPoint(address.getLatitude(), address.getLongitude());
            }

        } catch (IOException e) {
        }
        return point;
    }

    /**
     * Replaces the map data with items, also switching the activity and mode, then rebuilds the
     * footer cards and the markers from the new list.
     */
    public void refreshMarkers(List<DataGetNeighbourAdvertisements> items, boolean adsloadMode, Activity mapActivity) {
        Logger.debug("-------------------------refrashMarkers-------------------------");
        activity = mapActivity;
        adsMode = adsloadMode;

        mapItems.clear();
        mapItems.addAll(items);

        updateSectionFlags();
        // The footer adapter exists only after bindMap; before that only mapItems and the flags
        // change.
        if (mapFooterAdapter != null) {
            mapFooterAdapter.clearItems();
        }
        if (mapItems != null && mapItems.size() > 0) {
            if (mapItems.get(0).id != -1) {
                Logger.debug("----------MAP-----------setSize()");

                for (int i = 0; i < mapItems.size(); i++) {
                    DataGetNeighbourAdvertisements mapData = mapItems.get(i);
                    if (mapData.latitude.equals("38.24121374291435") ||
                            mapData.longitude.equals("48.28989028930665")) {
                        continue;
                    }
                    if (mapFooterAdapter != null) mapFooterAdapter.addItem(mapData);
                }
            }
        }
        if (mapFooterAdapter != null) {
            mapFooterAdapter.notifyDataSetChanged();
        }
        // Markers are redrawn only when a map view exists; an exception while building them, such
        // as a coordinate that fails to parse, is logged instead of thrown.
        if (mapView != null && mapView.getContext() != null) {
            try {
                addMapMarkers(mapView);
            } catch (Exception e) {
                Logger.error("setLocationsWithCustomInfoWindow error:" + e.getMessage());
            }
            mapView.invalidate();
        }
    }

    /**
     * Empties the map list and recomputes the flags, so the map row drops out of the counts.
     */
    public void clearMapItems() {
        mapItems.clear();
        updateSectionFlags();
    }

    private void loadData(String jsonString) {
        // Gson parses the whole screen at once. Every section getter except getDataMap must return
        // a non-null list, because ArrayList.addAll throws on null.
        MainAllDataModel dataModel = new Gson().fromJson(jsonString,
                MainAllDataModel.class);

        sliderItems.addAll(dataModel.getDataSlider());
        topTagItems.addAll(dataModel.getDataTopTag());
        gridItems.addAll(dataModel.getDataGrid());
        headerItems.addAll(dataModel.getDataHeader());
        topMenuItems.addAll(dataModel.getDataTopMenu());
        gridCircleItems.addAll(dataModel.getDataGridCircle());
        gridCustomItems.addAll(dataModel.getDataGridCustom());
        gridMenuItems.addAll(dataModel.getDataGridMenu());
        iconHeaderItems.addAll(dataModel.getDataIconHeaderMenu());
        travelItems.addAll(dataModel.getDataTravel());
        otherItems.addAll(dataModel.getDataOtherItems());
        shopItems.addAll(dataModel.getDataShopItems());
        footerItems.addAll(dataModel.getDataFooterItems());
        // mapItems takes the returned list itself instead of appending to the current one, or an
        // empty list when the data has no map section, so later clear() and addAll() calls act on
        // a list.
        mapItems = dataModel.getDataMap() != null ? dataModel.getDataMap() : new ArrayList<DataGetNeighbourAdvertisements>();
        insuranceItems.addAll(dataModel.getDataInsurance());
        memoryAlbumItems.addAll(dataModel.getDataMemoryAlbum());
        listItems.addAll(dataModel.getDataList());
    }

    /**
     * Runs the constructor's load sequence for a new tab or data set without re-reading the theme,
     * font or tab titles, then calls notifyDataSetChanged so every row is bound again.
     */
    public void refresh(int extraItemCount, String categoryKey, String jsonString,
                        boolean adsMode, boolean dataLoaded, int mode) {
        //initialise
        this.extraItemCount = extraItemCount;
        this.categoryKey = categoryKey;
        this.adsMode = adsMode;
        this.dataLoaded = dataLoaded;
        this.mode = mode;

        radiusMeters = (adsMode ? settings.getAdsLocationKm() :
                settings.getTourismLocationKm()) * 1000;
        clearData();
        loadData(jsonString);
        updateSectionFlags();
        // This test reads the parameter, because clearData has just set the field to false.
        if (!dataLoaded) {
            clearMapItems();
        }
        // Looked up again in case it was null at construction.
        if (noReservationLayout == null) {
            noReservationLayout = activity.findViewById(R.id.layout_no_reservation);
        }
        // Unlike in the constructor, a null fab sends tab 7 to the else branch here.
        if (categoryKey.equals(tabTitles[7]) && fab != null) {
            fab.show();

            Logger.debug("dataMemoryAlbumSize:" + memoryAlbumCount);
            noReservationLayout.setVisibility(memoryAlbumCount > 0 ? View.GONE : View.VISIBLE);
            try {
                SharedPreferences tipPrefs = activity.getSharedPreferences("tips", android.content.Context.MODE_PRIVATE);
                if (!tipPrefs.getBoolean("tips_memory_album", false)) {
                    TapTargetView.showFor(activity, TapTarget.forView(fab,
                            "اولین خاطره رو ثبت کن", "").drawShadow(true).targetCircleColorInt(Color.WHITE).cancelable(true).
                            outerCircleColorInt(Color.DKGRAY).textColorInt(themeColor).tintTarget(false), new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                        }
                    });
                    tipPrefs.edit().putBoolean("tips_memory_album", true).apply();
                }
            } catch (Exception ignored) {
            }
        } else {
            if (fab != null) {
                fab.hide();
            }
            if (noReservationLayout != null) {
                noReservationLayout.setVisibility(View.GONE);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties every section list, including whatever list mapItems holds, and resets dataLoaded.
     * The lists keep their identity, so loadData's addAll calls refill the same objects.
     */
    private void clearData() {
        sliderItems.clear();
        topTagItems.clear();
        gridItems.clear();
        headerItems.clear();
        topMenuItems.clear();
        gridCircleItems.clear();
        gridCustomItems.clear();
        gridMenuItems.clear();
        iconHeaderItems.clear();
        travelItems.clear();
        otherItems.clear();
        shopItems.clear();
        footerItems.clear();
        insuranceItems.clear();
        memoryAlbumItems.clear();
        listItems.clear();
        mapItems.clear();
        dataLoaded = false;
    }

    /*-----------------Map Code-----------------*/

    private void addCenterMarker() {
        // Places the center at the AppConstants coordinates, which onConnected may have replaced
        // with the fused last location. The circle is drawn before the marker is added, and the
        // marker gets no position or icon here; updateLocation and moveToPoint set them later.
        currentPoint = new GeoPoint(AppConstants.latitude, AppConstants.longitude);
        latitude = currentPoint.getLatitude();
        longitude = currentPoint.getLongitude();
        drawRadius();
        centerMarker = new Marker(mapView);
        mapView.getOverlays().add(centerMarker);
        mapController.setCenter(currentPoint);
        mapController.animateTo(currentPoint);
    }

    private void drawRadius() {
        // Nothing is drawn until currentPoint exists; the old polygon is removed first so only one
        // circle shows.
        if (currentPoint != null) {
            if (radiusPolygon != null) {
                mapView.getOverlays().remove(radiusPolygon);
            }
            radiusPolygon = new Polygon();
            // Polygon.pointsAsCircle builds the outline radiusMeters around the point, so 5,000 m
            // draws a circle 5 km across in radius.
            radiusPolygon.setPoints(Polygon.pointsAsCircle(currentPoint, radiusMeters));
            radiusPolygon.setStrokeColor(themeColor);
            radiusPolygon.setStrokeWidth(1f);
            mapView.getOverlays().add(radiusPolygon);
        }
    }

    /**
     * Switches from tracking to a fixed point picked by a map tap or a search. bindMap must have
     * run first, because myLocationButton, mapView and mapController are used here without checks.
     * centerMarker is made here when startLocationUpdates has not run, as without a location grant.
     */
    private void moveToPoint(GeoPoint point) {
        currentPoint = point;
        latitude = point.getLatitude();
        longitude = point.getLongitude();
        trackingLocation = false;
        myLocationButton.setKeepScreenOn(false);
        myLocationButton.setImageResource(R.drawable.ic_crosshairs_gps_grey600_24dp);
        drawRadius();
        if (centerMarker == null) {
            centerMarker = new Marker(mapView);
        }
        // Removing before adding keeps the center marker in the overlay list once, placed at its
        // end.
        mapView.getOverlays().remove(centerMarker);
        centerMarker.setPosition(point);
        centerMarker.setIcon(activity.getResources().getDrawable(R.drawable.marker));
        centerMarker.setAnchor(Marker.ANCHOR_CENTER, 1.0f);
        mapView.getOverlays().add(centerMarker);
        mapController.animateTo(point);
        // A new task for each call, since a finished AsyncTask cannot run again; its result fills
        // the marker's title and snippet.
        reverseGeocodingTask = new ReverseGeocodingTask();
        reverseGeocodingTask.execute(new Marker[]{centerMarker});
        mapView.invalidate();

        if (mapListener != null) {
            mapListener.onFilePicked(String.valueOf(latitude), String.valueOf(longitude), selectedCategory);
        }
    }

    /**
     * Removes the previous markers, then adds one per mapItems entry, skipping id -1 and entries
     * whose coordinate strings contain the fixed values. The remaining latitude and longitude
     * strings must parse as doubles.
     */
    private void addMapMarkers(MapView mapView) {
        Logger.debug("-------------------------setLocationsWithCustomInfoWindow-------------------------");

        //remove markers
        removeMarkers();

        for (int i = 0; i < mapItems.size(); i++) {
            DataGetNeighbourAdvertisements item = mapItems.get(i);
            if (item.id == -1) {
                continue;
            }
            if (item.latitude.contains("38.24121374291435") ||
                    item.longitude.contains("48.28989028930665")) {
                continue;
            }
            Logger.debug("pointsItem.latitude:" + item.latitude);

            GeoPoint location = new GeoPoint(Double.parseDouble(item.latitude), Double.parseDouble(item.longitude));
            Marker nodeMarker = new Marker(mapView);
            nodeMarker.setPosition(location);
            if (activity != null) {
                Logger.debug(" mapTopCategoryPos:" + selectedCategory);
                //image/icon
                int icon = R.drawable.ads_mark; //default
                // Tourism markers pick an icon by categoryId 1 to 6, 11 or 12, with 0 or any other
                // id using the plain marker; ads markers always use ads_mark.
                if (!adsMode) {
                    switch (item.categoryId) {
                        case 1:
                            icon = R.drawable.natural;
                            break;
                        case 2:
                            icon = R.drawable.historical;
                            break;
                        case 3:
                            icon = R.drawable.funy_world;
                            break;
                        case 4:
                            icon = R.drawable.masq;
                            break;
                        case 5:
                            icon = R.drawable.cultural;
                            break;
                        case 6:
                            icon = R.drawable.romantic;
                            break;
                        case 11:
                            icon = R.drawable.hotel;
                            break;
                        case 12:
                            icon = R.drawable.offices;
                            break;
                        case 0:
                        default:
                            icon = R.drawable.marker;
                            break;
                    }
                }
                nodeMarker.setIcon(activity.getResources().getDrawable(icon));
            }
            nodeMarker.setAnchor(Marker.ANCHOR_CENTER, 1.0f);

            nodeMarker.setTitle(item.title);
            nodeMarker.setSnippet(item.address);

            nodeMarker.setId(String.valueOf(item.id));
            // The info window keeps index i into mapItems and reads that entry only when it opens,
            // so mapItems must still hold it then.
            nodeMarker.setInfoWindow(new MapMarkerInfoWindow(R.layout.layout_map_info_window, mapView, nodeMarker, i));

            nodeMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    // Closes any open window before opening this one, so only one shows; returning
                    // true consumes the click.
                    closeInfoWindows();
                    marker.showInfoWindow();
                    return true;
                }
            });
            // Stored so closeInfoWindows and removeMarkers can reach it later.
            markers.add(nodeMarker);
            mapView.getOverlays().add(nodeMarker);
        }
    }

    /**
     * Info window tied to one marker and one index into mapItems.
     */
    private class MapMarkerInfoWindow extends InfoWindow {
        private Marker marker;
        private int position;

        public MapMarkerInfoWindow(int layoutResId, MapView mapView, Marker bindMarker, int pos) {
            super(layoutResId, mapView);
            position = pos;
            marker = bindMarker;
        }

        @Override
        public void onClose() {
            // Closing goes through the marker that owns this window.
            marker.closeInfoWindow();
        }

        @Override
        public void onOpen(Object arg0) {
            RelativeLayout main = (RelativeLayout) mView.findViewById(R.id.main_layout);
            ImageView btnClose = (ImageView) mView.findViewById(R.id.close);
            ImageView btnImage = (ImageView) mView.findViewById(R.id.image);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    marker.closeInfoWindow();
                }
            });
            // The image base path is picked by adsMode and followed by the item's image name.
            String mUrl = adsMode ? "http://testapi.app.example/FileManager/SignContracts/"
                    : "http://testapi.app.example/FileManager/Places/";
            ImageUtils.loadImage(activity, mUrl + mapItems.get(position).image,
                    btnImage, R.drawable.placeholder, R.drawable.placeholder, 0, null);

            final TxtVP title = (TxtVP) mView.findViewById(R.id.title);
            final TxtVP des = (TxtVP) mView.findViewById(R.id.des);
            title.setText(marker.getTitle());
            des.setText(marker.getSnippet());

            main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the window body opens the detail screen for this index.
                    openAdvertisement(mapItems, position);
                }
            });


        }
    }


    /**
     * Restarts location work after stopLocationUpdates. Because stop drops googleApiClient, the
     * client reconnects only after initMap builds a new one; the LocationManager is fetched again
     * because stop sets it to null. On API 23 and up it returns early only when both location
     * permissions are denied, and it turns the scale bar off, which stop turns back on.
     */
    public void resumeLocation() {
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
        if (locationManager == null) {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        }
        if (Build.VERSION.SDK_INT > 22 &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            // Each provider is requested in its own try block, so a failing or absent provider
            // does not block the other.
            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, gpsMinTime, gpsMinDistance, this);
            } catch (Exception ignored) {
            }
            try {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, networkMinTime, networkMinDistance, this);
            } catch (Exception ignored) {
            }

            if (myLocationOverlay != null) {
                myLocationOverlay.enableFollowLocation();
                myLocationOverlay.enableMyLocation();
            }

            if (scaleBarOverlay != null) {
                scaleBarOverlay.disableScaleBar();
            }
        }
    }

    /**
     * Called on adapter detach, on map row detach and recycle, when other row types attach while
     * the map is not shown, and by the activity on pause and destroy, so every step is null-checked
     * and it may run many times. The client is disconnected and its listeners unregistered before
     * it is dropped, so this adapter is no longer registered on it.
     */
    public void stopLocationUpdates() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
            googleApiClient.unregisterConnectionCallbacks(this);
            googleApiClient.unregisterConnectionFailedListener(this);
            googleApiClient = null;
        }
        try {
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
        } catch (Exception ignored) {
        }
        if (compassOverlay != null) {
            compassOverlay.disableCompass();
        }
        if (myLocationOverlay != null) {
            myLocationOverlay.disableFollowLocation();
            myLocationOverlay.disableMyLocation();
        }
        if (scaleBarOverlay != null) {
            scaleBarOverlay.enableScaleBar();
        }
        // Set to null so resumeLocation and initMap fetch the manager again.
        locationManager = null;
    }


    private void initMap() {
        // The client is built once and kept until stopLocationUpdates drops it; this adapter
        // receives its connection and failure callbacks.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                    .addApi(LocationServices.API).build();
        }

        mapController = mapView.getController();

        // Loading tiles are drawn in the theme color with an alpha taken from ColorUtils.
        String colorWithAlpha = ColorUtils.toHexString(50, themeColor);
        mapView.getOverlayManager().getTilesOverlay().
                setLoadingBackgroundColor(Color.parseColor(colorWithAlpha));
        mapView.getOverlayManager().getTilesOverlay().setLoadingLineColor(Color.parseColor(colorWithAlpha));

        // Starts at defaultZoom, 14, on Mapnik tiles, with the built-in zoom buttons off and
        // multi-touch on.
        mapController.setZoom(defaultZoom);
        mapView.setTileSource(TileSourceFactory.MAPNIK);
        mapView.setBuiltInZoomControls(false);
        mapView.setMultiTouchControls(true);

        latitude = AppConstants.latitude;
        longitude = AppConstants.longitude;

        // lastLocation is set by onConnected; without it the AppConstants coordinates stay and the
        // map is not recentred here.
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            GeoPoint startPoint = new GeoPoint(latitude, longitude);
            mapController.setCenter(startPoint);
        }

        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // Starts location updates when every permission is granted, otherwise asks for them.
        requestLocation();
    }

    private void requestLocation() {
        if (hasPermissions()) {
            startLocationUpdates();
        } else {
            requestPermissions();
        }
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true; from API 23 on, all
     * six must be granted.
     */
    private boolean hasPermissions() {
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Need to request permission
     */
    private void requestPermissions() {
        // The activity receives the answer under request code 4.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE
        }, 4);
    }

    /**
     * Registers both providers, then builds the direction overlay, the center marker, the tap
     * overlay, the scale bar and the compass, and draws the markers last. The direction overlay
     * must exist before onLocationChanged runs, since updateLocation enables it when the first
     * location arrives.
     */
    private void startLocationUpdates() {
        if (Build.VERSION.SDK_INT > 22 &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, gpsMinTime, gpsMinDistance, this);
            } catch (Exception ignored) {
            }
            try {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, networkMinTime, networkMinDistance, this);
            } catch (Exception ignored) {
            }

            /**
             * for current point
             */
            directionOverlay = new DirectedLocationOverlay(activity);
            mapView.getOverlays().add(directionOverlay);
            Location location = null;

            // This flag also requires the storage write permission; updateMyLocationButton reads
            // it.
            hasLocationPermission = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED;

            // LOLLIPOP_MR1 is API 22.
            if (!hasLocationPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                requestPermissions();
            } else {
                // The last known GPS location is preferred, then the network one; with neither,
                // enableMyLocation tries the overlay-based provider.
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (location == null) {
                    enableMyLocation();
                }
            }

            if (location != null) {
                // A known location goes through onLocationChanged as if just reported; without
                // one, the direction overlay stays disabled until updateLocation receives a
                // location.
                onLocationChanged(location);
            } else {
                directionOverlay.setEnabled(false);
            }

            //on map clicked
            final MapEventsOverlay mapEventsOverlay = new MapEventsOverlay(this);
            // addCenterMarker sets currentPoint to the AppConstants coordinates before the tap
            // overlay is added.
            addCenterMarker();
            mapView.getOverlays().add(mapEventsOverlay);

            //rotate map is enabled
            RotationGestureOverlay rotationGestureOverlay = new RotationGestureOverlay(mapView);
            rotationGestureOverlay.setEnabled(true);

            //scale bar
            scaleBarOverlay = new ScaleBarOverlay(mapView);
            scaleBarOverlay.setCentred(true);

            //center the scale bar horizontally
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // The offset is half the screen width, so a 1080 px wide screen gives 540.
            scaleBarOverlay.setScaleBarOffset(dm.widthPixels / 2, 10);
            mapView.getOverlays().add(scaleBarOverlay);

            //compass
            compassOverlay = new CompassOverlay(activity,
                    new InternalCompassOrientationProvider(activity), mapView);
            mapView.getOverlays().add(this.compassOverlay);

            if (mapView != null && mapView.getContext() != null) {
                // Markers come last, on top of the overlays added above.
                addMapMarkers(mapView);
            }
        }
    }

    /**
     * With no provider enabled it shows the GPS dialog. Otherwise it acts only while
     * myLocationEnabled is true: it builds the provider once (GPS and network, 1000 m, 6000 ms),
     * adds a following overlay with the place icon, and animates to its location when one is
     * known.
     */
    private void enableMyLocation() {
        if (!isLocationEnabled()) {
            DialogHelper.showGpsDialog(activity, false);
        } else if (myLocationEnabled) {
            if (gpsLocationProvider == null) {
                gpsLocationProvider = new GpsMyLocationProvider(activity);
                gpsLocationProvider.addLocationSource(LocationManager.GPS_PROVIDER);
                gpsLocationProvider.addLocationSource(LocationManager.NETWORK_PROVIDER);
                gpsLocationProvider.setLocationUpdateMinDistance(1000);
                gpsLocationProvider.setLocationUpdateMinTime(6000);
            }

            myLocationOverlay = new MyLocationNewOverlay(gpsLocationProvider, mapView);
            myLocationOverlay.enableMyLocation();
            mapView.getOverlays().add(myLocationOverlay);
            myLocationOverlay.enableFollowLocation();

            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.place);
            myLocationOverlay.setPersonIcon(bitmap);
            myLocationOverlay.setDrawAccuracyEnabled(false);
            myLocationOverlay.setDirectionArrow(bitmap, bitmap);

            if (myLocationOverlay.getMyLocation() != null) {
                GeoPoint myLocation = new GeoPoint(myLocationOverlay.getMyLocation().getLatitude(),
                        myLocationOverlay.getMyLocation().getLongitude());
                mapController.setZoom(defaultZoom);
                mapController.animateTo(myLocation);
            }
        }
    }

    private boolean isLocationEnabled() {
        // Returns false while locationManager is null, such as after stopLocationUpdates.
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * With the location flag set, it moves to the direction overlay's location and shows the
     * tracking state: the selected icon and screen kept on while tracking, the grey icon, north-up
     * orientation and screen-on cleared otherwise. Without the flag it asks for permissions again.
     */
    private void updateMyLocationButton() {
        if (hasLocationPermission) {
            if (directionOverlay != null && directionOverlay.isEnabled()
                    && directionOverlay.getLocation() != null) {
                mapController.animateTo(directionOverlay.getLocation());
            }
            if (trackingLocation) {
                myLocationButton.setImageResource(R.drawable.mapbutton_selected);
                myLocationButton.setKeepScreenOn(true);
            } else {
                myLocationButton.setImageResource(R.drawable.ic_crosshairs_gps_grey600_24dp);
                mapView.setMapOrientation(0);
                myLocationButton.setKeepScreenOn(false);
            }
        } else {
            requestPermissions();
        }
        // Follow mode flips on every call, whatever trackingLocation is.
        if (myLocationOverlay != null) {
            if (!myLocationOverlay.isFollowLocationEnabled()) {
                myLocationOverlay.enableFollowLocation();
            } else {
                myLocationOverlay.disableFollowLocation();
            }
        }
    }

    /**
     * While tracking, moves currentPoint to the new location, updates the center marker and its
     * address, reports the point to mapListener and redraws the circle; while not tracking it only
     * redraws the map.
     */
    private void updateLocation(Location location) {
        if (trackingLocation) {
            // A null location falls back to the direction overlay's last point; currentPoint must
            // already be set, since it is read below.
            if (location == null) {
                if (directionOverlay != null && directionOverlay.getLocation() != null) {
                    currentPoint = directionOverlay.getLocation();
                    mapController.animateTo(currentPoint);
                }
            } else {
                currentPoint = new GeoPoint(location);
                // The first real location enables the direction overlay and moves it there.
                if (directionOverlay != null && !directionOverlay.isEnabled()) {
                    directionOverlay.setEnabled(true);
                    mapController.animateTo(currentPoint);
                    directionOverlay.setLocation(currentPoint);
                }

                mapController.animateTo(currentPoint);
                // centerMarker exists only after addCenterMarker or moveToPoint; until then only
                // the camera moves.
                if (centerMarker != null) {
                    mapView.getOverlays().remove(centerMarker);
                    centerMarker.setPosition(currentPoint);
                    centerMarker.setIcon(activity.getResources().getDrawable(R.drawable.marker));
                    centerMarker.setAnchor(Marker.ANCHOR_CENTER, 1.0f);
                    mapView.getOverlays().add(centerMarker);
                    mapController.animateTo(currentPoint);

                    //retrieve address
                    reverseGeocodingTask = new ReverseGeocodingTask();
                    reverseGeocodingTask.execute(new Marker[]{centerMarker});
                }
            }

            latitude = currentPoint.getLatitude();
            longitude = currentPoint.getLongitude();
            if (mapListener != null) {
                mapListener.onFilePicked(String.valueOf(latitude), String.valueOf(longitude), selectedCategory);
            }

            Logger.debug("--onLocationChanged latitude:" + currentPoint.getLatitude() +
                    " longitude:" + currentPoint.getLongitude());
            drawRadius();

            // In mode 3 tracking ends after the first location, so a searched or tapped point is
            // not overwritten by later updates.
            if (mode == 3) {
                trackingLocation = false;
                myLocationButton.setKeepScreenOn(false);
                myLocationButton.setImageResource(R.drawable.ic_crosshairs_gps_grey600_24dp);
            }

        } else {
            if (mapView != null) {
                mapView.invalidate();
            }
        }

    }

    //close the info windows of all markers
    private void closeInfoWindows() {
        // Closes the window of every marker in the list; run on each row attach and before a
        // marker opens its own window.
        if (markers != null && markers.size() != 0) {
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).closeInfoWindow();
            }
        }
    }

    private void removeMarkers() {
        // Closes each marker's window and removes it from the map's overlays.
        if (markers != null && markers.size() != 0) {
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).closeInfoWindow();
                mapView.getOverlays().remove(markers.get(i));
            }
        }
    }

    /**
     * Acts only on tab 5; on any other tab nothing opens. It sends the item's id as both ID_KEY
     * and PLACE_ID_KEY, selectedCategory as the category, and MAP_TYPE_KEY 1 for ads or 0 for
     * tourism.
     */
    private void openAdvertisement(List<DataGetNeighbourAdvertisements> mapItemList, final int position) {
        Intent intent = new Intent(activity, NewSingleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle b = new Bundle();

        int arrayid = -1;

        if (categoryKey.equals(tabTitles[5])) {
            arrayid = R.array.item_tab_single_des_comm;
        }

        ArrayList<String> itemTabSingle;
        if (arrayid != -1) {
            itemTabSingle = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(arrayid)));
        } else {
            itemTabSingle = new ArrayList<>();
            itemTabSingle.add("");
        }

        if (categoryKey.equals(tabTitles[5])) {
            DataGetNeighbourAdvertisements mapData = mapItemList.get(position);
            b.putString("TITLE_KEY", mapData.title);
            b.putString("MAIN_TYPE_KEY", adsMode ? "ads" : "tourism");
            b.putString("SUB_TYPE_KEY", adsMode ? "ads_single" : "tourism_single_tourism");
            b.putString("ID_KEY", String.valueOf(mapData.id));
            b.putString("CATEGORY_ID_KEY", String.valueOf(selectedCategory));
            b.putString("PLACE_ID_KEY", String.valueOf(mapData.id));
            b.putString("IN_ACTIVITY_STATUS_KEY", "10");
            b.putInt("POSITION_KEY", 0);
            b.putInt("MAP_TYPE_KEY", adsMode ? 1 : 0);
            b.putStringArrayList("ARRAY_LIST", itemTabSingle);
            b.putString("JSON_STRING_KEY", "");
            intent.putExtras(b);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
            activity.finish();
        }
    }

    /**
     * Tabs 0 and 2 open the tourism detail screen and tab 3 the ads one, each with the
     * item_tab_single_des_comm tab names. This path uses CLEAR_TOP rather than CLEAR_TASK, and a
     * null or "0" id opens nothing.
     */
    private void openSingleActivity(String tourismPlaceId) {
        Intent intent = new Intent(activity, NewSingleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle b = new Bundle();

        int arrayid = -1;

        if (categoryKey.equals(tabTitles[2])) {
            arrayid = R.array.item_tab_single_des_comm;
        }
        if (categoryKey.equals(tabTitles[3])) {
            arrayid = R.array.item_tab_single_des_comm;
        }
        if (categoryKey.equals(tabTitles[0])) {
            arrayid = R.array.item_tab_single_des_comm;
        }

        ArrayList<String> itemTabSingle;
        if (arrayid != -1) {
            itemTabSingle = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(arrayid)));
        } else {
            itemTabSingle = new ArrayList<>();
            itemTabSingle.add("");
        }

        if (categoryKey.equals(tabTitles[2])
                || categoryKey.equals(tabTitles[0])) {
            b.putString("MAIN_TYPE_KEY", "tourism");
            b.putString("SUB_TYPE_KEY", "tourism_single_tourism");
            b.putString("ID_KEY", "");
            b.putString("CATEGORY_ID_KEY", "1");
            b.putString("PLACE_ID_KEY", tourismPlaceId);
            b.putInt("POSITION_KEY", 0);
            b.putStringArrayList("ARRAY_LIST", itemTabSingle);
            b.putString("JSON_STRING_KEY", "");
        }

        if (categoryKey.equals(tabTitles[3])) {
            b.putString("MAIN_TYPE_KEY", "ads");
            b.putString("SUB_TYPE_KEY", "ads_single");
            b.putString("ID_KEY", "");
            b.putString("CATEGORY_ID_KEY", "1");
            b.putString("PLACE_ID_KEY", tourismPlaceId);
            b.putInt("POSITION_KEY", 0);
            b.putStringArrayList("ARRAY_LIST", itemTabSingle);
            b.putString("JSON_STRING_KEY", "");
        }

        if (tourismPlaceId != null && !tourismPlaceId.equals("0")) {
            intent.putExtras(b);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
            activity.finish();
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateLocation(location);
            }
        });
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Logger.debug("Gps StatusChanged provider:" + s + " status:" + i);
    }

    @Override
    public void onProviderEnabled(String s) {
        Logger.debug("Gps ProviderEnabled provider:" + s);
    }

    @Override
    public void onProviderDisabled(String s) {
        Logger.debug("Gps ProviderDisabled provider:" + s);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // With location permission it stores the fused last location and copies it into
        // AppConstants, so later map binds and addCenterMarker start there.
        if (Build.VERSION.SDK_INT > 22 &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (lastLocation != null) {
                Logger.debug("mLastLocation.getLatitude:" + lastLocation.getLatitude() +
                        " mLastLocation.getLongitude:" + lastLocation.getLongitude());
                AppConstants.latitude = lastLocation.getLatitude();
                AppConstants.longitude = lastLocation.getLongitude();
            }
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.debug("Gps ConnectionSuspended:" + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.debug("Gps ConnectionFailed:" + connectionResult.getErrorMessage());
    }

    @Override
    public void onFirstLayout(View v, int left, int top, int right, int bottom) {

    }

    /**
     * Each position indexes both R.array.wheelListItems and R.array.wheelListItemsIcons, so both
     * arrays need an entry for every wheel item, eight in bindTopMenu; an icon entry that is not a
     * resource gives id 0.
     */
    static class WheelListAdapter extends ListWheelAdapter<Map.Entry<String, Integer>> {
        private Context context;
        private String[] wheelListItems;
        private TypedArray wheelIcons;

        WheelListAdapter(Context context, List<Map.Entry<String, Integer>> listItems) {
            super(listItems);
            this.context = context;

            wheelListItems = context.getResources().getStringArray(R.array.wheelListItems);
            wheelIcons = context.getResources().obtainTypedArray(R.array.wheelListItemsIcons);
        }

        @Override
        public Drawable getDrawable(int position) {
            return getBitmapDrawable(position);
        }

        public BitmapDrawable getBitmapDrawable(int position) {
            return InputUtils.loadBitmapDrawable(context, wheelIcons.getResourceId(position, 0),
                    wheelListItems[position]);
        }
    }

    /**
     * Cancels both geocoding tasks with interruption, for hosts that leave the screen.
     */
    public void cancelTasks() {
        if (geocodingTask != null) {
            if (!geocodingTask.isCancelled()) {
                geocodingTask.cancel(true);
            }
        }

        if (reverseGeocodingTask != null) {
            if (!reverseGeocodingTask.isCancelled()) {
                reverseGeocodingTask.cancel(true);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Wheel clicks are passed on unchanged to wheelListener.
     */
    @Override
    public void onWheelItemClick(WheelView parent,
                                 int position, boolean isSelected) {
        Logger.debug("WheelItemClick:" + position);
        if (wheelListener != null) {
            wheelListener.onWheelChanged(parent, position, isSelected);
        }
    }

    @Override
    public Location getLastKnownLocation() {
        return null;
    }

    @Override
    public boolean startLocationProvider(IMyLocationConsumer myLocationConsumer) {
        return false;
    }

    @Override
    public void stopLocationProvider() {
    }

    /**
     * Receives grid circle clicks through onTagAdded.
     */
    public void setGridCircleListener(SelectionCallback callback) {
        gridCircleListener = callback;
    }

    /**
     * Receives grid custom clicks through onTagFiltered.
     */
    public void setGridCustomListener(TagSelectCallback callback) {
        gridCustomListener = callback;
    }

    /**
     * Called by onTagSorted when the first grid button is tapped.
     */
    public void setMoreListener(ClickCallback callback) {
        moreListener = callback;
    }

    /**
     * Receives the chosen map point and category as strings and an index after taps, searches,
     * location updates, category picks and dial closes.
     */
    public void setMapListener(FileCallback callback) {
        mapListener = callback;
    }


    /**
     * Receives wheel item clicks through onWheelItemClick.
     */
    public void setWheelListener(WheelCallback callback) {
        wheelListener = callback;
    }
}
