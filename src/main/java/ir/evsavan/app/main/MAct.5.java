package ir.evsavan.app.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import ir.evsavan.app.AppConstants;
import ir.evsavan.app.R;
import ir.evsavan.app.Models.newModels.Users.updateProfile.UserProfile;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.GetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.diaries.diariesAdd.Diary;
import ir.evsavan.app.Models.newModels.originDestinations.DestinationsModel;
import ir.evsavan.app.Models.newModels.originDestinations.OriginDestinations;
import ir.evsavan.app.Models.newModels.originDestinations.OriginModel;
import ir.evsavan.app.Models.old.category.CategoryArrayModel;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.validator.ValidatedTextInputLayout;
import ir.evsavan.app.U.validator.ValidationRule;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.MultipartUtils;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.all.main.model.MainSingleItemArrayModel;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.all.main.model.mainAll.MainAllModel;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.sbox.listener.SearchListener;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.osmdroid.util.GeoPoint;

/**
 * Main activity that receives location updates, reacts to connectivity changes and opens list
 * screens. It also sends the diary, national code and nearby place requests.
 */
public class MAct extends BaseActivity implements LocationListener, View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LinkTouchHandler.OnLinkClickListener,
        SelectionCallback, ClickCallback, TagSelectCallback, FileCallback, WheelCallback,
        ImagePickListener, FilePickListener, SearchListener {
    private Unbinder unbinder;
    private BroadcastReceiver netChangeReceiver;
    private ArrayList<MainItemsModel> featuredSections = new ArrayList<>();
    private MainAllModel mainAllModel;
    private boolean isFirstLaunch = true;
    private int cityPos;
    private String provinceTitle;
    private String cityTitle;
    private String selectedTitle;
    private Typeface typeface;
    private ProgressDialog progressDialog;
    private ArrayList<Uri> imageUris = new ArrayList<>();
    private ApiService apiService;
    private b.b_2<Diary> diaryCall;
    private ReverseGeocodingTask loadTask;
    private UserPreferences userSession;
    private ArrayList<DestinationsModel> destinations = new ArrayList<>();
    private OriginModel originModel = new OriginModel();
    private boolean gpsSettingsAsked = false;
    private Location lastLocation;
    private int dialogColor;
    private ArrayList<MainItemsModel> mainItems = new ArrayList<>();

    /* Reloads the selected tab when the connection comes back, shows the empty view when it is lost. */
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isNetworkConnected()) {
                // A regained connection reloads only once tabs are ready. The title is read from
                // tabTitles at currentTab, so currentTab must stay a valid index into it.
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

    /**
     * Replaces this activity with ListActivity in a new task. spinnerType 0 means tourism and any
     * other value means ads. Only the exact combinations below attach ARRAY_LIST and
     * ARRAY_LIST_ID. A search in any other case sends no list at all.
     */
    private void openSearchList(int position, String searchText, int spinnerType) {
        Bundle bundle = new Bundle();
        // Reads the same preference store as openReservationList, so both screens see the same
        // cached categories.
        CategoryPreferences categoryPreferences = new CategoryPreferences(this, "category_tourism_main");
        // The category id is always "1" here, whatever the position or type.
        bundle.putString("CATEGORY_ID_KEY", "1");
        bundle.putString("SEARCH_TEXT_KEY", searchText);

        // The title is set only for a non-empty search. An empty search leaves TITLE_KEY unset.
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
                // Titles and ids are added in the same loop, so index i of one list always belongs
                // to index i of the other.
                for (int i = 0; i < categoryArrayModels.size(); i++) {
                    stringArrayList.add(categoryArrayModels.get(i).getTitle());
                    stringIdArrayList.add(String.valueOf(categoryArrayModels.get(i).getId()));
                }
                bundle.putStringArrayList("ARRAY_LIST_ID", stringIdArrayList);
                bundle.putStringArrayList("ARRAY_LIST", stringArrayList);
            }
        }

        if (!searchText.isEmpty()) {
            // Only spinnerType 1 gets the ad placement list. Other non-zero values still send
            // "ads" as the main type but no list.
            if (spinnerType == 1) {
                ArrayList<String> stringIdArrayList = new ArrayList<>();
                ArrayList<String> stringArrayList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.item_tab_ad_placement_value)));
                // Ids are just positions. A three-entry resource array gives ids "0", "1", "2".
                for (int i = 0; i < stringArrayList.size(); i++) {
                    stringIdArrayList.add(String.valueOf(i));
                }
                bundle.putStringArrayList("ARRAY_LIST_ID", stringIdArrayList);
                bundle.putStringArrayList("ARRAY_LIST", stringArrayList);
            }
        }

        Intent intent = new Intent(this, ListActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the list screen
        // does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(bundle);
        finish();
        startActivity(intent);
        // Called after startActivity so the fade applies to this transition.
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    /**
     * Opens the reservation list for the category at position in the stored id list. position must
     * be below that list's size.
     */
    private void openReservationList(int position, String searchText, String mainType, String subType) {
        Bundle bundle = new Bundle();
        final CategoryPreferences categoryPreferences = new CategoryPreferences(this, "category_tourism_main");
        final ArrayList<Integer> categoryIdsList = categoryPreferences.loadCategoryIds();
        // With no stored category ids nothing is opened. Categories are loaded instead, and
        // isFirstLaunch is cleared before the load.
        if (categoryIdsList.size() > 0) {
            bundle.putString("CATEGORY_ID_KEY", String.valueOf(categoryIdsList.get(position)));
            bundle.putString("SEARCH_TEXT_KEY", searchText);
            bundle.putString("TITLE_KEY", getString(R.string.online_reservations));
            bundle.putBoolean("IS_SHOW_FLOAT_BTN_KEY", false);
            bundle.putString("MAIN_TYPE_KEY", mainType);
            bundle.putString("SUB_TYPE_KEY", subType);
            bundle.putInt("POSITION_KEY", position);

            // For ads, the placement titles travel twice: as a plain list and as JSON items whose
            // ids are their indexes, as in openSearchList.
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
     * Stores the newest fix and mirrors it into the shared AppConstants coordinates. A null
     * location leaves the earlier coordinates in place, so the log line can show an older
     * position.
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

        // Reverse geocoding runs only for a real fix.
        if (lastLocation != null) {
            loadTask = new ReverseGeocodingTask();
            loadTask.execute(new GeoPoint(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }

        // A deferred nearby lookup is served here with the fresh fix. fabBusy is set before the
        // request so loadNeighbourAdvertisements uses the fixed 50 km radius.
        if (fabActionPending) {
            fabActionPending = false;
            fabBusy = true;
            loadNeighbourAdvertisements(String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude()));
        }
    }

    /**
     * Opens ListActivity in select mode for building a trip. It passes the category titles, the
     * same categories as JSON items, and the current origin and destinations as JSON.
     */
    private void openTripList(CategoryPreferences categoryPreferences) {
        Intent intent = new Intent(this, ListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID_KEY", "0");
        bundle.putString("TITLE_KEY", getString(R.string.make_trip));
        bundle.putBoolean("SELECT_KEY", true);
        bundle.putString("MAIN_TYPE_KEY", "travel");
        bundle.putInt("POSITION_KEY", 0);

        // Titles and the JSON items below both come from the same preference store, so their order
        // should match.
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

        // The origin and destination fields are serialized as they are now. Later changes to them
        // do not reach the opened screen.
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

    private b.b_2<UserProfile> userProfileCall;

    /**
     * Asks for a national code before the special user request. The bottom dialog is passed on so
     * it can be continued after the code is saved.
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
            // Touching outside does not close it. Only the no button or Back does.
            alert.setCanceledOnTouchOutside(false);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Invalid input only shows a warning, and the dialog stays open for another
                    // try.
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
     * Sends the whole profile taken from the session, with only the national code replaced. A null
     * or empty code falls back to the stored one.
     */
    private void sendNationalCodeToServer(final BottomDialog dialog, final AlertDialog alert, String mNationalCode) {
        Logger.debug("-------------setNationalCodeServer-------------mNationalCode:" + mNationalCode);
        UserProfile userProfile = new UserProfile();
        userProfile.firstName = userSession.getNameFamily();
        userProfile.lastName = userSession.getLastname();
        userProfile.nationalCode = (mNationalCode == null || mNationalCode.isEmpty() ? userSession.getNationalCode() : mNationalCode);
        userProfile.email = userSession.getEmail();
        // Without a stored city id, this fixed id is sent instead.
        userProfile.cityId = (userSession.getCitiesId() != null ? userSession.getCitiesId() : "00002301");
        userProfile.birthDate = userSession.getBirthday();
        userProfile.sex = userSession.getSex();
        userProfile.mobile = userSession.getPhoneNumber();
        userProfile.shaba = userSession.getShaba();
        userProfile.bankCardNumber = userSession.getBankCardNumber();

        final Gson gson = new Gson();
        String strUser = gson.toJson(userProfile);

        userProfileCall = apiService.updateProfile(MultipartUtils.createFormPart("userProfile", strUser));
        userProfileCall.a(new b.d<UserProfile>() {
            @Override
            public void a(b.b_2<UserProfile> call, b.l<UserProfile> response) {
                if (response.c()) { // successful (2xx)? call was processed, your request may not have been accepted.
                    final UserProfile result = response.d();
                    if (result != null) {
                        // The body status must also be 200. Only then are the session and dialog
                        // updated and the special request sent. Any other status shows the server
                        // message and leaves the dialog open.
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

                    final int code = response.a();
                    // Status 400 gets its own fixed message. Other error codes show only the debug
                    // error view.
                    if (code == 400) {
                        ToastHelper.showToast(MAct.this, false, android.R.drawable.stat_sys_warning, "کد ملی وارد شده تکراری می باشد.", Toast.LENGTH_LONG);
                    }

                    // The error view is shown only in debug builds, and its exceptions are
                    // swallowed so the callback finishes.
                    try {
                        if (AppConfig.DEBUG)
                            ErrorHelper.showError(MAct.this, call, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void a(b.b_2<UserProfile> call, Throwable t) {
                if (!call.c()) { // is the call cancelled?
                    // UI work is posted to the main thread. Debug builds show the raw error text,
                    // and release builds show a generic message.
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
     * Posts a diary for the selected place. The upload shape depends on how many images are
     * picked: two or more are sent as several parts, one as a single file, none as form data only.
     */
    private void addDiary(final BottomDialog dialog, final String mDescription, final int mSelectedCityId) {
        showLoading("netAddDiaries", true);

        /* Create diaries */
        final Diary diary = new Diary();
        diary.placeId = mSelectedCityId;
        diary.description = mDescription;
        // isDiaryPublic is read again when the response arrives, so changing it in between changes
        // the success text.
        diary.isPublic = isDiaryPublic;

        /* create to json */
        final Gson gson = new Gson();
        String strDairy = gson.toJson(diary);

        Logger.debug("strDiary:" + strDairy);

        if (imageUris.size() >= 2) {
            /* Create form Data and upload multi files. */
            diaryCall = apiService.addDiary(MultipartUtils.createFormPart("diary", strDairy), MultipartUtils.createImageParts("", imageUris));
        } else if (imageUris.size() == 1) {
            String imagePath = (imageUris.get(0).getPath() != null) ? imageUris.get(0).getPath() : null;
            if (imagePath != null) {
                File imageFile = new File(imagePath);
                /* Create form Data and upload files. */
                diaryCall = apiService.addDiaryWithImage(MultipartUtils.createFormPart("diary", strDairy), MultipartUtils.createImagePart("", imageFile));
            }
        } else {
            /* Create form Data */
            diaryCall = apiService.addDiaryImage(MultipartUtils.createFormPart("diary", strDairy));
        }

        diaryCall.a(new b.d<Diary>() {
            @Override
            public void a(b.b_2<Diary> call, b.l<Diary> response) {
                if (response.c()) { // successful (2xx)? call was processed, your request may not have been accepted.
                    final Diary result = response.d();
                    if (result != null) {
                        // A body is required to count as saved. On success the bottom dialog
                        // closes and bottom tab 7 is selected.
                        dialog.dismiss();
                        showCookieBar(false, getString(R.string.successfully_recorded),
                                ((isDiaryPublic) ? getString(R.string.after_confirmation_will_be_displayed) : ""), "s");
                        selectBottomTab(7);
                    } else {
                        ToastHelper.showToast(MAct.this, true, R.drawable.ic_info_white, getString(R.string._try_again_) + "\n" + response.b(), Toast.LENGTH_SHORT);
                    }

                } else { // error response, no access to resource?
                    ToastHelper.showToast(MAct.this, true, R.drawable.ic_info_white, getString(R.string._try_again_) + "\n" + response.b(), Toast.LENGTH_SHORT);
                    try {
                        ErrorHelper.showError(MAct.this, call, response);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Loading and the progress dialog are cleared after every response, successful or
                // not.
                showLoading("netAddDiaries", false);
                /* hide progress dialog */
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog.cancel();
                }
            }

            @Override
            public void a(b.b_2<Diary> call, Throwable t) {
                if (!call.c()) { // is the call cancelled?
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
     * Also decides whether the success message says the diary appears after confirmation.
     */
    private boolean isDiaryPublic = false;
    /**
     * fabActionPending defers a nearby lookup until the next location arrives. fabBusy marks a
     * lookup started that way.
     */
    private boolean fabActionPending = false;

    private boolean fabBusy = false;
    private b.b_2<GetNeighbourAdvertisements> neighbourAdsCall;
    /**
     * Asks for places around the given coordinates. The session is re-read on every call, so a
     * changed radius or language setting is picked up.
     */
    private void loadNeighbourAdvertisements(String latitude, String longitude) {
        userSession = new UserPreferences(this);
        // A deferred lookup always searches 50 km. Otherwise the user's saved radius in km is
        // used.
        final float distance = (fabBusy ? 50F : userSession.getTourismLocationKm());
        neighbourAdsCall = apiService.getNeighbourPlaces(distance, latitude, longitude, userSession.getLangId());

        neighbourAdsCall.a(new b.d<GetNeighbourAdvertisements>() {
            @Override
            public void a(b.b_2<GetNeighbourAdvertisements> call, b.l<GetNeighbourAdvertisements> response) {
                if (response.c()) { // successful (2xx)? call was processed, your request may not have been accepted.
                    final GetNeighbourAdvertisements result = response.d();
                    if (result != null) {
                        // Only a deferred lookup with no results shows the "nothing around you"
                        // message. Every other body opens the diary dialog, even with empty or
                        // null data.
                        if (fabBusy && (result.data == null || result.data.size() <= 0)) {
                            showCookieBar(false,
                                    getString(R.string.there_is_no_place_record_memory_around_you),
                                    "" + response.b(), "e");
                        } else {
                            showAddDiaryDialog(result.data);
                        }
                    } else {
                        showLoading("reqGetNeighbourLocations", false);
                    }
                } else { // error response, no access to resource?
                    showLoading("reqGetNeighbourLocations", false);
                    showCookieBar(false, getString(R.string.communication_error), "" + response.b(), "e");

                    if (AppConfig.DEBUG)
                        ErrorHelper.showError(MAct.this, call, response);
                }
                // Cleared after any response so the next lookup uses the saved radius again.
                fabBusy = false;
                setEmptyViewVisible(false);
            }

            @Override
            public void a(b.b_2<GetNeighbourAdvertisements> call, Throwable t) {
                if (!call.c()) { // is the call cancelled?
                    MAct.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabBusy = false;
                            // A transport failure shows the empty view, while any response hides
                            // it.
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
}
