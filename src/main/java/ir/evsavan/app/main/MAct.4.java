package ir.evsavan.app.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.common.api.GoogleApiClient;

import de.hdodenhof.circleimageview.CircleImageView;
import ir.evsavan.app.R;
import ir.evsavan.app.Models.newModels.Users.userInfo.UserInfo;
import ir.evsavan.app.Models.newModels.originDestinations.DestinationsModel;
import ir.evsavan.app.Models.newModels.tourismCategories.TourismCategories;
import ir.evsavan.app.Models.newModels.utilities.GetSpecialUserRules;
import ir.evsavan.app.Models.newModels.utilities.getBackGround.GetBackGroundUtilities;
import ir.evsavan.app.Models.newModels.utilities.getLanguages.DataGetLanguagesUtilities;
import ir.evsavan.app.Models.newModels.utilities.getLanguages.GetLanguagesUtilities;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.evsavan.app.preferences.LanguagePreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.U.V.indicator.IOSIndicator;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.locale.FontContextWrapper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.main.TravelDestinationAdapter;
import ir.evsavan.app.all.main.adapter.MainRecyclerViewDataAdapter;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.all.main.model.mainAll.MainAllModel;
import ir.evsavan.app.all.touch.DividerItemDecoration;
import ir.evsavan.app.all.touch.ItemTouchCallback;
import ir.evsavan.botdi.ActionBottomDialog;
import ir.evsavan.bpick.BPick;
import ir.evsavan.customalert.CustomAlertDialogue;
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;
import ir.evsavan.sbox.listener.SearchListener;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen activity. It hosts the tab content, the side menu header, the trip-planning dialogs
 * and the language switch, and receives location, Google API connection, link, picker, search and
 * adapter callbacks.
 */
