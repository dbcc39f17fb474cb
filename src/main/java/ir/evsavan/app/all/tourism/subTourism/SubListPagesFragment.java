/*
 * Shows one page of a list of ads, tourism or travel places, or clinic reservations, and opens a
 * detail screen when a row is tapped. newInstance packs an InfoEntityList into arguments, and
 * createContentView unpacks them into fields and builds the adapter. loadData then calls
 * fetchData, which wires the RecyclerView, swipe refresh and retry button before requestData picks
 * and enqueues one Retrofit call based on mainType and subType. Each callback fills the adapter
 * and stores the response in tourismPlaces or adsData, which onItemClick later indexes by row to
 * build the detail extras. setInfoEntity can swap in a new entity, and onDestroyView cancels
 * pending calls.
 */
package ir.evsavan.app.all.tourism.subTourism;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;

import com.google.gson.Gson;

import ir.evsavan.app.Models.local.ListItemsLocalModel;
import ir.evsavan.app.Models.newModels.advertisements.getAllAdvertisements.DataAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.getAllAdvertisements.GetAllAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.getAllAdvertisements.MainGetAllAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.GetNeighbourAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.getRegional.GetRegional;
import ir.evsavan.app.Models.newModels.advertisements.getRegional.GetRegionalData;
import ir.evsavan.app.Models.newModels.tourismPlaces.TourismPlaces;
import ir.evsavan.app.R;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.preferences.DialogPreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.main.BaseFragment;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.AssetReader;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.evsavan.app.all.tourism.subTourism.adapter.OnItemClickListener;
import ir.evsavan.app.all.tourism.subTourism.adapter.SubListItemsAdapter;
import ir.evsavan.app.all.tourism.subTourism.model.InfoEntityList;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubListPagesFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Defaults used before arguments are read. When arguments exist, createContentView replaces id
     * and categoryId, using "0" as the fallback for a missing id. placeId is rewritten on every
     * item click from the tapped row.
     */
    private String id = "1";
    private String categoryId = "1";
    private String placeId = "1";

    private String title;
    private String searchText;
    private String subType;
    private String mainType;
    private String jsonString;
    private boolean select;
    private boolean direction = false;
    /**
     * Forwarded unchanged as POSITION_KEY to the detail activity. It is this page's own position
     * from the arguments, not the index of a tapped row.
     */
    private int position;
    /**
     * Sent with every list and search request. Nothing in this class changes it, so each request
     * asks for page 1 with a page size of 1000.
     */
    private int pageNumber = 1;

    /**
     * tabsIdValues is forwarded as ARRAY_LIST_ID to the detail screen. ARRAY_LIST is rebuilt per
     * click from a resource array instead of using tabsValues.
     */
    private ArrayList<String> tabsValues = new ArrayList<>();
    private ArrayList<String> tabsIdValues = new ArrayList<>();

    /**
     * Colour for the swipe-refresh spinner, read from preferences in createContentView with
     * R.color.color1 as the fallback.
     */
    private int themeColor;
    /**
     * Overwritten from UserPreferences.getCitiesId in createContentView. Only the non-search
     * tourism and reservation queries send it.
     */
    private String subCityId = "00002401";
    private String filter = "";

    /**
     * Built in createContentView and set to null in onDestroyView, so a recreated view gets a
     * fresh service.
     */
    private ApiService api;

    /**
     * Last tourism or reservation result. onItemClick indexes tourismPlaces.data.data with the
     * adapter row, so it must hold the same list the adapter was given.
     */
    private TourismPlaces tourismPlaces;
    /**
     * Each in-flight call is kept in a field so onDestroyView can cancel it.
     */
    private Call<TourismPlaces> tourismCall;

    /**
     * Holds the filtered ads list rather than the raw body. This keeps row positions in
     * onItemClick aligned with the rows the adapter shows.
     */
    private MainGetAllAdvertisements adsData;
    private Call<MainGetAllAdvertisements> adsCall;

    private Call<GetNeighbourAdvertisements> neighbourCall;

    private Call<GetRegional> regionalCall;

    /**
     * Created only when arguments exist. fetchData attaches it to the RecyclerView, and the
     * callbacks push data into it.
     */
    private SubListItemsAdapter adapter;

    /**
     * activity is set in onAttach. context prefers getActivity() and falls back to activity, and
     * onConfigurationChanged refreshes it.
     */
    private Activity activity;
    private Context context;

    private PrefsHelper prefsHelper;
    private UserPreferences settings;

    @BindView(R.id.rv_tourism_pages)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.layout_no_places)
    LinearLayout layoutNoPlaces;
    @BindView(R.id.text_no_places)
    TxtVP textNoPlaces;
    @BindView(R.id.des_no_places)
    TxtVP desNoPlaces;
    @BindView(R.id.btn_load_again)
    Button btnLoadAgain;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Set by readArguments or setInfoEntity. When non-null, requestData takes categoryId and
     * searchText from it instead of from the arguments.
     */
    private InfoEntityList infoEntity;

    /**
     * Copies each InfoEntityList value into a Bundle under the keys that createContentView reads
     * back; the list getters go in as string lists, and getArrayAsString goes in as
     * JSON_STRING_KEY. ARG_INFO_ENTITY is not written here, so infoEntity stays null until
     * readArguments or setInfoEntity supplies one.
     */
    public static SubListPagesFragment newInstance(InfoEntityList infoEntity) {
        Bundle arguments = new Bundle();
        arguments.putString("ID_KEY", infoEntity.getId());
        arguments.putString("CATEGORY_ID_KEY", infoEntity.getCategoryId());
        arguments.putString("SEARCH_TEXT_KEY", infoEntity.getSearchText());
        arguments.putString("TITLE_KEY", infoEntity.getTitle());
        arguments.putBoolean("SELECT_KEY", infoEntity.getSelect());
        arguments.putInt("POSITION_KEY", infoEntity.getPosition());
        arguments.putString("MAIN_TYPE_KEY", infoEntity.getMainType());
        arguments.putString("SUB_TYPE_KEY", infoEntity.getSubType());
        arguments.putString("FILTER_KEY", infoEntity.getFilter());
        arguments.putBoolean("DIRECTION_KEY", infoEntity.getDirection());
        arguments.putStringArrayList("ARRAY_LIST_ID", infoEntity.getTabsIdValues());
        arguments.putStringArrayList("ARRAY_LIST", infoEntity.getTabsValues());
        arguments.putString("JSON_STRING_KEY", infoEntity.getArrayAsString());
        SubListPagesFragment pageFragment = new SubListPagesFragment();
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    /**
     * Inflates the page layout, resolves context, preferences, theme colour, API service and city
     * id, then loads every argument into fields. The adapter and the type fields are assigned only
     * inside the arguments check, and requestData and onItemClick depend on both.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_tourism_pages_layout, container, false);
        // getActivity() is tried first. The activity cached in onAttach is the fallback when the
        // fragment is not currently attached.
        context = getActivity() != null ? getActivity() : activity;

        prefsHelper = PrefsHelper.getInstance(context);
        settings = new UserPreferences(context);
        themeColor = prefsHelper.getInt("THEME_COLOR", context.getResources().getColor(R.color.color1));

        api = new ApiClient(getActivity()).getApiService();

        // Replaces the hard-coded field default, so the city sent to the server always comes from
        // the user's stored settings.
        subCityId = settings.getCitiesId();

        if (getArguments() != null) {
            adapter = new SubListItemsAdapter(context);
            adapter.setItemClickListener(this);
            id = getArguments().getString("ID_KEY", "0");
            categoryId = getArguments().getString("CATEGORY_ID_KEY", "1");
            searchText = getArguments().getString("SEARCH_TEXT_KEY", "");
            title = getArguments().getString("TITLE_KEY", "");
            select = getArguments().getBoolean("SELECT_KEY", false);
            position = getArguments().getInt("POSITION_KEY", 0);
            mainType = getArguments().getString("MAIN_TYPE_KEY", "");
            subType = getArguments().getString("SUB_TYPE_KEY", "");
            filter = getArguments().getString("FILTER_KEY", "");

            // Stored in direction and passed as-is to the ads list and search calls.
            boolean det = getArguments().getBoolean("DIRECTION_KEY", false);
            direction = det;
            // Either list is null when its key is absent, because getStringArrayList has no
            // default here.
            tabsIdValues = getArguments().getStringArrayList("ARRAY_LIST_ID");
            tabsValues = getArguments().getStringArrayList("ARRAY_LIST");
            jsonString = getArguments().getString("JSON_STRING_KEY", "");
            Logger.debug(" -mSearchText:" + searchText + " mId:" + id + " mCategoryId:" + categoryId + " mTitle:" + title + " mSelected:" + select + " mTypePosition:" + position + " mMainType:" + mainType + " mSubType:" + subType + " mTabsValues:" + tabsValues + " -jsonString:" + jsonString);
        }
        return contentView;
    }

    /**
     * The null check lets network callbacks call this even when the loading view is not bound.
     */
    private void showLoading(boolean status) {
        if (mLoading != null)
            mLoading.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the list view and both reload paths, then starts the first request. When
     * isNetworkAvailable() is false it does nothing: no adapter is attached, no listeners are set,
     * no request is sent, and the loading view keeps its current state.
     */
    private void fetchData() {

        Logger.debug("-------fetchData-------");

        if (isNetworkAvailable()) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setItemPrefetchEnabled(true);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);

            // setNestedScrollingEnabled on RecyclerView is only called from Lollipop upward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mRecyclerView.setNestedScrollingEnabled(true);

            mRecyclerView.setAdapter(adapter);

            // The font path comes from the string resource default_font and is loaded from assets
            // on each fetchData call.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), getString(R.string.default_font));
            btnLoadAgain.setTypeface(typeface);

            mRefreshLayout.setColorSchemeColors(themeColor);
            // A swipe reruns only requestData. The layout manager, adapter and listeners set above
            // stay as they are.
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    btnLoadAgain.setVisibility(View.GONE);
                    showLoading(true);
                    requestData();
                }
            });
            // Keeps the spinner start at 0 and moves its resting end to 150 pixels.
            mRefreshLayout.setProgressViewOffset(false, 0, 150);

            // A tap does nothing while offline. Otherwise it reruns the whole fetchData, which
            // rebuilds the layout manager, re-registers both listeners and sends a new request.
            btnLoadAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNetworkAvailable()) return;
                    btnLoadAgain.setVisibility(View.GONE);
                    showLoading(true);
                    fetchData();
                }
            });

            requestData();
        }
    }

    /**
     * Returns early unless isViewCreated() is true, because fetchData touches bound views. The
     * retry button is hidden after fetchData returns, and because the request is asynchronous this
     * still happens before any callback can show it again.
     */
    @Override
    protected void loadData() {
        if (!isViewCreated()) {
            Logger.warn("initData");
            return;
        }

        fetchData();
        btnLoadAgain.setVisibility(View.GONE);
        Logger.debug("******initData******");
    }

    /**
     * Builds one call according to mainType and subType, pairs it with a matching callback, and
     * hands the callback to apiCall.enqueue at the end. Every callback clears the loading view and the
     * refresh spinner on success and on error responses.
     */
    private void requestData() {
        // A later setInfoEntity therefore changes the category and search of the next request
        // without recreating the fragment.
        if (infoEntity != null) {
            categoryId = infoEntity.getCategoryId();
            searchText = infoEntity.getSearchText();
        }

        // Raw Call and Callback types let each branch assign its own typed pair to the single
        // enqueue at the end.
        Call apiCall;
        Callback apiCallback;

        if (mainType.equals("ads")) {

            Logger.debug("TYPE_ADS pageNumber:" + pageNumber + " filter:" + filter + " direction:" + direction + " mCategoryId:" + categoryId);

            boolean adsMore = subType.equals("ads_more");

            // The paged list or search is used when subType is ads_more, when search text is
            // present, or when the category is anything other than "2". Example: categoryId "2",
            // empty searchText and subType "" go to the regional branch; the same values with
            // categoryId "3" come here.
            if (adsMore || !searchText.isEmpty() || !categoryId.equals("2")) {
                String[] listItemsValues = getResources().getStringArray(R.array.mainAdsListItemsValues);
                // categoryId must parse as an int here, or Integer.parseInt throws before any call
                // is built. The sort value defaults to entry 5 of mainAdsListItemsValues.
                int mCat = Integer.parseInt(categoryId);
                String filterSort = listItemsValues[5];

                // The sort is chosen from the category only for ads_more. Example: ads_more with
                // categoryId "1" uses entry 2, "2" uses entry 4, and "0" or "7" use entry 5.
                if (adsMore)
                    switch (mCat) {
                        case 0:
                            filterSort = (listItemsValues[5]);
                            break;
                        case 1:
                            filterSort = (listItemsValues[2]);
                            break;
                        case 2:
                            filterSort = (listItemsValues[4]);
                            break;
                        default:
                            filterSort = (listItemsValues[5]);
                            break;
                    }
                // For ads_more the category sent is 0 rather than mCat. Empty search text selects
                // the paged list; otherwise the search endpoint gets the same category, page,
                // direction, sort and size.
                adsCall = searchText.isEmpty() ? api.getAllAdvertisementsPaged(adsMore ? 0 : mCat, pageNumber, direction, filterSort, 1000, settings.getLangId())
                        : api.searchAllAdvertisements(adsMore ? 0 : mCat, pageNumber, searchText, direction, filterSort, 1000, settings.getLangId());
                apiCall = adsCall;

                apiCallback = new Callback<MainGetAllAdvertisements>() {
                    @Override
                    public void onResponse(Call<MainGetAllAdvertisements> call, Response<MainGetAllAdvertisements> response) {
                        if (response.isSuccessful()) {
                            // This first assignment is the raw body; it is replaced below by a
                            // copy holding only the kept ads.
                            adsData = response.body();
                            if (adsData != null) {
                                Logger.debug("advertisements.data.count:" + adsData.data.count);

                                List<DataAdvertisements> dataAdvertisementsList = adsData.data.data;
                                List<DataAdvertisements> dataAdvertisementsListResult = new ArrayList<>();

                                // Skip ads whose description is empty or marked with "@$"
                                for (int i = 0; i < dataAdvertisementsList.size(); i++) {
                                    String des = dataAdvertisementsList.get(i).description;
                                    if (!des.isEmpty() && !des.contains("@$"))
                                        dataAdvertisementsListResult.add(dataAdvertisementsList.get(i));
                                }

                                // The rebuilt wrapper keeps the server's count even though the
                                // list is filtered. Example: 10 ads with count 10, of which 3 are
                                // dropped, give the adapter a 7-row list and a count of 10.
                                MainGetAllAdvertisements mainAdvertisementsResult = new MainGetAllAdvertisements();
                                GetAllAdvertisements advertisementsResult = new GetAllAdvertisements();

                                advertisementsResult.setListDataAdvertisements(dataAdvertisementsListResult);
                                advertisementsResult.count = adsData.data.count;
                                mainAdvertisementsResult.setGetAllAdvertisementsData(advertisementsResult);
                                adsData = mainAdvertisementsResult;

                                adapter.setAdvertisements(dataAdvertisementsListResult, adsData.data.count);
                                adapter.notifyDataSetChanged();

                                // With no rows left after filtering, the empty-state texts switch
                                // to the no-ads messages before the empty layout is made visible.
                                if (dataAdvertisementsListResult.size() <= 0) {
                                    if (textNoPlaces != null)
                                        textNoPlaces.setText(getString(R.string.no_ads_yet));

                                    if (desNoPlaces != null)
                                        desNoPlaces.setText(getString(R.string.register_ad_yourself_from_special_user));
                                }
                                if (layoutNoPlaces != null)
                                    layoutNoPlaces.setVisibility(dataAdvertisementsListResult.size() > 0 ? View.GONE : View.VISIBLE);


                                // Each successful load jumps back to the first row.
                                if (mRecyclerView != null)
                                    mRecyclerView.scrollToPosition(0);

                                // Any failure while reading or showing the stored "ads" dialog is
                                // swallowed so the list still appears. That includes a duration
                                // value that is not an integer.
                                try {
                                    DialogPreferences dialogPrefs = new DialogPreferences(context, "ads");
                                    boolean dialogActive = dialogPrefs.getStatus();
                                    if (dialogActive) {
                                        String dialogText = dialogPrefs.getTitle();
                                        String dialogLink = dialogPrefs.getDescription();
                                        String dialogIcon = dialogPrefs.getDuration();
                                        // The bar is shown only when the stored text is non-empty,
                                        // and the duration string must parse as an int.
                                        if (!dialogText.isEmpty())
                                            showCustomCookieBar(false, R.color.md_green600, dialogText, 0, dialogLink, 0, 0, Integer.parseInt(dialogIcon));
                                    }
                                } catch (Exception ignored) {
                                }

                                // The retry button is hidden only when a body arrived. A
                                // successful response with a null body shows it instead.
                                if (btnLoadAgain != null)
                                    btnLoadAgain.setVisibility(View.GONE);
                            } else {
                                if (btnLoadAgain != null)
                                    btnLoadAgain.setVisibility(View.VISIBLE);
                            }
                            showLoading(false);
                            if (mRefreshLayout != null)
                                mRefreshLayout.setRefreshing(false);

                        } else {
                            // For a non-2xx response the loading view and spinner are cleared and
                            // retry is shown. ErrorHelper shows the details only when
                            // AppConfig.DEBUG is true.
                            showLoading(false);
                            if (mRefreshLayout != null)
                                mRefreshLayout.setRefreshing(false);
                            if (AppConfig.DEBUG)
                                ErrorHelper.showError(context, call, response);

                            if (btnLoadAgain != null)
                                btnLoadAgain.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<MainGetAllAdvertisements> call, Throwable t) {
                        // When call is null or call.isCanceled() is true, the method returns at once and
                        // leaves the loading view and spinner as they were.
                        if (call == null || call.isCanceled()) return;

                        showLoading(false);
                        if (btnLoadAgain != null)
                            btnLoadAgain.setVisibility(View.VISIBLE);
                        if (mRefreshLayout != null)
                            mRefreshLayout.setRefreshing(false);
                        // Debug builds show the throwable's message, where a null message becomes
                        // the text "null" through the + "". Other builds show a fixed localized
                        // message.
                        String showError = AppConfig.DEBUG ? t.getMessage() + "" : "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f";
                        showCookieBar(false, "\u062e\u0637\u0627", showError, "e");
                        Logger.error(t.getMessage() + "");
                    }
                };

            } else {
                // Regional ads around the last known location ("lat,lng")
                String clientLocation = settings.getLastLocation();
                // The stored value must contain a comma and two float parts. Example: "12.5,40.25"
                // gives lat 12.5f and lng 40.25f. Without a comma, parts[1] throws
                // ArrayIndexOutOfBoundsException, and a non-numeric part makes parseFloat throw.
                String[] parts = clientLocation.split(",");
                String theLat = parts[0];
                String theLong = parts[1];
                float lat = Float.parseFloat(theLat);
                float lng = Float.parseFloat(theLong);

                regionalCall = api.getRegional(lat, lng, settings.getLangId());
                apiCall = regionalCall;

                apiCallback = new Callback<GetRegional>() {
                    @Override
                    public void onResponse(Call<GetRegional> call, Response<GetRegional> response) {
                        if (response.isSuccessful()) {
                            GetRegional resource = response.body();
                            if (resource != null) {
                                // Each regional item is copied field by field into a
                                // DataAdvertisements, so the adapter and onItemClick handle both
                                // ads sources the same way. count is the size before filtering.
                                // Example: 8 items, 2 of them containing "@$", give a list of 6
                                // with count 8.
                                List<GetRegionalData> data = resource.data;
                                if (data != null) {
                                    int size = data.size();
                                    MainGetAllAdvertisements mainAdvertisements = new MainGetAllAdvertisements();
                                    GetAllAdvertisements advertisements = new GetAllAdvertisements();
                                    advertisements.count = size;
                                    List<DataAdvertisements> dataAdvertisements = new ArrayList<>();
                                    for (int i = 0; i < size; i++) {
                                        // This local variable hides the adsData field only inside
                                        // the loop. The assignment after the loop stores the
                                        // result into the field.
                                        GetRegionalData adsData = data.get(i);
                                        DataAdvertisements dataAdvertisements1 = new DataAdvertisements();
                                        dataAdvertisements1.id = adsData.id;
                                        dataAdvertisements1.title = adsData.title;
                                        String description = adsData.description;
                                        dataAdvertisements1.description = description;
                                        dataAdvertisements1.commentCount = adsData.commentCount;
                                        dataAdvertisements1.hasLike = adsData.hasLike;
                                        dataAdvertisements1.image = adsData.image;
                                        dataAdvertisements1.likeCount = adsData.likeCount;
                                        dataAdvertisements1.rate = adsData.rate;
                                        dataAdvertisements1.viewCount = adsData.viewCount;

                                        if (!description.isEmpty() && !description.contains("@$"))
                                            dataAdvertisements.add(dataAdvertisements1);
                                    }
                                    advertisements.setListDataAdvertisements(dataAdvertisements);
                                    mainAdvertisements.setGetAllAdvertisementsData(advertisements);
                                    adsData = mainAdvertisements;
                                }
                            }

                            // When the body or its data is null, the field keeps whatever an
                            // earlier load stored and that list is shown again. With no earlier
                            // load it stays null, and the retry button is shown.
                            if (adsData != null) {
                                Logger.debug("advertisements.data.count:" + adsData.data.count);
                                List<DataAdvertisements> data = adsData.data.data;

                                adapter.setAdvertisements(data, adsData.data.count);
                                adapter.notifyDataSetChanged();

                                if (data.size() <= 0) {
                                    if (textNoPlaces != null)
                                        textNoPlaces.setText(getString(R.string.no_ads_yet));

                                    if (desNoPlaces != null)
                                        desNoPlaces.setText(getString(R.string.register_ad_yourself_from_special_user));
                                }
                                if (layoutNoPlaces != null)
                                    layoutNoPlaces.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);


                                if (mRecyclerView != null)
                                    mRecyclerView.scrollToPosition(0);

                                try {
                                    DialogPreferences dialogPreferences = new DialogPreferences(context, "ads");
                                    boolean dialogActive = dialogPreferences.getStatus();
                                    if (dialogActive) {
                                        String dialogText = dialogPreferences.getTitle();
                                        String dialogLink = dialogPreferences.getDescription();
                                        String dialogIcon = dialogPreferences.getDuration();
                                        if (!dialogText.isEmpty())
                                            showCustomCookieBar(false, R.color.md_green600, dialogText, 0, dialogLink, 0, 0, Integer.parseInt(dialogIcon));
                                    }
                                } catch (Exception ignored) {
                                }

                                if (btnLoadAgain != null)
                                    btnLoadAgain.setVisibility(View.GONE);
                            } else {
                                if (btnLoadAgain != null)
                                    btnLoadAgain.setVisibility(View.VISIBLE);
                            }
                            showLoading(false);
                            if (mRefreshLayout != null)
                                mRefreshLayout.setRefreshing(false);

                        } else {
                            showLoading(false);
                            if (mRefreshLayout != null)
                                mRefreshLayout.setRefreshing(false);
                            if (AppConfig.DEBUG)
                                ErrorHelper.showError(context, call, response);

                            if (btnLoadAgain != null)
                                btnLoadAgain.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(Call<GetRegional> call, Throwable t) {
                        if (call == null || call.isCanceled()) return;

                        showLoading(false);
                        if (btnLoadAgain != null)
                            btnLoadAgain.setVisibility(View.VISIBLE);
                        if (mRefreshLayout != null)
                            mRefreshLayout.setRefreshing(false);
                        String showError = AppConfig.DEBUG ? t.getMessage() + "" : "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f";
                        showCookieBar(false, "\u062e\u0637\u0627", showError, "e");
                        Logger.error(t.getMessage() + "");
                    }
                };
            }

        } else if (mainType.equals("tourism") || mainType.equals("travel")) {
            // Tourism and travel share this request and callback. A search sends only the text,
            // page, size and language, without category or city.
            Logger.debug("TYPE_TOURISM mCategoryId:" + categoryId + " pageNumber:" + pageNumber + " -------mSubCityId:" + subCityId);
            tourismCall = searchText.isEmpty() ? api.getTourismPlaces(categoryId, pageNumber, subCityId, settings.getLangId(), 1000)
                    : api.searchTourismPlaces(searchText, pageNumber, 1000, settings.getLangId());
            apiCall = tourismCall;
            apiCallback = new Callback<TourismPlaces>() {
                @Override
                public void onResponse(Call<TourismPlaces> call, Response<TourismPlaces> response) {
                    if (response.isSuccessful()) {
                        tourismPlaces = response.body();

                        if (tourismPlaces != null) {
                            // mainType is passed on so the adapter can tell tourism rows from
                            // travel rows.
                            adapter.setPlaces(tourismPlaces.data.data, tourismPlaces.data.count, mainType);
                            adapter.notifyDataSetChanged();

                            // The no-results text replaces the layout's default only when a search
                            // returned nothing. An empty non-search list keeps the existing text.
                            if (tourismPlaces.data.data.size() <= 0 && !searchText.isEmpty())
                                textNoPlaces.setText(getString(R.string.no_results_found));

                            if (layoutNoPlaces != null)
                                layoutNoPlaces.setVisibility(tourismPlaces.data.data.size() > 0 ? View.GONE : View.VISIBLE);


                            if (mRecyclerView != null)
                                mRecyclerView.scrollToPosition(0);

                            if (btnLoadAgain != null)
                                btnLoadAgain.setVisibility(View.GONE);
                        } else {
                            if (btnLoadAgain != null)
                                btnLoadAgain.setVisibility(View.VISIBLE);
                        }
                        showLoading(false);
                        if (mRefreshLayout != null)
                            mRefreshLayout.setRefreshing(false);

                    } else {
                        showLoading(false);
                        if (mRefreshLayout != null)
                            mRefreshLayout.setRefreshing(false);
                        if (AppConfig.DEBUG)
                            ErrorHelper.showError(context, call, response);

                        if (btnLoadAgain != null)
                            btnLoadAgain.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<TourismPlaces> call, Throwable t) {
                    if (call == null || call.isCanceled()) return;

                    showLoading(false);
                    if (btnLoadAgain != null)
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    if (mRefreshLayout != null)
                        mRefreshLayout.setRefreshing(false);
                    String showError = AppConfig.DEBUG ? t.getMessage() + "" : "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f";
                    showCookieBar(false, "\u062e\u0637\u0627", showError, "e");
                    Logger.error(t.getMessage() + "");
                }
            };

        } else if (mainType.equals("reservation") && subType.equals("TYPE_RESERVATION_LIST_MATAB")) {
            Logger.debug("TYPE_RESERVATION mCategoryId:" + categoryId + " pageNumber:" + pageNumber + " -------mSubCityId:" + subCityId);
            // The empty-state texts are set before the request, so they already apply if the list
            // turns out empty.
            textNoPlaces.setText(getString(R.string.reservation_matab_specialist_category_not_currently_registered_title));
            desNoPlaces.setText(getString(R.string.reservation_matab_specialist_category_not_currently_registered_des));
            // The server call is still made, but its body is not read. Success only triggers the
            // local asset lookup below.
            tourismCall = searchText.isEmpty() ? api.getTourismPlaces(categoryId, pageNumber, subCityId, settings.getLangId(), 1000)
                    : api.searchTourismPlaces(searchText, pageNumber, 1000, settings.getLangId());
            apiCall = tourismCall;
            apiCallback = new Callback<TourismPlaces>() {
                @Override
                public void onResponse(Call<TourismPlaces> call, Response<TourismPlaces> response) {
                    if (response.isSuccessful()) {
                        // The places of this list come from the bundled list.json, keyed by category id
                        String json = AssetReader.readAssetText(activity, "list.json");
                        Gson gson = new Gson();
                        ListItemsLocalModel itemsLocalModel = gson.fromJson(json, ListItemsLocalModel.class);
                        // categoryId must parse as an integer for this lookup. The asset is read
                        // through activity, not context.
                        tourismPlaces = itemsLocalModel.tourismPlacesList.get(Integer.valueOf(categoryId));
                        if (tourismPlaces != null) {
                            // The extra true argument makes this call differ from the tourism
                            // branch's setPlaces.
                            adapter.setPlacesWithMode(tourismPlaces.data.data, tourismPlaces.data.count, mainType, true);
                            adapter.notifyDataSetChanged();

                            if (tourismPlaces.data.data.size() <= 0 && !searchText.isEmpty())
                                textNoPlaces.setText(getString(R.string.no_results_found));

                            if (layoutNoPlaces != null)
                                layoutNoPlaces.setVisibility(tourismPlaces.data.data.size() > 0 ? View.GONE : View.VISIBLE);


                            if (mRecyclerView != null)
                                mRecyclerView.scrollToPosition(0);

                            if (btnLoadAgain != null)
                                btnLoadAgain.setVisibility(View.GONE);
                        } else {
                            if (btnLoadAgain != null)
                                btnLoadAgain.setVisibility(View.VISIBLE);
                        }
                        showLoading(false);
                        if (mRefreshLayout != null)
                            mRefreshLayout.setRefreshing(false);

                    } else {
                        showLoading(false);
                        if (mRefreshLayout != null)
                            mRefreshLayout.setRefreshing(false);
                        if (AppConfig.DEBUG)
                            ErrorHelper.showError(context, call, response);

                        if (btnLoadAgain != null)
                            btnLoadAgain.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<TourismPlaces> call, Throwable t) {
                    if (call == null || call.isCanceled()) return;

                    showLoading(false);
                    if (btnLoadAgain != null)
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    if (mRefreshLayout != null)
                        mRefreshLayout.setRefreshing(false);
                    String showError = AppConfig.DEBUG ? t.getMessage() + "" : "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f";
                    showCookieBar(false, "\u062e\u0637\u0627", showError, "e");
                    Logger.error(t.getMessage() + "");
                }
            };
        } else
            return;

        // Retrofit delivers these callbacks on the Android main thread, which is why they can
        // update views directly.
        apiCall.enqueue(apiCallback);
    }


    @Override
    public void onItemClick(int position) {
        Logger.debug("onTourismItemClick pos:" + position + " mMainType:" + mainType + " mSubType:" + subType);

        // The else belongs to the inner if. For tourism and travel the click is ignored when
        // tourismPlaces or its data is null; other types get no check here.
        if (mainType.equals("tourism") || mainType.equals("travel"))
            if (tourismPlaces == null) return;
            else if (tourismPlaces.data == null) return;

        Intent intent = new Intent(getActivity(), NewSingleActivity.class);
        // NEW_TASK together with CLEAR_TASK starts the detail activity on a cleared task. The
        // finish below also closes the current activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();


        // -1 means no tab array was chosen. In that case ARRAY_LIST becomes a single empty string.
        int mStringArrayResId = -1;

        String nMainType = "";

        // Tourism rows with hasRoom get the hotel tab set; all other tourism rows get
        // item_tab_single_des_comm.
        if (mainType.equals("tourism"))
            if (tourismPlaces.data.data.get(position).hasRoom)
                mStringArrayResId = R.array.item_tab_single_tourism_hotel;
            else
                mStringArrayResId = R.array.item_tab_single_des_comm;

        // nMainType is used only as the SUB_TYPE_KEY fallback when subType is empty.
        if (mainType.equals("ads")) {
            nMainType = "ads_single";
            mStringArrayResId = R.array.item_tab_single_des_comm;
        }

        if (mainType.equals("reservation"))
            if (subType.equals("TYPE_RESERVATION_LIST_MATAB"))
                mStringArrayResId = R.array.item_tab_single_tourism_clinic;
            else
                mStringArrayResId = R.array.item_tab_single_menu_comm;

        if (mainType.equals("travel"))
            if (tourismPlaces.data.data.get(position).hasRoom)
                mStringArrayResId = R.array.item_tab_single_tourism_hotel;
            else
                mStringArrayResId = R.array.item_tab_single_des_comm;


        ArrayList<String> mTabsValues;

        // Example: mainType "tourism" with a tapped row whose hasRoom is true loads
        // item_tab_single_tourism_hotel. A mainType matching none of the checks gives [""].
        if (mStringArrayResId != -1)
            mTabsValues = new ArrayList<>(Arrays.asList(getResources().getStringArray(mStringArrayResId)));
        else {
            mTabsValues = new ArrayList<>();
            mTabsValues.add("");
        }


        // IN_ACTIVITY_STATUS_KEY is "3" for ads_more and "1" otherwise. The whole current response
        // is serialized with Gson into JSON_STRING_2_KEY next to the tapped row's id.
        if (mainType.equals("tourism") || mainType.equals("travel")) {
            bundle.putString("MAIN_TYPE_KEY", mainType);
            bundle.putString("SUB_TYPE_KEY", subType.equals("") ? nMainType : subType);
            bundle.putString("ID_KEY", id);
            bundle.putString("IN_ACTIVITY_STATUS_KEY", subType.equals("ads_more") ? "3" : "1");
            bundle.putString("CATEGORY_ID_KEY", categoryId);
            placeId = String.valueOf(tourismPlaces.data.data.get(position).id);
            bundle.putString("PLACE_ID_KEY", placeId);
            Logger.debug("------------- mCategoryId:" + categoryId + " mPlaceId:" + placeId);
            bundle.putBoolean("HAS_ROOM_KEY", tourismPlaces.data.data.get(position).hasRoom);
            bundle.putInt("POSITION_KEY", this.position);
            bundle.putStringArrayList("ARRAY_LIST_ID", tabsIdValues);
            bundle.putStringArrayList("ARRAY_LIST", mTabsValues);
            bundle.putString("JSON_STRING_KEY", jsonString);
            String tourismPlacesStr = new Gson().toJson(tourismPlaces);

            bundle.putString("JSON_STRING_2_KEY", tourismPlacesStr);
        }

        if (mainType.equals("ads")) {
            // Indexing by position is valid because adsData holds the same filtered list the
            // adapter displays. IN_ACTIVITY_STATUS_KEY is "6" for ads_more and "4" otherwise.
            GetAllAdvertisements adsData2 = adsData.data;
            bundle.putString("TITLE_KEY", adsData2.data.get(position).title);
            bundle.putString("MAIN_TYPE_KEY", mainType);
            bundle.putString("SUB_TYPE_KEY", subType.equals("") ? nMainType : subType);
            bundle.putString("ID_KEY", id);
            bundle.putString("IN_ACTIVITY_STATUS_KEY", subType.equals("ads_more") ? "6" : "4");
            bundle.putString("CATEGORY_ID_KEY", categoryId);
            placeId = String.valueOf(adsData2.data.get(position).id);
            bundle.putString("PLACE_ID_KEY", placeId);
            Logger.debug("------------- mCategoryId:" + categoryId + " mPlaceId:" + placeId);
            bundle.putInt("POSITION_KEY", this.position);
            bundle.putStringArrayList("ARRAY_LIST_ID", tabsIdValues);
            bundle.putStringArrayList("ARRAY_LIST", mTabsValues);
            Logger.debug("-------------jsonString:" + jsonString);
            bundle.putString("JSON_STRING_KEY", jsonString);
            String tourismPlacesStr = new Gson().toJson(adsData);

            bundle.putString("JSON_STRING_2_KEY", tourismPlacesStr);
        }

        if (mainType.equals("reservation") && subType.equals("TYPE_RESERVATION_LIST_MATAB")) {
            bundle.putString("MAIN_TYPE_KEY", mainType);
            bundle.putString("SUB_TYPE_KEY", subType.equals("") ? nMainType : subType);
            bundle.putString("ID_KEY", id);
            bundle.putString("IN_ACTIVITY_STATUS_KEY", "11");
            bundle.putString("CATEGORY_ID_KEY", categoryId);
            // The putInt on POSITION_KEY below replaces this string in the Bundle, so the activity
            // receives this.position as an int, not the tapped row index.
            bundle.putString("POSITION_KEY", String.valueOf(position));
            placeId = String.valueOf(tourismPlaces.data.data.get(position).id);
            bundle.putString("PLACE_ID_KEY", placeId);
            Logger.debug("------------- mCategoryId:" + categoryId + " mPlaceId:" + placeId);
            bundle.putInt("POSITION_KEY", this.position);
            bundle.putBoolean("HAS_RESERV_KEY", true);
            bundle.putStringArrayList("ARRAY_LIST_ID", tabsIdValues);
            bundle.putStringArrayList("ARRAY_LIST", mTabsValues);
            bundle.putString("JSON_STRING_KEY", jsonString);
            String tourismPlacesStr = new Gson().toJson(tourismPlaces);
            bundle.putString("JSON_STRING_2_KEY", tourismPlacesStr);
        }

        // Travel builds its extras but starts nothing. Every other type starts the activity and
        // finishes the host, even when no block above filled the bundle.
        if (!mainType.equals("travel")) {
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);

            activity.finish();
        }
    }

    /**
     * Reads the entity under ARG_INFO_ENTITY, the same key setInfoEntity writes into the
     * arguments.
     */
    @Override
    public void readArguments(Bundle arguments) {
        infoEntity = arguments.getParcelable("ARG_INFO_ENTITY");
    }

    /**
     * Only logs; no title is applied.
     */
    @Override
    protected void loadTitle(String title) {
        Logger.debug("******setDefaultFragmentTitle******");
    }

    /**
     * A null entity is ignored. Otherwise the entity is saved into the arguments under
     * ARG_INFO_ENTITY and the loading view is shown. It then reloads at once when
     * isVisibleToUser() is true, or calls setForceLoad(true) instead.
     */
    public void setInfoEntity(InfoEntityList newInfoEntity) {
        if (newInfoEntity != null) {
            infoEntity = newInfoEntity;
            Bundle args = getArguments();
            if (args != null) {
                args.putParcelable("ARG_INFO_ENTITY", infoEntity);
            }
            showLoading(true);
            if (this.isVisibleToUser()) {
                loadData();
            } else {
                setForceLoad(true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the attaching context is an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        context = getActivity();
    }

    /**
     * Each pending call is cancelled and cleared. Retrofit reports a cancelled call to onFailure
     * with isCanceled() true, so the callbacks above return without touching the torn-down views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tourismCall != null) {
            if (!tourismCall.isCanceled())
                tourismCall.cancel();
            tourismCall = null;
        }

        if (adsCall != null) {
            if (!adsCall.isCanceled())
                adsCall.cancel();
            adsCall = null;
        }

        if (neighbourCall != null) {
            if (!neighbourCall.isCanceled())
                neighbourCall.cancel();
            neighbourCall = null;
        }

        if (regionalCall != null) {
            if (!regionalCall.isCanceled())
                regionalCall.cancel();
            regionalCall = null;
        }

        api = null;
    }

}
