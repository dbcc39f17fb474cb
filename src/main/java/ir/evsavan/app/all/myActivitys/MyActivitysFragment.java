/*
 * Shows one tab of the user's saved places, where tab position 0 requests service.getUserMemorised
 * and any other position requests service.getUserLiked, and opens a detail screen when a row is
 * chosen. createContentView must run first: it sets the context, preferences, adapters and API
 * service, and copies the arguments into fields. loadData then wires the recycler views and calls
 * loadData2, whose Retrofit callback fills the list adapter and switches the loading, retry and
 * refresh views. onPositionReached reads the same userMemorised list the adapter shows.
 * onDestroyView cancels any pending call and drops the service.
 */
package ir.evsavan.app.all.myActivitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;

import com.google.gson.Gson;

import ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised.DataGetUserMemorised;
import ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised.GetUserMemorised;
import ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised.GetUserMemorisedData;
import ir.evsavan.app.R;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseFragment;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.main.adapter.callback.TagPickCallback;
import ir.evsavan.app.all.main.adapter.sub.TopTagAdapter;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the category adapter's TagPickCallback, where a pick reloads the list, and as the list
 * adapter's TourismItemClickListener, where a tap opens the detail screen.
 */
public class MyActivitysFragment extends BaseFragment implements TagPickCallback, TourismItemClickListener {

    /**
     * Set only by readArguments, from the parcelable stored under "ARG_INFO_ENTITY".
     */
    private InfoEntityMyActivitys info;
    private Activity hostActivity;
    /**
     * The fragment's activity, or the hostActivity captured in onAttach when getActivity() returns
     * null at view creation.
     */
    private Context context;
    private int themeColor;
    private PrefsHelper prefs4;
    /**
     * These defaults hold only without arguments; with arguments, id falls back to "0" instead.
     * placeId is rewritten on every item tap.
     */
    private String id = "1";
    private String categoryId = "1";
    private String placeId = "1";
    private String searchText, title2;
    private boolean selected;

    /**
     * Tab index from POSITION_KEY; it picks the endpoint and the empty-list message, and it is
     * forwarded to the detail screen.
     */
    private int position;
    private String mainType, subType;
    private ArrayList<String> tabValues = new ArrayList<>();
    private String jsonString;

