package ir.evsavan.app.main;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;
import com.google.android.gms.common.api.GoogleApiClient;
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
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.ui.scroll.ScrollDirectionListener;
import ir.evsavan.app.U.V.tabs.alphaTV.AlphaTIndicator;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.model.CircleItemModel;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.all.main.model.MainOtherItemModel;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.all.main.model.mainAll.MainAllModel;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.demo.DemoDataProvider;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.bpick.BottomPicker;
import ir.evsavan.ccp.CCP;
import ir.evsavan.sbox.SearchBox;
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: it loads each tab's sections from the API into the list fields below and shows the
 * location picker. It also reacts to connectivity broadcasts, scroll direction, and the many
 * picker, search and dialog callbacks it implements.
 */
public class MAct extends BaseActivity implements LocationListener
        , View.OnClickListener, GoogleApiClient.ConnectionCallbacks
        , GoogleApiClient.OnConnectionFailedListener
        , LinkTouchHandler.OnLinkClickListener
        , SelectionCallback, TagSelectCallback
        , ClickCallback, FileCallback, WheelCallback
        , BottomPicker.FilePickListener, BottomPicker.ImagePickListener
        , SearchBox.SearchListener{

    @BindView(R.id.bottomNavigation) AlphaTIndicator bottomNavigation;
    @BindView(R.id.mainRView) RecyclerView mainRView;
    @BindView(R.id.txTabSelected) TxtVP txTabSelected;
    @BindView(R.id.menuSpecialUser) TxtVP menuSpecialUser;

    private Unbinder unbinder;

    private UserPreferences userSession;
    private ApiService apiService;
    private BroadcastReceiver netChangeReceiver;
    private MainAllModel mainAllModel;
    private Boolean isFirstRun;

    private int[] gradientColors;
    private int dialogColor;
    private Typeface typeface;
    private SearchableSpinner provinceSpinner;
    private SearchableSpinner citySpinner;

    private String countryId;
    private int provincePos;
    private String cityId2;
    private String provinceTitle;
    private int cityPos;
    private String cityId3;
    private String cityTitle;

    private b.b_2<TourismCategories> tourismCategoriesCall;
    private b.b_2<GetNewsAndSliders> newsAndSlidersCall;

    private ArrayList<SliderItemModel> sliderItems = new ArrayList<>();

    private ArrayList<MainItemsModel> categoryItems = new ArrayList<>();
    private ArrayList<MainItemsModel> headerItems = new ArrayList<>();
    private ArrayList<CircleItemModel> circleItems = new ArrayList<>();
    private ArrayList<MainItemsModel> extraItems = new ArrayList<>();
    private ArrayList<MainItemsModel> featuredItems = new ArrayList<>();
    private ArrayList<MainItemsModel> cityItems = new ArrayList<>();
    private ArrayList<MainItemsModel> attractionItems = new ArrayList<>();
    private ArrayList<MainItemsModel> hotelItems = new ArrayList<>();
    private ArrayList<MainItemsModel> featuredSections = new ArrayList<>();
    private ArrayList<MainItemsModel> eventItems = new ArrayList<>();
    private ArrayList<MainItemsModel> footerItems = new ArrayList<>();
    private ArrayList<MainItemsModel> financialItems = new ArrayList<>();

    /**
     * 0 is the default. Both the financial tab and a tourism response with at most three non-empty
     * sections set it to 1, and neither method sets it back to 0.
     */
    private int headerStyle = 0;

    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity regained reloads the current tab only once the tabs are ready. Earlier
            // broadcasts just leave the screen as it is.
            if (isNetworkAvailable()){
                if (isTabReady) {
                    Logger.log("------------------------------ NetChangeReceiver ----------------------------------");
                    setEmptyViewVisible(false);
                    // currentTab must be a valid index into tabTitles, or this throws before the
                    // reload starts.
                    currentTabTitle = tabTitles[currentTab];
                    txTabSelected.setText(currentTabTitle);
                    loadTab(currentTab);
                }
            }else {
                // Going offline shows the empty view whether or not the tabs are ready.
                setEmptyViewVisible(true);
            }
        }
    }

    /**
     * Shares install links as plain text through a chooser. Any exception is swallowed, so a
     * failure gives the user no feedback.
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
     * Clears the selected-tab label and moves the bottom indicator back to the first tab.
     */
    private void resetTabSelection() {
        txTabSelected.setText("");
        bottomNavigation.setTabCurrenItem(0);
    }

    /**
     * Scrolling one way hides the animated layout and scrolling the other way shows it again.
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
     * Without a saved city id, no request is made and the city list is loaded instead. The loading
     * indicator is left untouched on that path.
     */
    private void loadHomeData() {
        String citiesId = userSession.getCitiesId();
        if (citiesId == null || citiesId.isEmpty()) {
            loadCities(false, false);
            return;
        }
        newsAndSlidersCall = apiService.getNewsAndSliders(citiesId, userSession.getLangId(), "5");
        newsAndSlidersCall.a(new b.d<GetNewsAndSliders>() {
            @Override
            public void a(b.b_2<GetNewsAndSliders> call, b.l<GetNewsAndSliders> response) {
                if (response.c()) {
                    if (response.d() != null) {
                        DataNewsAndSliders data = response.d().data;
                        if (data != null){
                            // A null requestCondition leaves both the menu label and the
                            // special-user flag unchanged.
                            isFirstRun = data.requestCondition;
                            if (isFirstRun != null){
                                if (menuSpecialUser != null) {
                                    menuSpecialUser.setText((isFirstRun == Boolean.TRUE) ? R.string.nav_menu_special_user_1: R.string.nav_menu_special_user_2);
                                }
                                // The stored flag is the inverse of requestCondition.
                                userSession.setSpecialChecked(!isFirstRun);
                            }
                            List<mainSliderNewsAndSliders> mainSlider = data.mainSlider;
                            secondSliderNewsAndSliders secondSlider = data.secondSlider;
                            List<newsNewsAndSliders> news = data.news;

                            if (mainSlider != null) {
                                for (int i = 0; i < mainSlider.size(); i++) {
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
                                    // When the place title is also null, the slide keeps its
                                    // default title.
                                    if (nameProduct != null) {
                                        sliderItem.setTitle(nameProduct);
                                    }
                                    // String concatenation turns a null url into the prefix
                                    // followed by the text null.
                                    sliderItem.setImage("http://testapi.tourism-app.example/FileManager/Sliders/" + urlSlider);
                                    // Slides are appended to the existing list, which this method
                                    // never clears.
                                    sliderItems.add(sliderItem);
                                }
                            }

                            // Defaults used when the response has no second slider: id "0", empty
                            // text, and no header image.
                            String reserveId = "0";
                            String description = "";
                            String urlSecondSlider = null;
                            if (secondSlider != null) {
                                reserveId = String.valueOf(secondSlider.reserveId);
                                urlSecondSlider = "http://testapi.tourism-app.example/FileManager/Sliders/" + secondSlider.url;
                                description = secondSlider.title;
                                Logger.log(" reserveId_:" + reserveId + " urlSecondSlider:" + urlSecondSlider);
                            }

                            if (news != null) {
                                MainItemsModel newsItems = new MainItemsModel();
                                newsItems.setHeaderTitle(getString(R.string.news));
                                newsItems.setId(reserveId);
                                newsItems.setHeaderAdsText(description);
                                if (urlSecondSlider != null) {
                                    newsItems.setHeaderAdsImage(urlSecondSlider);
                                }
                                // The same reserve id serves as both the section id and the
                                // banner's link value.
                                newsItems.setHeaderAdsUrl(reserveId);

                                ArrayList<MainSingleItemModel> newsSections = new ArrayList<>();
                                for (int i = 0; i < news.size(); i++) {
                                    String title = news.get(i).title;
                                    String shortDesc = news.get(i).description;
                                    String timeUpdate = news.get(i).submitDateTime;
                                    String urlImg = news.get(i).url;
                                    urlImg = "http://testapi.tourism-app.example/FileManager/News/" + urlImg;

                                    Logger.log(" title:" + title + " description:" + shortDesc + " submitDateTime:" + timeUpdate + " url:" + urlImg);

                                    // Only the title, image url and submit time reach the item.
                                    // The description is only logged.
                                    newsSections.add(new MainSingleItemModel("", "", title, "", urlImg, timeUpdate, ""));
                                }
                                newsItems.setAllMainHeaderItemInSection(newsSections);
                                // News goes into cityItems, while the services grid goes into
                                // featuredItems.
                                cityItems.add(newsItems);
                            }

                            MainItemsModel serviceItems = new MainItemsModel();
                            serviceItems.setHeaderTitle(getString(R.string.services));
                            serviceItems.setAllMainHeaderItemInSection(DemoDataProvider.getTourismGridItems(MAct.this, 0));
                            featuredItems.add(serviceItems);

                            // Refreshes once, after every list for this response has been filled.
                            refreshAdapter();

                            // The response lists can be cleared here because their values were
                            // already copied into new slider and news items.
                            if (mainSlider != null) mainSlider.clear();
                            if (news != null) news.clear();
                        }
                    }
                } else {
                    // An unsuccessful response shows an error bar and leaves all lists and the
                    // adapter untouched.
                    showCookieBar(false, "", response.b() + "", "e");
                }
                // Runs after both the success and the error-response branches, so the loading
                // indicator is always cleared.
                setEmptyViewVisible(false);
                showLoading("NetHomeData", false);
            }

            @Override
            public void a(b.b_2<GetNewsAndSliders> call, Throwable throwable) {
                // When call.c() holds, the failure is ignored, and the empty view and loading
                // indicator stay as they are.
                if (call.c()) return;
                // View changes are posted to the main thread whichever thread delivers the
                // failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setEmptyViewVisible(true);
                        showLoading("NetHomeData", false);
                        Logger.error(throwable.getMessage());
                        // Debug builds show the raw exception message, and release builds show a
                        // generic retry text.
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

    private void loadShopData() {
        // mainAllModel must already be set. Only a null shop, or a null list inside it, is
        // tolerated.
        if (mainAllModel.shop != null){

            if (mainAllModel.shop.dataSlider != null) {
                sliderItems.addAll(mainAllModel.shop.dataSlider);
            }
            if (mainAllModel.shop.category != null) {
                categoryItems.addAll(mainAllModel.shop.category);
            }

            if (mainAllModel.shop.dataitems != null) {
                // Shop items are shown through the event list.
                eventItems.addAll(mainAllModel.shop.dataitems);
            }

            if (mainAllModel.shop.footerShop != null) {
                footerItems.addAll(mainAllModel.shop.footerShop);
            }

        }
    }

    private void loadFinancialData() {
        MainItemsModel financialItem = new MainItemsModel();
        ArrayList<MainSingleItemModel> mainItems = new ArrayList<>();
        // Builds exactly two entries: id "0" for income and id "1" for cost.
        for (int i = 0; i < 2; i++){
            MainSingleItemModel singleItem = new MainSingleItemModel();
            singleItem.setId(String.valueOf(i));
            singleItem.setTitle(getString(i <= 0 ? R.string.financial_income : R.string.financial_cost));
            mainItems.add(singleItem);
        }
        financialItem.setAllMainHeaderItemInSection(mainItems);
        financialItems.add(financialItem);

        // Set before the refresh so the adapter uses the compact header.
        headerStyle = 1;
        refreshAdapter();
        showLoading("setAdapterData", false);
    }

    /**
     * Same city-id guard as the home tab. A missing id loads the city list instead of requesting
     * categories.
     */
    private void loadTourismCategories() {
        String citiesId = userSession.getCitiesId();
        if (citiesId == null || citiesId.isEmpty()) {
            loadCities(false, false);
            return;
        }
        tourismCategoriesCall = apiService.getTourismCategories(userSession.getCitiesId(), userSession.getLangId(), "5");
        tourismCategoriesCall.a(new b.d<TourismCategories>() {
            @Override
            public void a(b.b_2<TourismCategories> call, b.l<TourismCategories> response) {
                if (response.c()) {

                    // The circle menu is added on every successful response, even when the body
                    // turns out to be null.
                    CircleItemModel circleMenuItems = new CircleItemModel();
                    circleMenuItems.setAllCircleItemInSection(DemoDataProvider.getCircleMenuItems(MAct.this, 0));
                    circleItems.add(circleMenuItems);

                    if (response.d() != null) {
                        // Only a null body is checked. data, both category lists and the second
                        // slider must be present.
                        List<MainCategories> mainCategories = response.d().data.mainCategories;
                        List<MinorCategories> minorCategories = response.d().data.minorCategories;
                        TourismPageSecondSlider tourismPageSecondSlider = response.d().data.tourismPageSecondSlider;

                        // mainCategories must hold at least one entry, or get(0) throws.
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

                        // addAll copies the element references, so clearing headerItemCategory
                        // below does not empty headerItems.
                        headerItems.addAll(headerItemCategory);

                        // Saved under a fixed key, before headerItemCategory is cleared further
                        // down.
                        new CategoryPreferences(MAct.this, "category_tourism_main").saveMainItems(headerItemCategory);

                        int itemsCountSection = 0;

                        for (int i = 0; i < minorCategories.size(); i++) {
                            boolean isItemsCountSection = false;
                            MainItemsModel item = new MainItemsModel();
                            MinorCategories categories = minorCategories.get(i);
                            List<Places> places = categories.places;

                            // A minor category becomes a section only when it has at least one
                            // place. Null or empty place lists are skipped.
                            if (places != null) {
                                if (places.size() != 0){
                                    isItemsCountSection = true;
                                }
                            }

                            // the first section also carries the second slider's banner
                            if (i == 0) {
                                // This requires tourismPageSecondSlider to be non-null whenever
                                // there is at least one minor category.
                                item.setHeaderAdsText(tourismPageSecondSlider.title);
                                item.setHeaderAdsImage("http://testapi.tourism-app.example/FileManager/Sliders/" + tourismPageSecondSlider.url);
                            }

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

                        // For example, three non-empty sections switch to header style 1, while
                        // four keep the current style.
                        if (itemsCountSection <= 3) {
                            headerStyle = 1;
                        }

                        refreshAdapter();

                        // The source lists are cleared after their values have been copied into
                        // new item models.
                        mainCategories.clear();
                        minorCategories.clear();
                        headerItemCategory.clear();
                        mainItems.clear();
                    }
                } else {
                    showCookieBar(false, "", response.b() + "", "e");
                }
                setEmptyViewVisible(false);
                showLoading("NetDataMainTourism", false);
            }

            @Override
            public void a(b.b_2<TourismCategories> call, Throwable throwable) {
                if (call.c()) return;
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

    private void showLocationDialog() {
        // getSystemService may return null, in which case no dialog is shown.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Inflated without a parent because the view is handed to the dialog builder, which
            // the lint suppression allows.
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.bottomdialog_layout_select_location_confirm, null);

            CCP ccp = view.findViewById(R.id.ccp_getFullNumber);
            provinceSpinner = view.findViewById(R.id.city);
            citySpinner = view.findViewById(R.id.subCity);

            ccp.setTypeFace(typeface);
            ccp.setDialogTypeFace(typeface);
            ccp.setOnCountryChangeListener(new CCP.OnCountryChangeListener() {
                @Override
                public void onCountryChanged() {
                    String CountryEnglishName = ccp.getSelectedCountryEnglishName();
                    String CountryName = ccp.getSelectedCountryName();
                    Logger.log(" CountryEnglishName:" + CountryEnglishName + " CountryName:" + CountryName);
                    // Stores the localized display name, not the English name.
                    countryId = CountryName;
                }
            });

            BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(this);
            builder.setTitle(getString(R.string.choose_location));
            builder.setView(view);
            builder.setPositiveText(getString(R.string.dialog_confirmation))
                    .setPositiveColor(dialogColor)
                    .setPositiveCallback(new BottomDialog.AppDialogCallback() {
                        @Override
                        public boolean onClick(BottomDialog dialog) {
                            // Uses the province and city fields exactly as they stand when confirm
                            // is pressed.
                            CcpModel ccpModel = new CcpModel();
                            ccpModel.setProvincesPos(provincePos);
                            ccpModel.setProvincesId(cityId2);
                            ccpModel.setProvincesTitle(provinceTitle);
                            ccpModel.setCitiesPos(cityPos);
                            ccpModel.setCitiesId(cityId3);
                            ccpModel.setCitiesTitle(cityTitle);

                            // The location is saved only when a city id is present, but the
                            // location text is refreshed either way.
                            if (cityId3 != null && !cityId3.isEmpty()) {
                                userSession.saveLocation(ccpModel, false, false, true, true);
                            }
                            updateLocationText(false);
                            return false;
                        }
                    });
            builder.setNegativeText(getString(R.string.cancel_title))
                    .setNegativeColor(0xFF000000);
            builder.show();
        }
    }

}
