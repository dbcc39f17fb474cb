package ir.evsavan.app.main;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.view.View;
import com.google.android.gms.common.api.GoogleApiClient;
import ir.evsavan.app.AppConstants;
import ir.evsavan.app.R;
import ir.evsavan.app.Models.newModels.SliderModel;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.DataGetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.DataMainAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.HighScored;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.MainAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.MostVisited;
import ir.evsavan.app.Models.newModels.advertisements.mainPageAdvertisements.NewAdded;
import ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries.Diaries;
import ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries.GetAllUserDiaries;
import ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries.UserDiaries;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.all.main.model.MainOtherItemModel;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.all.main.model.mainAll.MainAllModel;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.demo.DemoDataProvider;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.sbox.listener.SearchListener;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen activity keeps one list per section type, fills these lists from API responses
 * and local resources, then calls refreshAdapter.
 */
public class MAct extends BaseActivity
        implements
        View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        LinkTouchHandler.OnLinkClickListener,
        SelectionCallback,
        TagSelectCallback,
        ClickCallback,
        FileCallback,
        WheelCallback,
        FilePickListener,
        ImagePickListener,
        SearchListener
{
    /**
     * These fields are static, so they are shared by every instance of this activity. tabTitles
     * needs an entry for each tab index that currentTab can hold.
     */
    private static String[] tabTitles;
    private static String currentTabTitle;
    private ArrayList<SliderItemModel> sliderItems = new ArrayList<>();
    private ArrayList<MainItemsModel> adPlacementSections = new ArrayList<>();
    private ArrayList<MainItemsModel> otherItemsLists = new ArrayList<>();
    private ArrayList<MainItemsModel> extraItems = new ArrayList<>();
    private ArrayList<MainItemsModel> hotelItems = new ArrayList<>();
    private ArrayList<MainItemsModel> featuredSections = new ArrayList<>();
    private ArrayList<MainItemsModel> footerItems = new ArrayList<>();
    private List<DataGetNeighbourAdvertisements> neighbourAdvertisements = new ArrayList<>();

    private String countries;
    private String cities;
    private ApiService apiService;
    private MainAllModel mainAllModel;
    private UserPreferences userSession;
    private BroadcastReceiver netChangeReceiver;
    private Typeface typeface;
    private int dialogColor;
    private b.b_2<UserDiaries> userDiariesCall;
    private int cityPos;
    private b.b_2<MainAdvertisements> mainAdvertisementsCall;

    private ArrayList<MainItemsModel> insuranceItems = new ArrayList<>();
    private ArrayList<MainItemsModel> extraItems2 = new ArrayList<>();
    private int headerStyle = 0;

    /**
     * Reloads the current tab when the network comes back, shows the empty view when it is lost.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isNetworkAvailable()) {
                // If the network returns before the tabs are ready, nothing is reloaded and the
                // empty view keeps its current state.
                if (isTabReady) {
                    Logger.debug("------------------------------ NetChangeReceiver ----------------------------------");
                    setEmptyViewVisible(false);
                    // currentTab must be a valid index into the static tabTitles array, or this
                    // line throws ArrayIndexOutOfBoundsException inside the receiver.
                    currentTabTitle = tabTitles[currentTab];
                    txTabSelected.setText(currentTabTitle);
                    loadTabData(currentTab);
                }
            } else {
                // The empty view is shown on loss even when the tabs are not ready yet.
                setEmptyViewVisible(true);
            }
        }
    }

    /**
     * Does nothing when there is no auto city id: no request is made and no loading indicator is
     * touched. Results are appended to sliderItems, adPlacementSections and featuredSections
     * without clearing them first, so a second call adds the sections again.
     */
    private void loadMainAdvertisements() {
        String autoCitiesId = userSession.getAutoCitiesId();
        if (autoCitiesId != null) {
            mainAdvertisementsCall = apiService.getMainAdvertisements(userSession.getLangId(), autoCitiesId, "5");

            mainAdvertisementsCall.a(new b.d<MainAdvertisements>() {
                @Override
                public void a(b.b_2<MainAdvertisements> apiCall, b.l<MainAdvertisements> apiResponse) {
                    if (apiResponse.c()) {
                        if (apiResponse.d() != null) {
                            DataMainAdvertisements data = apiResponse.d().data;
                            if (data != null) {
                                List<SliderModel> sliderData = data.mainSlider;
                                List<NewAdded> sectionData1 = data.newAdded;
                                List<MostVisited> sectionData2 = data.mostVisited;
                                List<HighScored> sectionData3 = data.highScored;

                                /***Slider***/
                                String advertisementId = "0";
                                // sliderData, newAdded, mostVisited and highScored are
                                // dereferenced without null checks; a null list throws
                                // NullPointerException in the callback.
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
                                // One header entry is made per string in
                                // R.array.item_tab_ad_placement_value, with its position as the
                                // id. For example, the third string gets id "2".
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
                                // Position in R.array.mainAdsListItems picks the source: 0 is
                                // newAdded, 1 is mostVisited and 2 is highScored. Entries past
                                // index 2 produce no section, and an empty source list is skipped,
                                // so featuredSections can gain fewer than three sections. Each
                                // section keeps the array string at its position as its header.
                                ArrayList<String> strings = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.mainAdsListItems)));
                                ArrayList<MainOtherItemModel> allItemsInSection;
                                headerStyle = 1;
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
                                // The adapter is refreshed only after all three lists are filled,
                                // and only when the response carried data.
                                refreshAdapter();

                                // Clearing this local list does not empty adPlacementSections,
                                // because ArrayList.addAll copied the element references into it.
                                mainItemsModels.clear();
                                allMainHeaderItemInSection.clear();
                            }
                        }
                    } else {
                        // The value of apiResponse.b() becomes the cookie bar message, with an
                        // empty title.
                        showCookieBar(false, "", apiResponse.b() + "", "e");
                    }
                    // This runs after either branch, even when the body or its data was null, so
                    // any response hides the empty view and ends the loading indicator.
                    setEmptyViewVisible(false);
                    showLoading("netMainAdsDataSet", false);
                }

                @Override
                public void a(b.b_2<MainAdvertisements> apiCall, Throwable throwable) {
                    // The error UI appears only when apiCall.c() is false; otherwise this callback
                    // changes nothing and the loading indicator is left as it was.
                    if (!apiCall.c()) {
                        // UI updates are posted with runOnUiThread so they run on the main thread
                        // whatever thread delivers this callback.
                        MAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setEmptyViewVisible(true);
                                showLoading("netMainAdsDataSet", false);
                                Logger.error(throwable.getMessage());
                                // Debug builds show the raw throwable message; other builds show
                                // the generic try-again text.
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
     * mainAllModel must be non-null. When insurance is null, neither the slider list nor
     * insuranceItems changes.
     */
    private void addInsuranceSection() {
        MainItemsModel mainItemsModel;

        if (mainAllModel.insurance != null) {

            // Insurance slider items are appended after any items already in sliderItems.
            if (mainAllModel.insurance.dataSlider != null)
                sliderItems.addAll(mainAllModel.insurance.dataSlider);

            mainItemsModel = new MainItemsModel();
            mainItemsModel.setHeaderTitle("");

            mainItemsModel.setAllMainHeaderItemInSection(DemoDataProvider.getAdItems(this, 0));

            insuranceItems.add(mainItemsModel);
        }

    }

    /**
     * Builds one section per date group and appends it to extraItems2 without clearing that list
     * first. The group's date string is the section header and also each diary item's timestamp.
     */
    private void loadMemoryAlbum() {
        Logger.debug("getNetDataMemoryAlbum");
        userDiariesCall = apiService.getAllUserDiaries(userSession.getLangId());

        userDiariesCall.a(new b.d<UserDiaries>() {
            @Override
            public void a(b.b_2<UserDiaries> call, b.l<UserDiaries> response) {
                if (response.c()) {
                    if (response.d() != null) {
                        List<GetAllUserDiaries> getAllUserDiaries = response.d().data;

                        MainItemsModel mainItemsModel;

                        // getAllUserDiaries and each diaries list are used without null checks.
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
                    showCookieBar(false, "", response.b() + "", "e");
                    // An exception thrown while showing the error is caught and printed, so the
                    // lines after it still hide the empty view and the loading indicator.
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
            public void a(b.b_2<UserDiaries> apiCall, Throwable throwable) {
                // As in the main advertisements call, nothing is shown when apiCall.c() is true.
                if (!apiCall.c()) {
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
     * The placeholder is marked by id -1 and title "*", and sits at the coordinates in
     * AppConstants. Its other text fields are empty strings.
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
        // The travel program section goes into hotelItems, with categories supplied by
        // DemoDataProvider.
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
        // mainAllModel must be non-null. When reservation is null, no section is added, but the
        // loading indicator below is still hidden.
        if (mainAllModel.reservation != null) {

            if (mainAllModel.reservation.dataSlider != null)
                sliderItems.addAll(mainAllModel.reservation.dataSlider);

            mainItemsModel = new MainItemsModel();
            mainItemsModel.setHeaderTitle(getString(R.string.online_reservations));
            String[] itemReservationValue = getResources().getStringArray(R.array.item_tab_tourism_grid_menu_reservation_value);
            allMainHeaderItemInSection = new ArrayList<>();
            for (int i = 0; i < itemReservationValue.length; i++) {
                // Each entry uses its position as the id and an image file named (i + 2).jpg. For
                // example, entry 0 uses 2.jpg and entry 3 uses 5.jpg.
                MainSingleItemModel singleItemModel = new MainSingleItemModel(i + "", "", itemReservationValue[i], "", "http://travelapp.example/r/demo/new_images/" + (i + 2) + ".jpg", "", "");
                allMainHeaderItemInSection.add(singleItemModel);
            }

            mainItemsModel.setAllMainHeaderItemInSection(allMainHeaderItemInSection);

            extraItems.add(mainItemsModel);

            // The reservation items are appended to the same featuredSections list that the main
            // advertisements fill, after whatever is already there.
            if (mainAllModel.reservation.dataitems != null)
                featuredSections.addAll(mainAllModel.reservation.dataitems);
        }
        showLoading("TAB_RESERVATION isRegisteredNotComplated", false);
    }

    /**
     * Handles a grid item click that needs a registered user.
     */
    private void handleGridRegistrationClick() {
        // Only registered users go on to load countries and cities. Others get the loading
        // indicator hidden and the access-denied dialog instead.
        if (isRegistered()) {
            loadCountriesAndCities(false, true);
        } else {
            showLoading("onGridCustomClick 6 isRegisteredNotComplated", false);
            DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
        }
    }
}
