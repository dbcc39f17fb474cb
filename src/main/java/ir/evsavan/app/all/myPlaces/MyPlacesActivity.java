/*
 * Shows the user's registered places in a one-tab pager with a tab strip, and lets a signed-in
 * user who has an email suggest a new tourism place through a bottom sheet. The speed dial's main
 * action checks access and opens the sheet, which fills two chained spinners with provinces and
 * then cities, read from stored preferences when present and otherwise fetched from the API. Map
 * picking (request 122) and image picking (picker callbacks or the system chooser fallback) write
 * into shared fields: coordinates, selectedImages and the map city names. The sheet's submit
 * handler validates those fields before submitPlace sends a multipart request. Pending calls are
 * kept in fields so onDestroy can cancel them.
 */
package ir.evsavan.app.all.myPlaces;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import ir.evsavan.app.Models.Locality;
import ir.evsavan.app.Models.newModels.tourismPlaces.suggest.Place;
import ir.evsavan.app.Models.newModels.tourismPlaces.suggest.Suggest;
import ir.evsavan.app.Models.newModels.utilities.getCities.DataGetCities;
import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.DataGetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.R;
import ir.evsavan.app.Register;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.MultipartUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.map.FindLocation;
import ir.evsavan.app.all.profile.EditUserProfileActivity;
import ir.evsavan.app.all.profile.ProfileMainPageActivity;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.evsavan.app.preferences.CityPreferences;
import ir.evsavan.app.preferences.ProvincePreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.bpick.BPick;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.ccp.CCP;
import ir.evsavan.gdialoglib.DialogClickListener;
import ir.evsavan.gdialoglib.GDialog;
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
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;
import ir.evsavan.speeddial.SpeedDialView;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both picker listeners so the image picker dialog opened from the gallery button
 * reports its selection back through onImagePicked or onImagesPicked.
 */
public class MyPlacesActivity extends BaseActivity implements FilePickListener, ImagePickListener {

    /**
     * Bound by ButterKnife in onCreate. Its main action is the only entry point to the add-place
     * sheet.
     */
    @BindView(R.id.speedDial)
    SpeedDialView mSpeedDialView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Kept so onDestroy can release the ButterKnife bindings after cancelling the pending calls.
     */
    private Unbinder unbinder;
    /**
     * Gets one entry per tab title, appended by setupViewPager and handed to the pager adapter.
     */
    private List<InfoEntityMyPlaces> placeEntities = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * themeColor is read from preferences in onCreate and colours the tab strip, status bar,
     * dialogs and submit button. typePosition comes from the launching intent's extras.
     */
    private int themeColor, typePosition;
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * mapCityName and mapSubCityName are filled from the map result. When they are non-empty, the
     * remote branches of loadProvinces and loadCities select spinner items by these titles instead
     * of the user's stored titles.
     */
    private String screenTitle = "", mainTabType, entityId = "", latitudeText = "", longitudeText = ""
            , countryCode, countryName, phoneCountryCode = "+98", mapCityName = "", mapSubCityName = "";
    private Typeface fontTypeface;
    /**
     * These views belong to the currently shown sheet and are reassigned each time
     * showAddPlaceDialog inflates a new layout.
     */
    private EditText nameInput, descriptionInput, addressInput, websiteInput; private Button facilitiesInput;
    /**
     * citySpinner lists provinces and drives cityId. subCitySpinner lists the cities of that
     * province and drives subCityId.
     */
    private SearchableSpinner citySpinner, subCitySpinner;
    private List<DataGetProvinces> provinceList;
    private List<DataGetCities> cityList;
    private ApiService apiService;
    /**
     * Captured from the inputs when submit is pressed, then read by submitPlace. placeTitle is
     * also reused in the result messages.
     */
    private String placeTitle, placeDescription, placeFacilities, placeAddress, placeWebsite;
    /**
     * latitude and longitude come from the map result. cityId is the selected province id, used to
     * load cities. subCityId is the selected city id and is sent as the place's city.
     */
    private String latitude, longitude, cityId, subCityId, cityTitle, subCityTitle;
    private PrefsHelper preferences;
    private FrameLayout loadingLayout;
    /**
     * Each pending call is kept so onDestroy can cancel it. The cancelled callbacks then see
     * isCanceled and skip their error toasts.
     */
    private Call<Suggest> suggestCall;
    private Call<GetProvinces> provincesCall;
    private Call<GetCities> citiesCall;
    private UserPreferences userSession;
    /**
     * Starts as "1" and is replaced by the id at the selected category position. submitPlace
     * parses it to an int.
     */
    private String categoryId = "1";
    /**
     * Request code for the system chooser fallback. The map picker uses 122 instead, so
     * onActivityResult can tell the two apart.
     */
    private static int galleryRequestCode = 1;
    /**
     * Cleared when a sheet opens, replaced by the picker callbacks and appended to by the chooser
     * result. Its size selects the upload endpoint in submitPlace and gates submission.
     */
    private ArrayList<Uri> selectedImages = new ArrayList<>();
    /**
     * Used both as the ProvincePreferences key for cached provinces and as the parameter of the
     * remote province request.
     */
    private String defaultProvinceId = "000";
    /**
     * Set before a sheet is shown so repeated taps on the speed dial don't stack sheets. It is
     * reset on every submit press and on cancel.
     */
    private boolean isAddingPlace = false;

