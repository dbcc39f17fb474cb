package ir.evsavan.app.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import ir.evsavan.app.Models.newModels.Users.PostSpecialUserRequest;
import ir.evsavan.app.Models.newModels.Users.updateProfile.UserProfile;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.DataGetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.GetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.MainAdvertisements;
import ir.evsavan.app.Models.newModels.diaries.diariesAdd.Diary;
import ir.evsavan.app.Models.newModels.tourismCategories.MainCategories;
import ir.evsavan.app.Models.newModels.utilities.GetSpecialUserRules;
import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getCountries.GetCountries;
import ir.evsavan.app.Models.newModels.utilities.getLanguages.DataGetLanguagesUtilities;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.Unions;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.ExTxtVChBox;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.main.adapter.MainRecyclerViewDataAdapter;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.all.main.model.mainAll.MainAllModel;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.bpick.BottomPicker;
import ir.evsavan.customalert.CustomAlertDialogue;
import ir.evsavan.sbox.SearchBox;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Main screen: loads tabbed content, finds the device location to fetch nearby advertisements or
 * places, and handles special-user requests and language switching.
 */
public class MAct extends BaseActivity implements LocationListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LinkTouchHandler.OnLinkClickListener, SelectionCallback, TagSelectCallback, ClickCallback, FileCallback, WheelCallback, BottomPicker.FilePickListener, BottomPicker.ImagePickListener, SearchBox.SearchListener {

  private ApiService apiService;
  private Call<MainAdvertisements> mainAdvertisementsCall;
  private Call<Diary> diaryCall;
  private Call<GetNeighbourAdvertisements> neighbourAdsCall;
  private Call<GetCountries> countriesCall;
  private Call<GetProvinces> provincesCall;
  private Call<GetCities> citiesCall;
  private Call<GetSpecialUserRules> specialUserRulesCall;
  private Call<UserProfile> userProfileCall;
  private Call<GetNeighbourAdvertisements> mapAdsCall;
  private List<Unions> unions;
  private List<MainCategories> mainCategories;
  private FusedLocationProviderClient fusedLocationClient;
  private SettingsClient locationSettingsClient;
  private LocationRequest locationRequest;
  private LocationSettingsRequest locationSettingsRequest;
  private LocationCallback locationCallback;
  private Location lastLocation;
  private LocationManager locationManager;
  private GoogleApiClient googleApiClient;

  private BroadcastReceiver netChangeReceiver;
  private String cityId2;
  private String cityId3;

  private ArrayList<MainItemsModel> extraItems2 = new ArrayList<>();
  private ArrayList<MainItemsModel> extraItems3 = new ArrayList<>();
  private boolean autoLocate = true;
  private int cityPos;
  private boolean fabActionPending = false;
  private boolean gpsSettingsAsked = false;
  private long delayMs = 100L;
  private long animDurationMs = 100L;
  private Boolean isSearching = false;

  // Views
  @BindView(R.id.mLoading)
  FrameLayout mLoading;


  @BindView(R.id.txt_menu_special_user)
  TxtVP menuSpecialUser;

  private UserPreferences userSession;
  private int dialogColor;
  private Typeface typeface;
  private MainRecyclerViewDataAdapter adapter;
  private ArrayList<SliderItemModel> sliderItems = new ArrayList<>();
  private ArrayList<MainItemsModel> categoryItems = new ArrayList<>();
  private List<DataGetNeighbourAdvertisements> neighbourAdvertisements = new ArrayList<>();
  private boolean isFirstLaunch = true;
  private boolean gpsDialogShown = false;
  private Call<PostSpecialUserRequest> postSpecialUserCall;
  private MainAllModel mainAllModel;

