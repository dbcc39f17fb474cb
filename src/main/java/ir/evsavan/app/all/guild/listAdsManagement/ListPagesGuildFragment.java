/*
 * Shows one tab's list of customer advertisements or registrar signing contracts, fetched with
 * Retrofit, with pull-to-refresh and a retry button. newInstance packs a guild entry into the
 * argument bundle, and createContentView reads it back and builds the API service and both
 * adapters. Once the view exists, loadData wires the views and starts the first request. Every
 * reload path (swipe, retry button, adapter reload or tag pick) goes through fetchAdvertises,
 * whose callback fills the list adapter and toggles the loading overlay, retry button and
 * empty-state layout, while onDestroyView cancels a pending request so its failure callback stays
 * silent.
 */
package ir.evsavan.app.all.guild.listAdsManagement;

import android.app.Activity;
import android.content.Context;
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

import ir.evsavan.app.Models.newModels.advertisements.getCustomerAdvertiseList.DataGetCustomerAdvertiseList;
import ir.evsavan.app.Models.newModels.advertisements.getCustomerAdvertiseList.GetCustomerAdvertiseList;
import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.main.adapter.callback.TagPickCallback;
import ir.evsavan.app.all.main.adapter.sub.TopTagAdapter;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseFragment;
import ir.evsavan.app.preferences.UserPreferences;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;

public class ListPagesGuildFragment extends BaseFragment implements OnReloadListener ,TagPickCallback{
    private InfoEntityGuild infoEntity;
    /**
     * The bound views below are assigned by the view binding class from their resource ids and set
     * back to null on unbind, so they are null before binding and after teardown.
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
    @BindView(R.id.layout_no_reservation)
    LinearLayout layoutNoGuild;

    /**
     * Saved in onAttach and used as the fallback context when getActivity returns null during view
     * creation.
     */
    private Activity activity;
    private Context context;
    /**
     * mainType chooses which endpoint fetchAdvertises calls and is handed to the list adapter
     * together with the data.
     */
    private String mainType;
    private ApiService apiService;
    private String tabKey;
    private String arrayAsString;
    private int position;

    /**
     * Holds the most recent request; each fetch replaces it, and onDestroyView cancels it.
     */
    private Call<GetCustomerAdvertiseList> call;
    /**
     * Cleared at the start of every fetch and on teardown; loadData checks its size to decide
     * whether the category strip is shown.
     */
    private ArrayList<MainSingleItemModel> items;
    private TopTagAdapter categoryAdapter;
    private AdapterGuild listAdapter;
    private GetCustomerAdvertiseList advertiseList;
    private UserPreferences session;
    private int themeColor;
    private PrefsHelper preferences;

    /**
     * @return A new instance of this fragment built from the given guild entry.
     */
    public static ListPagesGuildFragment newInstance(InfoEntityGuild infoEntity) {
        // Each part of the entry goes under its own key, so createContentView can read it back
        // when the system recreates the fragment from its arguments.
        Bundle args = new Bundle();
        args.putString("MAIN_TYPE_KEY", infoEntity.getMainType());
        args.putString("ARRAY_LIST", infoEntity.getArrayAsString());
        args.putString("KEY", infoEntity.getKey());
        args.putInt("POSITION_KEY", infoEntity.getPosition());
        ListPagesGuildFragment f = new ListPagesGuildFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_list_pages, container, false);

        // getActivity can return null at this point; the activity saved in onAttach is used then.
        context = getActivity()!=null?getActivity():activity;
        preferences = PrefsHelper.getInstance(context);
        // Falls back to color1 when no theme colour has been stored.
        themeColor = preferences.getInt("THEME_COLOR", ContextCompat.getColor(context, R.color.color1));

        session = new UserPreferences(context);

        items = new ArrayList<>();

        apiService = new ApiClient(getActivity()).getApiService();

        categoryAdapter = new TopTagAdapter(context);
        // Both adapters report back to this fragment: tag picks arrive in onTagsPicked and reload
        // requests in onReload, and each of these refetches.
        categoryAdapter.setListener(this);
        listAdapter = new AdapterGuild(context);
        listAdapter.setListener(this);