    /**
     * The bound view fields are package-private because MyActivitysFragment_ViewBinding assigns
     * them directly.
     */
    @BindView(R.id.btn_load_again)
    Button btnLoadAgain;
    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.mCategory)
    RecyclerView mCategoryRecyclerView;
    @BindView(R.id.mList)
    RecyclerView mListRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.text_no_bookmark)
    TxtVP textNoBookmark;

    private ArrayList<MainSingleItemModel> items;
    private TopTagAdapter categoryAdapter;
    private AdapterMyActivitys listAdapter;

    private ApiService service;
    /**
     * Holds the request in flight so onDestroyView can cancel it.
     */
    private Call<GetUserMemorised> call;

    private UserPreferences helper;
    /**
     * The latest server list; onPositionReached indexes it with the row position, so it must match
     * what the adapter shows.
     */
    private List<DataGetUserMemorised> userMemorised;

    /**
     * Each field goes under the same key that createContentView reads back, so a key renamed on
     * one side silently falls back to that side's default.
     */
    public static MyActivitysFragment newInstance(InfoEntityMyActivitys info) {
        Bundle args = new Bundle();
        args.putString("ID_KEY", info.getId());
        args.putString("CATEGORY_ID_KEY", info.getCategoryId());
        args.putString("SEARCH_TEXT_KEY", info.getSearchText());
        args.putString("TITLE_KEY", info.getTitle());
        args.putBoolean("SELECT_KEY", info.isSelected());
        args.putInt("POSITION_KEY", info.getPosition());
        args.putString("MAIN_TYPE_KEY", info.getMainType());
        args.putString("SUB_TYPE_KEY", info.getSubType());
        args.putStringArrayList("ARRAY_LIST", info.getTabValues());
        args.putString("JSON_STRING_KEY", info.getJsonString());
        MyActivitysFragment fragment = new MyActivitysFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the views bound and createContentView already run, because it uses its adapters,
     * context and themeColor. The swipe gesture and the retry button both hide the button and
     * refetch.
     */
    private void setupRecyclerViews() {
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCategoryRecyclerView.setNestedScrollingEnabled(true);
        }
        mCategoryRecyclerView.setHasFixedSize(true);
        mCategoryRecyclerView.setAdapter(categoryAdapter);

        mListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mListRecyclerView.setNestedScrollingEnabled(true);
        }
        mListRecyclerView.setAdapter(listAdapter);

        btnLoadAgain.setVisibility(View.GONE);

        mRefreshLayout.setColorSchemeColors(themeColor);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                btnLoadAgain.setVisibility(View.GONE);
                loadData2();
            }
        });
        mRefreshLayout.setProgressViewOffset(false, 0, 150);

        btnLoadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnLoadAgain.setVisibility(View.GONE);
                loadData2();
            }
        });
    }

    /**
     * Shows the loading view and empties the lists before the request, so old rows never sit
     * beside new ones. Both endpoints return GetUserMemorised, so one callback serves both tabs.
     */
    private void loadData2() {
        if (mLoading != null) mLoading.setVisibility(View.VISIBLE);
        clearData();
        Logger.debug("-------------getPostsFromServer-------------" + position);
        // The first tab lists memorised places, the other one liked places
        call = (position == 0) ?
                service.getUserMemorised(1, helper.getLangId(), 1000) :
                service.getUserLiked(1, helper.getLangId(), 1000);

        call.enqueue(new Callback<GetUserMemorised>() {

            // Views are null-checked because the response can arrive after the bindings or the
            // recycler fields have been set to null.
            @Override
            public void onResponse(Call<GetUserMemorised> call, Response<GetUserMemorised> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        GetUserMemorisedData data = response.body().data;
                        userMemorised = data.data;
                        if (listAdapter != null) {
                            listAdapter.replaceItems(userMemorised);
                        }
                        // An empty result only sets the message text by tab; this code never
                        // changes the view's visibility.
                        if (userMemorised.size() <= 0) {
                            if (textNoBookmark != null) {
                                textNoBookmark.setText(position == 0 ?
                                        "هنوز مکانی را نشان نکرده اید" :
                                        "هنوز مکانی را پسند نکرده اید");
                            }
                        }
                    }
                    // A successful status hides retry even when the body is null. Loading and
                    // refresh are reset after both branches.
                    if (btnLoadAgain != null) btnLoadAgain.setVisibility(View.GONE);
                } else {
                    // The error dialog appears only in debug builds; release builds just show the
                    // retry button.
                    if (AppConfig.DEBUG) ErrorHelper.showError(context, call, response);
                    if (btnLoadAgain != null) btnLoadAgain.setVisibility(View.VISIBLE);
                }
                if (mLoading != null) mLoading.setVisibility(View.GONE);
                if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<GetUserMemorised> call, Throwable t) {
                // When call.isCanceled() is true this handler does nothing, and the loading view and
                // refresh indicator keep their current state.
                if (!call.isCanceled()) {
                    // Debug builds show the raw throwable message, release builds a fixed
                    // network-error text.
                    showCookieBar(false, "خطا",
                            AppConfig.DEBUG ? "" + t.getMessage() : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                    Logger.error("" + t.getMessage());
                    if (mLoading != null) mLoading.setVisibility(View.GONE);
                    if (btnLoadAgain != null) btnLoadAgain.setVisibility(View.VISIBLE);
                    if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
                }
            }

        });
    }

    /**
     * Needs both lists from createContentView, otherwise clear() throws NullPointerException.
     * Pushing the emptied list clears the shown rows at once.
     */
    private void clearData() {
        items.clear();
        userMemorised.clear();
        if (listAdapter != null) {
            listAdapter.replaceItems(userMemorised);
        }
    }

    /**
     * Order matters: context must be set before prefs4, themeColor, helper and the adapters use
     * it. A missing argument key yields the default given, but tabValues stays null when
     * "ARRAY_LIST" is absent.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_my_activity, container, false);
        context = (getActivity() != null) ? getActivity() : hostActivity;
        prefs4 = PrefsHelper.getInstance(context);
        // The stored theme colour, or color1 if none is saved, later tints the refresh spinner.
        themeColor = prefs4.getInt("THEME_COLOR", ContextCompat.getColor(context, R.color.color1));
        helper = new UserPreferences(context);

        items = new ArrayList<>();
        userMemorised = new ArrayList<>();
        service = new ApiClient(getActivity()).getApiService();
        categoryAdapter = new TopTagAdapter(context);
        categoryAdapter.setListener(this);
        listAdapter = new AdapterMyActivitys(context);
        listAdapter.setItemListener(this);

        if (getArguments() != null) {
            id = getArguments().getString("ID_KEY", "0");
            categoryId = getArguments().getString("CATEGORY_ID_KEY", "1");
            searchText = getArguments().getString("SEARCH_TEXT_KEY", "");
            title2 = getArguments().getString("TITLE_KEY", "");
            selected = getArguments().getBoolean("SELECT_KEY", false);
            position = getArguments().getInt("POSITION_KEY", 0);
            mainType = getArguments().getString("MAIN_TYPE_KEY", "");
            subType = getArguments().getString("SUB_TYPE_KEY", "");
            tabValues = getArguments().getStringArrayList("ARRAY_LIST");
            jsonString = getArguments().getString("JSON_STRING_KEY", "");
            Logger.debug(" mSearchText:" + searchText + " mId:" + id + " mCategoryId:" + categoryId +
                    " mTitle:" + title2 + " mSelected:" + selected + " *mTypePosition:" + position +
                    " mMainType:" + mainType + " mSubType:" + subType + " mTabsValues:" + tabValues +
                    " jsonString:" + jsonString);
        }
        Logger.debug("******initViews******");
        return view;
    }

    @Override
    protected void loadTitle(String title) {
        Logger.debug("******setDefaultFragmentTitle******");
    }

    /**
     * Returns early with a warning until the view exists. Because loadData2 clears items
     * synchronously, items is empty at the size check, so the category row is hidden here.
     */
    @Override
    protected void loadData() {
        if (!isViewCreated()) {
            Logger.warn("initData");
            return;
        }
        setupRecyclerViews();
        loadData2();
        if (items.size() == 0) {
            mCategoryRecyclerView.setVisibility(View.GONE);
        }
        Logger.debug("******initData******");
    }

    /**
     * Only info comes from this parcelable; every other field is read from getArguments in
     * createContentView.
     */
    @Override
    public void readArguments(Bundle args) {
        info = args.getParcelable("ARG_INFO_ENTITY");
    }

    /**
     * The cast throws ClassCastException if the fragment is attached to a non-Activity context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostActivity = (Activity) context;
    }

    /**
     * Detaching adapters lets the recycler views release them. The list is cleared only while
     * mListRecyclerView is still set, so a second pass skips it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (categoryAdapter != null && mCategoryRecyclerView != null) {
            mCategoryRecyclerView.setAdapter(null);
            mCategoryRecyclerView = null;
        }
        if (listAdapter != null && mListRecyclerView != null) {
            mListRecyclerView.setAdapter(null);
            mListRecyclerView = null;
            clearData();
        }
        // call.cancel() is invoked only while call.isCanceled() is false. service is dropped as well, so
        // loadData2 cannot run again until createContentView builds a new service.
        if (call != null) {
            if (!call.isCanceled()) {
                call.cancel();
            }
            call = null;
            service = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (categoryAdapter != null && mCategoryRecyclerView != null) {
            mCategoryRecyclerView.setAdapter(null);
            mCategoryRecyclerView = null;
        }
        if (listAdapter != null && mListRecyclerView != null) {
            mListRecyclerView.setAdapter(null);
            mListRecyclerView = null;
            clearData();
        }
    }

    /**
     * Any tag pick refetches the current tab; the picked position and tags are not used.
     */
    @Override
    public void onTagsPicked(int position, ArrayList<String> item) {
        loadData2();
    }

    /**
     * The row position indexes userMemorised: if that item has hasRoom true, the hotel tab array
     * is sent as ARRAY_LIST, otherwise item_tab_single_des_comm. The whole item is sent as JSON
     * under JSON_STRING_2_KEY.
     */
    @Override
    public void onPositionReached(int position) {
        Logger.debug("onTourismItemClick pos:" + position);

        Intent intent = new Intent(getActivity(), NewSingleActivity.class);
        // NEW_TASK with CLEAR_TASK replaces the current task, and finish() below ends the host, so
        // Back does not return to this list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int arrayResourceId = (userMemorised.get(position).hasRoom) ? R.array.item_tab_single_tourism_hotel :
                R.array.item_tab_single_des_comm;

        Bundle bundle = new Bundle();
        bundle.putString("MAIN_TYPE_KEY", "tourism");
        bundle.putString("SUB_TYPE_KEY", "tourism");
        bundle.putString("ID_KEY", id);
        bundle.putString("IN_ACTIVITY_STATUS_KEY", "2");
        bundle.putString("CATEGORY_ID_KEY", categoryId);
        placeId = String.valueOf(userMemorised.get(position).id);
        Logger.debug("------------- mCategoryId:" + categoryId + " mPId:" + placeId);
        bundle.putString("PLACE_ID_KEY", placeId);
        bundle.putBoolean("HAS_ROOM_KEY", userMemorised.get(position).hasRoom);
        bundle.putInt("POSITION_KEY", this.position);
        bundle.putStringArrayList("ARRAY_LIST", new ArrayList<>(Arrays.asList(getResources().getStringArray(arrayResourceId))));
        bundle.putString("JSON_STRING_KEY", this.jsonString);
        bundle.putString("JSON_STRING_2_KEY", new Gson().toJson(userMemorised.get(position)));
        intent.putExtras(bundle);

        // getActivity() must be non-null here, or these three calls throw NullPointerException.
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        getActivity().finish();
    }

}
