package ir.evsavan.app.main;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import ir.evsavan.app.Models.Locality;
import ir.evsavan.app.Models.newModels.Users.usersStats.UserStats;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.DataGetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries.UserDiaries;
import ir.evsavan.app.Models.newModels.originDestinations.DestinationsModel;
import ir.evsavan.app.Models.newModels.originDestinations.OriginModel;
import ir.evsavan.app.Models.newModels.tourismCategories.TourismCategories;
import ir.evsavan.app.Models.newModels.tourismPlaces.getNewsAndSliders.GetNewsAndSliders;
import ir.evsavan.app.Models.newModels.utilities.getCities.DataGetCities;
import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getCountries.DataGetCountries;
import ir.evsavan.app.Models.newModels.utilities.getCountries.GetCountries;
import ir.evsavan.app.R;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.preferences.CountryPreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.U.V.indicator.IOSIndicator;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.V.span.TextStyleBuilder;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.InputUtils;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.main.TravelDestinationAdapter;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.bpick.BPick;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;
import ir.evsavan.sbox.listener.SearchListener;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MAct extends BaseActivity implements LocationListener, View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LinkTouchHandler.OnLinkClickListener,
        SelectionCallback, TagSelectCallback, ClickCallback, FileCallback,  WheelCallback, FilePickListener, ImagePickListener, SearchListener {

    /****************************************** Variables and Objects **********************************************/
    private static int PICK_PHOTO_REQUEST = 1001;
    private ArrayList<MainItemsModel> mainItems = new ArrayList<>();
    /**
     * Holds the images for the diary being written. At least one is required before sending.
     */
    private ArrayList<Uri> imageUris = new ArrayList<>();
    private ApiService apiService;
    private BroadcastReceiver netChangeReceiver;
    private IntentFilter netChangeFilter;

    // booleans
    private boolean isDiaryPublic = false;
    private boolean fabBusy = false;

    private String selectedCountryId;
    private String selectedCountryTitle;
    private int diaryPlaceId;

    // call objects
    private Call<TourismCategories> tourismCategoriesCall;

    private Call<UserDiaries> userDiariesCall;
    private Call<GetNewsAndSliders> newsAndSlidersCall; // news and sliders request
    private Call<GetCountries> countriesCall; // countries request
    private Call<GetCities> citiesCall;
    private Call<UserStats> userStatsCall;
    private List<DataGetCities> mlist2;
    // origin
    private String cityOrigin;
    private String cityIdOrigin;
    private String subCityOrigin;
    private String subCityIdOrigin;
    // destination
    private String cityDestination;
    private String cityIdDestination;
    private String subCityDestination;
    private String subCityIdDestination;
    // spinner
    private SearchableSpinner sp_origin;
    private SearchableSpinner sp_cities;
    private SearchableSpinner dialog_sp_selectedProvince;
    // recyclerView
    private TravelDestinationAdapter travelDestinationAdapter;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationManager mLocationManager;
    private String mProvider;
    /**
     * Both values are passed to the location request builder methods in either accuracy mode.
     */
    private long animDurationMs = 100L;
    private long delayMs = 100L;
    /**
     * Passed to requestLocationUpdates as the minimum time between updates: 10000 ms is 10 s.
     */
    private long locationIntervalMs = 10000L;
    private long locationFastestMs = 20000L;
    // progress dialog
    private ProgressDialog progressDialog;
    private UserPreferences userPreferences;
    // color
    private int color;
    // typeface
    private Typeface typeface;
    private ArrayList<String> countries = new ArrayList<>();
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<String> destCountries = new ArrayList<>();
    private ArrayList<String> destProvinces = new ArrayList<>();
    // views
    @BindView(R.id.menu_messages)
    TxtVP menuMessages;
    // badge
    @BindView(R.id.tx_badge)
    AppCompatTextView txBadage;

    /**
     * Stays at this default until countries are read from cache or server.
     */
    private String mCityId = "000";
    /**
     * 0 means a single destination that each selection replaces. Other values keep adding
     * destinations.
     */
    private int mDestinationMode = 0;

    private ArrayList<DestinationsModel> destinations = new ArrayList<>();
    private OriginModel originModel = new OriginModel();

    /**
     * Reloads the current tab only once the tabs are ready; before that a reconnect does nothing.
     * Losing the network always shows the empty view, whatever the tab state.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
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


    /**
     * Fetches the sub-cities of cityId into one of two pairs of parallel lists. The origin pair is
     * countries (ids) and provinces (titles); the destination pair is destCountries and
     * destProvinces. A spinner position i maps to the same index in both lists of its pair. All
     * four lists are cleared here, whichever side is being loaded.
     */
    private void loadSubCities(String cityId, final boolean origin) {
        Logger.debug("getSubCityForDestination cityId:" + cityId);
        countries.clear();
        provinces.clear();
        destCountries.clear();
        destProvinces.clear();
        citiesCall = apiService.getCities(cityId);
        citiesCall.enqueue(new Callback<GetCities>() {
                          @Override
                          public void onResponse(Call<GetCities> call, Response<GetCities> response) {
                              if (response.isSuccessful()) {
                                  if (response.body() != null) {
                                      mlist2 = response.body().data;

                                      for (int i = 0; i < mlist2.size(); i++) {
                                          String title = mlist2.get(i).title;
                                          Logger.debug("" + mlist2.get(i).id);
                                          Logger.debug("" + mlist2.get(i).title);

                                          // title handler
                                          title = StringHelper.normalizePersian(title);
                                          // Ids and titles are added together in the same
                                          // iteration, so both lists of a pair always have the
                                          // same length and order.
                                          if(origin) {
                                              countries.add(mlist2.get(i).id);
                                              provinces.add(title);
                                          }else{
                                              destCountries.add(mlist2.get(i).id);
                                              destProvinces.add(title);
                                          }
                                      }

                                      ArrayAdapter<String> adapter;
                                      if(origin) {
                                          adapter = new ArrayAdapter<String>(MAct.this,
                                                  android.R.layout.simple_spinner_dropdown_item, provinces);
                                          sp_origin.setAdapter(adapter);
                                          sp_origin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                              @Override
                                              public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                  try {
                                                      subCityOrigin = provinces.get(i);
                                                      subCityIdOrigin = countries.get(i);
                                                      Logger.debug("isOrigin mSubCityOrigin:" + subCityOrigin);
                                                      originModel.setCityOrigin(cityOrigin);
                                                      originModel.setCityIdOrigin(cityIdOrigin);
                                                      originModel.setSubCityOrigin(subCityOrigin);
                                                      originModel.setSubCityIdOrigin(subCityIdOrigin);
                                                  }catch (Exception ignored){}
                                              }

                                              @Override
                                              public void onNothingSelected(AdapterView<?> adapterView) {

                                              }
                                          });
                                      }else{
                                          // clear recycler only if required
                                          if(mDestinationMode == 0) {
                                              if (destinations != null)
                                                  destinations.clear();
                                          }
                                          adapter = new ArrayAdapter<String>(MAct.this,
                                                  android.R.layout.simple_spinner_dropdown_item, destProvinces);
                                          sp_cities.setAdapter(adapter);
                                          sp_cities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                              @Override
                                              public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                  // The list is cleared again on each selection, so in
                                                  // mode 0 the list holds only the latest pick.
                                                  try {
                                                      if(mDestinationMode == 0)
                                                          if (destinations != null)
                                                              destinations.clear();

                                                      subCityDestination = destProvinces.get(i);
                                                      subCityIdDestination = destCountries.get(i);
                                                      Logger.debug("isDestination mSubCityDestination:" + subCityDestination);
                                                      // The parent city fields are taken as they stand
                                                      // when the item is selected, so they must already be
                                                      // set for this destination.
                                                      destinations.add(new DestinationsModel(cityDestination,
                                                              cityIdDestination,
                                                              subCityDestination, subCityIdDestination));
                                                      travelDestinationAdapter.notifyItemChanged(destinations.size());
                                                  }catch (Exception ignored){}
                                              }

                                              @Override
                                              public void onNothingSelected(AdapterView<?> adapterView) {

                                              }
                                          });
                                          // The dialog spinner shares the destination adapter. A
                                          // selection here only updates the sub-city fields and
                                          // never adds to destinations.
                                          if (dialog_sp_selectedProvince != null) {
                                              dialog_sp_selectedProvince.setAdapter(adapter);
                                              dialog_sp_selectedProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                  @Override
                                                  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                      try {
                                                          subCityDestination = destProvinces.get(i);
                                                          subCityIdDestination = destCountries.get(i);
                                                          Logger.debug("isDestination mSubCityDestination:" + subCityDestination);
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
                                  if (AppConfig.DEBUG) {
                                      ErrorHelper.showError(MAct.this, call, response);
                                  }
                              }
                          }

                          @Override
                          public void onFailure(Call<GetCities> call, Throwable e) {

                              // A cancelled call shows no message and leaves the loading state to
                              // whoever cancelled it.
                              if (!call.isCanceled()) {
                                  runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          // hide loading anyway
                                          showLoading("getSubCityForDestination", false);
                                          // Debug builds show the raw exception message. Release
                                          // builds show a fixed localized text instead.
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
     * Hides the loading indicator first, then shows nothing at all when the list is null or empty.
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
                    iosIndicator.setSwitchListener(new IOSIndicator.SwitchListener() {
                        @Override
                        public void onSwitch(int position, boolean isLeftOrTop) {
                            // Position 0 is the first title (private); any other position means
                            // public. This must match the order of titles above.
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
                                // If the picker cannot be shown for any reason, the system chooser
                                // is used instead. Its result comes back under PICK_PHOTO_REQUEST.
                                new BPick.Builder("ir.evsavan.app.fileprovider").build()
                                        .show(getSupportFragmentManager(), "picker");
                            } catch (Exception e) {
                                // fall back to the system content chooser
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                // EXTRA_ALLOW_MULTIPLE exists only from API 18, so older devices
                                // get single selection.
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
                    // ids stays index-aligned with addLocations, so a spinner position picks the
                    // matching place id.
                    final ArrayList<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < advertisements.size(); i++) {
                        DataGetNeighbourAdvertisements d = advertisements.get(i);
                        // An entry is listed only when its latitude and its longitude both differ
                        // from these exact strings. A match on either one drops it.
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
                            // Until the spinner reports a selection, diaryPlaceId keeps the id of
                            // the first advertisement set above.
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
                    // The dialog cannot be cancelled from outside, so it closes only through its
                    // buttons or through code holding it.
                    builder.setCancelable(false);
                    builder.setPositiveText(getString(R.string.send_title)).setPositiveColor(color).onPositive(new BottomDialog.AppDialogCallback() {
                        @Override
                        public boolean onClick(BottomDialog dialog) {
                            // fabBusy is cleared on either button, so the add action can be
                            // started again after this dialog.
                            fabBusy = false;
                            // send
                            final String des = description.getText().toString();
                            // Sending needs non-empty text and at least one picked image. When
                            // both are missing, both toasts are shown.
                            if (!des.isEmpty() && imageUris.size() > 0) {
                                if (progressDialog != null) {
                                    progressDialog.setMessage(getString(R.string.please_wait_moment));
                                    progressDialog.show();
                                }
                                // The positive handler never dismisses the dialog itself. It stays
                                // open on invalid input, and addDiary receives it.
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
                            // Cancel hides the same loading key the dialog hid on opening.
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
     * Returns silently when neither fine nor coarse location permission is granted.
     */
    private void startLocationUpdates(boolean enableGps){


        // location updates need at least one location permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        // enableGps selects high-accuracy priority and the extra builder flag. Otherwise low-power
        // priority is used. Both branches are skipped when locationRequest is null.
        if(enableGps){

            if (locationRequest != null) {
                locationRequest.a(animDurationMs);
                locationRequest.b(delayMs);
                // Set the desired accuracy.
                locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                // Add a location request.
                builder.a(locationRequest);
                builder.b(true);
                locationSettingsRequest = builder.a();
            }

        }
        else {
            if (locationRequest != null) {
                locationRequest.a(animDurationMs);
                locationRequest.b(delayMs);
                // Set the desired accuracy.
                locationRequest.a(LocationRequest.PRIORITY_LOW_POWER);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                // Add a location request.
                builder.a(locationRequest);
                locationSettingsRequest = builder.a();
            }
        }

        // get location
        try {

            // request location updates
            if (mProvider == null && mLocationManager != null) {
                Criteria criteria = new Criteria();
                mProvider = mLocationManager.getBestProvider(criteria, true);
            }
            // Any exception from the request is swallowed; no location updates then arrive.
            if (mLocationManager != null)
                mLocationManager.requestLocationUpdates(mProvider, locationIntervalMs, locationFastestMs, this);
        } catch (Exception e) {
        }

    }


    /**
     * Countries come from the local cache when it holds any. Otherwise they are fetched and saved.
     * mCityId is always taken from the first country.
     */
    private void loadCountriesAndCities(final boolean onRefresh, final boolean swipeToRefresh) {
        // get mCityId from local cache if possible
        CountryPreferences gps = new CountryPreferences(this);
        // get countries from server
        if (gps.getSize() <= 0) {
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
                                Logger.debug("mCityId:" + id);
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
                            mCityId = data_list.get(0).getId();

                        }
                    }
                    // check for province
                    loadProvinces(onRefresh, swipeToRefresh);
                }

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
            // get locally saved mCityId id
            mCityId = gps.loadCountries().get(0).getId();
            // check for province
            loadProvinces(onRefresh, swipeToRefresh);
        }
    }

    /**
     * Background loads after any stats response, or at once when logged out. A failed request does
     * not load it.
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
                                userPreferences.saveUserStats(response.body().data);
                                // recreate user preferences
                                userPreferences = new UserPreferences(MAct.this);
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
     * The badge and the menu count show the sum of the three unread counters. For example, 2
     * support + 0 manager + 3 accept show 5. When the sum is 0 nothing is changed, so a previously
     * shown badge stays as it was.
     */
    private void updateBadge() {
        if (txBadage != null) {
            // check for badge
            int c = userPreferences.getUnreadSupportMsgsCount()
                    + userPreferences.getUnreadManagerMsgsCount()
                    + userPreferences.getUnreadAcceptMsgsCount();
            if (c > 0) {
                // The same count is rendered at 18 in the badge and at 30 after the menu title.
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
     * The empty view is hidden before user info loads. The network receiver is registered last.
     */
    private void refreshState() {
        setEmptyViewVisible(false);
        loadUserInfo();
        registerNetReceiver();

    }



}
