package ir.evsavan.app.main;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;
import com.farsitel.bazaar.IUpdateCheckService;
import com.google.android.gms.common.api.GoogleApiClient;
import ir.evsavan.app.Models.newModels.Users.PostSpecialUserRequest;
import ir.evsavan.app.Models.newModels.Users.updateProfile.UserProfile;
import ir.evsavan.app.Models.newModels.Users.userInfo.UserInfo;
import ir.evsavan.app.Models.newModels.Users.usersStats.UserStats;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.GetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.MainAdvertisements;
import ir.evsavan.app.Models.newModels.diaries.diariesAdd.Diary;
import ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries.UserDiaries;
import ir.evsavan.app.Models.newModels.tourismCategories.TourismCategories;
import ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders.GetNewsAndSliders;
import ir.evsavan.app.Models.newModels.utilities.GetSpecialUserRules;
import ir.evsavan.app.Models.newModels.utilities.getBackGround.GetBackGroundUtilities;
import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getCountries.GetCountries;
import ir.evsavan.app.Models.newModels.utilities.getLanguages.GetLanguagesUtilities;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.GetTourismCategoriesAndUnions;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.main.adapter.MainRecyclerViewDataAdapter;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.bpick.Picker;
import ir.evsavan.sbox.listener.SearchListener;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;
import ir.brimerix.app.log.MarketHelper;
import java.util.ArrayList;
import org.osmdroid.util.GeoPoint;

/**
 * Main activity that also acts as the location listener, the Play services connection callbacks,
 * and the sink for the adapter's and pickers' callbacks. Every request handle it holds is dropped
 * in onDestroy.
 */
