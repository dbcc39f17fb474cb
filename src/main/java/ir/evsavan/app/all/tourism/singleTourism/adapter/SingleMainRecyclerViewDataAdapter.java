/*
 * Renders one tourism place or one advertisement as a vertical RecyclerView list made of optional
 * sections: ad media, an action bar, room tabs, a category menu, a tab pager, description cards,
 * facilities, rooms, a clinic calendar, a gallery, buttons, similar items, an address map, prices,
 * comments and a footer. loadData maps the JSON string into per-section lists and turns each list
 * into a row count. getItemViewType walks the running sums of those counts to pick a view type
 * from 289 to 304. onBindViewHolder subtracts the counts of the earlier sections to get an index
 * inside the section, then binds that row. Binding wires up sub-adapters, dialogs and the map, and
 * reports user actions to the host through listener fields. Values set by one bind, such as title,
 * coordinates, dayCount and the check-in and check-out dates, are kept in fields that later binds
 * and dialogs read.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ShareEvent;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import ir.evsavan.app.R;
import ir.evsavan.app.Models.newModels.advertisements.findAdvertisements.DataFindAdvertisements;
import ir.evsavan.app.Models.newModels.comments.getComments.Comment;
import ir.evsavan.app.Models.newModels.comments.getComments.DataComments;
import ir.evsavan.app.Models.newModels.comments.getComments.Reply;
import ir.evsavan.app.Models.newModels.rooms.Rooms;
import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.Facilities;
import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.SimilarList;
import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.TourismPlacesFindData;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.U.comment.CommentActionListener;
import ir.evsavan.app.U.comment.CommentItemListener;
import ir.evsavan.app.U.MC.RecyclerView.CustomLinearLayoutManager;
import ir.evsavan.app.U.V.RatB.RatBAsro;
import ir.evsavan.app.U.V.RatB.SmileRating;
import ir.evsavan.app.U.V.indicator.pager.titles.TopTabTitleView;
import ir.evsavan.app.U.V.lblV.LblV;
import ir.evsavan.app.U.V.recyclerView.LinearLayoutPagerManager;
import ir.evsavan.app.U.V.span.BadgeText;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.U.V.txtV.ExTxtV;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.V.vPgr.rtl.RtlVP;
import ir.evsavan.app.U.datepicker.persiandatepicker.PersianDatePickerDialog;
import ir.evsavan.app.U.datepicker.persiandatepicker.PersianDatePickerListener;
import ir.evsavan.app.U.datepicker.persiandatepicker.util.GregorianToPersianConverter;
import ir.evsavan.app.U.menu.MenuCategory;
import ir.evsavan.app.U.menu.MenuCategoryAdapter;
import ir.evsavan.app.U.menu.MenuSubCategory;
import ir.evsavan.app.U.palette.BitmapColorExtractor;
import ir.evsavan.app.Utils.ColorUtils;
import ir.evsavan.app.Utils.DateUtils;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.GlideHelper;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.IntentHelper;
import ir.evsavan.app.Utils.LevelColors;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ShareUtils;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.player.ExoPlayerHelper;
import ir.evsavan.app.all.FullscreenGalleryFragment;
import ir.evsavan.app.all.main.adapter.callback.Callback;
import ir.evsavan.app.all.tourism.TourismJsonMapper;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.CommentAdapter;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.FacilitiesAdapter;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.GalleryAdapter;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.SimilarAdapter;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.TopTabPagerAdapter;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Models.Mt_TimeModel;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Models.Mt_TimeModelList;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.Mt_AnimCheckBox;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.Mt_PersianDatePicker.Mt_view.PersianNumberPicker;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.ReserveTimePrefs;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.date.CivilDate;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.date.DateConverter;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.persian.fragment.PersianCalendarFragment;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.persian.utils.CalendarUtils;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.rows.CalendarClinicAdapter;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.rows.ClinicItem;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnCancelListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnCompleteListener2;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnConfirmListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnDataChangedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnDateRangeSelectedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnFinishListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnItemSelectedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnPositionSelectedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnRangeChangedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnReloadListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnRetryListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnSimilarItemsChangedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnSimilarLoadedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnSliderLoadedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnStringSelectListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnTitleSelectedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.price.adapter.StockAdapter;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.price.model.PriceItems;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList.InfoEntityListTabs;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList.ListTabsPagerAdapter;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList.RoomListHolder;
import ir.evsavan.app.all.tourism.singleTourism.model.AddressModel;
import ir.evsavan.app.all.tourism.singleTourism.model.CalendarClinicModel;
import ir.evsavan.app.all.tourism.singleTourism.model.PriceArrayModel;
import ir.evsavan.app.all.tourism.singleTourism.model.PriceModel;
import ir.evsavan.app.all.tourism.singleTourism.model.SingleMainAllDataModel;
import ir.evsavan.app.all.tourism.singleTourism.model.TopCardViewModel;
import ir.evsavan.app.all.tourism.singleTourism.model.TopMenuModel;
import ir.evsavan.app.all.tourism.singleTourism.model.TopTabModel;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.bpick.BPick;
import ir.evsavan.datrangepick.CalendarDate;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.brcycvah.listener.OnItemChildClickListener;
import ir.evsavan.fldsetv.FldSetV;
import ir.evsavan.liq.Liqbtn;
import ir.evsavan.liq.OnLikeListener;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.magicindicator.ViewPagerHelper;
import ir.evsavan.magicindicator.buildins.UIUtil;
import ir.evsavan.magicindicator.buildins.commonnavigator.CommonNavigator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import ir.evsavan.multitabmenu.MultiTabMenu;
import ir.evsavan.roundcornerprogressbar.RoundCornerProgressBar;
import ir.brimerix.app.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.compass.CompassOverlay;
import org.osmdroid.views.overlay.mylocation.IMyLocationConsumer;
import org.osmdroid.views.overlay.mylocation.IMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * The adapter is also the callback target for several other objects. These are the permission
 * result, the Play services location client, the comment adapter's group and child events, the
 * gallery and similar sub-adapters, calendar month changes and file-picker results. It is also the
 * osmdroid location provider handed to the map's my-location overlay.
 */
public class SingleMainRecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActivityCompat.OnRequestPermissionsResultCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, CommentActionListener, CommentItemListener, OnSliderLoadedListener, OnSimilarItemsChangedListener, PersianCalendarFragment.OnMonthChangedListener, ImagePickListener, FilePickListener, IMyLocationProvider {
    // Variable and Objects

    private Activity activity;
    /**
     * One inflater, built from the activity, creates every row, so rows get the activity's theme.
     */
    private final LayoutInflater inflater;
    /**
     * Language code; "fa" shows stored dates as they are, any other value sends them through
     * GregorianToPersianConverter.convert before display.
     */
    private String language;
    /**
     * Supplies only the language id appended to the osmdroid user agent in bindAddress.
     */
    private UserPreferences tourismPrefs;
    /**
     * Read once in the constructor for the theme color and fetched again at the end of loadData.
     */
    private PrefsHelper appPrefs;
    private Typeface typeface;
    /**
     * Theme color used for headers, indicators, map tiles, date-picker accents and the footer; the
     * fallback is R.color.color1 when the preference is absent.
     */
    private int themeColor;
    /**
     * Source of the signed-in user's name and image that showCommentDialog copies into locally
     * built comments and replies.
     */
    private UserPreferences userPrefs;
    /**
     * Shared by every top card's ExTxtV, keyed by the card's index within its section, so each
     * card keeps its own expand state across rebinds.
     */
    private final SparseBooleanArray selectedItems;
    /**
     * Rows per section. Single-card sections hold 0 or 1, while cardCount, roomCount and
     * calendarCount equal their list sizes, one row per entry. Their order here does not matter,
     * but getItemViewType and onBindViewHolder must sum them in the same section order.
     */
    private int adsCount,menuCount,tabsCount,categoryCount,topTabCount,cardCount,facilitiesCount,roomCount,calendarCount,galleryCount,priceCount,commentCount,similarCount,btnsCount,addressCount;
    /**
     * Row count for the footer, passed in by the caller rather than derived from data; clearData
     * resets it before loadData applies the new value.
     */
    private int footerCount = 0;
    /**
     * Set only to 0 in the shown code. Positions it would add fall past the footer and get view
     * type 0, which becomes an EmptyViewHolder.
     */
    private int extraCount = 0;
    /**
     * Cached total from loadData; getItemCount returns it, so changing a section list without
     * calling loadData leaves the count unchanged.
     */
    private int itemCount;
    /**
     * Routing keys: subType "ads_single" switches the menu, comment dialog and buttons to ad
     * behavior, and mainType "tourism" with mKey equal to the first hotel tab entry shows the
     * album buttons.
     */
    private String mainType,subType,mKey;
    /**
     * Empty or "10" means no prize countdown; bindAdsVideo and startCountdown both test for these
     * two values.
     */
    private String activityStatus;
    private String url, dataUrl;
    private String id;

    private ArrayList<PriceArrayModel> categoryList = new ArrayList<>();
    private ArrayList<TopTabModel> topTabList = new ArrayList<>();
    private ArrayList<TopCardViewModel> topCardList = new ArrayList<>();
    private List<Facilities> facilitiesList = new ArrayList<>();
    private ArrayList<Rooms> roomList = new ArrayList<>();
    private ArrayList<CalendarClinicModel> calendarList = new ArrayList<>();
    private ArrayList<String> buttonList = new ArrayList<>();
    private ArrayList<SimilarList> similarList = new ArrayList<>();
    private ArrayList<AddressModel> addressList = new ArrayList<>();
    private ArrayList<SliderItemModel> galleryList = new ArrayList<>();
    private ArrayList<PriceArrayModel> priceList = new ArrayList<>();
    private DataComments commentData = new DataComments();
    private ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * Its short Persian date is stamped into each locally built reply's dateTime.
     */
    private GregorianToPersianConverter persianDate = new GregorianToPersianConverter();
    /**
     * Indices last picked in the category menu; bindTopCategory's listener writes them.
     */
    private int selectedCategory = 0, selectedSubCategory = 0;

    /**
     * Only its emptiness matters: an empty list makes adsCount 0, so the ad row is left out.
     */
    private ArrayList<String> adsVideoList = new ArrayList<>();
    /**
     * clearData sets this to null and loadData replaces it; an id of 0 hides the menu row.
     */
    private TopMenuModel topMenuModel = new TopMenuModel();
    /**
     * Rooms from the mapped data; buildRoomTabs reads this field to derive one tab per distinct
     * capacity id.
     */
    private List<Rooms> roomTabList = new ArrayList<>();
    /**
     * Check-in and check-out strings come from the caller, then from the range picker. Each built
     * room tab receives them together with extraString and dayCount.
     */
    private String extraString, checkinDate = "", checkoutDate = "";
    /**
     * Root of the reservation dialog; initGenderSpinner looks up its spinner here, so
     * showReservationDialog must inflate it first.
     */
    private View dialogView;
    /**
     * Created lazily the first time an address row binds, then connected when that row attaches to
     * the window and disconnected when it detaches.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Controller of the last bound map; addMapMarker uses it to zoom and center, so bindAddress
     * sets it before calling setupMap.
     */
    private IMapController mapController;
    /**
     * The two overlays are kept so the next setupMap call can disable and remove the previous pair
     * instead of stacking duplicates.
     */
    private MyLocationNewOverlay myLocationOverlay;
    private CompassOverlay compassOverlay;
    private Marker marker;
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Latitude and longitude stay 0 until an address with coordinates binds. setupMap treats a 0
     * in either one as having no coordinates and adds no marker.
     */
    private double zoomLevel = 13.5, latitude = 0, longitude = 0;
    /**
     * title holds the last bound top card title and becomes the map marker's title.
     */
    private String title, address;
    /**
     * Callbacks to the host; every use below checks for null first, so an unset listener just
     * drops the event.
     */
    private OnReloadListener likeAddedListener;
    private OnDataChangedListener likeRemovedListener;
    private OnCancelListener bookmarkAddListener;
    private OnCompleteListener2 bookmarkRemoveListener;
    private OnFinishListener timerListener;
    private OnDateRangeSelectedListener dateRangeListener;
    private OnRetryListener albumAddListener;
    private OnConfirmListener albumListener;
    private Callback adsBarListener;
    private OnSimilarLoadedListener similarListener;
    private OnStringSelectListener adsListener;
    private OnTitleSelectedListener commentAddListener;
    private OnItemSelectedListener replyListener;
    private OnPositionSelectedListener deleteListener;
    private OnRangeChangedListener likeActionListener;
    private TourismPlacesFindData placesData;
    private DataFindAdvertisements adsData;
    /**
     * At most one timer runs: startCountdown cancels the previous one, and detaching or recycling
     * a row cancels it too.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created in bindCalendar; showTimePicker writes the picked time into it and
     * showReservationDialog reads it back, so the calendar row must bind before either runs.
     */
    private ReserveTimePrefs calendarHelper;
    private boolean hasSatisfaction = false, hasRating = false;
    /**
     * satisfaction is 0, 1 or 2, derived from the smiley in showCommentDialog and reset after each
     * send; likeCount mirrors the menu's like total.
     */
    private int satisfaction = 0, likeCount = 0;
    /**
     * Full ad file URL, kept in a field because the image click handler opens it in the fullscreen
     * viewer.
     */
    private String adFileUrl = "";
    /**
     * These three views belong to the activity's layout, not to any row. They are looked up once
     * through the activity, and the comment, calendar and date-range code attach behavior to them.
     */
    private Button sendCommentButton;
    private RelativeLayout reservationLayout;
    private TxtVP reservationText;
    /**
     * Replaced each time a video ad binds, after the previous player is released; the attach,
     * detach and pause methods act on whichever player is current.
     */
    private ExoPlayerHelper videoPlayer;
    /**
     * Backing list of the gender spinner, rebuilt by every initGenderSpinner call; the guest-count
     * handlers remove its fourth entry when the count shows 1.
     */
    private List<String> spinnerItems;
    private Dialog_ViewHolder dialogHolder;
    private Dialog_ViewHolder3 dialogHolder3;
    private Dialog_ViewHolder2 dialogHolder2;
    /**
     * Holds the most recent ButterKnife binding made by Dialog_ViewHolder2 or Dialog_ViewHolder3;
     * each new dialog overwrites it.
     */
    private Unbinder unbinder;
    /**
     * 0 means nothing chosen, and submitReservation refuses it; 1 to 3 follow the spinner entries
     * by text.
     */
    private int genderIndex = 0;
    /**
     * Never drops below 1 through the decrease handlers; showReservationDialog sets it back to 1
     * each time the dialog opens.
     */
    private int guestCount = 1;
    private AlertDialog reservationDialog;
    private int selectMode = 0;
    /**
     * Day span of the stay; the caller supplies it first, then showDateRangePicker recomputes it
     * from the chosen range.
     */
    private int dayCount;
    private List<GeoPoint> geoPoints = new ArrayList<>();
    private List<Marker> overlayMarkers = new ArrayList<>();
    /**
     * Last fused location, stored by onConnected when a location permission is granted.
     */
    private Location location;

    // Constructor
    public SingleMainRecyclerViewDataAdapter(Activity activity, String lang, String activityStatus, int footerCount, String mMainType, String mSubType, String mKey, String arrayData,String url , TourismPlacesFindData placesData, DataFindAdvertisements adsData, int dayCount, String checkin, String checkout,String extraString) {
        // The activity is kept for the adapter's lifetime; every view lookup, resource, dialog and
        // fragment transaction goes through it.
        this.activity=activity;
        this.inflater = LayoutInflater.from(activity);
        this.language=lang;
        tourismPrefs=new UserPreferences(activity);
        appPrefs = PrefsHelper.getInstance(activity);
        // The font path comes from a string resource; this one Typeface is reused by rows,
        // dialogs, pickers and badges.
        typeface = Typeface.createFromAsset(this.activity.getAssets(), activity.getString(R.string.default_font));
        // Falls back to R.color.color1 when no theme color has been stored.
        themeColor = appPrefs.getInt("THEME_COLOR",ContextCompat.getColor(activity, R.color.color1));
        userPrefs=new UserPreferences(activity);

        selectedItems = new SparseBooleanArray();
        // Looked up in the activity's own content view, so the activity must have set its layout
        // before creating the adapter, or these fields stay null.
        sendCommentButton =activity.findViewById(R.id.btn_send_comment);
        reservationLayout =activity.findViewById(R.id.layout_reserv);
        reservationText =activity.findViewById(R.id.tv_reserv);

        // loadData runs last so every section count and itemCount are ready before the
        // RecyclerView first asks for getItemCount.
        loadData( activityStatus, footerCount,mMainType, mSubType, mKey, arrayData,url, placesData, adsData,dayCount, checkin, checkout,extraString);
    }

    // onCreateViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each code must match the one getItemViewType returns for that section. A code not listed
        // here, including the 0 fallback, produces an unbound EmptyViewHolder.
        if (viewType == 289) {
            return new AdsVideoViewHolder(inflater.inflate(R.layout.tourism_single_ads_video, parent, false));
        }
        else if (viewType == 290) {
            return new TopMenuViewHolder(inflater.inflate(R.layout.tourism_single_top_menu_card, parent, false));
        }
        else if (viewType == 291) {
            return new TopTabsListViewHolder(inflater.inflate(R.layout.tourism_single_list_tabs,parent,false));
        }
        else if(viewType==292) {
            return new TopCategoryViewHolder(inflater.inflate(R.layout.tourism_single_top_category,parent,false));
        }
        else if(viewType==293) {
            return new TopTabViewHolder(inflater.inflate(R.layout.tourism_single_top_tab,parent,false));
        }
        else if(viewType==294) {
            return new TopCardViewHolder(inflater.inflate(R.layout.tourism_single_top_card,parent,false));
        }
        else if(viewType==295) {
            return new FacilitiesViewHolder(inflater.inflate(R.layout.tourism_single_facilities,parent,false));
        }
        else if(viewType==296) {
            return new RoomListViewHolder(inflater.inflate(R.layout.tourism_single_room_list,parent,false));
        }
        else if(viewType==297) {
            return new CalendarViewHolder(inflater.inflate(R.layout.tourism_single_calender_clinic,parent,false));
        }
        else if(viewType==298) {
            return new GalleryViewHolder(inflater.inflate(R.layout.tourism_single_gallery,parent,false));
        }
        else if(viewType==299) {
            return new BtnsViewHolder(inflater.inflate(R.layout.tourism_single_btns_card,parent,false));
        }
        else if(viewType==300) {
            return new SimilarViewHolder(inflater.inflate(R.layout.tourism_single_similar_card,parent,false));
        }
        else if(viewType==301) {
            return new AddressViewHolder(inflater.inflate(R.layout.tourism_single_top_address_card, parent, false));
        }
        else if(viewType==302) {
            return new PriceViewHolder(inflater.inflate(R.layout.tourism_single_price_card, parent, false));
        }
        else if(viewType==303) {
            return new CommentViewHolder(inflater.inflate(R.layout.tourism_single_comment_card, parent, false));
        }
        else if(viewType==304) {
            return new FooterViewHolder(inflater.inflate(R.layout.footer, parent, false));
        }
        else {
            Logger.log("EmptyView");
            return new EmptyViewHolder(inflater.inflate(R.layout.empty, parent, false));
        }
    }

    // onBindViewHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class. Each call subtracts the counts of all earlier sections to
        // get a section-local index. Example: adsCount 1, menuCount 1, cardCount 2 and the other
        // earlier counts 0 put the second card at position 3, and 3-1-1 gives index 1.
        if (holder instanceof AdsVideoViewHolder) {
            bindAdsVideo((AdsVideoViewHolder) holder, position);
        } else if (holder instanceof TopMenuViewHolder) {
            // The menu, tabs, category and tab rows are single-card sections, so their offset is
            // always 0 and their binders ignore it except for the share action.
            bindTopMenu((TopMenuViewHolder) holder, position - adsCount);
        } else if (holder instanceof TopTabsListViewHolder) {
            bindTabsList((TopTabsListViewHolder) holder, position - adsCount - menuCount);
        } else if (holder instanceof TopCategoryViewHolder) {
            bindTopCategory((TopCategoryViewHolder) holder, position - adsCount - menuCount - tabsCount);
        } else if (holder instanceof TopTabViewHolder) {
            bindTopTab((TopTabViewHolder) holder, position - adsCount - menuCount - tabsCount - categoryCount);
        } else if (holder instanceof TopCardViewHolder) {
            bindTopCard((TopCardViewHolder) holder, position - adsCount - menuCount - tabsCount - categoryCount - topTabCount);
        } else if (holder instanceof FacilitiesViewHolder) {
            bindFacilities((FacilitiesViewHolder) holder, position - adsCount - menuCount - tabsCount - categoryCount - topTabCount - cardCount);
        } else if (holder instanceof RoomListViewHolder) {
            bindRoomList((RoomListViewHolder) holder, position - adsCount - menuCount - tabsCount - categoryCount - topTabCount - cardCount - facilitiesCount);
        } else if (holder instanceof CalendarViewHolder) {
            // roomCount and facilitiesCount appear in a different order than in getItemViewType,
            // but the sum is the same, so the index is unaffected.
            bindCalendar((CalendarViewHolder) holder, position - adsCount - menuCount - tabsCount - categoryCount - topTabCount - cardCount - roomCount - facilitiesCount);
        } else if (holder instanceof GalleryViewHolder) {
            bindGallery((GalleryViewHolder) holder, position - adsCount - menuCount - tabsCount - categoryCount - topTabCount - cardCount - roomCount - calendarCount - facilitiesCount);
        } else if (holder instanceof BtnsViewHolder) {
            bindButtons((BtnsViewHolder) holder, position - adsCount - menuCount - tabsCount - categoryCount - topTabCount - cardCount - roomCount - calendarCount - galleryCount - facilitiesCount);
        } else if (holder instanceof SimilarViewHolder) {
            bindSimilar((SimilarViewHolder) holder, position - adsCount - menuCount - tabsCount - categoryCount - topTabCount - cardCount - roomCount - calendarCount - galleryCount - btnsCount - facilitiesCount);
        } else if (holder instanceof AddressViewHolder) {
            bindAddress((AddressViewHolder) holder, position - adsCount - menuCount - tabsCount - categoryCount - topTabCount - cardCount - roomCount - calendarCount - galleryCount - btnsCount - similarCount - facilitiesCount);
        } else if (holder instanceof PriceViewHolder) {
            bindPrices((PriceViewHolder) holder, position - adsCount - menuCount - tabsCount - categoryCount - topTabCount - cardCount - roomCount - calendarCount - galleryCount - btnsCount - similarCount - addressCount - facilitiesCount);
        } else if (holder instanceof CommentViewHolder) {
            bindComments((CommentViewHolder) holder, position - adsCount - menuCount - tabsCount - categoryCount - topTabCount - cardCount - roomCount - calendarCount - galleryCount - btnsCount - similarCount - addressCount - priceCount - facilitiesCount);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder, position - adsCount - menuCount - tabsCount - categoryCount - topTabCount - cardCount - roomCount - calendarCount - galleryCount - btnsCount - similarCount - addressCount - priceCount - commentCount - facilitiesCount);
        } // else: EmptyViewHolder no binding needed
    }

    // getItemViewType
    @Override
    public int getItemViewType(int position) {
        // Each threshold is the running sum of the section counts up to and including that
        // section, so a position falls in the first section whose cumulative end exceeds it.
        // Example: with counts ads 0, menu 1, topTab 1, cards 2, position 2 fails the menu and tab
        // tests and is below 0+1+0+0+1+2 = 4, giving 294.
        if (position < adsCount) {
            return 289;
        } else if (position < adsCount + menuCount) {
            return 290;
        } else if (position < adsCount + menuCount + tabsCount) {
            return 291;
        } else if (position < adsCount + menuCount + tabsCount + categoryCount) {
            return 292;
        } else if (position < adsCount + menuCount + tabsCount + categoryCount + topTabCount) {
            return 293;
        } else if (position < adsCount + menuCount + tabsCount + categoryCount + topTabCount + cardCount) {
            return 294;
        } else if (position < adsCount + menuCount + tabsCount + categoryCount + topTabCount + cardCount + facilitiesCount) {
            return 295;
        } else if (position < adsCount + menuCount + tabsCount + categoryCount + topTabCount + cardCount + facilitiesCount + roomCount) {
            return 296;
        }
        else if (position < adsCount + menuCount + tabsCount + categoryCount + topTabCount + cardCount + roomCount + facilitiesCount + calendarCount) {
            return 297;
        }else if (position < adsCount + menuCount + tabsCount + categoryCount + topTabCount + cardCount + roomCount + calendarCount + galleryCount + facilitiesCount) {
            return 298;
        } else if (position < adsCount + menuCount + tabsCount + categoryCount + topTabCount + cardCount + roomCount + calendarCount + galleryCount + btnsCount + facilitiesCount) {
            return 299;
        } else if (position < adsCount + menuCount + tabsCount + categoryCount + topTabCount + cardCount + roomCount + calendarCount + galleryCount + btnsCount + similarCount + facilitiesCount) {
            return 300;
        }  else if (position < adsCount + menuCount + tabsCount + categoryCount + topTabCount + cardCount + roomCount + calendarCount + galleryCount + btnsCount + similarCount + addressCount + facilitiesCount) {
            return 301;
        } else if (position < adsCount + menuCount + tabsCount + categoryCount + topTabCount + cardCount + roomCount + calendarCount + galleryCount + btnsCount + similarCount + addressCount + priceCount + facilitiesCount) {
            return 302;
        } else if (position < adsCount + menuCount + tabsCount + categoryCount + topTabCount + cardCount + roomCount + calendarCount + galleryCount + btnsCount + similarCount + addressCount + priceCount + commentCount + facilitiesCount) {
            return 303;
        } else if (position < adsCount + menuCount + tabsCount + categoryCount + topTabCount + cardCount + roomCount + calendarCount + galleryCount + btnsCount + similarCount + addressCount + priceCount + commentCount
                + footerCount + facilitiesCount) {
            return 304;
        } else {
            // Reached only for positions at or past the footer's end, which exist when itemCount
            // includes extraCount.
            Logger.log("EMPTY position:" + position);
            return 0; // EMPTY
        }
    }

    // getItemCount
    @Override
    public int getItemCount() {
        // The count comes from loadData rather than from the lists, so reloadData is the way to
        // change it.
        return itemCount;
    }

    // onViewAttachedToWindow
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The ad row resumes playback whenever it scrolls back in, and the address row connects
        // the location client; onViewDetachedFromWindow undoes both.
        if (holder instanceof AdsVideoViewHolder) {
            resumeAdsVideo();
        }
        if (holder instanceof AddressViewHolder) {
            // The client is created in bindAddress, and the RecyclerView binds a holder before
            // attaching it, so an attaching address row finds it already built.
            googleApiClient.connect();
        }
        super.onViewAttachedToWindow(holder);
    }

    // TopMenuViewHolder
    public class TopMenuViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife fills these views from the row layout in the constructor. bindTopMenu shows
         * the visit layout and rating badge for ads, and the bookmark toggle otherwise.
         */
        @BindView(R.id.visit)
        ImageView visit;
        @BindView(R.id.share)
        ImageView share;
        @BindView(R.id.layout_visit)
        RelativeLayout layoutVisit;
        @BindView(R.id.like)
        Liqbtn like;
        @BindView(R.id.bookmark)
        Liqbtn bookmark;
        @BindView(R.id.txt_like)
        TxtVP txtLike;
        @BindView(R.id.txt_bookmark)
        TxtVP txtBookmark;
        @BindView(R.id.txt_visit)
        TxtVP txtVisit;

        public TopMenuViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }

    // TopCardViewHolder
    public class TopCardViewHolder extends RecyclerView.ViewHolder {
        /**
         * Title and expandable description of one top card. bindTopCard fills them from
         * topCardList at the section-local index.
         */
        @BindView(R.id.title)
        AtfitTV title;
        @BindView(R.id.des)
        ExTxtV des;

        public TopCardViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }

    }

    // FacilitiesViewHolder
    public class FacilitiesViewHolder extends RecyclerView.ViewHolder {
        /**
         * Vertical list of facility groups inside a FldSetV frame; the frame's colors come from
         * the theme and titles color.
         */
        @BindView(R.id.rv_list)
        RecyclerView rvList;
        @BindView(R.id.fieldSetView)
        FldSetV fieldSetView;

        public FacilitiesViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }

    // TopCategoryViewHolder
    public class TopCategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * MultiTabMenu showing price headers as categories and their item names as subcategories.
         */
        @BindView(R.id.multiTabMenu)
        MultiTabMenu multiTabMenu;

        public TopCategoryViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }

    // TopTabViewHolder
    public class TopTabViewHolder extends RecyclerView.ViewHolder {
        /**
         * Tab strip and pager for topTabList; ViewPagerHelper keeps the indicator and pager in
         * sync.
         */
        @BindView(R.id.magic_indicator)
        MagicIndicator magicIndicator;
        @BindView(R.id.view_pager)
        ViewPager viewPager;

        public TopTabViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }

    // RoomListViewHolder
    public class RoomListViewHolder extends RecyclerView.ViewHolder {
        /**
         * One room entry: first image, title, description, price, a discount label and a
         * facilities summary.
         */
        @BindView(R.id.itemImage)
        ImageView itemImage;
        @BindView(R.id.tvTitle)
        TxtVP tvTitle;
        @BindView(R.id.tvDes)
        TxtVP tvDes;
        @BindView(R.id.tvPrice)
        TxtVP tvPrice;
        @BindView(R.id.tvFacilities)
        TxtVP tvFacilities;
       @BindView(R.id.offerPercent)
        LblV offerPercent;
        public RoomListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    // TopTabsListViewHolder
    public class TopTabsListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Room tabs pager, two indicators, the day-count label and the check-in and check-out tap
         * areas that open the range picker.
         */
        @BindView(R.id.view_pager)
        RtlVP mViewPager;
        @BindView(R.id.layout_check)
        LinearLayout layoutCheck;
        @BindView(R.id.magic_indicator_top)
        MagicIndicator magicIndicatorTop;
        @BindView(R.id.magic_indicator)
        MagicIndicator magicIndicator;
        @BindView(R.id.days)
        TxtVP tvDays;
        @BindView(R.id.tv_checkin_small_date)
        TxtVP tvCheckinSmallDate;
        @BindView(R.id.tv_checkout_small_date)
        TxtVP tvCheckoutSmallDate;
        @BindView(R.id.layout_click_checkin)
        RelativeLayout layout_click_checkin;
        @BindView(R.id.layout_click_checkout)
        RelativeLayout layout_click_checkout;

        public TopTabsListViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }

    // BtnsViewHolder
    public class BtnsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Two album buttons shown only for the hotel tab of tourism places, and an ads button
         * shown only for subType "ads_single".
         */
        @BindView(R.id.btn_sabt_album_khaterat)
        Button btnSabtAlbumKhaterat;
        @BindView(R.id.btn_album_khaterat)
        Button btnAlbumKhaterat;
        @BindView(R.id.btn_ads_barandegan)
        Button btnAdsBarandegan;

        public BtnsViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }

    //SimilarViewHolder
    public class SimilarViewHolder extends RecyclerView.ViewHolder {
        /**
         * Horizontal list of similar items driven by a LinearLayoutPagerManager.
         */
        @BindView(R.id.rv_gallery_list)
        RecyclerView rvGalleryList;

        public SimilarViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }

    //GalleryViewHolder
    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Horizontal image strip; tapping an image calls back into onSliderLoaded to open the
         * fullscreen gallery.
         */
        @BindView(R.id.rv_gallery_list)
        RecyclerView rvGalleryList;

        public GalleryViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }

    //CalendarViewHolder
    public class CalendarViewHolder extends RecyclerView.ViewHolder {
        /**
         * Calendar card with a service-times list, a month heading and a time field that opens
         * showTimePicker.
         */
        @BindView(R.id.rec_saateservicedehi)
        RecyclerView rec_saateservicedehi;
        @BindView(R.id.cv2)
        RelativeLayout cv2;
        @BindView(R.id.tv)
        TxtVP tv;
        @BindView(R.id.tvdateCivil)
        TxtVP tvdateCivil;
        @BindView(R.id.text1selectTime)
        TxtVP text1selectTime;
        @BindView(R.id.selectsaaterezerv)
        TxtVP selectsaaterezerv;


        public CalendarViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }

    // AddressViewHolder
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Map card with the address, phone and link icons; bindAddress hides the map and resets
         * the footer margins when no coordinates exist.
         */
        @BindView(R.id.openmapview)
        MapView openmapview;
        @BindView(R.id.address)
        TxtVP address;
        @BindView(R.id.phone_number)
        TxtVP phoneNumber;
        @BindView(R.id.btn_get_full_map)
        Button getFullMap;
        @BindView(R.id.call)
        ImageView call;
        @BindView(R.id.instagram)
        ImageView instagram;
        @BindView(R.id.telegram)
        ImageView telegram;
        @BindView(R.id.web)
        ImageView web;
        @BindView(R.id.footer_layout)
        RelativeLayout bgViewAddress;
        @BindView(R.id.root_layout)
        RelativeLayout root_layout;

        public AddressViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }

    // PriceViewHolder
    public class PriceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_price_list)
        RecyclerView rvPriceList;

        public PriceViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }

    // CommentViewHolder
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Comment summary bars, rating badge and comment list; layoutEmpty replaces the list when
         * there are no comments.
         */
        @BindView(R.id.recycler_view)
        RecyclerView rvComment;
        @BindView(R.id.progress_2)
        RoundCornerProgressBar progress2;
        @BindView(R.id.progress_3)
        RoundCornerProgressBar progress3;
        @BindView(R.id.progress_1)
        RoundCornerProgressBar progress1;
        @BindView(R.id.tx_rate_percent_1)
        TxtVP ratePercent1;
        @BindView(R.id.tx_rate_percent_2)
        TxtVP ratePercent2;
        @BindView(R.id.tx_rate_percent_3)
        TxtVP ratePercent3;
        @BindView(R.id.tx_rate_total)
        TxtVP rateTotal;
        @BindView(R.id.tx_rate_badage)
        AppCompatTextView rateBadage;
        @BindView(R.id.ratingBar4)
        RatBAsro ratingBar4;
        @BindView(R.id.layout_empty)
        RelativeLayout layoutEmpty;

        public CommentViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }

    //FooterViewHolder
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Footer area that bindFooter paints with the theme color.
         */
        @BindView(R.id.main_layout_empty)
        LinearLayout mainLayoutEmpty;

        public FooterViewHolder(View itemView) { super(itemView); ButterKnife.bind(this,itemView); }
    }



    /**
     * Placeholder for view type 0; onBindViewHolder leaves it untouched.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    // AdsVideoViewHolder
    public class AdsVideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds both a video player view and an image view; bindAdsVideo shows one or the other
         * depending on the ad file's kind.
         */
        @BindView(R.id.playerView)
        PlayerView exoPlayerView;
        @BindView(R.id.timer_status)
        TxtVP shieldStatus;
        @BindView(R.id.image_view)
        ImageView image;
        @BindView(R.id.layout_timer_status)
        FrameLayout layoutTimerStatus;
        @BindView(R.id.btn_download)
        Button btnDownload;


        public AdsVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    // Release video
    public void pauseAdsVideo() {
        // Releases the player rather than pausing it; stopAdsVideo is the pause-only call used on
        // detach.
        if (videoPlayer != null) videoPlayer.release();
    }

    // Resume video
    public void resumeAdsVideo() {
        // Acts on the current player only; nothing happens before a video ad has bound.
        if (videoPlayer != null) videoPlayer.resume();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops the prize countdown so it cannot keep writing into a text view that is no longer
        // shown.
        if (countDownTimer!=null) countDownTimer.cancel();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        Logger.log("SINGLE---onViewRecycled---");
        // Cancels the one shared timer whenever any row is recycled, not only the ad row, so a
        // running prize countdown stops as soon as any recycling happens.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Clears Glide's memory cache on every recycle, so images shown again are fetched from
        // disk or network rather than memory.
        GlideHelper.getManager(activity.getApplicationContext()).clearMemory();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Pauses rather than releases the video, so onViewAttachedToWindow can resume it when the
        // row returns.
        if (holder instanceof AdsVideoViewHolder) stopAdsVideo();
        if (holder instanceof AddressViewHolder) {
            // Mirrors the connect in onViewAttachedToWindow so the location client is connected
            // only while the address row is on screen.
            googleApiClient.disconnect();
        }
        super.onViewDetachedFromWindow(holder);
    }

    private long toMillis(int duration) {
        // Converts seconds to milliseconds for CountDownTimer; a prizeTime of 45 gives 45000.
        return duration * 1000;
    }


    /**
     * Adds one tab per distinct key, where the key is the room's capacity id followed by the room
     * name. Rooms are read from the roomTabList field, not from the tabs parameter. tabs and the
     * returned labels grow together in first-seen order, so index i names the same tab in both.
     */
    private List<String> buildRoomTabs(List<InfoEntityListTabs> tabs, String currentRoomName,RoomListHolder rHolder) {
        List<String> rTabs = new ArrayList<>();
        for (int i = 0; i < roomTabList.size(); i++) {
            Rooms room = roomTabList.get(i);
            // Example: capacity ids 2, 3, 2 with name "B" give keys "2B" and "3B"; the second 2 is
            // skipped.
            String rType = String.valueOf(room.roomCapacityId)+currentRoomName;
            if (!rTabs.contains(rType)) {
                Logger.log("--------typeRoom:" + rType);
                rTabs.add(rType);
                // The tab title appends the name a second time ("2BB" in that example). Each tab
                // gets the same serialized room holder plus the current dayCount, dates and
                // extraString, read at call time.
                tabs.add(new InfoEntityListTabs(rType+currentRoomName, new Gson().toJson(rHolder), room.roomCapacityId,"",dayCount,checkinDate,checkoutDate,extraString));
            }
        }
        return rTabs;
    }

    /**
     * Opens an hour and minute picker that starts at the current time. Confirm writes "HH : MM"
     * into the row's time field and into calendarHelper, so the calendar row must have bound
     * first.
     */
    public void showTimePicker(CalendarViewHolder holder) {
        AlertDialog mBuilder;
        AlertDialog.Builder builder;
        View mView;


        builder = new AlertDialog.Builder(activity);
        mView = LayoutInflater.from(activity).inflate(R.layout.mt_dialog_bze_time, null);
        final Calendar now = Calendar.getInstance();
        final int hour = now.get(Calendar.HOUR_OF_DAY);
        final int minutes = now.get(Calendar.MINUTE);

        builder.setView(mView);
        mBuilder = builder.create();
        dialogHolder3 = new Dialog_ViewHolder3(mView);
        // The header titles start at the current time, zero-padded like the pickers, so 9:05 shows
        // "09" and "05".
        dialogHolder3.tvtitle1.setText(String.format(Locale.ENGLISH, "%02d", hour));
        dialogHolder3.tvtitle3.setText(String.format(Locale.ENGLISH, "%02d", minutes));

        // Hours run 0 to 23 and minutes 0 to 59.
        dialogHolder3.num1.setMinValue(0);
        dialogHolder3.num1.setMaxValue(23);
        dialogHolder3.num2.setMinValue(0);
        dialogHolder3.num2.setMaxValue(59);
        // Wrapping lets the wheel go from 23 back to 0 and from 59 back to 0.
        dialogHolder3.num1.setWrapSelectorWheel(true);
        dialogHolder3.num2.setWrapSelectorWheel(true);
        dialogHolder3.num1.setValue(hour);
        dialogHolder3.num2.setValue(minutes);

        // Both formatters zero-pad to two digits, so 7 is shown as "07".
        dialogHolder3.num1.setFormatter(new NumberPicker.Formatter() {
            @SuppressLint("DefaultLocale")
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });
        dialogHolder3.num2.setFormatter(new NumberPicker.Formatter() {
            @SuppressLint("DefaultLocale")
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });
        // The header titles follow the wheels as they turn, before confirmation.
        dialogHolder3.num1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {


                dialogHolder3.tvtitle1.setText(String.format("%02d", newVal));
            }
        });
        dialogHolder3.num2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {


                dialogHolder3.tvtitle3.setText(String.format("%02d", newVal));
            }
        });

        dialogHolder3.btn_dlg_tp_taid.setTypeface(typeface);
        dialogHolder3.btn_dlg_tp_cancel.setTypeface(typeface);
        dialogHolder3.num1.setTypeFace(typeface);
        dialogHolder3.num2.setTypeFace(typeface);
        dialogHolder3.btn_dlg_tp_taid.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onClick(View v) {
                mBuilder.cancel();
                // The same formatted text goes to the visible field and to calendarHelper;
                // showReservationDialog later reads it back into mt_edt_Zamanerezerv.
                holder.text1selectTime.setText(String.format("%02d", dialogHolder3.num1.getValue()) + " : " + String.format("%02d", dialogHolder3.num2.getValue()));
                calendarHelper.setReserveTime(String.format("%02d", dialogHolder3.num1.getValue()) + " : " + String.format("%02d", dialogHolder3.num2.getValue()));


            }
        });

        dialogHolder3.btn_dlg_tp_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuilder.cancel();
            }
        });

        mBuilder.show();


    }


    /**
     * Rebuilds the spinner with all four resource strings in a new backing list, attached to the
     * spinner inside dialogView.
     */
    private void initGenderSpinner() {
        spinnerItems = new ArrayList<>();
        spinnerItems.add(activity.getString(R.string.mselect));
        spinnerItems.add(activity.getString(R.string.mard));
        spinnerItems.add(activity.getString(R.string.zan));
        spinnerItems.add(activity.getString(R.string.hardo));

        Spinner genderSpinner =dialogView.findViewById(R.id.spinner1);

        // Overrides both view methods so the closed spinner and its dropdown rows both use the app
        // typeface.
        ArrayAdapter<String> genderListAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, spinnerItems) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                ((TextView) mView).setTypeface(typeface);
                return mView;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                ((TextView) mView).setTypeface(typeface);
                return mView;
            }
        };
        genderListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(genderListAdapter);
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Maps the selection by comparing text, not position, so genderIndex stays correct
                // after the fourth entry is removed: mselect gives 0, mard 1, zan 2 and hardo 3.
                String item = parent.getSelectedItem().toString();
                if (item.equals(activity.getString(R.string.mselect))) {
                    genderIndex = 0;
                }
                else if (item.equals(activity.getString(R.string.mard))) {
                    genderIndex = 1;
                }
                else if (item.equals(activity.getString(R.string.zan))) { //female
                    genderIndex = 2;
                } else
                    if (item.equals(activity.getString(R.string.hardo))) {
                    genderIndex = 3;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @SuppressLint("DefaultLocale")
    public void showReservationDialog() {
        // Each call inflates a fresh dialog and holder, replacing the previous dialogView and
        // dialogHolder fields.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.mt_dialog_tedadnafar2, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogHolder = new Dialog_ViewHolder(dialogView);
        dialogHolder.toolbar_dialog.setText(R.string.mt30);
        dialogHolder.mt_edt_name.requestFocus();
        dialogHolder.mt_edt_name.setTypeface(typeface);
        dialogHolder.mt_edt_family.setTypeface(typeface);
        dialogHolder.mt_btn_Tarikhtavalod.setTypeface(typeface);
        dialogHolder.mt_btn_rezerv_two.setTypeface(typeface);
        // Pre-fills the reservation time from calendarHelper, which only bindCalendar creates.
        dialogHolder.mt_edt_Zamanerezerv.setText(calendarHelper.getReserveTime());
        dialogHolder.mt_tvCheckGavanin.setPaintFlags(dialogHolder.mt_tvCheckGavanin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Must run after dialogView is assigned, because the spinner is looked up inside it.
        initGenderSpinner();

        // underline terms conditions
        dialogHolder.mt_tvCheckGavanin.setPaintFlags(dialogHolder.mt_tvCheckGavanin.getPaintFlags() |
                Paint.UNDERLINE_TEXT_FLAG);
        dialogBuilder.setView(dialogView);
        reservationDialog = dialogBuilder.create();
        // Widens the window to full width when the dialog has a window.
        if (reservationDialog.getWindow() != null) {
            reservationDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Listeners are attached after show(); they act on the same views, so clicks still reach
        // them.
        reservationDialog.show();

        // mt_btn_rezerv_two
        dialogHolder.mt_btn_rezerv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHolder.submitReservation();
            }
        });
        // mt_btn_Tarikhtavalod
        dialogHolder.mt_btn_Tarikhtavalod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHolder.showBirthDatePicker();
            }
        });
        // imginc1 and rl1 both raise the shared guestCount by 1, and imgdec1 and rl2 both lower it
        // with a floor of 1.
        dialogHolder.imginc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHolder.increaseGuestCount();
            }
        });
        dialogHolder.imgdec1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHolder.decreaseGuestCount();
            }
        });
        dialogHolder.rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHolder.increaseProductCount();

            }
        });
        dialogHolder.rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHolder.decreaseProductCount();
            }
        });
        // Removes the fourth spinner entry when the count view's text reads "1". The list is the
        // one the new spinner adapter was built on, so the dropdown loses that entry.
        if (dialogHolder.mt_tvPrdctCount.getText().toString().equals("1")) {
            spinnerItems.remove(3);

        }
        // Resets the counter after the check, so each dialog's counting starts from one.
        guestCount=1;
    }

    /**
     * Views of the reservation dialog plus its actions. It reads and writes the adapter's
     * genderIndex, guestCount, spinnerItems and reservationDialog, so it only makes sense while a
     * dialog from showReservationDialog is open.
     */
    public class Dialog_ViewHolder {

        @BindView(R.id.mt_edt_Zamanerezerv)
        EditText mt_edt_Zamanerezerv;
        @BindView(R.id.mt_edt_name)
        EditText mt_edt_name;
        @BindView(R.id.mt_edt_family)
        EditText mt_edt_family;


        @BindView(R.id.mt_btn_Tarikhtavalod)
        Button mt_btn_Tarikhtavalod;
        @BindView(R.id.mt_btn_rezerv_two)
        Button mt_btn_rezerv_two;
        @BindView(R.id.rl1)
        RelativeLayout rl1;
        @BindView(R.id.rl2)
        RelativeLayout rl2;

        @BindView(R.id.toolbar_dialog)
        TxtVP toolbar_dialog;
        @BindView(R.id.mt_tvTitleJensiat)
        TxtVP mt_tvTitleJensiat;
        @BindView(R.id.mt_tvTitleName)
        TxtVP mt_tvTitleName;
        @BindView(R.id.mt_tvTitleFamily)
        TxtVP mt_tvTitleFamily;
        @BindView(R.id.mt_tvTitleZamanerezerv)
        TxtVP mt_tvTitleZamanerezerv;
        @BindView(R.id.mt_tvCheckGavanin)
        TxtVP mt_tvCheckGavanin;
        @BindView(R.id.mt_tvCheckGavanin2)
        TxtVP mt_tvCheckGavanin2;
        @BindView(R.id.mt_tvPrdctCount)
        TxtVP mt_tvPrdctCount;
        @BindView(R.id.mt_tvtedad)
        TxtVP mt_tvtedad;

        @BindView(R.id.imgdec1)
        ImageView imgdec1;
        @BindView(R.id.imginc1)
        ImageView imginc1;

        @BindView(R.id.mt_checkGavanin)
        Mt_AnimCheckBox mt_checkGavanin;


        public Dialog_ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Checks fields in order and stops at the first failure with its own toast: name, then
         * mt_edt_family, then whether mt_btn_Tarikhtavalod still shows the mt31 text, then gender.
         * Only the checked mt_checkGavanin path closes the dialog.
         */
        public void submitReservation() {
            if (TextUtils.isEmpty(dialogHolder.mt_edt_name.getText()))
                Toast.makeText(activity, "" + activity.getString(R.string.mt19), Toast.LENGTH_SHORT).show();
            else if (TextUtils.isEmpty(dialogHolder.mt_edt_family.getText()))
                Toast.makeText(activity, "" + activity.getString(R.string.mt20), Toast.LENGTH_SHORT).show();
            else if (mt_btn_Tarikhtavalod.getText().toString().equals(activity.getString(R.string.mt31)))
                Toast.makeText(activity, "" + activity.getString(R.string.mt21), Toast.LENGTH_SHORT).show();
            else if (genderIndex == 0)
                Toast.makeText(activity, "" + activity.getString(R.string.mt27), Toast.LENGTH_SHORT).show();
            else if (mt_checkGavanin.isChecked()) {
                // With every check passed and the box checked, this shows a fixed message and
                // cancels the dialog; no reservation data leaves this method.
                Toast.makeText(activity, "\u062f\u0631 \u062d\u0627\u0644 \u062d\u0627\u0636\u0631 \u0631\u0632\u0631\u0648 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f.", Toast.LENGTH_SHORT).show();
                reservationDialog.cancel();
            }
            else {
                // Reached when all fields are filled but mt_checkGavanin is unchecked.
                Toast.makeText(activity, "" + activity.getString(R.string.mt22), Toast.LENGTH_SHORT).show();
            }
        }

        @OnClick(R.id.mt_tvCheckGavanin)
        public void showGavaninDialog(View v) {
            View view = LayoutInflater.from(activity).inflate(R.layout.mt_dialog_gavanin, null);
            // Building this holder overwrites the adapter's unbinder field with the new binding.
            dialogHolder2 = new Dialog_ViewHolder2(view);
            dialogHolder2.mt_dlg_btnTaid.setTypeface(typeface);
            dialogHolder2.mt_dlg_btnCancel.setTypeface(typeface);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(view);
            final AlertDialog dialog = dialogBuilder.create();

            dialogHolder2.mt_dlg_btnTaid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialogHolder2.mt_dlg_btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            dialog.show();
        }

        public void showBirthDatePicker() {
            // The picker opens at Persian date 1367/4/7 and allows years from 1300. The picked
            // short date replaces the text of mt_btn_Tarikhtavalod, which submitReservation
            // compares against mt31 to see whether a date was chosen.
            GregorianToPersianConverter initDate = new GregorianToPersianConverter();
            initDate.setPersianDate(1367, 4, 7);
            new PersianDatePickerDialog(activity)
                    .setPositiveButtonText(activity.getString(R.string.bashe))
                    .setNegativeButtonText(activity.getString(R.string.bikhial))
                    .setTodayButtonText(activity.getString(R.string.emroz))
                    .setTodayButtonVisible(true)
                    .setMinYear(1300)
                    .setTypeface(typeface)
                    .setActionTextColor(Color.WHITE)
                    .setInitDate(initDate)
                    .setTitleColor(Color.BLACK)
                    .setListener(new PersianDatePickerListener() {
                        @Override
                        public void onDateSelected(GregorianToPersianConverter picked) {
                            String dateText = picked.getPersianShortDate();
                            mt_btn_Tarikhtavalod.setText(dateText);
                        }

                        @Override
                        public void onDismissed() {
                        }
                    })
                    .show();
        }

        public void increaseGuestCount() {
            // Rebuilds the spinner with all four entries each time, so the fourth entry returns
            // once the count goes up.
            initGenderSpinner();
            guestCount = guestCount + 1;
            dialogHolder.mt_tvPrdctCount.setText(String.valueOf(guestCount));
        }

        public void decreaseGuestCount() {
            // Floors at 1. Example: going from 2 down to 1 sets the text to "1", and the fourth
            // entry is then removed from the fresh list.
            initGenderSpinner();
            if (guestCount > 1) {
                guestCount = guestCount - 1;
            }
            dialogHolder.mt_tvPrdctCount.setText(String.valueOf(guestCount));
            if (dialogHolder.mt_tvPrdctCount.getText().toString().equals("1")) {
                spinnerItems.remove(3);

            }

        }

        public void increaseProductCount() {
            // Same counter and effect as increaseGuestCount.
            initGenderSpinner();
            guestCount = guestCount + 1;

            dialogHolder.mt_tvPrdctCount.setText(String.valueOf(guestCount));
        }

        public void decreaseProductCount() {
            // Same counter and floor as decreaseGuestCount, including the removal of the fourth
            // entry at 1.
            initGenderSpinner();
            if (guestCount > 1) {
                guestCount = guestCount - 1;
            }
            dialogHolder.mt_tvPrdctCount.setText(String.valueOf(guestCount));
            if (dialogHolder.mt_tvPrdctCount.getText().toString().equals("1")) {
                spinnerItems.remove(3);

            }
        }
    }

    /**
     * Views of the mt_dialog_gavanin dialog opened from showGavaninDialog.
     */
    public class Dialog_ViewHolder2 {
        @BindView(R.id.mt_dlg_title)
        TxtVP mt_dlg_title;
        @BindView(R.id.mt_dlg_text)
        TxtVP mt_dlg_text;
        @BindView(R.id.mt_dlg_btnTaid)
        Button mt_dlg_btnTaid;
        @BindView(R.id.mt_dlg_btnCancel)
        Button mt_dlg_btnCancel;

        public Dialog_ViewHolder2(View view) {

            // Overwrites any binding stored by an earlier dialog holder.
            unbinder = ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the time-picker dialog built in showTimePicker.
     */
    public class Dialog_ViewHolder3 {


        @BindView(R.id.btn_dlg_tp_taid)
        Button btn_dlg_tp_taid;
        @BindView(R.id.btn_dlg_tp_cancel)
        Button btn_dlg_tp_cancel;
        @BindView(R.id.tvtitle1)
        TxtVP tvtitle1;
        @BindView(R.id.tvtitle2)
        TxtVP tvtitle2;
        @BindView(R.id.tvtitle3)
        TxtVP tvtitle3;
        @BindView(R.id.num1)
        PersianNumberPicker num1;
        @BindView(R.id.num2)
        PersianNumberPicker num2;
        @BindView(R.id.tv_dlgtp_toolbar)
        RelativeLayout tv_dlgtp_toolbar;

        public Dialog_ViewHolder3(View view) {
            unbinder = ButterKnife.bind(this, view);
        }

    }


    private void setupMap(MapView mapView) {
        // Uses ColorUtils.toHexString(50, themeColor) for the tile loading background and grid
        // lines.
        int mTransparentGreen = Color.parseColor(ColorUtils.toHexString(50, themeColor));
        mapView.getOverlayManager().getTilesOverlay().setLoadingBackgroundColor(mTransparentGreen);
        mapView.getOverlayManager().getTilesOverlay().setLoadingLineColor(mTransparentGreen);
        mapView.setClickable(true);
        // Uses the shared zoomLevel of 13.5, the same level addMapMarker applies when it centers
        // on the marker.
        mapView.getController().setZoom(zoomLevel);
        mapView.setTileSource(TileSourceFactory.MAPNIK);
        mapView.setBuiltInZoomControls(false);
        // Pinch zoom replaces the built-in zoom buttons, which are turned off just above.
        mapView.setMultiTouchControls(true);

        // Rebinding the address row reaches here again, so the old overlays are disabled and
        // removed first to avoid duplicates.
        if (myLocationOverlay != null) {
            myLocationOverlay.disableMyLocation();
            mapView.getOverlays().remove(myLocationOverlay);
        }
        if (compassOverlay != null) {
            compassOverlay.disableCompass();
            mapView.getOverlays().remove(compassOverlay);
        }

        // Enable my location
        myLocationOverlay = new MyLocationNewOverlay(this, mapView);
        // The overlay's location source is this adapter, whose IMyLocationProvider methods return
        // no location and do not start, so following and the person icon receive no fixes from it.
        mapView.getOverlays().add(myLocationOverlay);
        myLocationOverlay.enableFollowLocation();
        myLocationOverlay.enableMyLocation();
        myLocationOverlay.setOptionsMenuEnabled(true);

        myLocationOverlay.setPersonIcon(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.ic_place_black));


        // Enable compass
        compassOverlay = new CompassOverlay(activity, mapView);
        compassOverlay.enableCompass();
        mapView.getOverlays().add(compassOverlay);

        // A marker is placed only when both coordinates are non-zero; a point with either
        // coordinate at 0 is treated as missing.
        if (latitude != 0 && longitude != 0) {
            addMapMarker(false, new GeoPoint(latitude, longitude), mapView);
        }
        mapView.invalidate();
    }
    /**
     * Opens a bottom-sheet dialog for a new comment or a reply. isReplySelected picks the mode,
     * groupPosition names the parent comment, and childPosition names the reply, with -1 meaning a
     * reply to the parent itself. The text goes to the host through commentAddListener or
     * replyListener, not into the adapter.
     */
    private void showCommentDialog(final boolean isReplySelected, final CommentAdapter commentAdapter, final List<Comment> list, final int groupPosition, final int childPosition) {
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.comment_dialog_layout, null);
        dialog.setCancelable(true);

        // Set Dialog Layout Params
        Window window = dialog.getWindow();
        // Pins the dialog to the bottom edge at full width, with the AnimBottom animation and no
        // decor padding.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.AnimBottom);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        // Init Views
        final EditText editText = view.findViewById(R.id.dialog_comment_et);
        editText.setTypeface(typeface);
        final ImageView imageView = view.findViewById(R.id.dialog_comment_bt);
        final ImageView btnPhoto = view.findViewById(R.id.image_btn_photo);
        final ImageView btnClosePhoto = view.findViewById(R.id.image_btn_close);

        final SmileRating smileRating = view.findViewById(R.id.ratingView);
        // Replies carry no satisfaction, so the smiley bar is hidden for them.
        if (isReplySelected){
            smileRating.setVisibility(View.GONE);
        } else smileRating.setVisibility(View.VISIBLE);

        smileRating.setTypeface(typeface);
        // Pre-selects smiley 2 without animation; the selection listener is attached after this
        // line.
        smileRating.setSelectedSmile(2,false);
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                Logger.log("smiley: " + smiley + " - " + reselected);
                // Maps smiley index to satisfaction: -1 and 2 give 0, 0 and 1 give 1, and 3 and 4
                // give 2. Example: picking smiley 4 sends 2 with the comment.
                switch (smiley) {
                    case -1:
                    case 2:
                        satisfaction =0;
                        break;
                    case 0:
                    case 1:
                        satisfaction =1;
                        break;
                    case 3:
                    case 4:
                        satisfaction =2;
                        break;
                }
            }
        });
        smileRating.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() {
            @Override
            public void onRatingSelected(int level, boolean reselected) {
                Logger.log("Rated as: " + level + " - " + reselected);
            }
        });

        // Ads hide the photo button, so image picking is offered only for places.
        if (subType.equals("ads_single")) btnPhoto.setVisibility(View.GONE);

        if (isReplySelected) {
            // The hint names the person being answered: the parent's user when childPosition is
            // -1, otherwise the user of that reply.
            if (childPosition == -1) editText.setHint(activity.getString(R.string.single_comments_reply_to) + list.get(groupPosition).user);
            else editText.setHint(activity.getString(R.string.single_comments_reply_to) + list.get(groupPosition).reply.get(childPosition).user);
        } else editText.setHint(R.string.single_comments_write_your_comment);

        dialog.setContentView(view);

        // Set Click Listeners
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty and is rejected below with a toast.
                final String text = editText.getText().toString().trim();

                List<String> listImage = new ArrayList<>();
                PrefsHelper fsDefaultProfile = PrefsHelper.getInstance(activity);
                // A stored image path list uses ",@" as its separator; only the first path is
                // turned into a file URI, and an empty preference skips this step.
                String sImage = fsDefaultProfile.getString("KEY_IMAGE_COMMENT_PATH", "");
                if (!sImage.isEmpty()){
                    String strArray[] = sImage.split(",@");
                    Logger.log("splitfds.length:" + strArray.length);
                    if (strArray.length != 0) {
                        listImage.add("file://" + strArray[0]);
                        Logger.log("strArray:" + sImage);
                        Logger.log("splitfds:" + strArray);
                        Logger.log("listImage:" + listImage.get(0));
                    }
                }
                if (!isReplySelected) {
                    if (!TextUtils.isEmpty(text)) {
                        // The dialog closes only when text was entered; empty input keeps it open
                        // and shows a toast.
                        dialog.dismiss();
                        // Built locally with id -1; only the text and satisfaction reach the host,
                        // through commentAddListener.
                        Comment comment = new Comment();
                        comment.id = -1;
                        comment.text = text;
                        comment.dateTime = DateUtils.currentTimestamp();
                        comment.likeCount = 0;
                        comment.disLikeCount = 0;
                        comment.user = userPrefs.getNameFamily();
                        comment.satisfaction = satisfaction;
                        comment.reply = null;
                        comment.userImage = userPrefs.getImage();
                        if (commentAddListener != null) commentAddListener.onTitleSelected(text,satisfaction);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.single_write_comment), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!TextUtils.isEmpty(text)) {
                        dialog.dismiss();
                        int parentId = 0, replyId = 0;
                        // An empty list leaves parentId 0; otherwise it is the id of the comment
                        // at groupPosition.
                        if (list.size() != 0) parentId = list.get(groupPosition).id;
                        Logger.log(" parentId:" + parentId);
                        List<Reply> replies = list.get(groupPosition).getReply();
                        if (replies != null && replies.size() > 0) {
                            // Example: replying to child 1 of a comment whose replies have ids 11
                            // and 12 gives replyId 12; replying to the parent keeps 0.
                            if (childPosition != -1) replyId = replies.get(childPosition).id;
                        }
                        Logger.log(" replyId:" + replyId);
                        Reply reply = new Reply();
                        reply.id = -1;
                        reply.text = text;
                        reply.dateTime = persianDate.getPersianShortDate();
                        reply.replyId = replyId;
                        reply.parentId = parentId;
                        reply.likeCount = 0;
                        reply.disLikeCount = 0;
                        reply.user = userPrefs.getNameFamily();
                        reply.replyTo = null;
                        reply.userImage = "http://api.tourapp.example/FileManager/Places/" + userPrefs.getImage();
                        // The host receives the text, the parent id and the reply id; the local
                        // Reply object goes no further.
                        if (replyListener != null) replyListener.onItemSelected(text, parentId, replyId);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.write_comments_reply), Toast.LENGTH_SHORT).show();
                    }
                }

                // Runs on every send tap, even when the text was empty, so a picked image path
                // never carries over to the next comment.
                fsDefaultProfile.putString2("KEY_IMAGE_COMMENT_PATH","");

                // Resetting here means a later dialog starts from 0 unless a smiley is picked
                // again.
                satisfaction =0;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon is gray while the field is empty and light blue once it has text.
                imageView.setColorFilter(ContextCompat.getColor(activity, TextUtils.isEmpty(s) ?
                        R.color.gray : R.color.blue_light));
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = ((AppCompatActivity)activity).getSupportFragmentManager();
                // Opens the BPick picker under the app's file-provider authority; results arrive
                // in onImagePicked and onImagesPicked.
                new BPick.Builder("ir.evsavan.app.fileprovider").build().show(fm, "picker");
            }
        });

        btnClosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close-photo button closes the whole dialog, discarding the typed text.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Chooses between image, audio and video presentation of the ad and sets up the prize timer.
     * The later branches can override the visibility set by earlier ones: an image ad with audio
     * is loaded by both the image branch and the audio branch.
     */
    private void bindAdsVideo(AdsVideoViewHolder holder2, int position) {
        // bind video items
        if (adsCount != 0) {
            boolean canGetPrize = false;

            // A prize is possible only when activityStatus is neither empty nor "10".
            if (!activityStatus.equals("") && !activityStatus.equals("10")) canGetPrize=true;

            // When no prize applies locally or from the server, the activity's static flag is set
            // so its ads dialog counts as already shown.
            if (!canGetPrize || !adsData.canGetPrize) NewSingleActivity.adsDialogShown = true;

            // The timer area is shown only when the status allows a prize, even if the server then
            // denies one.
            holder2.layoutTimerStatus.setVisibility(canGetPrize ? View.VISIBLE : View.GONE);

            // Both file names are appended to a fixed server folder path.
            adFileUrl = "http://api.tourapp.example/FileManager/SignContracts/" + adsData.advFileUrl;
            String descriptionFileUrl = "http://api.tourapp.example/FileManager/SignContracts/" + adsData.descriptionAudio;
            Logger.log(" advFileUrl:" + adFileUrl + " descriptionAudio:" + descriptionFileUrl);

            // prizeTime is in seconds; startCountdown re-checks activityStatus, so no timer starts
            // when the status is empty or "10".
            if (adsData.canGetPrize) startCountdown(holder2.shieldStatus, toMillis(adsData.prizeTime)); // start timer
            else {
                // Without a prize, a fixed two-line message replaces the timer text at a smaller
                // size.
                holder2.shieldStatus.setText("(\u0645\u062d\u062f\u0648\u062f\u06cc\u062a \u0631\u0648\u0632\u0627\u0646\u0647 \u0645\u0634\u0627\u0647\u062f\u0647 \u062a\u0628\u0644\u06cc\u063a)\n24 \u0633\u0627\u0639\u062a \u062f\u06cc\u06af\u0631 \u0627\u0642\u062f\u0627\u0645 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f");
                holder2.shieldStatus.setTextSize(12);
            }


            if (StringHelper.isImageFile(adFileUrl)) {
                Logger.log("ADS_IMAGE:" + adFileUrl);
                holder2.exoPlayerView.setVisibility(View.GONE);
                holder2.image.setVisibility(View.VISIBLE);
                try {
                    // Loads the ad as a bitmap so a background color can be taken from it and fill
                    // the space around the image.
                    GlideHelper.getManager(activity).asBitmap().load(adFileUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            holder2.image.setImageBitmap(resource);
                            BitmapColorExtractor colorExtractor = new BitmapColorExtractor(activity, resource);
                            int backgroundColor = colorExtractor.getBackgroundColor();

                            holder2.image.setBackgroundColor(backgroundColor); // Set the background dynamically
                        }
                    });
                } catch (Exception e) {
                    // If setting up the Glide request throws, a plain ImageUtils load with
                    // placeholders is used instead.
                    ImageUtils.loadImage(activity, adFileUrl, holder2.image, R.drawable.placeholder, R.drawable.placeholder, 0,null);
                }
                holder2.image.setOnClickListener(new View.OnClickListener()  {
                    @Override
                    public void onClick(View v)  {
                        // Drops everything up to and including the first "@$" marker. Example:
                        // "xy@$Hello" becomes "Hello"; text without the marker is used as it is.
                        String desc = adsData.description;
                        String result = desc;
                        if (!desc.isEmpty()){
                            if (desc.contains("@$")){
                                int index = desc.indexOf("@$");
                                String substr = desc.substring(0, index);
                                result = desc.replace(substr+"@$", "");
                            } else result = desc;
                        }

                        // Opens the ad image alone in the fullscreen viewer with its title and
                        // cleaned description.
                        FullscreenGalleryFragment.newInstanceForSingleItem(adsData.title, result,adFileUrl).show(((AppCompatActivity)activity).getSupportFragmentManager(), "VIEW_ADS_IMAGE");
                    }
                });
            }

            // The button label depends on the link: one label for document files, another for
            // ".apk" links and a third for anything else.
            if (adsData.isInteractive){
                holder2.btnDownload.setVisibility(View.VISIBLE);
                holder2.btnDownload.setTypeface(typeface);
                String interactiveUrl=adsData.interactivePage;
                if (StringHelper.isDocumentFile(interactiveUrl)){
                    holder2.btnDownload.setText("\u062f\u0627\u0646\u0644\u0648\u062f");
                } else if(interactiveUrl.endsWith(".apk")){
                    holder2.btnDownload.setText("\u0646\u0635\u0628");

                } else{
                    holder2.btnDownload.setText("\u062e\u0631\u06cc\u062f");
                }
                holder2.btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (interactiveUrl!=null && !interactiveUrl.isEmpty()){
                            if (StringHelper.isDocumentFile(interactiveUrl)){
                                new IntentHelper(activity).openUrl(interactiveUrl.startsWith("http")?interactiveUrl:"http://"+interactiveUrl);
                            }else if(interactiveUrl.endsWith(".apk")){
                                new IntentHelper(activity).openUrl(interactiveUrl.startsWith("http")?interactiveUrl:"http://"+interactiveUrl);
                            }else {
                                new IntentHelper(activity).openUrl(interactiveUrl.startsWith("http")?interactiveUrl:"http://"+interactiveUrl);
                            }
                        }
                    }
                });
            }

            // A narration file turns the row into an image with audio. The image is loaded from
            // the ad file and the audio URL is handed to adsListener for playback.
            if (adsData.descriptionAudio != null && !adsData.descriptionAudio.isEmpty()) {
                Logger.log("ADS_AUDIO:" + descriptionFileUrl);
                holder2.exoPlayerView.setVisibility(View.GONE);
                ImageUtils.loadImage(activity, adFileUrl, holder2.image, R.drawable.placeholder, R.drawable.placeholder, 0,null);
                if (adsListener!= null) adsListener.onSelect(descriptionFileUrl);
            } else {
                if (StringHelper.isVideoFile(adFileUrl)) {
                    holder2.image.setVisibility(View.GONE);
                    holder2.exoPlayerView.setVisibility(View.VISIBLE);
                    // Only one player exists at a time: the previous one is released before a new
                    // ExoPlayerHelper starts the video.
                    if (videoPlayer != null) videoPlayer.release();
                    videoPlayer = new ExoPlayerHelper(activity,"");
                    videoPlayer.play(activity, holder2.exoPlayerView, adFileUrl);
                    Logger.log("ADS_VIDEO:" + adFileUrl);
                }
            }
        }
    }

    /**
     * Fills the like, visit and share controls from topMenuModel. Like and unlike update the local
     * count at once and notify the host, which handles the server side.
     */
    private void bindTopMenu(TopMenuViewHolder holder3, int position) {
        // bind top menu card items
        if (menuCount!=0){
            // likeCount is seeded from the model on every bind, so local increments last only
            // until the next loadData.
            likeCount = topMenuModel.getLike();
            holder3.txtLike.setText(String.valueOf(likeCount));
            holder3.like.setLiked(topMenuModel.getHasLike());
            holder3.like.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(Liqbtn likeButton) {
                    // Example: a model count of 10 shows 11 after liking and 10 again after
                    // unliking, and the model is updated each time.
                    likeCount++;
                    topMenuModel.setLike(likeCount);
                    holder3.txtLike.setText(String.valueOf(likeCount));
                    if (likeAddedListener != null) likeAddedListener.onReload();
                }

                @Override
                public void unLiked(Liqbtn likeButton) {
                    likeCount--;
                    topMenuModel.setLike(likeCount);
                    holder3.txtLike.setText(String.valueOf(likeCount));
                    if (likeRemovedListener != null) likeRemovedListener.onDataChanged();
                }
            });

            holder3.txtVisit.setText(String.valueOf(topMenuModel.getVisit()));

            // Ads show the visit layout and a rating badge in txtBookmark; places show the
            // bookmark toggle instead.
            if (subType.equals("ads_single")) {
                holder3.layoutVisit.setVisibility(View.VISIBLE);
                holder3.txtBookmark.setVisibility(View.VISIBLE);
                // Rating is printed with at most two decimals, so 4.256 shows "4.26". Its color
                // comes from the integer part, so 4.256 uses level 4.
                String ratingString = new DecimalFormat("#.##").format(topMenuModel.getRate());
                holder3.txtBookmark.setText(new SpannableString(TextUtils.concat("",
                        new BadgeText.Builder()
                                .setCornerRadius(8)
                                .setBackgroundColor(ContextCompat.getColor(activity, LevelColors.colorForLevel((int) topMenuModel.getRate())))
                                .setText(ratingString)
                                .setSuffix(activity.getString(R.string.rate))
                                .setTypeface(typeface)
                                .build().getText()
                )));
            } else {
                holder3.bookmark.setVisibility(View.VISIBLE);
                holder3.bookmark.setLiked(topMenuModel.getHasBookmark());
                holder3.bookmark.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(Liqbtn likeButton) {
                        // Bookmark on calls bookmarkAddListener.onCancel and bookmark off calls
                        // bookmarkRemoveListener.onComplete.
                        if (bookmarkAddListener != null) bookmarkAddListener.onCancel();
                    }

                    @Override
                    public void unLiked(Liqbtn likeButton) {
                        if (bookmarkRemoveListener != null) bookmarkRemoveListener.onComplete();
                    }
                });
            }

            holder3.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the menu's section-local index, which is always 0, so sharing
                    // uses the first top card's title and description.
                    shareItem(position);
                }
            });
        }

    }

    // Binds
    private void bindTabsList(TopTabsListViewHolder holder2, int position) {
        // Builds the room tabs, their indicator and the date strip. The locally built tab list,
        // the labels and the pager adapter are captured by the date-picker handlers, so a new
        // range can rebuild the same pager.
        if (tabsCount!=0){
            Logger.log("--------setOnRoomSearchListener--------");
            holder2.tvDays.setBackgroundColor(themeColor);
            // Shows dayCount through a formatted resource string.
            holder2.tvDays.setText(activity.getString(R.string.reservation_for_day,dayCount));
            FragmentManager fm = ((AppCompatActivity)activity).getSupportFragmentManager();
            String roomCurrentName = activity.getString(R.string.bedrooms);

            // One RoomListHolder wrapping every room is serialized into each tab by buildRoomTabs.
            RoomListHolder roomListHolder = new RoomListHolder();
            roomListHolder.setRooms(roomTabList);
            ListTabsPagerAdapter listTabsPagerAdapter = new ListTabsPagerAdapter(fm);
            // This local list shadows the roomTabList field: the field holds Rooms, this one holds
            // the tab entries for the pager.
            List<InfoEntityListTabs> roomTabList = new ArrayList<>();

            List<String> rTabs = buildRoomTabs(roomTabList, roomCurrentName, roomListHolder);

            holder2.magicIndicatorTop.setBackgroundColor(themeColor);
            CommonNavigator commonNavigator = new CommonNavigator(activity);
            // Five or more tabs scroll with skim-over; fewer spread evenly across the width.
            if (rTabs.size() >= 5) {
                commonNavigator.setSkimOver(true);
            } else {
                commonNavigator.setAdjustMode(true);
            }

            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return rTabs.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(Color.WHITE);
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int i) {
                    // Each title is a color-transition view inside a badge wrapper. Tapping it
                    // moves the pager to that tab's index.
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    SimplePagerTitleView simpleTitleView = new ColorTransitionPagerTitleView(context);
                    simpleTitleView.setText(String.valueOf(rTabs.get(i)));
                    simpleTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                    simpleTitleView.setSelectedColor(Color.WHITE);
                    simpleTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder2.mViewPager.setCurrentItem(i);
                        }
                    });
                    badgePagerTitleView.setInnerPagerTitleView(simpleTitleView);
                    return badgePagerTitleView;
                }
            });
            holder2.magicIndicatorTop.setNavigator(commonNavigator);
            // Shows a splitter drawable between titles, padded 15 dp.
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(activity, 15));
            titleContainer.setDividerDrawable(activity.getResources().getDrawable(R.drawable.splitter));

            // Binds indicator and pager so swiping and tapping stay in sync.
            ViewPagerHelper.bind(holder2.magicIndicatorTop, holder2.mViewPager);
            listTabsPagerAdapter.setTabs(roomTabList);
            holder2.mViewPager.setAdapter(listTabsPagerAdapter);
            // Starts on the first tab without animation.
            holder2.mViewPager.setCurrentItem(0, false);
            // Keeps every tab page in memory; with 4 tabs, up to 4 pages on each side stay alive.
            holder2.mViewPager.setOffscreenPageLimit(rTabs.size());
            holder2.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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


            // The day label and both date areas all open the same range picker.
            holder2.tvDays.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateRangePicker(holder2, roomTabList, rTabs, listTabsPagerAdapter, roomListHolder);
                }
            });
            // Dates arrive as slash-separated parts. For languages other than "fa" the parts are
            // passed to GregorianToPersianConverter.convert, while "fa" shows the stored string as is.
            String iCheckInDate = this.checkinDate;
            if (iCheckInDate != null && !iCheckInDate.isEmpty() && !language.equals("fa")) {
                String[] splited = iCheckInDate.split("/");
                if (splited.length >= 2) iCheckInDate = new GregorianToPersianConverter().convert(splited[0], splited[1], splited[2]);
            }
            holder2.tvCheckinSmallDate.setText(iCheckInDate);
            String iCheckOutDate = this.checkoutDate;
            if (iCheckOutDate != null && !iCheckOutDate.isEmpty() && !language.equals("fa")) {
                String[] splited = iCheckOutDate.split("/");
                if (splited.length >= 2) iCheckOutDate = new GregorianToPersianConverter().convert(splited[0], splited[1], splited[2]);
            }
            holder2.tvCheckoutSmallDate.setText(iCheckOutDate);

            holder2.layout_click_checkin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateRangePicker(holder2, roomTabList, rTabs, listTabsPagerAdapter, roomListHolder);
                }
            });
            holder2.layout_click_checkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateRangePicker(holder2, roomTabList, rTabs, listTabsPagerAdapter, roomListHolder);
                }
            });

            holder2.layoutCheck.setBackgroundColor(themeColor);
        }

    }

    private void showDateRangePicker(TopTabsListViewHolder holder2, List<InfoEntityListTabs> roomTabList, List<String> rTabs, ListTabsPagerAdapter listTabsPagerAdapter, RoomListHolder roomListHolder) {
        // Configures a range picker that refuses same-day ranges and past days, colored from the
        // theme. The chosen range updates the stored dates, dayCount, the room tabs and the
        // reservation state.
        ir.evsavan.datrangepick.DateRangePickerDialog dateRangePickerDialog = new ir.evsavan.datrangepick.DateRangePickerDialog(activity);
        dateRangePickerDialog.setSelectionMode(ir.evsavan.datrangepick.DateRangePickerDialog.SelectionMode.Range);
        dateRangePickerDialog.setAllowSameDay(false);
        dateRangePickerDialog.setCanceledOnTouchOutside(true);
        dateRangePickerDialog.setDisablePastDays(true);
        dateRangePickerDialog.setShowGregorianDate(false);
        dateRangePickerDialog.setTypeface(typeface);
        dateRangePickerDialog.setHeaderColor(themeColor);
        dateRangePickerDialog.setButtonColor(themeColor);
        dateRangePickerDialog.setWeekDayColor(ContextCompat.getColor(activity, R.color.black));
        dateRangePickerDialog.setSelectedDayColor(themeColor);
        dateRangePickerDialog.setSelectedTextColor(ContextCompat.getColor(activity, R.color.white));
        // The range fill uses ColorUtils.toHexString(30, themeColor), a different value than the
        // one the map uses.
        dateRangePickerDialog.setRangeColor(Color.parseColor(ColorUtils.toHexString(30, themeColor)));
        dateRangePickerDialog.setTodayColor(themeColor);
        dateRangePickerDialog.setDayColor(ContextCompat.getColor(activity, R.color.black));
        dateRangePickerDialog.setHolidayColor(ContextCompat.getColor(activity, R.color.material_red600));
        dateRangePickerDialog.setOnRangeSelectedListener(new ir.evsavan.datrangepick.DateRangePickerDialog.OnRangeSelectedListener() {
                                    @Override
                                    public void onRangeSelected(CalendarDate dateLow, CalendarDate dateHigh) {
                                        // The picker's Persian dates are stored in the fields
                                        // before display, so tabs built below receive the new
                                        // values.
                                        checkinDate = dateLow.getPersianDate();
                                        String cInDate = checkinDate;
                                        if (cInDate != null && !cInDate.isEmpty() && !language.equals("fa")) {
                                            String[] splited = cInDate.split("/");
                                            if (splited.length >= 2) cInDate = new GregorianToPersianConverter().convert(splited[0], splited[1], splited[2]);
                                        }
                                        holder2.tvCheckinSmallDate.setText(cInDate);

                                        checkoutDate = dateHigh.getPersianDate();
                                        String cOutDate = checkoutDate;
                                        if (cOutDate != null && !cOutDate.isEmpty() && !language.equals("fa")) {
                                            String[] splited = cOutDate.split("/");
                                            if (splited.length >= 2) cOutDate = new GregorianToPersianConverter().convert(splited[0], splited[1], splited[2]);
                                        }
                                        holder2.tvCheckoutSmallDate.setText(cOutDate);

                                        // dayCount is computed before the tabs are rebuilt,
                                        // because buildRoomTabs copies it into each tab.
                                        dayCount = DateUtils.daysBetween(dateLow, dateHigh);
                                        Logger.log("--------days:" + dayCount);
                                        // The captured tab list is cleared and refilled in place,
                                        // so the pager adapter holding it sees the new entries.
                                        roomTabList.clear();
                                        // The rebuild uses a literal label instead of the bedrooms
                                        // resource string used in bindTabsList.
                                        buildRoomTabs(roomTabList, "\u062a\u062e\u062a\u0647",roomListHolder);
                                        // When no rooms produce tabs, the pager, the reservation
                                        // state and the host listener are all left as they were.
                                        if (roomTabList.size() > 0) {
                                            listTabsPagerAdapter.setTabs(roomTabList);
                                            listTabsPagerAdapter.notifyDataSetChanged();

                                            // A new range invalidates any selection: the
                                            // reservation label is reset and the activity's shared
                                            // price list is cleared.
                                            resetReservation();

                                            if (dateRangeListener != null) dateRangeListener.onDateRangeSelected(dateLow, dateHigh);
                                        }
                                    }
                                }
        );
        dateRangePickerDialog.showDialog();
    }

    private void bindTopCategory(TopCategoryViewHolder holder2, int position) {
        // bind top category items
        if (categoryCount != 0) {
            // Each price group becomes a menu category titled by its header, with one subcategory
            // per price name indexed by position.
            List<MenuCategory> items = new ArrayList<>();
            for (int i = 0; i < categoryList.size(); i++) {
                MenuCategory categoryMenu = new MenuCategory("", categoryList.get(i).getHeader(),i);
                for (int j = 0; j < categoryList.get(i).getPriceArray().size(); j++) {
                    categoryMenu.addSubCategory(new MenuSubCategory(categoryList.get(i).getPriceArray().get(j).getName(), j));
                }
                items.add(categoryMenu);
            }

            holder2.multiTabMenu.setCategoriesBackground(themeColor);
            holder2.multiTabMenu.setTriangleBackground(themeColor);
            holder2.multiTabMenu.setSubCategoriesBackground(ContextCompat.getColor(activity,R.color.bg_main_recycler_view));
            holder2.multiTabMenu.setAdapter(new MenuCategoryAdapter(activity, items));

            // Opens on the middle entries. Example: 5 categories select index 2, and a middle
            // category with 4 prices selects subcategory 2.
            int mainCategory = categoryList.size() / 2;
            holder2.multiTabMenu.selectCategory(mainCategory);
            int sub = categoryList.get(mainCategory).getPriceArray().size() / 2;
            holder2.multiTabMenu.selectSubCategory(sub);

            // set listeners
            holder2.multiTabMenu.setOnCategorySelectedListener(new MultiTabMenu.OnCategorySelectedListener() {
                @Override
                public void onCategorySelected(ir.evsavan.multitabmenu.Category category, int index) {
                    // Only the indices are stored; the selection does not change any row in this
                    // adapter.
                    selectedCategory = index;
                }

                @Override
                public void onSubCategorySelected(Object o, int index) {
                    selectedSubCategory = index;
                }
            });

        }
    }

    private void bindTopCard(TopCardViewHolder holder2, int position) {
        if (cardCount != 0) {
            // position is the section-local index, so card i reads topCardList.get(i).
            TopCardViewModel topCard = topCardList.get(position);
            // Stored in the field so addMapMarker can title the marker with the last bound card.
            title = topCard.getTitle();
            holder2.title.setText(title);
            String des = topCard.getDes();
            // Same "@$" trimming as the ad description: "ab@$Text" becomes "Text".
            String description = !des.isEmpty() && des.contains("@$")
                    ? des.replace(des.substring(0, des.indexOf("@$")) + "@$", "") : des;
            // Whitespace is normalized, and the shared SparseBooleanArray plus the index preserve
            // each card's expand state.
            holder2.des.setText(StringHelper.normalizeWhitespace(description), selectedItems, position);
        }
    }

    private void bindFooter(FooterViewHolder holder2, int position) {
        // Paints the footer with the theme color.
        if (footerCount != 0) {
            holder2.mainLayoutEmpty.setBackgroundColor(themeColor);
        }
    }

    private void bindComments(CommentViewHolder holder2, int position) {
        // Fills the rating summary, wires the activity's send button to a new-comment dialog, and
        // attaches a CommentAdapter only when comments exist.
        if (commentCount!=0) {
            double comment_score = commentData.getRate();
            holder2.ratingBar4.setRating((float) comment_score);
            // Consuming every touch makes the rating bar display-only.
            holder2.ratingBar4.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // Example: a score of 3.72 is printed "3.7" in the default locale and colored as level
            // 3.
            String format = String.format(Locale.getDefault(), "%.1f", comment_score);
            holder2.rateBadage.setText(new SpannableString(TextUtils.concat("", new BadgeText.Builder().setCornerRadius(2)
                            .setBackgroundColor(ContextCompat.getColor(activity, LevelColors.colorForLevel((int) comment_score)))
                            .setText(String.valueOf(format))
                            .setTypeface(typeface)
                            .build().getText())
            ));

            holder2.rateTotal.setText(activity.getString(R.string.single_score_comment_total_score, commentData.getCount()));
            holder2.rateTotal.setTypeface(typeface);

            // Each bar has a maximum of 1 because the values are fractions; 0.625 fills five
            // eighths of the bar.
            holder2.progress1.setMax(1);
            holder2.progress1.setProgress((float) commentData.getSatisfied());
            // The label multiplies the fraction by 100 and prints one decimal: 0.625 becomes
            // "62.5".
            String satisfiedValue = String.format(Locale.getDefault(), "%.1f", (float) commentData.getSatisfied() * 100);
            holder2.ratePercent1.setText(activity.getString(R.string.single_score_comment_satisfied, satisfiedValue));

            holder2.progress2.setMax(1);
            holder2.progress2.setProgress((float) commentData.getAbstentions());
            String abstentionsValue = String.format(Locale.getDefault(), "%.1f", (float) commentData.getAbstentions() * 100);
            holder2.ratePercent2.setText(activity.getString(R.string.single_score_comment_no_comment, abstentionsValue));

            holder2.progress3.setMax(1);
            holder2.progress3.setProgress((float) commentData.getDissatisfied());
            String dissatisfiedValue = String.format(Locale.getDefault(), "%.1f", (float) commentData.getDissatisfied() * 100);
            holder2.ratePercent3.setText(activity.getString(R.string.single_score_comment_dissatisfied, dissatisfiedValue));

            holder2.rvComment.setLayoutManager(new LinearLayoutManager(activity));
            if (Build.VERSION.SDK_INT >= 21)  holder2.rvComment.setNestedScrollingEnabled(true);
            // The adapter reports item taps back to this adapter, which handles them in
            // onCommentToggle and onCommentAction.
            CommentAdapter adapter = new CommentAdapter(activity, holder2.rvComment, subType);
            adapter.setGroupListener(this);
            adapter.setChildListener(this);

            // The send button lives in the activity and is re-wired on each bind. It always opens
            // a new comment, passing group 0 and child -1.
            sendCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentDialog(false, adapter, commentData.getListComment(), 0, -1);
                }
            });

            // An empty or null list shows the empty layout and leaves the comment list without an
            // adapter.
            if (commentData.getListComment() !=null && commentData.getListComment().size() > 0) {
                adapter.setComments(commentData.getListComment());
                holder2.rvComment.setAdapter(adapter);
                holder2.layoutEmpty.setVisibility(View.GONE);
            } else {
                holder2.layoutEmpty.setVisibility(View.VISIBLE);
            }

        }
    }

    private void bindAddress(AddressViewHolder holder2, int position) {
        // Only addressList.get(0) drives the map, phone and link icons, while every entry's
        // address text is listed.
        if (addressCount!=0){
            AddressModel addressModel = addressList.get(position);

            // mapX becomes latitude and mapY becomes longitude, stored in fields for setupMap and
            // openMapApp.
            if (addressModel.getMapX() != null && !addressModel.getMapX().isEmpty() && !addressModel.getMapY().isEmpty()){
                holder2.getFullMap.setVisibility(View.VISIBLE);
                latitude = Double.parseDouble(addressModel.getMapX());
                longitude = Double.parseDouble(addressModel.getMapY());
            } else {
                // Without coordinates, the map is hidden and the footer gets zero margins so it
                // closes up the gap.
                holder2.openmapview.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                holder2.bgViewAddress.setLayoutParams(params);
            }

            holder2.bgViewAddress.setBackgroundColor(themeColor);
            holder2.root_layout.setBackgroundColor(themeColor);

            address = addressModel.getAddress();

            // Each address is followed by a newline, so two entries give "A\nB\n".
            StringBuilder addressBuilder = new StringBuilder();
            for (int i = 0; i < addressList.size(); i++) {
                addressBuilder.append(addressList.get(i).getAddress()).append("\n");
            }
            holder2.address.setText(addressBuilder.toString());

            holder2.getFullMap.setTypeface(typeface);
            holder2.getFullMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMapApp();

                }
            });

            // The first number is shown, but tapping the icon or the number passes the whole list
            // to the action dialog.
            if (addressModel.getPhoneNumber() != null && !addressModel.getPhoneNumber().isEmpty()){
                if (addressModel.getPhoneNumber().get(0) != null) holder2.phoneNumber.setText(addressModel.getPhoneNumber().get(0));
            } else {
                holder2.call.setVisibility(View.GONE);
                holder2.phoneNumber.setVisibility(View.GONE);
            }

            holder2.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addressModel.getPhoneNumber() != null) DialogHelper.showActionDialog(activity, "call", "", "",
                            addressModel.getPhoneNumber(), null,themeColor);
                }
            });
            holder2.phoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addressModel.getPhoneNumber() != null) DialogHelper.showActionDialog(activity, "call", "", "",
                            addressModel.getPhoneNumber(), null,themeColor);
                }
            });

            // Web, Instagram and Telegram icons are hidden when their value is null, empty or a
            // single character.
            if (addressModel.getWebUrl() == null || addressModel.getWebUrl().isEmpty() || addressModel.getWebUrl().length() <= 1){
                holder2.web.setVisibility(View.GONE);
            }
            holder2.web.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addressModel.getWebUrl() != null) {
                        String webUrl = addressModel.getWebUrl();
                        Logger.log("webUrl:" + webUrl);
                        new IntentHelper(activity).openUrl(webUrl.startsWith("http") ? webUrl : "http://" + webUrl);
                    }
                }
            });
            if (addressModel.getInstagramUrl() == null || addressModel.getInstagramUrl().isEmpty() || addressModel.getInstagramUrl().length() <= 1){
                holder2.instagram.setVisibility(View.GONE);
            }

            holder2.instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addressModel.getInstagramUrl() != null) {
                        String instagram = addressModel.getInstagramUrl();
                        Logger.log("instagram:" + instagram);

                        // Full URLs open in a browser. A bare handle first tries the app intent
                        // from IntentHelper and, if no activity handles it, falls back to a
                        // browser URL built from the handle.
                        if (instagram.startsWith("http")) {
                            new IntentHelper(activity).openUrl(instagram);
                        } else {
                            String url = instagram;
                            try {
                                activity.startActivity(new IntentHelper(activity).createInstagramIntent(url));
                                activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                            } catch (ActivityNotFoundException anfe) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("http://instagram.com/_u/" + url));
                                activity.startActivity(i);
                            }
                        }
                    }
                }
            });


            if (addressModel.getTelegramUrl() == null || addressModel.getTelegramUrl().isEmpty() || addressModel.getTelegramUrl().length() <= 1) {
                holder2.telegram.setVisibility(View.GONE);
            }

            holder2.telegram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addressModel.getTelegramUrl() != null) {
                        String telegram= addressModel.getTelegramUrl();
                        Logger.log("telegram:" + telegram);
                        // Values containing "http" open as given; otherwise the value is treated
                        // as a handle appended to a fixed link prefix.
                        new IntentHelper(activity).openUrl(telegram.contains("http")? telegram : "http://telegram.me/"+telegram);
                    }
                }
            });

            // osmdroid settings are loaded from the "pref_osm" preferences and then overridden
            // each time an address row binds.
            Configuration.getInstance().load(activity, activity.getSharedPreferences("pref_osm", Context.MODE_PRIVATE));
            Configuration.getInstance().setDebugMapView(false);
            Configuration.getInstance().setDebugMapTileDownloader(false);
            Configuration.getInstance().setDebugTileProviders(false);
            Configuration.getInstance().setDebugMode(false);
            // Tile storage and cache go under "tourTemp/map" on external storage, which is why
            // WRITE_EXTERNAL_STORAGE is among the requested permissions.
            Configuration.getInstance().setOsmdroidBasePath(new File(Environment.getExternalStorageDirectory(), "tourTemp/map"));
            Configuration.getInstance().setOsmdroidTileCache(new File(Environment.getExternalStorageDirectory(), "tourTemp/map/tiles"));
            // The user agent is the package name followed by the language id.
            String myUserAgent = "ir.evsavan.app" + tourismPrefs.getLangId();
            Configuration.getInstance().setUserAgentValue(myUserAgent);

            // Stops the parent list from taking the touch, so drags pan the map instead of
            // scrolling the list.
            holder2.openmapview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View method, MotionEvent event) {
                    holder2.itemView.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });

            // Built only once; onViewAttachedToWindow and onViewDetachedFromWindow then connect
            // and disconnect this same client.
            if (googleApiClient ==null)  googleApiClient = new GoogleApiClient.Builder(this.activity)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

            // Must be set before setupMap, because setupMap may call addMapMarker, which zooms and
            // centers through this controller.
            mapController = holder2.openmapview.getController();

            if(holder2.openmapview != null) {
                setupMap(holder2.openmapview);
                // Asks for all six map permissions when any of them is missing; results come back
                // under request code 4.
                requestMapPermissions(holder2.openmapview);
            }
        }

    }

    // Location request
    @Override
    public Location getLastKnownLocation() {
        // Provides no location, so the my-location overlay built in setupMap has nothing to show
        // from this source.
        return null;
    }

    @Override
    public boolean startLocationProvider(IMyLocationConsumer myLocationConsumer) {
        // Reports that the provider did not start; stopLocationProvider correspondingly does
        // nothing.
        return false;
    }

    @Override
    public void stopLocationProvider() {

    }


    private void openMapApp() {
        try{
            // Example: latitude 35.7 and longitude 51.4 give "google.navigation:q=35.7,51.4",
            // limited to one navigation app's package.
            String geoUri = "google.navigation:q=" + latitude + "," + longitude ;
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
            mapIntent.setPackage("com.google.android.apps.maps");
            activity.startActivity(mapIntent);
        } catch (ActivityNotFoundException e){
            // When that package is not installed, the ActivityNotFoundException becomes a fixed
            // toast.
            ToastHelper.showToast(activity, true, android.R.drawable.ic_dialog_info, "\u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0645\u0633\u06cc\u0631\u06cc\u0627\u0628\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f.", 1);
        }
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        // Needs either fine or coarse location; with neither granted, location stays as it was.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Caches the fused provider's last known location, which may be null when the device has
        // none.
        location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    private void bindFacilities(FacilitiesViewHolder holder2, int position) {
        if (facilitiesCount!=0){
           // The FldSetV frame gets the theme color and the titles color.
           holder2.fieldSetView.setColors(themeColor,ContextCompat.getColor(activity,R.color.titles_color));
            FacilitiesAdapter adapter;
            // Facilities are shown in a vertical list with nested scrolling off, so the outer list
            // does the scrolling.
            adapter = new FacilitiesAdapter(activity,0);
            adapter.setItems(facilitiesList);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            layoutManager.setItemPrefetchEnabled(true);
            holder2.rvList.setLayoutManager(layoutManager);
            holder2.rvList.setHasFixedSize(true);
            if (Build.VERSION.SDK_INT >= 21) holder2.rvList.setNestedScrollingEnabled(false);
            holder2.rvList.setAdapter(adapter);

            holder2.rvList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View method, MotionEvent event) {

                    // Asks ancestors not to intercept touches on this list.
                    holder2.rvList.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });

        }
    }

    private void bindSimilar(SimilarViewHolder holder2, int position) {
        // Similar items scroll horizontally; the adapter calls back into onSimilarItemsChanged,
        // which forwards to similarListener.
        if (similarCount!=0){
            SimilarAdapter adapter;
            adapter = new SimilarAdapter(activity);
            adapter.setItems(similarList);
            adapter.setListener(this);

            // The pager manager is given 1, the same value the gallery row uses.
            LinearLayoutPagerManager layoutManager = new LinearLayoutPagerManager(activity, RecyclerView.HORIZONTAL, false, 1);
            layoutManager.setItemPrefetchEnabled(true);
            holder2.rvGalleryList.setLayoutManager(layoutManager);
            holder2.rvGalleryList.setHasFixedSize(true);
            holder2.rvGalleryList.setAdapter(adapter);

        }
    }


    private void bindGallery(GalleryViewHolder holder2, int position) {
        // Taps in the gallery come back through onSliderLoaded, which opens the fullscreen gallery
        // at the tapped index.
        if (galleryCount!=0){
            GalleryAdapter adapter;
            adapter = new GalleryAdapter(activity);
            adapter.setItems(galleryList);
            adapter.setListener(this);

            LinearLayoutPagerManager layoutManager = new LinearLayoutPagerManager(activity, RecyclerView.HORIZONTAL, false, 1);
            layoutManager.setItemPrefetchEnabled(true);
            holder2.rvGalleryList.setLayoutManager(layoutManager);
            holder2.rvGalleryList.setHasFixedSize(true);
            holder2.rvGalleryList.setAdapter(adapter);
        }
    }

    private void bindCalendar(CalendarViewHolder holder2, int position) {
        if (calendarCount!=0){

            // A new ReserveTimePrefs is created on every bind; showTimePicker and
            // showReservationDialog use whichever instance was created last.
            calendarHelper =new ReserveTimePrefs(activity);

            // The time model is parsed from the "jsonFile.json" asset; readJsonAsset returns null
            // if the read fails.
            String jsonFileString = readJsonAsset();
            Mt_TimeModelList dataItem = new Gson().fromJson(jsonFileString, Mt_TimeModelList.class);
            List<Mt_TimeModel> imageItemList = dataItem.listTime;

            // Collects each entry's service_time into a String array sized to the list.
            String[] timeList = new String[dataItem.listTime.size()];

            for (int i = 0; i < dataItem.listTime.size(); i++) {
                timeList[i] = imageItemList.get(i).service_time;
            }

            holder2.rec_saateservicedehi.setHasFixedSize(true);
            holder2.rec_saateservicedehi.setLayoutManager(new LinearLayoutManager(activity));

            ArrayList<ClinicItem> listmodel=new ArrayList<>();

            // The service-time rows come from the string-array resource, one ClinicItem per entry.
            String[] services = activity.getResources().getStringArray(R.array.mListTimeService);

            for (int i = 0; i < services.length; i++) {

                ClinicItem clinicItem=new ClinicItem();

                clinicItem.setText(services[i]);
                listmodel.add(clinicItem);

            }
            CalendarClinicAdapter adapter=new CalendarClinicAdapter(activity,listmodel);
            holder2.rec_saateservicedehi.setAdapter(adapter);

            CivilDate calendar = CalendarUtils.getInstance(activity).getToday();

            // Persian months are 1-based and monthName is 0-based, hence the -1: month 1 reads
            // MONTHS[0].
            holder2.tvdateCivil.setText(monthName(DateConverter.civilToPersian(calendar).getMonth()-1) + " " + DateConverter.civilToPersian(calendar).getYear());


            // A new calendar fragment replaces the one in R.id.persianCaldroid on each bind,
            // tagged with its class name.
            PersianCalendarFragment persianCaldroid = new PersianCalendarFragment();

            persianCaldroid.setTypeface(typeface);

            persianCaldroid.setOnDayClickListener(new PersianCalendarFragment.OnDayClickListener() {

                @Override
                public void onDayClick(CivilDate date) {
                    // Builds the Persian "Y/M/D" and the civil date "Y/M/D" for the tapped day.
                    String format1 = DateConverter.civilToPersian(date).getYear() + "/" + DateConverter.civilToPersian(date).getMonth() + "/" + DateConverter.civilToPersian(date).getDayOfMonth();

                    // Y-M-Day
                    String civilDate = date.getYear() +"/"+date.getMonth() +"/"+date.getDayOfMonth();

                    // A tapped day shows a dialog whose positive button dismisses it and opens the
                    // dialer with a fixed number.
                    new ir.evsavan.iosdialog.IOSDialog.Builder(activity).setPositiveButton(activity.getString(R.string.mt4), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:00000000000"));
                            activity.startActivity(intent);
                        }
                    }).setTitle(activity.getString(R.string.mt5)).show();

                    // The heading follows the tapped day's Persian month and year.
                    holder2.tvdateCivil.setText(monthName(DateConverter.civilToPersian(date).getMonth()-1) + " " + DateConverter.civilToPersian(date).getYear());

                }
            });
            // Month changes reach onMonthChanged, which only logs.
            persianCaldroid.setOnMonthChangedListener(this);

            FragmentManager fragmentManager = ((AppCompatActivity)activity).getSupportFragmentManager();

            fragmentManager.beginTransaction().replace(R.id.persianCaldroid, persianCaldroid, PersianCalendarFragment.class.getName()).commit();

            // The time field opens the hour and minute picker, which writes back into this row.
            holder2.text1selectTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimePicker(holder2);
                }
            });

            // The reservation bar belongs to the activity and is re-wired here, so it opens the
            // dialog only after a calendar row has bound.
            reservationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReservationDialog();
                }
            });

        }
    }

    /**
     * Takes a 0-based Persian month index and returns that month's Persian name.
     */
    public String monthName(int position) {

        return ir.evsavan.datrangepick.DateRangePickerDialog.MONTHS[position];

    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; an
     * IOException is printed and null is returned.
     */
    public String readJsonAsset() {

        try {
            InputStream inputStream = activity.getAssets().open("jsonFile.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];

            // A single read call fills the buffer before the stream is closed.
            inputStream.read(buffer);
            inputStream.close();

            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    private void bindRoomList(RoomListViewHolder holder2, int position) {
        // position is the room's index within the room section, one row per entry of roomList.
        if (roomCount!=0){
            Rooms roomItem = roomList.get(position);
                    holder2.tvTitle.setText(roomItem.title);
                    holder2.tvDes.setText(roomItem.description);
                    holder2.tvPrice.setText(String.valueOf(roomItem.price ));

            ArrayList<SliderItemModel> imagesList = new ArrayList<>();
            // Every image name becomes a slider item under the rooms server folder, carrying the
            // room's title and description for the fullscreen gallery.
            for (int i = 0; i < roomItem.images.size();i++) {
                SliderItemModel sliderItemModel = new SliderItemModel();
                sliderItemModel.setImage("http://api.tourapp.example/FileManager/Rooms/" + roomItem.images.get(i));
                sliderItemModel.setTitle(roomItem.title);
                sliderItemModel.setDes(roomItem.description);
                imagesList.add(sliderItemModel);
            }

            // The card thumbnail is the first image; a room without images keeps the placeholder
            // state.
            if (roomItem.images!=null && roomItem.images.size()>0)
                ImageUtils.loadImage(activity,"http://api.tourapp.example/FileManager/Rooms/"+roomItem.images.get(0),holder2.itemImage, R.drawable.placeholder, R.drawable.placeholder, 0,null);

            holder2.itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the thumbnail opens all of the room's images starting at index 0.
                    FullscreenGalleryFragment.newInstance(0,imagesList).show(((AppCompatActivity) activity).getSupportFragmentManager(), "GALLERY_SINGLE_TOURISM");
                }
            });

            // The discount label is filled and shown only for a non-zero offer percent.
            if (roomItem.offerPercent!=0)
            holder2.offerPercent.setText(activity.getString(R.string.discount_ , roomItem.offerPercent));
            holder2.offerPercent.setVisibility(roomItem.offerPercent!=0 ? View.VISIBLE : View.GONE);


            // Builds one line per facility category as "title: a-b". Example: Bath with Towel and
            // Soap plus View with Sea gives "Bath: Towel-Soap\nView: Sea".
            StringBuilder sb= new StringBuilder();
            for (int i = 0; i < roomItem.facilities.size(); i++) {
                Facilities facilities = roomItem.facilities.get(i);
                String title = facilities.categoryTitle;
                if (i>0)
                    sb.append("\n");
                sb.append(title).append(": ");

                for (int j = 0; j < facilities.facilities.size(); j++) {
                    sb.append(facilities.facilities.get(j));
                    if (j!=(facilities.facilities.size()-1))
                        sb.append("-");

                }
            }
            holder2.tvFacilities.setText(sb);

            // An empty facilities list hides the summary.
            holder2.tvFacilities.setVisibility((roomItem.facilities == null || roomItem.facilities.size() == 0) ? View.GONE : View.VISIBLE);
        }
    }

    private void bindButtons(BtnsViewHolder holder2, int position) {
        if (btnsCount!=0){
            // Only the first button entry is read, and it is only logged; which buttons appear
            // depends on subType, mainType and mKey.
            String dataBtns = buttonList.get(0);
            Logger.log(" mMainType:" + mainType + " mSubType:" + subType + " mKey:" + mKey + " DataBtns:" + dataBtns);
            // The ads button appears only for subType "ads_single".
            if (subType.equals("ads_single")) holder2.btnAdsBarandegan.setVisibility(View.VISIBLE);
            String[] hotel = activity.getResources().getStringArray(R.array.item_tab_single_tourism_hotel);
            // The album buttons appear only for tourism places whose mKey equals the first entry
            // of the hotel tab array.
            if (mainType.equals("tourism") && mKey.equals(hotel[0])) {
                holder2.btnSabtAlbumKhaterat.setTypeface(typeface);
                holder2.btnSabtAlbumKhaterat.setVisibility(View.VISIBLE);
                holder2.btnAlbumKhaterat.setTypeface(typeface);
                holder2.btnAlbumKhaterat.setVisibility(View.VISIBLE);
                Logger.log("------------------------btnAlbumKhaterat");
            }

            holder2.btnSabtAlbumKhaterat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three buttons only report to albumAddListener, albumListener and
                    // adsBarListener; with no listener set, a tap does nothing.
                    if (albumAddListener != null) albumAddListener.onRetry();
                }
            });

            holder2.btnAlbumKhaterat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (albumListener != null) albumListener.onConfirm();
                }
            });

            holder2.btnAdsBarandegan.setTypeface(typeface);
            holder2.btnAdsBarandegan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adsBarListener != null) adsBarListener.onDone();
                }
            });


        }

    }

    private void shareItem(int position2) {
        // Shares card position2's title plus its description cut to 150 characters, formatted into
        // the single_sharing resource with two fixed links.
        String title = topCardList.get(position2).getTitle();
        ShareUtils.share(activity, title,  activity.getString(R.string.single_sharing, title, StringHelper.truncate(topCardList.get(position2).getDes(), 150),
                "https://myket.ir/app/ir.evsavan.app", "https://tourapp.example/tourapp.apk"));
        // Share analytics: content id comes from placesData for tourism and from adsData
        // otherwise. Any exception is swallowed, so the share already started above is not
        // affected.
        try {
            Answers.getInstance().logShare(new ShareEvent()
                    .putMethod(mainType)
                    .putContentName(title)
                    .putContentType(mainType + "-" + subType)
                    .putContentId(String.valueOf(mainType.equals("tourism") ? placesData.id : adsData.id)));
        } catch (Exception ignored) {
        }
    }

    private void bindTopTab(TopTabViewHolder holder2, int position) {
        // bind top tab items
        if (topTabCount!=0){
            // The pager and the indicator both read topTabList; each title tap moves the pager to
            // that index.
            TopTabPagerAdapter topTabPagerAdapter = new TopTabPagerAdapter(topTabList);
            holder2.viewPager.setAdapter(topTabPagerAdapter);
            holder2.magicIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator commonNavigator = new CommonNavigator(activity);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Guards against a null list so the navigator then shows no titles.
                    return topTabList == null ? 0 : topTabList.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // A bezier indicator cycling through five fixed colors.
                    BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                    indicator.setColors(
                            Color.parseColor("#ff4a42"),
                            Color.parseColor("#fcde64"),
                            Color.parseColor("#73e8f4"),
                            Color.parseColor("#76b0ff"),
                            Color.parseColor("#c683fe"));
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new TopTabTitleView(context);
                    simplePagerTitleView.setText(topTabList.get(index).getName());
                    simplePagerTitleView.setTextSize(18.0f);
                    simplePagerTitleView.setNormalColor(Color.GRAY);
                    simplePagerTitleView.setSelectedColor(Color.BLACK);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder2.viewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }
            });
            holder2.magicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(holder2.magicIndicator, holder2.viewPager);
        }
    }

   @Override
    public void onSimilarItemsChanged(int size, ArrayList<SimilarList> items) {
        // Relays the similar sub-adapter's size and items to the host.
        if (similarListener!= null) similarListener.onSimilarLoaded(size,items);
    }

    @Override
    public void onSliderLoaded(int position, ArrayList<SliderItemModel> items) {
        // Opens the fullscreen gallery at the tapped index of the given items.
        FullscreenGalleryFragment.newInstance(position, items).show(((AppCompatActivity) activity).getSupportFragmentManager(), "GALLERY_SINGLE_TOURISM");
    }

   private void bindPrices(PriceViewHolder holder2, int position) {
        if (priceCount!=0){
            // Passes false and true to setScrollEnabled, and nested scrolling is enabled below.
            CustomLinearLayoutManager customLayoutManager = new CustomLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            customLayoutManager.setScrollEnabled(false, true);
            holder2.rvPriceList.setLayoutManager(customLayoutManager);
            holder2.rvPriceList.setHasFixedSize(false);
            if (Build.VERSION.SDK_INT >= 21) holder2.rvPriceList.setNestedScrollingEnabled(true);

            // Flattens price groups into one list: a type-1 header per group followed by a type-2
            // item per price. Example: a group with two prices adds three rows.
            List<PriceItems.PriceItem> itemsList = new ArrayList<>();
            String cPriceName = "";
            for (int i = 0; i < priceList.size(); i++) {
                cPriceName = priceList.get(i).getHeader();
                itemsList.add(new PriceItems.PriceItem(1,cPriceName));
                for (int j = 0; j < priceList.get(i).getPriceArray().size(); j++) {
                    PriceItems.PriceItem item = new PriceItems.PriceItem(2);
                    PriceModel priceModel = priceList.get(i).getPriceArray().get(j);
                    // Each item keeps its group header as title and its price name as text; the
                    // details action looks both up in resource arrays.
                    item.title = cPriceName;
                    item.text = priceModel.getName();
                    item.priceText = String.valueOf(priceModel.getPrice());
                    item.amount = priceModel.getRate();
                    item.details = "";

                    itemsList.add(item);
                }
            }

            // Adds a child-click listener on every bind of this row.
            holder2.rvPriceList.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(ir.evsavan.brcycvah.BaseQuickAdapter adapter, View view, int position) {
                    final PriceItems.PriceItem item = (PriceItems.PriceItem) adapter.getData().get(position);

                    switch (view.getId()) {
                        case R.id.ibtn_details:


                            PrefsHelper prefs = PrefsHelper.getInstance(activity);
                            String[] roomType= activity.getResources().getStringArray(R.array.item_type_room_value);
                            String[] roomsCount= activity.getResources().getStringArray(R.array.item_number_rooms_value);
                            // Stores the indices of the item's title and text in the room-type and
                            // room-count arrays, then moves the activity's pager to page 1.
                            prefs.putInt2("tourism_room_category", StringHelper.indexOfItem(roomType, item.title)); //category
                            prefs.putInt2("tourism_room_sub_category",StringHelper.indexOfItem(roomsCount, item.text)); //subCategory


                            ((ViewPager)activity.findViewById(R.id.pager)).setCurrentItem(1);
                            break;

                        case R.id.ibtn_header:
                            PriceModel priceModel = new PriceModel();
                            priceModel.setName(item.text);
                            // Parses priceText back to an int; items built above store
                            // String.valueOf of an int, so the text is numeric.
                            priceModel.setPrice(Integer.parseInt(item.priceText));
                            priceModel.setRate(item.amount);

                            break;
                    }
                }
            });

            // StockAdapter renders the flattened header and price rows.
            holder2.rvPriceList.setAdapter(new StockAdapter(activity, itemsList));
        }
    }

    @Override
    public void onImagePicked(Uri uri, String fileExpression) {
        // Picked images accumulate across picks; nothing in this adapter clears imageUris.
        imageUris.add(uri);
    }

    @Override
    public void onImagesPicked(List<Uri> fileUris, String fileExpression) {
        imageUris.addAll(fileUris);
    }

    @Override
    public void onMonthChanged() {
        // Month changes are only logged.
        Log.d("month", "month");
    }

    @Override
    public void onCommentToggle(View view, Boolean isSatisfy, CommentAdapter.CommentViewHolder unusedHolder, CommentAdapter adapter, List<Comment> list, int parentPosition) {
        // comment item events and reply click events
        int status = 0;
            // Turns the like state into a status: null gives 0, true gives 1 and false gives 2.
            if (isSatisfy != null) {
                status = isSatisfy ? 1 : 2;
            }
            // The parent comment is resolved before the switch, so every branch works on the same
            // comment.
            Comment comment = list.get(parentPosition);

        switch (view.getId()) {
            // Comment actions
            case R.id.comment_group_item_like:
                Logger.log("comment_group_item_like:" + isSatisfy + " statusLike_:" + status);
                // Like and unlike both forward the comment id and status to likeActionListener.
                if (likeActionListener != null) likeActionListener.onRangeChanged(comment.id, status);
                break;
            case R.id.comment_group_item_un_like:
                Logger.log("comment_group_item_un_like:" + isSatisfy + " statusLike_:" + status);
                if (likeActionListener != null) likeActionListener.onRangeChanged(comment.id, status);
                break;
            case R.id.btn_group_reply:
                // A reply to a parent comment passes -1 as the child position.
                showCommentDialog(true, adapter, list, parentPosition, -1);
                break;
            case R.id.btn_group_del:
                Logger.log("btn_group_del");
                if (deleteListener != null) deleteListener.onPositionSelected(comment.id);
                // The group is removed from the list at once, whether or not the host's deletion
                // succeeds.
                adapter.removeGroup(parentPosition);
                break;
        }
    }

    @Override
    public void onCommentAction(View view, Boolean isSatisfy, CommentAdapter.ReplyViewHolder unusedHolder, CommentAdapter adapter, List<Comment> list, int parentPosition, int childPosition) {
        // comment item events and reply click events
        int status = 0;

            if (isSatisfy != null) {
                status = isSatisfy ? 1 : 2;
            }
            // The reply is looked up through the parent's reply list at childPosition.
            Reply reply = list.get(parentPosition).getReply().get((childPosition));

        switch (view.getId()) {
            // Child comments actions
            case R.id.comment_child_item_like:
                Logger.log("comment_child_item_like:" + isSatisfy + " statusLike_:" + status);
                if (likeActionListener != null) likeActionListener.onRangeChanged(reply.id, status);
                break;
            case R.id.comment_child_item_un_like:
                Logger.log("comment_child_item_un_like:" + isSatisfy + " statusLike_:" + status);
                if (likeActionListener != null) likeActionListener.onRangeChanged(reply.id, status);
                break;
            case R.id.btn_child_reply:
                // A reply to a reply keeps its child position so showCommentDialog can resolve the
                // replyId.
                showCommentDialog(true, adapter, list, parentPosition, childPosition);
                break;

            case R.id.btn_child_del:
                Logger.log("btn_child_del");
                if (deleteListener != null) deleteListener.onPositionSelected(reply.id);
                // Removes the reply locally right after notifying the host.
                adapter.removeChild(parentPosition ,childPosition);
                break;
        }
    }

    private void loadData(String activityStatus, int footerSize, String mMainType, String mSubType, String mKey, String arrayData,String url, TourismPlacesFindData placesData, DataFindAdvertisements adsData,int dayCount, String checkin, String checkout,String extraString) {
        // The old lists are cleared before new ones are taken from the mapped model, so the counts
        // below reflect only the new data.
        clearData(); //clear history data
        // type Data model, asserts, Json string
        SingleMainAllDataModel allDataItem = TourismJsonMapper.fromJson(arrayData);
        // Vars
        this.activityStatus=activityStatus;
        this.url=url;
        this.placesData = placesData;
        this.adsData=adsData;

        this.dayCount=dayCount;
        this.checkinDate=checkin;
        this.checkoutDate=checkout;
        this.extraString=extraString;

        this.id = allDataItem.getId();
        this.dataUrl = allDataItem.getUrl();

        this.footerCount = footerSize;

        this.mainType = mMainType;
        this.subType = mSubType;
        this.mKey = mKey;

        // Each section list is replaced by the mapper's list for that section; the counts below
        // assume none of them is null.
        adsVideoList = allDataItem.getDataAdsVideo();
        topMenuModel = allDataItem.getDataTopMenu();
        roomTabList = allDataItem.getDataListTabs();
        categoryList = allDataItem.getDataTopCategoryMenu();
        topTabList = allDataItem.getDataTopTab();
        topCardList = allDataItem.getDataTopCard();
        facilitiesList = allDataItem.getDataFacilities();
        roomList = allDataItem.getDataRoomList();
        calendarList = allDataItem.getDataCalendar();
        buttonList = allDataItem.getDataBtns();
        similarList = allDataItem.getDataSimilar();
        addressList = allDataItem.getDataAddress();
        galleryList = allDataItem.getDataGallery();
        priceList = allDataItem.getDataPrice();
        commentData = allDataItem.getDataComment();

        // Binds
        adsCount = adsVideoList.size() == 0 ? 0 : 1 ;
            // A top menu model with id 0 counts as absent. Comments count when commentData and its
            // list are non-null; an empty list shows its empty note and the first comment's button.
            menuCount = topMenuModel.getId() == 0 ? 0 : 1;
            tabsCount=roomTabList.size()==0?0:1;
            categoryCount = categoryList.size() == 0 ? 0 : 1;
            topTabCount = topTabList.size() == 0 ? 0 : 1;
            // Cards, rooms and calendar entries each take one row per entry; the other sections
            // collapse into a single row.
            cardCount = topCardList.size();
            facilitiesCount = facilitiesList.size()== 0 ? 0 : 1;
            roomCount = roomList.size();
            calendarCount = calendarList.size();
            btnsCount = buttonList.size() == 0 ? 0 : 1;
            similarCount = similarList.size() == 0 ? 0 : 1;
            addressCount = addressList.size() == 0 ? 0 : 1;
            galleryCount = galleryList.size() == 0 ? 0 : 1;
            priceCount = priceList.size() == 0 ? 0 : 1;
            commentCount = (commentData == null || commentData.getListComment() == null) ? 0 : 1;
            // Example: menu 1, topTab 1, cards 2, facilities 1, buttons 1, similar 1, address 1,
            // comments 1 and footer 1, with all others 0, gives itemCount 10.
            itemCount = adsCount + menuCount + tabsCount + categoryCount + topTabCount + cardCount + facilitiesCount + roomCount + calendarCount + addressCount + btnsCount + similarCount + galleryCount  + priceCount +
                    commentCount + footerCount + extraCount;
        appPrefs=PrefsHelper.getInstance(activity);

    }

    private void clearData() {
        // Clears the lists in place, drops the menu model and comment data, and zeroes the footer
        // and extra counts.
        adsVideoList.clear();
        topMenuModel = null;
        roomTabList.clear();
        categoryList.clear();
        topTabList.clear();
        topCardList.clear();
        facilitiesList.clear();
        roomList.clear();
        calendarList.clear();
        similarList.clear();
        addressList.clear();
        buttonList.clear();
        galleryList.clear();
        priceList.clear();
        commentData = null;
        footerCount = 0;
        extraCount = 0;
    }




    private void requestMapPermissions(MapView mapView1) {
        // Checks six permissions; one missing permission is enough to request the whole set under
        // code 4.
        int permission1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.INTERNET);
        int permission2 = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_NETWORK_STATE);
        int permission3 = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission4 = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permission5 = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        int permission6 = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_WIFI_STATE);

        if (permission1 != PackageManager.PERMISSION_GRANTED ||
                permission2 != PackageManager.PERMISSION_GRANTED ||
                permission3 != PackageManager.PERMISSION_GRANTED ||
                permission4 != PackageManager.PERMISSION_GRANTED ||
                permission5 != PackageManager.PERMISSION_GRANTED ||
                permission6 != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE,
            }, 4);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores results for any other request code.
        if (requestCode != 4) return;
        // An empty result array skips this check and goes straight to the toast; a full grant
        // returns silently.
        if (grantResults.length > 0) {
            boolean denied = false;
            for (int grantState : grantResults) {
                if (grantState == PackageManager.PERMISSION_DENIED) denied = true;
            }
            // At least one denial falls through to the fixed toast.
            if (!denied) return;
        }

        Toast.makeText(activity,"\u0646\u0645\u0627\u06cc\u0634 \u0646\u0642\u0634\u0647 \u0628\u062f\u0648\u0646 \u062a\u0627\u06cc\u06cc\u062f \u0645\u062c\u0648\u0632 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f.",Toast.LENGTH_SHORT).show();
    }

    private void addMapMarker(boolean isToAnimate, GeoPoint point, MapView mapView2) {
        // Zooms to zoomLevel and centers on the point through mapController, which bindAddress
        // sets before setupMap.
        mapController.setZoom(zoomLevel);
        mapController.animateTo(point);
        marker = new Marker(mapView2);
        marker.setPosition(point);
        marker.setIcon(activity.getResources().getDrawable(R.drawable.marker));
        // Center-bottom anchoring puts the bottom of the marker drawable on the coordinate.
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        // title is whatever bindTopCard stored last, or null if no card has bound yet.
        marker.setTitle(title);
        mapView2.getOverlays().add(marker);
        // Every placed marker is also kept in the markers list.
        markers.add(marker);

        if (isToAnimate) mapView2.getController().animateTo(point);
    }

    public void stopAdsVideo() {
        // Pauses without releasing, so the same player can be resumed when the row reattaches.
        if (videoPlayer != null) videoPlayer.pause();
    }


    private void startCountdown(final TxtVP view, long millis) {
        // Cancels any earlier timer so only one countdown writes to the view.
        if (countDownTimer != null) countDownTimer.cancel();
        Logger.log("mInActivityStatus:" + activityStatus);
        // The status check repeats bindAdsVideo's rule: an empty status or "10" starts no timer.
        if (!activityStatus.equals("") && !activityStatus.equals("10")) {
            countDownTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Updates once a second using formatDuration.
                    if (view != null) view.setText(formatDuration(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the activity's flag is set, a fixed mark replaces
                    // the time, and timerListener is told.
                    NewSingleActivity.adsDialogShown = true;
                    if (view != null) view.setText("\u2713");
                    if (timerListener != null) timerListener.onFinish();

                }
            };
            countDownTimer.start();
        }
    }




    private String formatDuration(long duration) {
        // Splits milliseconds into hours, minutes and seconds. Example: 3725000 gives 1, 2 and 5,
        // which prints "01:02:05"; hours are printed only when above zero, so 65000 prints
        // "01:05".
        int hours = (int) duration / (1000 * 60 * 60);
        int minutes = (int) (duration - (hours * 60 * 60 * 1000)) / (1000 * 60);
        int seconds = (int) (duration - (hours * 60 * 60 * 1000) - (minutes * 60 * 1000)) / 1000;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            if (hours < 10) builder.append("0");
            builder.append(hours).append(":");
        }
        if (minutes > 0) {
            if (minutes < 10) builder.append("0");
            builder.append(minutes);
        } else builder.append("00");
        builder.append(":");
        // Zero seconds append "00" after the colon, so 60000 ms gives "01:00".
        if (seconds > 0) {
            if (seconds < 10) builder.append("0");
            builder.append(seconds);
        } else builder.append("00");
        return builder.toString();
    }

    private void resetReservation() {
        // Restores the reservation label to a fixed text and clears the activity's static price
        // list that the reservation flow shares.
        reservationText.setText("\u0631\u0632\u0631\u0648");
        NewSingleActivity.priceModels.clear();
    }


    public void setTimerListener(OnFinishListener listener) {
        // The setters below only store the callback; they can be called at any time, and the next
        // event uses whichever listener is set.
        this.timerListener = listener;
    }

    public void setAdsListener(OnStringSelectListener listener) {
        this.adsListener = listener;
    }

    public void setBookmarkAddListener(OnCancelListener listener) {
        this.bookmarkAddListener = listener;
    }

    public void setBookmarkRemoveListener(OnCompleteListener2 listener) {
        this.bookmarkRemoveListener = listener;
    }

    public void setLikeAddedListener(OnReloadListener listener) {
        this.likeAddedListener = listener;
    }

    public void setLikeRemovedListener(OnDataChangedListener listener) {
        this.likeRemovedListener = listener;
    }
    public void setSimilarListener(OnSimilarLoadedListener listener) {
        this.similarListener = listener;
    }


    public void setDeleteListener(OnPositionSelectedListener listener) {
        this.deleteListener = listener;
    }

    public void setLikeActionListener(OnRangeChangedListener listener) {
        this.likeActionListener = listener;
    }

    public void setReplyListener(OnItemSelectedListener listener) {
        this.replyListener = listener;
    }

    public void setCommentAddListener(OnTitleSelectedListener listener) {
        this.commentAddListener = listener;
    }

    public void reloadData(String activityStatus,int footerSize, String mMainType, String mSubType, String mKey, String arrayAsString, String url, TourismPlacesFindData placesData, DataFindAdvertisements adsData,int days, String checkinDate, String checkoutDate,String extra) {
        Logger.log(" ---- footerSize:" + String.valueOf(footerSize) + " \n ---- mMainType:" + mMainType + " \n ---- mSubType:" + mSubType + " \n ---- mKey:" + mKey + " \n ---- arrayAsString:" + arrayAsString + " \n ---- postItems:" + url);

        // Re-runs the full load with the new data, then notifyDataSetChanged so every row rebinds
        // against the new counts.
        loadData(activityStatus, footerSize, mMainType,mSubType, mKey, arrayAsString, url, placesData, adsData,days, checkinDate, checkoutDate,extra);
        notifyDataSetChanged();
    }

    public void setDateRangeListener(OnDateRangeSelectedListener listener) {
        this.dateRangeListener = listener;
    }

    /**
     * Overrides a listener interface method with an empty body; the video player and the timer are
     * released through pauseAdsVideo, onViewRecycled and onDetachedFromRecyclerView.
     */
    @Override
    public void destroy() {
    }

}