  public class NetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // On reconnect, the current tab reloads only once the tabs are ready. Losing the network
      // always shows the empty view.
      if (isNetworkAvailable()) {
        if (isTabReady) {
          Logger.d("------------------------------ NetChangeReceiver ----------------------------------");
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

  private void initGetLocation() {
    Logger.d("-------initGetLocation-------");
    // The GoogleApiClient is built only once. The fused, settings and callback objects are
    // recreated on every call.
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
    // Interval and fastest interval are both 100 ms. With high-accuracy priority, this asks for a
    // fix as soon as one is available.
    locationRequest.setInterval(animDurationMs);
    locationRequest.setFastestInterval(delayMs);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
    builder.addLocationRequest(locationRequest);
    // setAlwaysShow makes the settings resolution dialog offer only enable or cancel when it is
    // shown.
    builder.setAlwaysShow(true);

    locationSettingsRequest = builder.build();
  }

  private void restartGpsCheck() {
    if (fabActionPending) {
      gpsSettingsAsked = false;
      runGps();
    }
    // autoLocate is set back to true on every call. GPS is re-run only while a FAB action is
    // pending, and only then is gpsSettingsAsked cleared so the settings prompt can appear again.
    autoLocate = true;
  }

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
    // This runs on every path, even after the GPS dialog or a permission request has been opened.
    // The settings check can therefore overlap those prompts.
    requestLocationSettings();
  }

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
                // Either fine or coarse permission is enough to start updates here, while
                // hasLocationPermissions requires all six permissions it checks.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                onLocationChecked();
              }
            }
          })
          .addOnFailureListener(MAct.this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
              int statusCode = ((ApiException) e).getStatusCode();
              switch (statusCode) {
                case CommonStatusCodes.RESOLUTION_REQUIRED:
                  Logger.d("GPS Location settings are not satisfied. Attempting to upgrade location settings ");
                  final boolean gpsIsOn = isGpsOn();
                  // Each GPS prompt is skipped when gpsDialogShown is set or a provider is already
                  // on, so this failure path does not stack a second dialog over one already open.
                  if (!gpsIsOn && !gpsDialogShown) {
                    try {
                      ResolvableApiException resolvable = (ResolvableApiException) e;
                      // The user's choice in the resolution dialog comes back through
                      // onActivityResult with request code 100.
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
              // This runs after every settings failure, whatever the status code, including codes
              // the switch does not handle.
              onLocationChecked();
            }
          });
    }
  }

  private boolean isGpsOn() {
    // A network provider also counts as on. Before initGetLocation has run, locationManager is
    // null and this returns false.
    return locationManager != null
        && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
  }

  private void onLocationChecked() {

  }

  private boolean hasLocationPermissions() {
    boolean isAccepted = true;
    // Runtime permissions only exist from API 23. On API 22 and below this always returns true.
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
      // A single missing permission among the six makes the whole check fail.
      if (Internet != PackageManager.PERMISSION_GRANTED || AccessNetworkState != PackageManager.PERMISSION_GRANTED || WriteExternalStorage != PackageManager.PERMISSION_GRANTED ||
          AccessWifiState != PackageManager.PERMISSION_GRANTED || AccessCoarseLocation != PackageManager.PERMISSION_GRANTED
          || AccessFineLocation != PackageManager.PERMISSION_GRANTED) {
        isAccepted = false;
      }
    }
    return isAccepted;
  }

  private void requestLocationPermissions() {
    // The result arrives in onRequestPermissionsResult under request code 44. It lists the same
    // six permissions that hasLocationPermissions checks.
    ActivityCompat.requestPermissions(MAct.this,
        new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION}, 44);

  }

  private void submitSpecialUserRequest(final BottomDialog dialog) {
    postSpecialUserCall = apiService.postSpecialUserRequest();
    postSpecialUserCall.enqueue(new Callback<PostSpecialUserRequest>() {
      @Override
      public void onResponse(@NonNull Call<PostSpecialUserRequest> call, @NonNull Response<PostSpecialUserRequest> response) {
        if (response.isSuccessful()) {
          if (response.body() != null) {
            dialog.dismiss();
            String msg = response.body().message;
            // A message of "Ok" means the request was accepted. Status 200 with another message
            // means a review is already pending. Anything else is shown as an error. In all three
            // cases the menu text changes and the special flag is stored.
            if (msg != null && msg.equals("Ok")) {
              showCookieBar(false, "", getString(R.string.request_will_be_reviewed_and_notified), "s");
              // Analytics calls are wrapped so that a logging failure never interrupts the
              // response handling around them.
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
          // A 400 shows the server's message in a cookie bar, and the generic communication toast
          // below is shown as well.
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
        // A cancelled call shows nothing. Other failures are marshalled onto the UI thread before
        // touching views.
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

  private void showVipConfirmDialog(final String title, String rules) {
    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (layoutInflater != null) {
      View view = layoutInflater.inflate(R.layout.bottomdialog_layout_vip_confirm, null);
      final ExTxtVChBox rulesView = (ExTxtVChBox) view.findViewById(R.id.rules);
      view.setBackgroundColor(dialogColor);
      rulesView.setText(rules);
      final BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(this)
          .setTitle(title)
          .setContentView(view)
          .setCancelable(false)
          .setPositiveText(getString(R.string.dialog_submit_request))
          .setPositiveColor(dialogColor)
          .setPositiveCallback(new BottomDialog.AppDialogCallback() {
            @Override
            public boolean onClick(BottomDialog dialog) {
              // Submission is blocked until the rules view is expanded. Each tap while it is still
              // collapsed shows a hint instead.
              if (rulesView.getCollapsed()) {
                ToastHelper.showToast(MAct.this, true, android.R.drawable.ic_dialog_info, getString(R.string.dialog_accept_rules_submit_request), 1);
              } else {
                if (isRegistered()) {
                  // Users with a national code on file send the request directly. Others go
                  // through submitSpecialRequest.
                  if (!userSession.getNationalCode().isEmpty()) {
                    submitSpecialUserRequest(dialog);
                  } else {
                    submitSpecialRequest(dialog);
                  }
                } else {
                  // An unregistered user gets the access-denied dialog and no request is sent.
                  showLoading("showDialogVip", false);
                  DialogHelper.showAccessDeniedDialog(MAct.this, dialogColor, typeface, "");
                }
              }
              return true;
            }
          })
          .setNegativeText(getString(R.string.cancel_title))
          .setNegativeColor(Color.BLACK)
          .setNegativeCallback(new BottomDialog.AppDialogCallback() {
            @Override
            public boolean onClick(BottomDialog dialog) {
              dialog.dismiss();
              return false;
            }
          });
      builder.show();
    }
  }

  private void loadMapAdvertisements(final String latitude, final String longitude, int position) {
    userSession = new UserPreferences(this);
    float unionRadius = userSession.getAdsLocationKm();
    float categoryRadius = userSession.getTourismLocationKm();
    Logger.d("netMapDataSet latitude:" + latitude + " longitude:" + longitude + " categoryPosition:" + position);
    if (apiService == null) {
      apiService = new ApiClient(this).getApiService();
    }
    // isFirstLaunch switches between union advertisements (ads radius) and tourism places (tourism
    // radius). Position 0 means no filter. Any other position is shifted by one into the list, so
    // position 3 uses unions.get(2) or mainCategories.get(2).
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
            neighbourAdvertisements = response.body().data;
            if (neighbourAdvertisements != null && neighbourAdvertisements.size() > 0) {
              // An adapter that already shows items gets the new list in place. Otherwise the
              // adapter is rebuilt.
              if (adapter != null && adapter.getItemCount() > 0) {
                adapter.setItems(neighbourAdvertisements, isFirstLaunch, MAct.this);
              } else {
                refreshAdapter();
              }

            } else {
              // A null or empty data list shows a placeholder instead. A null body changes nothing
              // but the loading view.
              addNeighbourAdvertisementPlaceholder();
            }
          }
        } else {
          if (AppConfig.DEBUG) ErrorHelper.showError(MAct.this, call, response);
        }
        // The loading view is hidden on every response path, successful or not.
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
   * str is used only in the log line, to show which caller toggled the loading view.
   */
  private void showLoading(String str, boolean isLoadingShow) {
    Logger.d("isLoadingShow:" + isLoadingShow + " str:" + str);
    if (mLoading != null) {
      mLoading.setVisibility(isLoadingShow ? View.VISIBLE : View.GONE);
    }
  }

  private void showChangeLangDialog(final List<DataGetLanguagesUtilities> languages) {
    try {
      // Titles are copied in list order, so a picked position indexes both the array and
      // languages.
      String[] languagesArray = new String[languages.size()];
      for (int i = 0; i < languages.size(); i++) {
        languagesArray[i] = languages.get(i).title;
      }
      try {
        new CustomAlertDialogue.Builder(MAct.this)
            .a(CustomAlertDialogue.f.SELECTOR)
            .b(new ArrayList<>(Arrays.asList(languagesArray)))
            .a(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int langId = languages.get(position).id;
                // The custom selector passes true and the plain-dialog fallback passes false, so
                // applyLanguage can tell which dialog was used.
                applyLanguage(langId, position, true);
              }
            })
            .a(getWindow().getDecorView())
            .B()
            .C();
        Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vib != null) {
          vib.vibrate(30);
        }
      } catch (Exception ex) {
        // If the custom selector throws, a plain AlertDialog with the same titles is used instead.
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
}
