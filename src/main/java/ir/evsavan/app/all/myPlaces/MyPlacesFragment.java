/*
 * Shows a swipe-to-refresh list of places fetched from the API and opens a place's detail screen
 * when a row is picked. newInstance packs the InfoEntityMyPlaces values into fragment arguments.
 * createContentView reads them back and builds the API service, preference helpers and both
 * adapters, and loadData then wires the lists and starts loadPlaces. loadPlaces clears the shared
 * lists, fetches places through Retrofit and hands the result to AdapterMyPlaces, toggling the
 * loading overlay, the empty layout and the retry button. onDestroyView and onDetach detach the
 * adapters and cancel the pending call, so late callbacks skip view work.
 */
package ir.evsavan.app.all.myPlaces;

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
import android.widget.LinearLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;

import com.google.gson.Gson;

import ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised.DataGetUserMemorised;
import ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised.GetUserMemorised;
import ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised.GetUserMemorisedData;
import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.main.adapter.callback.TagPickCallback;
import ir.evsavan.app.all.main.adapter.sub.TopTagAdapter;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseFragment;
import ir.evsavan.app.preferences.UserPreferences;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyPlacesFragment  extends BaseFragment implements TagPickCallback, PlaceSelectListener {
    /**
     * These defaults hold only until createContentView reads the arguments, whose fallbacks
     * differ; for example, ID_KEY falls back to "0".
     */
    private String itemId = "1";
    private String searchText;
    private TopTagAdapter categoryAdapter;
    private AdapterMyPlaces listAdapter;
    private String categoryId = "1";
    private String placeId = "1";
    private ArrayList<MainSingleItemModel> mainItems;
    /**
     * Holds the last server result; onItemSelected reads places from it by position, so it must
     * stay in the same order as the adapter's rows.
     */
    private List<DataGetUserMemorised> memorisedPlaces;
    @BindView(R.id.mCategory)
    RecyclerView mCategoryRecyclerView;
    @BindView(R.id.mList)
    RecyclerView mListRecyclerView;
    @BindView(R.id.layout_no_places)
    LinearLayout layoutNoPlaces;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_load_again)
    Button btnLoadAgain;
    @BindView(R.id.loading)
    FrameLayout mLoading;
    private ApiService apiService;
    /**
     * Kept so that onDestroyView can cancel a request still in flight.
     */
    private Call<GetUserMemorised> call;
    private String title3;
    private boolean selected;
    private String mainType;
    private String subType;
    private UserPreferences tabHelper;
    private PrefsHelper prefs5;
    private int themeColor;
    private ArrayList<String> tabsValues = new ArrayList<>();;
    /**
     * Set in onAttach and used as the context in createContentView when getActivity() returns
     * null.
     */
    private Activity activity;
    private InfoEntityMyPlaces infoEntity;
    private String jsonString;
    private Context context;

    private int typePosition;
    /**
     * Copies each entity value under the key that createContentView reads back, so the keys must
     * match on both sides.
     */
    public static MyPlacesFragment newInstance(InfoEntityMyPlaces entity){
        Bundle args = new Bundle();
        args.putString("ID_KEY", entity.getId());
        args.putString("CATEGORY_ID_KEY", entity.getCategoryId());
        args.putString("SEARCH_TEXT_KEY", entity.getSearchText());
        args.putString("TITLE_KEY", entity.getTitle());
        args.putBoolean("SELECT_KEY", entity.isSelected());
        args.putInt("POSITION_KEY", entity.getPosition());
        args.putString("MAIN_TYPE_KEY", entity.getMainType());
        args.putString("SUB_TYPE_KEY", entity.getSubType());
        args.putStringArrayList("ARRAY_LIST", entity.getTabsValues());
        args.putString("JSON_STRING_KEY", entity.getJsonString());
        MyPlacesFragment fragment = new MyPlacesFragment();
        fragment.setArguments(args);
        return fragment;
    }



    private void setupRecyclers() {
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mCategoryRecyclerView.setNestedScrollingEnabled(true);
        mCategoryRecyclerView.setHasFixedSize(true);
        mCategoryRecyclerView.setAdapter(categoryAdapter);
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mListRecyclerView.setNestedScrollingEnabled(true);
        mListRecyclerView.setAdapter(listAdapter);
        btnLoadAgain.setVisibility(View.GONE);
        mRefreshLayout.setColorSchemeColors(themeColor);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                btnLoadAgain.setVisibility(View.GONE);
                loadPlaces();
            }
        });
        // The spinner travels from 0 to 150 pixels from the top, without scaling.
        mRefreshLayout.setProgressViewOffset(false, 0, 150);
        btnLoadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLoadAgain.setVisibility(View.GONE);
                loadPlaces();
            }
        });
    }
    /**
     * Each call replaces the call field with the new request, so only the latest request can be
     * cancelled.
     */
    private void loadPlaces(){
        if (mLoading!= null)mLoading.setVisibility(View.VISIBLE);
        // Emptying memorisedPlaces makes onItemSelected ignore taps until the new result arrives,
        // because its range check then fails. This step needs createContentView to have built both
        // lists.
        clearLists();
        Logger.debug("-------------getPostsFromServer-------------" + typePosition);
        call = apiService.getUserSuggested(1,tabHelper.getLangId(), 1000);
        call.enqueue(new Callback<GetUserMemorised>() {
            @Override
            public void onResponse(Call<GetUserMemorised> call, Response<GetUserMemorised> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The adapter copies these entries, so a later clearLists on
                        // memorisedPlaces leaves the shown rows in place.
                        GetUserMemorisedData temp = response.body().data;
                        memorisedPlaces = temp.data;
                        listAdapter.setPlaces(memorisedPlaces);
                        // The empty layout is updated only when a body arrives; a successful
                        // response without a body leaves it as it was.
                        layoutNoPlaces.setVisibility(memorisedPlaces.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                    btnLoadAgain.setVisibility(View.GONE);
                } else {
                    // Server error details are shown only in debug builds, while the retry button
                    // appears either way.
                    if (AppConfig.DEBUG) ErrorHelper.showError(context, call, response);
                    btnLoadAgain.setVisibility(View.VISIBLE);
                }
                // Reached after both the success and the error branch, so the overlay and refresh
                // spinner are switched off in either case.
                if (mLoading!= null)mLoading.setVisibility(View.GONE);
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<GetUserMemorised> call, Throwable t) {
                // The only cancel in this class is in onDestroyView, when the views are being torn
                // down, so a cancelled call touches nothing. Other failures show a message (the
                // raw exception text in debug builds), log it and offer retry.
                if (!call.isCanceled()) {
                    showCookieBar(false, "خطا",AppConfig.DEBUG ? "" + t.getMessage() : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                    Logger.error("" + t.getMessage());
                    // The views are null-checked because this callback can arrive after
                    // onDestroyView has nulled the recycler fields.
                    if (mLoading!= null)mLoading.setVisibility(View.GONE);
                    if (btnLoadAgain!=null)btnLoadAgain.setVisibility(View.VISIBLE);
                    if (mRefreshLayout!=null) mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Throws a NullPointerException if called before createContentView creates both lists.
     */
    private void clearLists() {
        mainItems.clear();
        memorisedPlaces.clear();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_places, container, false);
        // Falls back to the Activity saved in onAttach when getActivity() returns null.
        context = getActivity() != null ? getActivity() : activity;
        prefs5 = PrefsHelper.getInstance(context);
        themeColor = prefs5.getInt("THEME_COLOR", ContextCompat.getColor(context, R.color.color1));
        tabHelper = new UserPreferences(context);
        mainItems = new ArrayList<MainSingleItemModel>();
        memorisedPlaces = new ArrayList<DataGetUserMemorised>();
        apiService = new ApiClient(getActivity()).getApiService();
        categoryAdapter = new TopTagAdapter(context);
        categoryAdapter.setListener(this);
        listAdapter = new AdapterMyPlaces(context);
        listAdapter.setListener(this);
        // Without arguments, the field defaults declared above stay in force.
        if (getArguments() != null) {
            itemId = getArguments().getString("ID_KEY", "0");
            categoryId = getArguments().getString("CATEGORY_ID_KEY", "1");
            searchText = getArguments().getString("SEARCH_TEXT_KEY", "");
            title3 = getArguments().getString("TITLE_KEY", "");
            selected = getArguments().getBoolean("SELECT_KEY", false);
            typePosition = getArguments().getInt("POSITION_KEY", 0);
            mainType = getArguments().getString("MAIN_TYPE_KEY", "");
            subType = getArguments().getString("SUB_TYPE_KEY", "");
            tabsValues = getArguments().getStringArrayList("ARRAY_LIST");
            jsonString = getArguments().getString("JSON_STRING_KEY", "");
            Logger.debug(" mSearchText:" + searchText + " mId:" + itemId + " mCategoryId:" + categoryId + " mTitle:" + title3 + " mSelected:" + selected + " *mTypePosition:" + typePosition+ " mMainType:" + mainType + " mSubType:" + subType + " mTabsValues:" + tabsValues+" jsonString:" + jsonString);
        }
        Logger.debug("******initViews******");
        return view;
    }


    @Override
    protected void loadData() {
        // Returns early before the view exists, because setupRecyclers dereferences the bound
        // views.
        if (!isViewCreated()) {
            Logger.warn("initData");
            return;
        }
        setupRecyclers();
        loadPlaces();
        // Nothing in this class adds to mainItems, so the category strip is hidden whenever that
        // list is empty.
        if (mainItems.size()==0)mCategoryRecyclerView.setVisibility(View.GONE);
        Logger.debug("******initData******");
    }

    @Override
    public void onItemSelected(int position) {

        Logger.debug("onTourismItemClick pos:"+position);
        // Rejects NO_POSITION (-1) from a detached row and any tap made while a reload has emptied
        // the list.
        if (position < 0 || position >= memorisedPlaces.size()) return;
        Intent i = new Intent(getActivity(), NewSingleActivity.class);
        // NEW_TASK with CLEAR_TASK starts the detail screen in a fresh task and removes the
        // current task's activities; finish() below also ends the host activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // hasRoom decides which tab title array the detail screen receives: the hotel set for
        // places with rooms, the other set otherwise.
        int item_single_tab = memorisedPlaces.get(position).hasRoom ? R.array.item_tab_single_tourism_hotel : R.array.item_tab_single_des_comm;
        Bundle bundle = new Bundle();
        bundle.putString("MAIN_TYPE_KEY", "tourism");
        bundle.putString("SUB_TYPE_KEY", "tourism");
        bundle.putString("ID_KEY", itemId);
        bundle.putString("IN_ACTIVITY_STATUS_KEY", "2");
        bundle.putString("CATEGORY_ID_KEY", categoryId);
        placeId=String.valueOf(memorisedPlaces.get(position).id);
        Logger.debug("------------- mCategoryId:" + categoryId +" mPId:" + placeId);
        bundle.putString("PLACE_ID_KEY", placeId);
        bundle.putBoolean("HAS_ROOM_KEY", memorisedPlaces.get(position).hasRoom);
        bundle.putInt("POSITION_KEY", typePosition);
        bundle.putStringArrayList("ARRAY_LIST", new ArrayList<>(Arrays.asList(this.getResources().getStringArray(item_single_tab))));
        bundle.putString("JSON_STRING_KEY", jsonString);
        // The whole selected place is sent as Gson JSON, alongside its id in PLACE_ID_KEY.
        bundle.putString("JSON_STRING_2_KEY",  new Gson().toJson(memorisedPlaces.get(position)));
        i.putExtras(bundle);
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        getActivity().finish();

    }

    @Override
    public void onTagsPicked(int position, ArrayList<String> ids) {
        // Any tag choice reloads the full list; the picked position and ids are not passed to the
        // request.
        loadPlaces();
    }

    @Override
    public void readArguments(Bundle bundle) {
        // Stores the parcelable entity, while the values the list uses are read from the arguments
        // in createContentView.
        this.infoEntity = (InfoEntityMyPlaces) bundle.getParcelable("ARG_INFO_ENTITY");
    }

    @Override
    protected void loadTitle(String title) {
        Logger.debug("******setDefaultFragmentTitle******");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a ClassCastException if the host context is not an Activity.
        activity =(Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter releases the recycler view's hold on it, and nulling the field
        // makes the matching check in onDetach skip.
        if (categoryAdapter != null && mCategoryRecyclerView!=null) {
            mCategoryRecyclerView.setAdapter(null);
            mCategoryRecyclerView = null;
        }
        if (listAdapter != null && mListRecyclerView!=null) {
            mListRecyclerView.setAdapter(null);
            mListRecyclerView = null;
            clearLists();
        }
        if (call != null) {
            // Cancelling makes Retrofit deliver onFailure with isCanceled() true, so the callback
            // leaves the destroyed views alone.
            if (!call.isCanceled()) call.cancel();
            call = null;
        }
        // Cleared here, so createContentView must rebuild the service before loadPlaces can send
        // another request.
        apiService = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Repeats the view cleanup for a detach that did not pass through onDestroyView; after
        // onDestroyView, the null fields make this a no-op.
        if (categoryAdapter != null && mCategoryRecyclerView!=null) {
            mCategoryRecyclerView.setAdapter(null);
            mCategoryRecyclerView = null;
        }
        if (listAdapter != null && mListRecyclerView!=null) {
            mListRecyclerView.setAdapter(null);
            mListRecyclerView = null;
            clearLists();
        }
    }


}