        // Without arguments, mainType, tabKey and arrayAsString stay null and position stays 0.
        if (getArguments() != null) {
            mainType = getArguments().getString("MAIN_TYPE_KEY");
            tabKey = getArguments().getString("KEY");
            arrayAsString = getArguments().getString("ARRAY_LIST");
            position = getArguments().getInt("POSITION_KEY");
            Logger.debug("mSingleType:" + mainType + " mArrayAsString:" + arrayAsString + " mTab:" + tabKey + " mPosition:" + position);
        }
        Logger.debug("******initViews******");
        return view;
    }
    /**
     * Called from loadData once the bound views exist. It installs the layout managers and
     * adapters and two reload handlers, each of which shows the loading overlay, hides the retry
     * button and refetches.
     */
    private void setupViews() {
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(context
                , LinearLayoutManager.HORIZONTAL, false));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCategoryRecyclerView.setNestedScrollingEnabled(true);
        }
        // Declares that the strip's own size does not depend on its adapter contents, which lets
        // RecyclerView skip a full layout pass when the contents change.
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
                mLoading.setVisibility(View.VISIBLE);
                fetchAdvertises(0);
            }
        });
        // The spinner starts at offset 0 and is pulled down to an end offset of 150 pixels.
        mRefreshLayout.setProgressViewOffset(false, 0, 150);

        btnLoadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                fetchAdvertises(0);
            }
        });
    }
    /**
     * Clears items, picks the endpoint from mainType and enqueues an asynchronous request with the
     * fixed values 1 and 1000 and the session language id. Retrofit delivers both callbacks on the
     * main thread, so they can update views directly.
     */
    private void fetchAdvertises(int page) {
        clearItems();
        // Only this exact string selects the customer list; any other value falls through to the
        // registrar contracts endpoint.
        if (mainType.equals("TYPE_ADVERTISEMENTS_CUSTOMER_ADVERTISE_LIST"))
            call = apiService.getCustomerAdvertiseList(1, session.getLangId(), 1000);
        else
            call = apiService.getRegistrarSigningContracts(1, session.getLangId(), 1000);
        call.enqueue(new Callback<GetCustomerAdvertiseList>() {
            @Override
            public void onResponse(Call<GetCustomerAdvertiseList> call, Response<GetCustomerAdvertiseList> response) {
                // A successful status with a null body changes no view except the loader and
                // refresh spinner, which are stopped below.
                if (response.isSuccessful()) {
                    advertiseList = response.body();
                    if (advertiseList != null) {

                        if (listAdapter != null) {
                            listAdapter.setData(advertiseList, mainType);
                        }

                        if (btnLoadAgain != null)
                            btnLoadAgain.setVisibility(View.GONE);

                        DataGetCustomerAdvertiseList list=advertiseList.getData();

                        // The empty-state layout is shown only when the inner data list has zero
                        // entries; for example, a reply with an empty array shows it.
                        layoutNoGuild.setVisibility( list.data.size()==0 ? View.VISIBLE:View.GONE );
                    }
                } else {
                    // A non-2xx reply shows error details only in debug builds, but the retry
                    // button appears in every build.
                    if (AppConfig.DEBUG) ErrorHelper.showError(context, call, response);
                    btnLoadAgain.setVisibility(View.VISIBLE);
                }
                // This runs for both successful and error statuses, so the overlay and spinner
                // stop once any response arrives.
                if (mLoading != null) mLoading.setVisibility(View.GONE);
                if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<GetCustomerAdvertiseList> call, Throwable t) {
                // A cancelled call, as from onDestroyView, skips all view work because the views
                // may already be gone.
                if (!call.isCanceled()) {
                    // In debug builds the message shows the exception text; otherwise it shows a
                    // fixed message.
                    showCookieBar(false, "خطا", AppConfig.DEBUG ? "" + t.getMessage() : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                    Logger.error("" + t.getMessage());
                    if (mLoading != null)
                        mLoading.setVisibility(View.GONE);

                    if(btnLoadAgain != null)
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    if (mRefreshLayout != null)
                        mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
    private void clearItems() {
        items.clear();
    }

    @Override
    protected void loadData() {
        if (!isViewCreated()) {
            Logger.warn("initData");
            return;
        }

        setupViews();
        fetchAdvertises(0);
        // fetchAdvertises has just cleared items, so at this point the check hides the category
        // strip.
        if (items.size() == 0)
            mCategoryRecyclerView.setVisibility(View.GONE);

        Logger.debug("******initData******");
    }

    @Override
    public void onReload(int page) {
        fetchAdvertises(page);
    }

    @Override
    public void onTagsPicked(int type, ArrayList<String> pickedTitles) {
        fetchAdvertises(type);
    }

    @Override
    public void readArguments(Bundle args) {
        infoEntity = args.getParcelable("ARG_INFO_ENTITY");
    }

    @Override
    protected void loadTitle(String title) {
        Logger.debug("******setDefaultFragmentTitle******");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
    }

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
            clearItems();
        }
        // apiService is dropped only when a call exists; createContentView builds a new one when
        // the view is recreated.
        if (call != null) {
            if (!call.isCanceled())
                call.cancel();
            call = null;
            apiService = null;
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
            clearItems();
        }
    }

}
