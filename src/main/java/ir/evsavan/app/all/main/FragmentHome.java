/*
 * Builds the home screen's sectioned list from demo data chosen by a tab key, then hands all of it
 * to a single RecyclerView adapter as one JSON string. loadData calls fetchData, which runs
 * LoadDataTask when the network is available. The task reads the key from the arguments, clears
 * the section lists, fills those of one tab through a load method, and packs every list into a
 * MainAllDataModel. On the main thread, the result creates the adapter the first time and
 * refreshes it afterwards, hides the loading view and replaces the scroll listener. The section
 * lists are fields reused from load to load.
 */
package ir.evsavan.app.all.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;

import ir.evsavan.app.main.BaseFragment;
import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.DataGetNeighbourAdvertisements;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.main.adapter.MainRecyclerViewDataAdapter;
import ir.evsavan.app.all.main.adapter.callback.SwipeCallback;
import ir.evsavan.app.all.main.model.CircleItemModel;
import ir.evsavan.app.all.main.model.InfoEntityHome;
import ir.evsavan.app.all.main.model.MainAllDataModel;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.demo.DemoDataProvider;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.ui.scroll.ScrollDirectionListener;
import ir.brimerix.app.log.Logger;
import ir.brimerix.app.log.ViewAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class FragmentHome extends BaseFragment implements SwipeCallback {
    /**
     * Static, so the tab key last read by any instance's task is shared by all instances, and it
     * is kept when later arguments are null.
     */
    static private String key;
    /**
     * Loaded from resources in createContentView; the key dispatch indexes it up to 9, so the
     * array needs at least ten entries.
     */
    static private String tabKeys[];
    private static int requestCode = 1001;

    private PrefsHelper prefs;
    private Activity activity;
    private int themeColor;

    private MainRecyclerViewDataAdapter adapter;
    private ScrollDirectionListener scrollListener;

    private UserPreferences userPreferences;
    /**
     * Holds titles from string arrays; the shop and tourism loaders turn each entry into one
     * section, so leftover titles would become extra sections.
     */
    private ArrayList<String> listItems = new ArrayList<>();
    private ArrayList<SliderItemModel> sliderItems = new ArrayList<>();
    private ArrayList<MainItemsModel> topTagItems = new ArrayList<>();
    private ArrayList<MainItemsModel> headerItems = new ArrayList<>();
    private ArrayList<CircleItemModel> circleItems = new ArrayList<>();
    private ArrayList<MainItemsModel> gridCircleItems = new ArrayList<>();
    private ArrayList<MainItemsModel> gridCustomItems = new ArrayList<>();
    private ArrayList<MainItemsModel> gridMenuItems = new ArrayList<>();
    private ArrayList<MainItemsModel> iconHeaderItems = new ArrayList<>();
    private ArrayList<MainItemsModel> travelItems = new ArrayList<>();
    private ArrayList<MainItemsModel> otherItems = new ArrayList<>();
    private ArrayList<MainItemsModel> shopItems = new ArrayList<>();
    private ArrayList<MainItemsModel> footerItems = new ArrayList<>();
    /**
     * Passed to the data model as is; no method in this class assigns it.
     */
    private List<DataGetNeighbourAdvertisements> mapItems;
    private ArrayList<MainItemsModel> insuranceItems = new ArrayList<>();
    private Context context;

    private InfoEntityHome infoEntity;

    /**
     * Set by FragmentHome_ViewBinding, and null before binding and after unbind.
     */
    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.main_recycler_view)
    RecyclerView mainRView;


    public FragmentHome() {
    }

    /**
     * Clears all section lists, optionally detaching the adapter from the list first.
     */
    private void clearItems(boolean take) {
        // Does nothing until both the adapter and the list view exist, so on the first load the
        // lists are left as they are, still empty from construction.
        if (adapter != null && mainRView != null) {
            if (take) {
                // With take set, as in onDetach, the list view also drops the adapter; the task
                // passes false, so the shown rows stay until new data is set.
                mainRView.setAdapter(null);
            }
            sliderItems.clear();
            topTagItems.clear();
            headerItems.clear();
            circleItems.clear();
            gridCircleItems.clear();
            gridCustomItems.clear();
            gridMenuItems.clear();
            iconHeaderItems.clear();
            travelItems.clear();
            otherItems.clear();
            shopItems.clear();
            footerItems.clear();
            insuranceItems.clear();
            listItems.clear();
        }
    }


    /**
     * Starts a background load only when isNetworkAvailable reports true; otherwise the section
     * lists and the list view keep their current contents.
     */
    private void fetchData() {
        Logger.debug("-------fetchData-------");
        new LoadDataTask().cancel(true);
        if (isNetworkAvailable())
            new LoadDataTask().execute();
    }


    /**
     * Hides or shows the activity's linearLayout as the list scrolls, using its current height as
     * the distance. Each call replaces the listener added by the previous call.
     */
    private void setupScrollListener() {
        // Looked up in the hosting activity, so this needs a non-null getActivity and a view with
        // that id; the callbacks read its height at each call, so a resize is taken into account.
        LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.linearLayout);
        // Removing the old listener keeps repeated loads from stacking listeners that would
        // animate the same view several times.
        if (scrollListener != null)
            mainRView.removeOnScrollListener(scrollListener);
        scrollListener = new ScrollDirectionListener() {

            @Override
            public void onHide() {
                ViewAnimator.slideView(linearLayout, false,
                        linearLayout.getHeight(), false);
            }

            @Override
            public void onShow() {
                ViewAnimator.slideView(linearLayout, true,
                        linearLayout.getHeight(), false);
            }


        };
        mainRView.addOnScrollListener(scrollListener);
    }


    private void loadDefaultItems() {
        // These titles are only logged; the default tab builds no sections from them.
        listItems.addAll(Arrays.asList(getResources().getStringArray(R.array.mainHomeListItems)));
        Logger.debug("morelistTabs:" + listItems.size());

        // Five slider entries, titled with their index 0 to 4 and sharing one image and link.
        for (int i = 0; i < 5; i++) {
            SliderItemModel sliderItem = new SliderItemModel();
            sliderItem.setTitle(" عنوان " + i);
            sliderItem.setImage("http://app.example/r/test/new_images/25.jpg");
            sliderItem.setUrl("http://app.example/r/test/new_images/25.jpg");
            sliderItems.add(sliderItem);
        }

        MainItemsModel mainItems = new MainItemsModel();
        mainItems.setHeaderTitle("دسته بندی اصلی");

        // One section per grid list: the custom grid gets tourism grid items and the menu grid
        // gets banner items, both for index 0.
        mainItems.setAllMainHeaderItemInSection(DemoDataProvider.getTourismGridItems(context, 0));
        gridCustomItems.add(mainItems);

        MainItemsModel mainItems1 = new MainItemsModel();
        mainItems1.setHeaderTitle("دسترسی سریع");
        mainItems1.setAllMainHeaderItemInSection(DemoDataProvider.getBannerItems(context, 0));
        gridMenuItems.add(mainItems1);
    }


    private void loadTourismItems() {
        CircleItemModel circleMenuItems = new CircleItemModel();
        // A single circle-menu section built from the demo items for index 0.
        circleMenuItems.setAllCircleItemInSection(DemoDataProvider.getCircleMenuItems(context, 0));
        circleItems.add(circleMenuItems);


        MainItemsModel mainItems = new MainItemsModel();
        mainItems.setHeaderTitle("سفر و گردشگری");
        mainItems.setAllMainHeaderItemInSection(DemoDataProvider.loadTourismCategories(context));
        iconHeaderItems.add(mainItems);

        // The loop below builds one section for each entry of listItems, so the titles here each
        // become a section in otherItems.
        listItems.addAll(Arrays.asList(getResources().getStringArray(R.array.mainTourismListItems)));

        for (int i = 0; i < listItems.size(); i++) {
            MainItemsModel otherItemsModel = new MainItemsModel();

            otherItemsModel.setHeaderTitle(listItems.get(i));

            // Only the last section gets the ads header; with four titles, i runs from 0 to 3 and
            // only i == 3 gets ads text built from that index.
            if (i == (listItems.size() - 1)) {
                otherItemsModel.setHeaderAdsText(" عنوان " + i);
                otherItemsModel.setHeaderAdsImage("http://app.example/r/test/new_images/6.jpg");
                otherItemsModel.setHeaderAdsUrl("http://app.example/r/test/new_images/6.jpg");
            }
            // The loop index also picks which demo item set fills the section.
            otherItemsModel.setAllItemsInSection(DemoDataProvider.getOtherItemsByType(context, i));
            otherItems.add(otherItemsModel);
        }
    }


    private void loadShopItems() {
        // Five slider entries, titled by index 0 to 4, all with the same image and link.
        for (int i = 0; i < 5; i++) {
            SliderItemModel sliderItem = new SliderItemModel();
            sliderItem.setTitle(" عنوان " + i);
            sliderItem.setImage("http://app.example/r/test/new_images/6.jpg");
            sliderItem.setUrl("http://app.example/");
            sliderItems.add(sliderItem);
        }

        MainItemsModel mainItems = new MainItemsModel();
        mainItems.setHeaderTitle("");
        mainItems.setAllMainHeaderItemInSection(DemoDataProvider.getTopTagShopItems(context, 0));
        topTagItems.add(mainItems);

        listItems.addAll(Arrays.asList(getResources().getStringArray(R.array.mainShopListItems)));
        // Same pattern as the tourism loader: one shop section per title, the ads header only on
        // the last one, and products picked by index.
        for (int i = 0; i < listItems.size(); i++) {
            MainItemsModel otherItemsModel = new MainItemsModel();
            otherItemsModel.setHeaderTitle(listItems.get(i));
            if (i == (listItems.size() - 1)) {
                otherItemsModel.setHeaderAdsText(" عنوان " + i);
                otherItemsModel.setHeaderAdsImage("http://app.example/r/test/new_images/6.jpg");
                otherItemsModel.setHeaderAdsUrl("http://app.example/r/test/new_images/6.jpg");
            }
            otherItemsModel.setAllItemsInSection(DemoDataProvider.getProductItems(context, i));
            shopItems.add(otherItemsModel);
        }

        // The footer reuses the same top-tag demo items as the top-tag section.
        MainItemsModel mainFooterItems = new MainItemsModel();
        mainFooterItems.setHeaderTitle("");
        mainFooterItems.setAllMainHeaderItemInSection(DemoDataProvider.getTopTagShopItems(context, 0));
        footerItems.add(mainFooterItems);
    }


    private void loadAdItems() {
        // The ad tab fills only the slider, so every other section list stays empty.
        for (int i = 0; i < 5; i++) {
            SliderItemModel sliderItem = new SliderItemModel();
            sliderItem.setTitle(" عنوان " + i);
            sliderItem.setImage("http://app.example/r/test/new_images/7.jpg");
            sliderItem.setUrl("http://app.example/");
            sliderItems.add(sliderItem);
        }
    }


    /**
     * The matching tab gets a model whose section lists are all empty.
     */
    private void loadEmptyItems() {
    }


    /**
     * A single section that reuses the tourism categories the tourism loader also uses.
     */
    private void loadTravelItems() {
        MainItemsModel mainItems = new MainItemsModel();
        mainItems.setHeaderTitle("برنامه سفر");
        mainItems.setAllMainHeaderItemInSection(DemoDataProvider.loadTourismCategories(context));
        travelItems.add(mainItems);
    }


    /**
     * Builds the section data for the current tab key in the background; the adapter is made or
     * refreshed with it and attached on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadDataTask extends AsyncTask<Void, Void, String> {

        public LoadDataTask() {
        }

        @Override
        protected String doInBackground(Void... voids) {

            // Read in the background on each run; when the arguments are null, the static key
            // keeps its previous value, which may have been set by another instance.
            if (FragmentHome.this.getArguments() != null) {
                key = getArguments().getString("KEY");
            }

            // Passes false, so the list keeps its current adapter while the new data is built.
            clearItems(false);

            if (key != null) {
                // Reads tabKeys[9], so with a non-null key this throws unless the tab array has at
                // least ten entries.
                Logger.debug("mKey:" + key + " \n \n " + tabKeys[9]);
                // Only indexes 1, 2, 6, 7 and 8 have their own loader; any other key falls through
                // to the default sections.
                if (key.equals(tabKeys[1]))
                    loadShopItems();
                else if (key.equals(tabKeys[2]))
                    loadTourismItems();
                else if (key.equals(tabKeys[6]))
                    loadAdItems();
                else if (key.equals(tabKeys[7]))
                    loadEmptyItems();
                else if (key.equals(tabKeys[8]))
                    loadTravelItems();
                else loadDefaultItems();
            } else {
                loadDefaultItems();
            }

            // All sections go into one model; grid, memory album and list always get fresh empty
            // lists, and the whole model is turned into the JSON string the adapter receives.
            MainAllDataModel mainAllDataModel = new MainAllDataModel();
            mainAllDataModel.setDataSlider(sliderItems);
            mainAllDataModel.setDataTopTag(topTagItems);
            mainAllDataModel.setDataGrid(new ArrayList<>());
            mainAllDataModel.setDataHeader(headerItems);
            mainAllDataModel.setDataTopMenu(circleItems);
            mainAllDataModel.setDataGridCircle(gridCircleItems);
            mainAllDataModel.setDataGridCustom(gridCustomItems);
            mainAllDataModel.setDataIconHeaderMenu(iconHeaderItems);
            mainAllDataModel.setDataTravel(travelItems);
            mainAllDataModel.setDataGridMenu(gridMenuItems);
            mainAllDataModel.setDataOtherItems(otherItems);
            mainAllDataModel.setDataShopItems(shopItems);
            mainAllDataModel.setDataFooterItems(footerItems);
            mainAllDataModel.setDataMap(mapItems);
            mainAllDataModel.setDataInsurance(insuranceItems);
            mainAllDataModel.setDataMemoryAlbum(new ArrayList<>());
            mainAllDataModel.setDataList(new ArrayList<>());

            Gson gson = new Gson();
            return gson.toJson(mainAllDataModel);
        }

        @Override
        protected void onPostExecute(String jsonCat) {
            if (key != null && key.equals(tabKeys[3])) {
                if (getActivity() != null) {
                    LinearLayout linearLayout = (LinearLayout)
                            getActivity().findViewById(R.id.linearLayout);
                }
            }

            // Set up on every completion, so each load installs a new vertical layout manager with
            // item prefetch on.
            LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            llm.setItemPrefetchEnabled(true);
            mainRView.setLayoutManager(llm);
            mainRView.setHasFixedSize(true);
            if (Build.VERSION.SDK_INT >= 21)
                mainRView.setNestedScrollingEnabled(true);

            // The first load builds the adapter with the activity from onAttach; later loads reuse
            // it through refresh with the same fixed arguments and the new JSON. Either way it is
            // set on the list again, since clearItems(true) may have removed it.
            if (adapter == null)
                adapter = new MainRecyclerViewDataAdapter(activity, getFragmentManager(), 0, key, jsonCat, false, false, 0);
            else adapter.refresh(0, key, jsonCat, false, false, 0);
            mainRView.setAdapter(adapter);
            // The loading view shown by loadData is hidden only here, once the data is set.
            mLoading.setVisibility(View.GONE);
            setupScrollListener();

            cancel(true);
        }
    }


    @Override
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Falls back to the activity stored in onAttach when getActivity returns null.
        context = getActivity() != null ? getActivity() : activity;

        // Must be loaded before any task runs, since the task compares the key against this array.
        tabKeys = getResources().getStringArray(R.array.item_tab_main);

        userPreferences = new UserPreferences(context);
        prefs = PrefsHelper.getInstance(context);
        // The stored theme colour defaults to the resource id of color1, not to a colour value.
        themeColor = prefs.getInt("THEME_COLOR", R.color.color1);

        Logger.debug("******initViews******");
        return view;
    }


    /**
     * initData
     */
    @Override
    protected void loadData() {
        // The bound views are used below and in the task, so nothing runs before the view exists.
        boolean isViewCreated = isViewCreated();
        if (!isViewCreated) {
            Logger.warn("initData");
            return;
        }

        fetchData();
        // Shown here while the task runs, and hidden in onPostExecute. Hidden when no task starts.
        mLoading.setVisibility(isNetworkAvailable() ? View.VISIBLE : View.GONE);

        Logger.debug("******initData******");
    }

    @Override
    public void readArguments(Bundle bundle) {
        // The bundle must be non-null; a missing entry gives a null infoEntity.
        infoEntity = bundle.getParcelable("ARG_INFO_ENTITY");
    }

    /**
     * setDefaultFragmentTitle
     */
    @Override
    protected void loadTitle(String title) {
        Logger.debug("******setDefaultFragmentTitle******");
    }


    @Override
    public void onSwiped(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The context must be an Activity, or the cast throws ClassCastException; it is later
        // passed to the adapter and used as the fallback context.
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the adapter from the list and empties the section lists, but only when both the
        // adapter and the list view exist.
        clearItems(true);
    }
}