    @Override
    public void onImagePicked(Uri file, String tag) {
        // The previous selection is replaced rather than extended, so picking again discards
        // earlier images.
        selectedImages.clear();
        selectedImages.add(file);
    }

    @Override
    public void onImagesPicked(List<Uri> files, String tag) {
        // Same replace-not-append rule as the single-image callback. The picker is built for 1 to
        // 10 images.
        selectedImages.clear();
        selectedImages.addAll(files);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 122 is the request code the map button uses when starting FindLocation.
        if (requestCode == 122 && resultCode == RESULT_OK) {
            if (data != null) {
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                String address = data.getStringExtra("address");
                String addressCity = data.getStringExtra("address_city");

                if (address != null && !address.isEmpty()) {
                    // Only the second line of a multi-line address is put into the address field.
                    // For example "A\nB" sets the field to "B". A one-line address leaves the
                    // field as it was.
                    String[] split = address.split("\n");
                    if (split.length > 1) {
                        if (addressInput != null) {
                            addressInput.setText(split[1]);
                        }
                    }
                }

                if (addressCity != null && !addressCity.isEmpty()) {
                    // address_city is expected as "city#subCity". For example "X#Y" gives
                    // mapCityName "X" and mapSubCityName "Y". A value without "#" changes neither
                    // name and doesn't reload.
                    String[] split = addressCity.split("#");
                    if (split.length > 1) {
                        mapCityName = split[0];
                        mapSubCityName = split[1];
                        if (loadingLayout != null)
                            loadingLayout.setVisibility(View.VISIBLE);

                        // Reloading provinces lets the remote branch select the province by
                        // mapCityName. Its selection listener then loads cities and selects by
                        // mapSubCityName. loadProvinces hides the overlay shown just above once
                        // the list is set, on an HTTP error, or on an uncancelled failure.
                        loadProvinces();
                    }
                }

                Logger.info("ResultMap latitude:" + latitude + " longitude:" + longitude + " cityNameMap:" + mapCityName + " subCityNameMap:" + mapSubCityName);
            }
        }

        // Result of the ACTION_GET_CONTENT chooser used when the picker dialog could not be shown.
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
            try {
                if (data != null) {
                    // getClipData exists from API 16, so older devices add nothing from this
                    // result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // A multiple selection arrives as ClipData and a single one as getData.
                        // Both are appended to selectedImages without clearing it.
                        if (data.getClipData() != null) {
                            int cout = data.getClipData().getItemCount();
                            for (int i = 0; i < cout; i++) {
                                Uri imagUri = data.getClipData().getItemAt(i).getUri();
                                selectedImages.add(imagUri);
                            }
                        } else if (data.getData() != null) {
                            selectedImages.add(data.getData());
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception is only logged. Images added before it stay in the list.
                Logger.error("" + ex.toString());
            }
        }
    }

    /**
     * Builds a Place from the fields the submit handler captured, serialises it with Gson into the
     * "place" form part and picks the endpoint by image count. The sheet is passed in so only a
     * successful response dismisses it.
     */
    private void submitPlace(BottomDialog bottomDialog) {
        Place place = new Place();
        // categoryId holds either the default "1" or a stored category id chosen in the category
        // spinner.
        place.categoryId = Integer.parseInt(categoryId);
        // The city spinner's id is sent as the place's city. The province id isn't part of the
        // request.
        place.cityId = subCityId;
        place.title = placeTitle;
        place.description = placeDescription;
        place.address = placeAddress;
        place.latitude = latitude;
        place.longitude = longitude;
        // The phone comes from the user session, not from the country-code widget in the sheet.
        place.phone = userSession.getPhoneNumber();
        place.website = placeWebsite;
        place.langId = userSession.getLangId();
        place.facilities = placeFacilities;

        String json = new Gson().toJson(place);
        Logger.info("place:" + json);

        // Two or more images go as a list of image parts. For example, three picked Uris give one
        // place part plus three image parts via suggestPlace.
        if (selectedImages.size() >= 2) {
            suggestCall = apiService.suggestPlace(MultipartUtils.createFormPart("place", json), MultipartUtils.createImageParts(this, "", selectedImages));
        } else if (selectedImages.size() == 1) {
            // A media store Uri ("/external...") is resolved to its file path for the single-image
            // upload; other Uri paths are used as they are.
            String picturePath = selectedImages.get(0).getPath();
            if (picturePath != null && picturePath.startsWith("/external")) {
                picturePath = ImageUtils.getImagePath(this, selectedImages.get(0));
            }
            if (picturePath != null) {
                // The resolved path is wrapped in a File and sent as the single image part.
                File file = new File(picturePath);

                suggestCall = apiService.suggestPlaceWithImage(MultipartUtils.createFormPart("place", json), MultipartUtils.createImagePart("", file));
            }
        } else {
            // With no images only the place part is sent. The submit handler in showAddPlaceDialog
            // requires at least one image before calling this.
            suggestCall = apiService.suggestPlaceSingle(MultipartUtils.createFormPart("place", json));
        }

        // a(): enqueue; c() on the response: successful, d(): body, b(): message
        suggestCall.enqueue(new Callback<Suggest>() {
            @Override
            public void onResponse(Call<Suggest> call, Response<Suggest> response) {
                // Dismissed first so that every branch below clears the progress dialog and the
                // sheet's loading overlay.
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (loadingLayout != null)
                    loadingLayout.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A body status other than 200 counts as a failure even when the HTTP call
                        // itself succeeded. The sheet stays open so the user can press submit again.
                        if (response.body().status != 200) {
                            // The toast shows the place title with a retry message. Neither the
                            // progress dialog nor the overlay remains shown.
                            ToastHelper.showToast(MyPlacesActivity.this, true, R.drawable.ic_info_white, placeTitle + "\n" + "دوباره امتحان کنید.", Toast.LENGTH_SHORT);
                        } else {
                            // Success is the only branch that closes the sheet, since the sheet
                            // was built without auto-dismiss.
                            bottomDialog.dismiss();
                            showCookieBar( false, placeTitle,"با موفقیت ثبت شد.\n .بعد تایید نمایش داده خواهد شد", "s");
                        }
                    }// end null response body
                    else {
                        // The HTTP call succeeded but had no body, so the HTTP status message is
                        // shown.
                        ToastHelper.showToast(MyPlacesActivity.this, false, R.drawable.ic_info_white, response.message() + "", Toast.LENGTH_SHORT);
                    }
                }// end response ok
                else {
                    // For an HTTP error, the status message is shown and then ErrorHelper is
                    // called. Any exception from ErrorHelper is printed rather than allowed to
                    // escape the callback.
                    ToastHelper.showToast(MyPlacesActivity.this, false, R.drawable.ic_info_white, response.message() + "", Toast.LENGTH_SHORT);
                    try {
                        ErrorHelper.showError(MyPlacesActivity.this, call, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }// end onResponse

            @Override
            public void onFailure(Call<Suggest> call, Throwable t) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (loadingLayout != null)
                    loadingLayout.setVisibility(View.GONE);

                // When call.isCanceled() is true, nothing is shown apart from dismissing the progress
                // dialog and hiding the loading overlay.
                if (!call.isCanceled()) {
                    ToastHelper.showToast(MyPlacesActivity.this, false, R.drawable.ic_info_white, "خطا در اتصال به اینترنت\n" + t.getMessage(), Toast.LENGTH_SHORT);
                    Logger.error(t.getMessage());
                }
            }// end onFailure
        });
    }

    /**
     * Called once from onCreate after tabTitles is filled. It creates one entity per title, gives
     * the list to a new adapter and jumps to the requested tab.
     */
    private void setupViewPager(int incomingTabPosition) {
        MyPlacesPagerAdapter adapter = new MyPlacesPagerAdapter(getSupportFragmentManager());//Initializing Adapter

        for (int i = 0; i < tabTitles.size(); i++) {

            // Each entity carries its index as two string ids, its tab title and position,
            // "tourism" as both type strings, and the full title list.
            InfoEntityMyPlaces infoEntityIntro = new InfoEntityMyPlaces("", "" + i, "" + i, tabTitles.get(i), false, i, "tourism", "tourism", tabTitles, "");
            placeEntities.add(infoEntityIntro);
        }
        adapter.setPlaces(placeEntities);
        mViewPager.setAdapter(adapter);
        // false switches pages without the scroll animation, so the screen opens directly on the
        // given tab.
        mViewPager.setCurrentItem(incomingTabPosition, false);
        // The listener has empty bodies. Tab and page syncing is done by ViewPagerHelper.bind in
        // setupMagicIndicator.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the tab strip from tabTitles and binds it to mViewPager. It must run after
     * setupViewPager so the pager has its adapter when bound.
     */
    private void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(themeColor);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {

                // A null list yields zero tabs, so the strip draws nothing instead of throwing.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A single white colour is used for the line under the selected tab.
                indicator.setColors(0xFFFFFFFF);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge view. A tap switches the pager to that index
                // and clears any badge on the tab.
                final BadgePagerTitleView badgeView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);

                titleView.setText(tabTitles.get(index));
                // Unselected titles use translucent white and the selected title plain white. The
                // colour-transition title view blends between the two while swiping.
                titleView.setNormalColor(Color.parseColor("#88ffffff"));
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        badgeView.setBadgeView(null);
                    }
                });
                badgeView.setInnerPagerTitleView(titleView);
                return badgeView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, inset 15dp converted to pixels for this screen's
        // density.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15.0));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.splitter));
        // Binding after setNavigator lets page scroll and selection events move the indicator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void setupSpeedDial() {
        // setLayoutDirection exists from API 17. Forcing LTR keeps the dial's layout the same
        // under a right-to-left app language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mSpeedDialView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        mSpeedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {
                Logger.info("Main action clicked!");

                // Access is checked first. With access, the flag is set before the sheet opens, so
                // a second tap while the sheet is up does nothing.
                if (canAddPlace()) {
                    if (!isAddingPlace) {
                        isAddingPlace = true;

                        showAddPlaceDialog();
                    }

                } else {
                    // Without access, a dialog explains whether the user must sign in or complete
                    // the account.
                    showAccessDeniedDialog();
                }

                return false;
            }

            @Override
            public void onToggleChanged(boolean isOpen) {
                Logger.info("Speed dial toggle state changed. Open = " + isOpen);
            }
        });
    }

    private boolean isSignedIn() {
        // Delegates to the stored session, so the result reflects the last saved login state.
        return userSession.isLoggedIn();
    }

    /**
     * Signing in alone isn't enough: a signed-in user with an empty email is denied and sent to
     * edit their profile.
     */
    private boolean canAddPlace() {
        return isSignedIn() && !userSession.getEmail().isEmpty();
    }

    /**
     * Chooses the message and positive button from isSignedIn: sign-up for guests, account editing
     * for signed-in users without an email. The negative button only closes the dialog.
     */
    private void showAccessDeniedDialog() {
        GDialog.DialogBuilder builder = new GDialog.DialogBuilder(this);
        builder.setTitle(getString(R.string.dialog_access_is_not_allowed))
                .setMessage(getString(!isSignedIn() ? R.string.dialog_sign_in : R.string.dialog_complete_account))
                .setPositiveText(getString(!isSignedIn() ? R.string.dialog_create_account : R.string.dialog_edit_account))
                .setAccentColor("#FF4081")
                .setNegativeText(getString(R.string.dialog_close_btn))
                .setBackgroundColor(themeColor)
                .setIcon(R.drawable.travel_g)
                .setCancelable(true)
                .onNegativeClicked(new DialogClickListener() {
                    @Override
                    public void onClick() {
                    }
                })
                .onPositiveClicked(new DialogClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(MyPlacesActivity.this, !isSignedIn()
                                ? Register.class : EditUserProfileActivity.class);
                        // Clearing the task means this screen and anything under it are gone, so
                        // back from the opened screen won't return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                        finish();
                    }
                });
        builder.show();
    }

    /**
     * Inflates the add-place sheet, resets per-sheet state, wires the inputs and buttons, starts
     * province loading and shows a sheet that closes only through its own callbacks.
     */
    private void showAddPlaceDialog() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (li != null) {
            View v = li.inflate(R.layout.bottomdialog_layout_add_tourism_location, null);
            // The images and coordinates from an earlier sheet are cleared, so a new submission
            // must pick both again.
            selectedImages.clear();
            latitude = null;
            longitude = null;
            // The overlay reference is replaced by this sheet's overlay. The network callbacks
            // null-check it before hiding it.
            loadingLayout = (FrameLayout) v.findViewById(R.id.loading);
            nameInput = (EditText) v.findViewById(R.id.name);
            SearchableSpinner categorySpinner = (SearchableSpinner) v.findViewById(R.id.spinner_category);
            Button btnMapLocation = (Button) v.findViewById(R.id.btn_location_map);
            Button btnGallery = (Button) v.findViewById(R.id.btn_gallery);
            btnMapLocation.setTypeface(fontTypeface);
            btnGallery.setTypeface(fontTypeface);
            CCP ccp = (CCP) v.findViewById(R.id.ccp_getFullNumber);
            citySpinner = (SearchableSpinner) v.findViewById(R.id.city);
            subCitySpinner = (SearchableSpinner) v.findViewById(R.id.subCity);
            descriptionInput = (EditText) v.findViewById(R.id.des);
            facilitiesInput = (Button) v.findViewById(R.id.possibilities);
            addressInput = (EditText) v.findViewById(R.id.address);
            websiteInput = (EditText) v.findViewById(R.id.web);
            nameInput.setTypeface(fontTypeface);
            descriptionInput.setTypeface(fontTypeface);
            facilitiesInput.setTypeface(fontTypeface);
            addressInput.setTypeface(fontTypeface);
            websiteInput.setTypeface(fontTypeface);

            ccp.setTypeFace(fontTypeface);
            ccp.setDialogTypeFace(fontTypeface);
            // Whatever country is picked, the listener logs the names and sets countryCode and
            // countryName to fixed values.
            ccp.setOnCountryChangeListener(new CCP.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    Logger.info(" CountryEnglishName:" + ccp.getSelectedCountryEnglishName() + " CountryName:" + ccp.getSelectedCountryName());
                    countryCode = "000";
                    countryName = "ایران";
                }
            });

            // Starts filling the province spinner right away. The city spinner is filled later by
            // the province spinner's selection listener.
            loadProvinces();

            // Titles and ids are loaded from the same preferences key and matched by position, so
            // both lists must keep the same order.
            CategoryPreferences categoryPreferences = new CategoryPreferences(this, "category_tourism_main");
            ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, categoryPreferences.loadCategoryTitles());
            categorySpinner.setAdapter(categoryAdapter);
            categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner position indexes the stored id list. For example position 2
                    // selects the third stored id.
                    categoryId = String.valueOf(categoryPreferences.loadCategoryIds().get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            btnMapLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyPlacesActivity.this, FindLocation.class);
                    // The flag marks this as a pick-for-result launch. The chosen point comes back
                    // to onActivityResult under request code 122.
                    intent.putExtra("IS_RESULT_KEY", true);

                    startActivityForResult(intent, 122);
                }
            });

            btnGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // Multi-select picker limited to 1 to 10 images, using the app's file
                        // provider authority. Results arrive through the picker callbacks and
                        // replace selectedImages.
                        BPick pickerDialog = new BPick.Builder("ir.evsavan.app.fileprovider")
                                .setMaxDisplayedImages(Integer.MAX_VALUE)
                                .multiSelect()
                                .setMinSelectCount(1)
                                .setMaxSelectCount(10)
                                .build();
                        pickerDialog.show(fragmentManager, "picker");
                    } catch (Exception e) {
                        // fall back to the system picker
                        Intent intent = new Intent();
                        intent.setType("image/*");

                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_photo)), galleryRequestCode);
                    }

                }
            });
            BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(this);
            builder.setTitle(getString(R.string.add_new_place));
            builder.setCustomView(v);
            // Not cancelable and not auto-dismissing, so only the cancel handler or a successful
            // submit response closes the sheet.
            builder.setCancelable(false);
            builder.setAutoDismiss(false);
            builder.setPositiveText(getString(R.string.place_registration)).setPositiveColor(themeColor).onPositive(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog bottomDialog) {

                    // The flag is cleared on every submit press, before validation, whether or not
                    // the request is sent.
                    isAddingPlace = false;
                    placeTitle = nameInput.getText().toString();
                    placeDescription = descriptionInput.getText().toString();
                    placeFacilities = facilitiesInput.getText().toString();
                    String address = addressInput.getText().toString();
                    placeAddress = addressInput.getText().toString();

                    // Required fields are at least one image, a title, a description, a latitude
                    // from the map and an address. Website and facilities may be empty. The
                    // overlay and progress dialog stay up until the submit callback clears them.
                    if (selectedImages.size() > 0 && !placeTitle.isEmpty() && !placeDescription.isEmpty() && latitude != null && !latitude.isEmpty() && !address.isEmpty()) {

                        if (loadingLayout != null)
                            loadingLayout.setVisibility(View.VISIBLE);

                        if (progressDialog != null) {
                            progressDialog.setMessage(getString(R.string.please_wait_moment));
                            progressDialog.show();
                        }
                        submitPlace(bottomDialog);
                    } else {

                        Context ctx = MyPlacesActivity.this;
                        int msg;

                        // Only the first missing field is reported, in the order images, title,
                        // coordinates, description, address. For example, with no images and no
                        // title, only the photo message is shown.
                        if (selectedImages.size() <= 0) {
                            msg = R.string.select_location_photos;

                        } else if (placeTitle.isEmpty()) {
                            msg = R.string.write_name_place;

                        } else if (latitude == null || latitude.isEmpty()) {
                            msg = R.string.select_coordinates_location_map;

                        } else if (placeDescription.isEmpty()) {
                            msg = R.string.write_location_description;

                        } else if (address.isEmpty() ) {
                            msg = R.string.write_address_place;

                        } else {
                            msg = R.string.fill_required_fields;
                        }

                        ToastHelper.showToast(ctx, true, R.drawable.ic_info_white, getString(msg), Toast.LENGTH_SHORT);
                    }

                    return false;
                }
            });

            builder.setNegativeText(getString(R.string.cancel_title)).setNegativeColor(Color.BLACK).onNegative(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog bottomDialog) {
                    // Cancelling clears the guard so the speed dial can open a new sheet, then
                    // closes this one.
                    isAddingPlace = false;
                    bottomDialog.dismiss();
                    return false;
                }
            });

            builder.show();
        }
    }

    /**
     * Reads provinces from preferences stored under defaultProvinceId, or fetches them when none
     * are stored. Both paths fill citySpinner with normalised titles, default cityId to the first
     * entry, select a preferred entry and install a listener that loads cities on each selection.
     */
    private void loadProvinces() {
        ProvincePreferences provinceCity = new ProvincePreferences(this, defaultProvinceId);

        // An empty store means the list is requested from the API. The response is used for the
        // spinner only.
        if (provinceCity.getSize() <= 0) {
            // try to query from remote
            provincesCall = apiService.getProvinces(defaultProvinceId);
            provincesCall.enqueue(new Callback<GetProvinces>() {
                @Override
                public void onResponse(Call<GetProvinces> call, Response<GetProvinces> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            provinceList = response.body().data;

                            final ArrayList<String> ids = new ArrayList<>();
                            final ArrayList<String> titles = new ArrayList<>();

                            for (int i = 0; i < provinceList.size(); i++) {
                                Logger.info("" + provinceList.get(i).id);
                                Logger.info("" + provinceList.get(i).title);

                                ids.add(provinceList.get(i).id);
                                titles.add(StringHelper.normalizePersian(provinceList.get(i).title));
                            }
                            // The first province is the default until the spinner reports a
                            // selection through the listener below.
                            cityId = ids.get(0);
                            cityTitle = titles.get(0);

                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(MyPlacesActivity.this, android.R.layout.simple_spinner_dropdown_item, titles);
                            citySpinner.setAdapter(arrayAdapter);
                            // Selects by title: the map's city name when one was returned,
                            // otherwise the user's stored province title.
                            citySpinner.setSelection(StringHelper.indexOfItem(titles, mapCityName.isEmpty() ? userSession.getProvincesTitle() : mapCityName));

                            citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Each selection updates the province fields before loadCities
                                    // reads cityId, so the city list follows the chosen province.
                                    cityId = ids.get(position);
                                    cityTitle = titles.get(position);
                                    loadCities();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            // The overlay is hidden only after the adapter and listener are in
                            // place.
                            if (loadingLayout != null)
                                loadingLayout.setVisibility(View.GONE);

                        }// end not null provinces list
                    }// end response ok
                    else {
                        if (loadingLayout != null)
                            loadingLayout.setVisibility(View.GONE);

                        // Error details are shown only in debug builds. Release builds just hide
                        // the overlay.
                        if (AppConfig.DEBUG) {
                            ErrorHelper.showError(MyPlacesActivity.this, call, response);
                        }
                    }
                }// end onResponse

                @Override
                public void onFailure(Call<GetProvinces> call, Throwable t) {
                    // A call cancelled by onDestroy leaves the UI alone. Other failures hide the
                    // overlay and show a connection message, with the raw error text in debug
                    // builds.
                    if (!call.isCanceled()) {
                        if (loadingLayout != null)
                            loadingLayout.setVisibility(View.GONE);
                        ToastHelper.showToast(MyPlacesActivity.this, false, R.drawable.ic_info_white, AppConfig.DEBUG ? t.getMessage() + "" : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", Toast.LENGTH_SHORT);
                        Logger.error(t.getMessage() + "");
                    }
                }// end onFailure
            });
        } else {
            // load from local storage
            final ArrayList<String> ids = new ArrayList<>();
            final ArrayList<String> titles = new ArrayList<>();

            for (int i = 0; i < provinceCity.getSize(); i++) {

                // Each stored province is read by index from the stored list.
                Locality _alert = provinceCity.loadProvinces().get(i);

                Logger.info("" + _alert.getId());
                Logger.info("" + _alert.getTitle());

                ids.add(_alert.getId());
                titles.add(StringHelper.normalizePersian(_alert.getTitle()));
            }

            cityId = ids.get(0);
            cityTitle = titles.get(0);

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(MyPlacesActivity.this, android.R.layout.simple_spinner_dropdown_item, titles);
            citySpinner.setAdapter(arrayAdapter);

            String userCity = userSession.getUserProvincesTitle();

            Logger.info("userCity:" + userCity + " AsroConstant.ProvincesTitle" + "تهران");

            // This branch selects by id, not title, and ignores mapCityName. If the stored
            // province title equals the fixed title checked here, the auto-detected province id is
            // used, otherwise the user's own province id.
            citySpinner.setSelection(StringHelper.indexOfItem(ids, userCity.equals("تهران") ? userSession.getAutoProvincesId() : userSession.getUserProvincesId()));
            citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    cityTitle = titles.get(position);
                    cityId = ids.get(position);
                    loadCities();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            if (loadingLayout != null)
                loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same two-path pattern as loadProvinces, keyed by the selected province id cityId. It fills
     * subCitySpinner and subCityId.
     */
    private void loadCities() {
        CityPreferences subCityPreferences = new CityPreferences(this, cityId);

        if (subCityPreferences.getSize() <= 0) {
            // Every province selection starts a new request and overwrites citiesCall, so
            // onDestroy cancels only the most recent one.
            citiesCall = apiService.getCities(cityId);
            citiesCall.enqueue(new Callback<GetCities>() {
                @Override
                public void onResponse(Call<GetCities> call, Response<GetCities> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            cityList = response.body().data;

                            final ArrayList<String> ids = new ArrayList<>();
                            final ArrayList<String> titles = new ArrayList<>();

                            for (int i = 0; i < cityList.size(); i++) {
                                Logger.info("" + cityList.get(i).id);
                                Logger.info("" + cityList.get(i).title);

                                ids.add(cityList.get(i).id);
                                titles.add(StringHelper.normalizePersian(cityList.get(i).title));
                            }
                            // The first city is the default until the spinner reports a selection.
                            subCityId = ids.get(0);
                            subCityTitle = titles.get(0);

                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(MyPlacesActivity.this, android.R.layout.simple_spinner_dropdown_item, titles);
                            subCitySpinner.setAdapter(arrayAdapter);

                            // Selects by title: the map's sub-city name when set, otherwise the
                            // user's stored city title.
                            subCitySpinner.setSelection(StringHelper.indexOfItem(titles, mapSubCityName.isEmpty() ? userSession.getCitiesTitle() : mapSubCityName));
                            subCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    subCityId = ids.get(position);
                                    subCityTitle = titles.get(position);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                        }// end not null cities list
                    }// end response ok
                    else {
                        // Unlike loadProvinces, this callback doesn't touch the loading overlay.
                        // Errors are shown only in debug builds.
                        if (AppConfig.DEBUG)
                            ErrorHelper.showError(MyPlacesActivity.this, call, response);
                    }
                }// end onResponse

                @Override
                public void onFailure(Call<GetCities> call, Throwable t) {
                    // Cancelled calls are silent. Other failures show a connection message and log
                    // the error.
                    if (!call.isCanceled()) {
                        ToastHelper.showToast(MyPlacesActivity.this, false, R.drawable.ic_info_white, AppConfig.DEBUG ? t.getMessage() + "" : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", Toast.LENGTH_SHORT);
                        Logger.error(t.getMessage() + "");
                    }
                }// end onFailure
            });
        } else {
            // load from local storage
            final ArrayList<String> ids = new ArrayList<>();
            final ArrayList<String> titles = new ArrayList<>();

            for (int i = 0; i < subCityPreferences.getSize(); i++) {

                // Each stored city of the selected province is read by index.
                Locality _alert = subCityPreferences.loadCities().get(i);

                Logger.info("" + _alert.getId());
                Logger.info("" + _alert.getTitle());

                ids.add(_alert.getId());
                titles.add(StringHelper.normalizePersian(_alert.getTitle()));
            }

            subCityId = ids.get(0);
            subCityTitle = titles.get(0);

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(MyPlacesActivity.this, android.R.layout.simple_spinner_dropdown_item, titles);
            subCitySpinner.setAdapter(arrayAdapter);

            String usersubCity = userSession.getUserCitiesTitle();

            Logger.info("userSubCity:" + usersubCity + " AsroConstant.CitiesTitle" + "تهران");

            // As with provinces, the fixed title check picks the auto-detected city id over the
            // user's own city id, and the match is by id.
            subCitySpinner.setSelection(StringHelper.indexOfItem(ids, usersubCity.equals("تهران") ? userSession.getAutoCitiesId() : userSession.getUserCitiesId()));
            subCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    subCityTitle = titles.get(position);
                    subCityId = ids.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // After the default back handling, the profile screen is started in a cleared task, so
        // back from there doesn't return here.
        super.onBackPressed();
        Intent _profile = new Intent(MyPlacesActivity.this, ProfileMainPageActivity.class);
        _profile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(_profile);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    /**
     * The order matters: binding happens after setContentView and before the setup methods that
     * use bound views, and the tab title is added before the pager and tab strip read tabTitles.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_places);

        preferences = PrefsHelper.getInstance(this);

        // The theme colour falls back to the color1 resource when no colour has been saved.
        themeColor = preferences.getInt("THEME_COLOR", getResources().getColor(R.color.color1));
        String lang = preferences.getString("pref_app_lang", "fa");
        // A language preference of "fa" picks the default font asset. Any other value picks the
        // English one. The asset path comes from a string resource.
        int fontResId = lang.equals("fa") ? R.string.default_font : R.string.default_font_en;

        fontTypeface = Typeface.createFromAsset(getAssets(), getString(fontResId));

        userSession = new UserPreferences(this);
        apiService = new ApiClient(this).getApiService();

        setStatusAndNavBarColor(themeColor);

        keepScreenOn();

        unbinder = ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        // The dialog can't be dismissed by the user. It is hidden by the submit callbacks when a
        // response or failure arrives.
        progressDialog.setCancelable(false);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Each extra has a default, so a missing key leaves the field at an empty string or 0.
            screenTitle = bundle.getString("TITLE_KEY", "");
            typePosition = bundle.getInt("POSITION_KEY", 0);
            mainTabType = bundle.getString("MAIN_TYPE_KEY", "");
            entityId = bundle.getString("ID_KEY", "");
            // The JSON string extra is read but its value isn't stored.
            bundle.getString("JSON_STRING_KEY", "");


            Logger.info("\n mTitle:" + screenTitle + " mTypePosition:" + typePosition + " mTabsValues:" + tabTitles + " mMainTabType:" + mainTabType);
        }//end bundle

        // A single tab is added here, giving the pager and tab strip one page.
        tabTitles.add(getString(R.string.activity_title_registered_places));

        setupViewPager(0);

        setupMagicIndicator();

        setupSpeedDial();

        // Highlights the speed dial with the add-place title and description strings.
        showTapTarget(mSpeedDialView, R.string.add_add_place_title, R.string.add_add_place_des);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (suggestCall != null) {
            if (!suggestCall.isCanceled()) {
                suggestCall.cancel();
            }

            suggestCall = null;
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

        unbinder.unbind();
    }
}