public class MAct extends BaseActivity implements LocationListener,
        View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LinkTouchHandler.OnLinkClickListener, SelectionCallback, TagSelectCallback, ClickCallback,
        FileCallback, WheelCallback,
        BPick.FilePickListener, BPick.ImagePickListener, SearchListener {

    private Unbinder unbinder;
    private int[] gradientColors;
    private MainAllModel mainAllModel;
    private ApiService apiService;

    private BroadcastReceiver netChangeReceiver;
    private IntentFilter netChangeFilter;

    /**
     * Requests are kept in fields so they can be cancelled. Each failure callback ignores
     * cancelled calls, so a cancel shows no error.
     */
    private Call<TourismCategories> tourismCategoriesCall;
    private Call<GetSpecialUserRules> specialUserRulesCall;
    private Call<GetLanguagesUtilities> languagesCall;
    private Call<GetBackGroundUtilities> backGroundCall;
    private Call<UserInfo> userInfoCall;

    private PrefsHelper prefManager;

    private String cityOrigin;
    private String cityIdOrigin;
    private String originSubCityName;
    private String originSubCityId;
    private String cityDestination;
    private String cityIdDestination;
    private String destinationSubCityName;
    private String destinationSubCityId;

    private SearchableSpinner originSubCitySpinner;
    private SearchableSpinner destinationSubCitySpinner;
    private SearchableSpinner dialogSubCitySpinner;

    private TravelDestinationAdapter destinationsAdapter;

    @BindView
    CircleImageView headerProfileImage;
    @BindView
    ImageView imageMenuBg;

    private UserPreferences userSession;

    private int dialogColor;
    private Typeface typeface;

    /**
     * cityId2 selects the menu background. loadBackground does nothing while it is null or empty.
     */
    private String cityId2, provinceTitle;


    private MainRecyclerViewDataAdapter adapter;
    private ArrayList<MainItemsModel> insuranceItems = new ArrayList<>();
    private ArrayList<MainItemsModel> mainItems = new ArrayList<>();
    /**
     * cityIds and cityNames are parallel lists, so the same index gives a city's id and its name.
     * The spinners index both with one position.
     */
    private ArrayList<String> cityIds = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();

    private ArrayList<String> countryNames = new ArrayList<>();

    private ArrayList<String> categoryNames = new ArrayList<>();

    private ArrayList<String> destinationSubCityIds = new ArrayList<>();

    private ArrayList<String> destinationSubCityNames = new ArrayList<>();

    /**
     * Matches the indicator position: 0 is a single destination, any other value is multiple
     * destinations.
     */
    private int destinationMode = 0;
    private ArrayList<DestinationsModel> destinations = new ArrayList<>();
    /**
     * True only while the multiple-destination list is shown.
     */
    private boolean isMenuOpen = false;

    /**
     * Reloads the selected tab when the connection comes back and shows the offline state when it is lost.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // While offline, the offline state is always shown. On reconnect, the tab reloads only
            // once isTabReady is set, which avoids loading before the tabs exist.
            if (MAct.this.isNetworkAvailable()) {
                if (MAct.this.isTabReady) {
                    Logger.info("------------------------------ NetChangeReceiver ----------------------------------");
                    MAct.this.showNoConnection(false);
                    // The title is rebuilt from currentTab so the header matches the tab being
                    // reloaded.
                    MAct.currentTabTitle = MAct.tabTitles[MAct.this.currentTab];
                    MAct.this.txTabSelected.setText(MAct.currentTabTitle);
                    MAct act = MAct.this;
                    act.loadTab(act.currentTab);
                }
            } else {
                MAct.this.showNoConnection(true);
            }
        }
    }


    /**
     * Builds the trip bottom dialog. If the "category_tourism_main" categories are not cached yet,
     * it loads them instead and shows nothing.
     */
    private void showTripDialog() {
        CategoryPreferences categoryPreferences = new CategoryPreferences(this, "category_tourism_main");

        // Starts every opening from an empty destination list, so entries from an earlier dialog
        // never carry over.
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

                ItemTouchCallback callback = new ItemTouchCallback(destinationsAdapter, true, true, true);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
                itemTouchHelper.attachToRecyclerView(recyclerView);
                recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

                indicator.setSwitchListener(new IOSIndicator.SwitchListener() {
                    @Override
                    public void onSwitch(int position, boolean on) {
                        // Only switch events with on == false change the mode. The position chosen
                        // becomes destinationMode.
                        if (!on) {
                            destinationMode = position;
                            txtDestMode.setText(getString(R.string.travel_destination));

                            // Single mode keeps exactly one entry, built from the current
                            // destination city and sub-city fields. The list and its add button
                            // are hidden and the inline destination pickers are shown.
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

                                // Multiple mode starts empty. Entries are added one at a time
                                // through showDestinationDialog.
                                destinations.clear();

                                recyclerView.setVisibility(View.VISIBLE);
                                btnDestinations.setVisibility(View.VISIBLE);
                                layoutDestinations.setVisibility(View.GONE);
                            }
                        }
                    }
                });

                // Requires cityNames and cityIds to be non-empty. Both origin and destination
                // default to the first city until a spinner selection replaces them.
                cityOrigin = cityNames.get(0);
                cityIdOrigin = cityIds.get(0);

                ArrayAdapter<String> adapterOrigin = new ArrayAdapter<>(MAct.this, android.R.layout.simple_spinner_dropdown_item, cityNames);
                cityOriginSpinner.setAdapter(adapterOrigin);
                // Preselects the origin spinner on the user's auto-detected province title, looked
                // up by name in cityNames.
                cityOriginSpinner.setSelection(StringHelper.indexOfItem(cityNames, userSession.getAutoProvincesTitle()));
                cityOriginSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Any exception from the lookup or the sub-city load is dropped, so the
                        // previous origin values stay in place.
                        try {
                            cityOrigin = cityNames.get(position);
                            cityIdOrigin = cityIds.get(position);
                            // The boolean tells loadSubCities which side to fill: true is origin,
                            // false is destination.
                            loadSubCities(cityIdOrigin, true);
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // Each sub-city default is set only when its source list has entries. Otherwise
                // the earlier value is kept.
                if (categoryNames.size() > 0) {
                    originSubCityName = categoryNames.get(0);
                }
                if (countryNames.size() > 0) {
                    originSubCityId = countryNames.get(0);
                }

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
                            loadSubCities(cityIds.get(position), false);
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // Same rule for the destination sub-city: the first entry is taken when present,
                // otherwise the earlier value is kept.
                if (destinationSubCityNames.size() > 0) {
                    destinationSubCityName = destinationSubCityNames.get(0);
                }
                if (destinationSubCityIds.size() > 0) {
                    destinationSubCityId = destinationSubCityIds.get(0);
                }

                btnDestinations.setTypeface(typeface);
                btnDestinations.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showDestinationDialog();
                    }
                });

                ActionBottomDialog.BottomDialogBuilder dialogBuilder = new ActionBottomDialog.BottomDialogBuilder(this);

                dialogBuilder.setTitle(getString(R.string.make_trip));
                dialogBuilder.setView(v);
                // The dialog can only be left through confirm or cancel.
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveText(getString(R.string.dialog_confirmation))
                        .setPositiveColor(dialogColor)
                        .setPositiveCallback(new ActionBottomDialog.AppDialogCallback() {
                            @Override
                            public boolean onClick(ActionBottomDialog dialog) {

                                int mode = destinationMode;
                                String title = getString(R.string.travel_destination);
                                Logger.info("--------" + title);

                                dialog.dismiss();
                                // Confirm opens the trip list only when at least one destination
                                // exists. With none, a toast asks the user to choose one.
                                if (destinations.size() > 0) {
                                    openTripList(categoryPreferences);
                                } else {
                                    ToastHelper.showToast(MAct.this, true, R.drawable.ic_info_white, getString(R.string.choose_your_destination), Toast.LENGTH_SHORT);
                                    return true;
                                }
                                return false;
                            }
                        });

                dialogBuilder.setNegativeText(getString(R.string.cancel_title))
                        .setNegativeColor(Color.BLACK)
                        .setNegativeCallback(new ActionBottomDialog.AppDialogCallback() {
                            @Override
                            public boolean onClick(ActionBottomDialog dialog) {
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
     * Adds one destination in multiple mode. Its spinner writes the same cityDestination and
     * cityIdDestination fields as the bottom dialog, so a choice here also replaces the bottom
     * dialog's current destination values.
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
        // Neither an outside touch nor back closes this dialog. Only the yes and no buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an entry from the current destination and sub-city fields. Pressing yes
                // twice without changing the selection adds the same destination twice.
                destinations.add(new DestinationsModel(cityDestination, cityIdDestination, destinationSubCityName, destinationSubCityId));
                destinationsAdapter.notifyItemChanged(destinations.size());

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
     * Fetches the special-user rules for the current language and shows them in the upgrade
     * dialog. A null text is shown as "-".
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
                    // Detailed error output appears only in debug builds. Every build shows the
                    // error bar.
                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(MAct.this, call, response);
                    }
                    showCookieBar(false, getString(R.string.communication_error), getString(R.string.try_again), "e");
                }
            }

            @Override
            public void onFailure(Call<GetSpecialUserRules> call, Throwable t) {
                if (!call.isCanceled()) {
                    // The error UI is posted to the main thread so it runs on the UI thread no
                    // matter which thread delivers the failure.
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
     * The loading indicator is keyed by "getLanguagesUtilities". Every path must hide it with that
     * same key, or it stays on screen.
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
                            // The languages are saved before the picker opens, so the list is
                            // stored even if the dialog is dismissed.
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

    private void loadBackground() {
        Logger.info("getBackGroundUtilities mCityId:" + cityId2);
        // With no city id, no request is made and the current background stays.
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
                                    // A loading error is only logged. The previous or placeholder
                                    // image remains.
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
                                // When the server returns no image, the bundled default background
                                // is used. The city id is reported to Answers so those cities can
                                // be found. An error from the report is ignored.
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
                    // A failure only logs. The background is left unchanged.
                    if (!call.isCanceled()) {
                        Logger.error(t.getMessage() + "");
                    }
                }
            });
        }
    }


    private void loadUserInfo() {

        // Guests make no profile request, and user stats are not loaded for them either.
        if (isLoggedIn()) {
            userInfoCall = apiService.getUserProfile();
            userInfoCall.enqueue(new Callback<UserInfo>() {
                @Override
                public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The profile is saved first. The session object is then re-created so
                            // the image and special-user text are read from the saved values.
                            userSession.saveUserInfo(response.body());

                            userSession = new UserPreferences(MAct.this);

                            String image = userSession.getImage();
                            // An empty image name means there is no profile photo. The header
                            // keeps its current image.
                            if (!image.isEmpty()) {
                                ImageUtils.loadImage(MAct.this, "http://testapi.travelapp.example/FileManager/Profiles/" + image, headerProfileImage, 0, 0, 0, null);
                            }
                            updateSpecialUserText();
                        }
                    } else {
                        Logger.info("response.message:" + response.message());
                        Logger.info("response.code:" + response.code());
                    }
                    // Stats load after every profile response, successful or not, and after any
                    // failure that was not a cancel. The stats never wait on a good profile.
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
     * position indexes R.array.app_lang_values. Any position past the end falls back to the entry
     * at index 1, so that array needs at least two entries.
     */
    private void applyLanguage(int langId, int position, boolean isDestroyDialog) {
        String[] lang = getResources().getStringArray(R.array.app_lang_values);
        String newLang;
        if (position < lang.length) {
            newLang = lang[position];
        } else {
            newLang = lang[1];
        }
        // The language code and the language id are both stored before the restart, so the new
        // activity starts with them.
        prefManager.putString2("pref_app_lang", newLang);
        userSession.setLangId(langId);
        // Closes the language dialog first when it is still open, so it is not left open during
        // the restart.
        if (isDestroyDialog) {
            CustomAlertDialogue.a().dismiss();
        }
        FontContextWrapper.wrap(MAct.this, newLang);
        // Must stay last: the restart rebuilds the activity with the stored language.
        restartActivity();


    }

}