public class MAct extends BaseActivity implements
        LocationListener,
        View.OnClickListener
        , GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LinkTouchHandler.OnLinkClickListener, SelectionCallback, TagSelectCallback, ClickCallback,
        FileCallback, WheelCallback, Picker.FilePickListener, Picker.ImagePickListener, SearchListener {
    /**
     * Request code that onRequestPermissionsResult matches to recognise the location permission
     * answer.
     */
    private final int LOCATION_PERMISSION_REQUEST = 44;

    /**
     * The package whose version code is asked of the update service. This is the app's own
     * package.
     */
    private final String SERVICE_PACKAGE = "ir.evsavan.app";

    /**
     * Static and indexed by currentTab in NetChangeReceiver, so currentTab must stay within its
     * bounds.
     */
    private static String[] tabTitles;
    @BindView(R.id.txTabSelected)
    TxtVP txTabSelected;
    private IntentFilter netChangeFilter;
    private BroadcastReceiver netChangeReceiver;
    private int currentTab;
    private static String currentTabTitle;
    private boolean isTabReady = false;
    private int dialogColor;
    private Unbinder unbinder;
    private MainRecyclerViewDataAdapter adapter;
    private Typeface typeface;
    private ArrayList<SliderItemModel> sliderItems = new ArrayList<SliderItemModel>();
    private ArrayList<MainItemsModel> mainItems = new ArrayList<MainItemsModel>();
    private IUpdateCheckService bazaarUpdateService;
    private PrefsHelper prefManager;

    private GoogleApiClient googleApiClient;
    private LocationManager locationManager;
    private String locationProvider;
    private String locationAddress;
    /**
     * Cancelled in onPause and onDestroy, so a late geocode result is not shown on a paused or
     * destroyed screen.
     */
    private ReverseGeocodingTask loadTask;

    private ApiService apiService;
    private b.b_2<TourismCategories> tourismCategoriesCall;
    private b.b_2<UserDiaries> userDiariesCall;
    private b.b_2<GetNewsAndSliders> newsAndSlidersCall;
    private b.b_2<MainAdvertisements> mainAdvertisementsCall;
    private b.b_2<Diary> diaryCall;
    private b.b_2<GetNeighbourAdvertisements> neighbourAdsCall;
    private b.b_2<GetCountries> countriesCall;
    private b.b_2<GetProvinces> provincesCall;
    private b.b_2<GetCities> citiesCall;
    private b.b_2<GetSpecialUserRules> specialUserRulesCall;
    private b.b_2<UserProfile> userProfileCall;
    private b.b_2<PostSpecialUserRequest> postSpecialUserCall;
    private b.b_2<GetLanguagesUtilities> languagesCall;
    private b.b_2<GetBackGroundUtilities> backGroundCall;
    private b.b_2<UserInfo> userInfoCall;
    private b.b_2<UserStats> userStatsCall;
    private b.b_2<GetNeighbourAdvertisements> mapAdsCall;
    private b.b_2<GetTourismCategoriesAndUnions> categoriesAndUnionsRequest;

    /**
     * Together with changeAutoLocation, this lets the first geocoded fix be saved as the user's
     * location once per activity instance.
     */
    private boolean autoLocate = true;
    private UserPreferences userSession;
    private String currentCityName = "";
    private String currentSubCityName = "";
    private boolean changeAutoLocation = false;
    private boolean gpsSettingsAsked = false;
    /**
     * Boxed, but onResume unboxes it, so it must never be set to null.
     */
    private Boolean isSearching = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseServices();
        // Unregistering a receiver that is not currently registered throws
        // IllegalArgumentException, so the exception is swallowed here.
        try {
            if (netChangeReceiver != null) {
                unregisterReceiver(netChangeReceiver);
            }
        } catch (Exception ignore) {
        }
        // Each outstanding request handle is released the same way and then nulled, so the
        // activity keeps no reference to it.
        if (tourismCategoriesCall != null) {
            if (!tourismCategoriesCall.c()) {
                tourismCategoriesCall.b();
            }
            tourismCategoriesCall = null;
        }
        if (userDiariesCall != null) {
            if (!userDiariesCall.c()) {
                userDiariesCall.b();
            }
            userDiariesCall = null;
        }
        if (newsAndSlidersCall != null) {
            if (!newsAndSlidersCall.c()) {
                newsAndSlidersCall.b();
            }
            newsAndSlidersCall = null;
        }
        if (mainAdvertisementsCall != null) {
            if (!mainAdvertisementsCall.c()) {
                mainAdvertisementsCall.b();
            }
            mainAdvertisementsCall = null;
        }
        if (diaryCall != null) {
            if (!diaryCall.c()) {
                diaryCall.b();
            }
            diaryCall = null;
        }
        if (userStatsCall != null) {
            if (!userStatsCall.c()) {
                userStatsCall.b();
            }
            userStatsCall = null;
        }
        if (countriesCall != null) {
            if (!countriesCall.c()) {
                countriesCall.b();
            }
            countriesCall = null;
        }
        if (provincesCall != null) {
            if (!provincesCall.c()) {
                provincesCall.b();
            }
            provincesCall = null;
        }
        if (citiesCall != null) {
            if (!citiesCall.c()) {
                citiesCall.b();
            }
            citiesCall = null;
        }
        if (specialUserRulesCall != null) {
            if (!specialUserRulesCall.c()) {
                specialUserRulesCall.b();
            }
            specialUserRulesCall = null;
        }
        if (userProfileCall != null) {
            if (!userProfileCall.c()) {
                userProfileCall.b();
            }
            userProfileCall = null;
            apiService = null;
        }
        if (neighbourAdsCall != null) {
            if (!neighbourAdsCall.c()) {
                neighbourAdsCall.b();
            }
            neighbourAdsCall = null;
        }
        if (postSpecialUserCall != null) {
            if (!postSpecialUserCall.c()) {
                postSpecialUserCall.b();
            }
            postSpecialUserCall = null;
        }
        if (languagesCall != null) {
            if (!languagesCall.c()) {
                languagesCall.b();
            }
            languagesCall = null;
        }
        if (backGroundCall != null) {
            if (!backGroundCall.c()) {
                backGroundCall.b();
            }
            backGroundCall = null;
        }
        if (mapAdsCall != null) {
            if (!mapAdsCall.c()) {
                mapAdsCall.b();
            }
            mapAdsCall = null;
        }
        if (categoriesAndUnionsRequest != null) {
            if (!categoriesAndUnionsRequest.c()) {
                categoriesAndUnionsRequest.b();
            }
            categoriesAndUnionsRequest = null;
        }
        if (userInfoCall != null) {
            if (!userInfoCall.c()) {
                userInfoCall.b();
            }
            userInfoCall = null;
        }
        apiService = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        setContentView(R.layout.empty);
        clearLists(false);
        stopLocationUpdates2();
        // Cancelling keeps onPostExecute from running, so showAddressDetails never touches a
        // destroyed activity.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        stopLocationUpdates();
        if (adapter != null) {
            adapter.e();
            adapter.d();
        }
        if (googleApiClient != null) {
            googleApiClient.a((GoogleApiClient.ConnectionCallbacks) this);
            googleApiClient.b(this);
            googleApiClient = null;
        }

        locationManager = null;
        try {
            Runtime.getRuntime().gc();
        } catch (Exception ignore) {
        }
    }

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


    @Override
    public void onPause() {
        super.onPause();
        // Stops geocoding and location updates while the activity is in the background. onResume
        // starts updates again.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        stopLocationUpdates2();
        stopLocationUpdates();
        if (adapter != null) {
            adapter.e();
            adapter.d();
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // An empty grantResults (the request was interrupted) falls through to the same
            // message as a denial.
            if (grantResults.length > 0) {
                boolean isAllGranted = true;
                // A single denied permission is enough to count the whole request as refused.
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_DENIED) {
                        isAllGranted = false;
                    }
                }
                if (isAllGranted) {
                    // Location is only set up once every requested permission is granted. The
                    // return skips the refusal message.
                    initGetLocation();
                    requestLocationSettings();
                    return;
                }
            }
            showCookieBar(false, "", getString(R.string.enable_location_verification_from_phone_settings), "e");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (netChangeReceiver != null) {
            registerReceiver(netChangeReceiver, netChangeFilter);
        }
        // The manager is fetched lazily because onDestroy clears it.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        if (isSearching && hasLocationPermissions()) {
            requestLocationSettings();
        }
        onLocationChecked();
        startLocationUpdates();
        // Reset on every resume so the location settings prompt can be shown again later.
        gpsSettingsAsked = false;
        if (adapter != null && currentTab == 5) {
            adapter.c();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Logger.log("-------------GPS StatusChanged provider:" + provider
                + " status:" + status);
    }

    /**
     * Turns one GeoPoint into an Address off the main thread. A null point yields a null Address,
     * and then showAddressDetails does nothing.
     */
    private class ReverseGeocodingTask extends AsyncTask<GeoPoint, Void, Address> {
        private GeoPoint p;

        @Override
        protected Address doInBackground(GeoPoint... params) {
            // Kept so onPostExecute can save the same coordinates. It is non-null whenever address
            // is non-null.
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

        /**
         * Builds a "province#county" key in sb2 and splits it into currentCityName and
         * currentSubCityName.
         */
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
                // A missing locale, or any language other than "en", selects the literals used
                // when isFarsi holds.
                boolean isFarsi = true;
                if (address.getLocale() != null) {
                    if (address.getLocale().getLanguage().equals("en")) {
                        isFarsi = false;
                    }
                }
                if (address.getAdminArea() != null) {
                    sb.append(address.getAdminArea()).append(" ");
                    // Example: "Alpha Province" loses its first space, giving "AlphaProvince".
                    // Removing "Province" then leaves "Alpha", followed by "#".
                    sb2.append(address.getAdminArea().replaceFirst(" ", "")
                            .replace(isFarsi ? "استان" : provinceWord, fa))
                            .append(separator);
                }
                if (address.getSubAdminArea() != null) {
                    sb.append(address.getSubAdminArea()).append(" ");
                    // The county part is added without a trailing separator, so a full key looks
                    // like "Alpha#Beta".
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
                if (locationAddress != null && !locationAddress.isEmpty()) {
                    // "#" has no special meaning in a regex. A key like "Alpha#" splits into one
                    // element because trailing empty strings are dropped. In that case, and when
                    // only the county was present, the previous city names are kept.
                    String[] cityAr = locationAddress.split(separator);
                    if (cityAr.length > 1) {
                        currentCityName = cityAr[0];
                        currentSubCityName = cityAr[1];
                        Logger.log(" CURRENT_CITY_NAME_AS_LOCATION:" + currentCityName
                                + " CURRENT_SUB_CITY_NAME_AS_LOCATION:" + currentSubCityName);
                    }
                }
                Logger.log("isAutoSetLocation:" + autoLocate + " CHANGE_AUTO_LOCATION:" + changeAutoLocation);
                // Runs only for the first result with auto-location on. changeAutoLocation then
                // blocks later fixes from overwriting the saved location or reloading the lists.
                if (autoLocate && !changeAutoLocation) {
                    // Stored as "lat,lon" with String.valueOf(double), for example "35.7,51.4".
                    userSession.saveLocation(String.valueOf(p.getLatitude()) + "," +
                            String.valueOf(p.getLongitude()));
                    changeAutoLocation = true;
                    loadCountriesAndCities(true, false);
                }
            }
        }
    }

    /**
     * Connection to the update-check service. The binder is only valid between the connect and
     * disconnect callbacks.
     */
    private class UpdateServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName className, IBinder serviceBinder) {
            bazaarUpdateService = IUpdateCheckService.Stub.asInterface(serviceBinder);
            try {
                prefManager = PrefsHelper.getInstance(getBaseContext());
                long verCode = bazaarUpdateService.getVersionCode(SERVICE_PACKAGE);
                // Version codes 0 and -1 are taken as no result. Any other value opens the app
                // page.
                if (verCode != 0 && verCode != -1) {
                    // The flag defaults to true and is cleared here, so the logo_8 variant is
                    // shown only on the first such prompt. Later prompts use logo_load.
                    if (prefManager.getBoolean("update_pref_key", true)) {
                        prefManager.putBoolean("update_pref_key", false);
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
            bazaarUpdateService = null;
            if (AppConfig.DEBUG) {
                Logger.log("myketonServiceDisconnected(): Disconnected");
            }
        }

    }

    /**
     * Reloads the current tab when connectivity returns. Going offline shows the empty view even
     * before the tabs are ready.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isNetworkAvailable()) {
                // Before the tabs are ready there is no current tab to reload, so nothing happens.
                if (isTabReady) {
                    Logger.log("------------------------------ NetChangeReceiver ----------------------------------");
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
