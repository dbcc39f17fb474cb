/*
 * Shows one tab of list pages: a horizontal category list above a vertical list fed by
 * AdapterListPages, with pull-to-refresh and a retry button. createContentView creates the lists,
 * adapters and API service and reads the arguments; loadData then wires the views and starts the
 * first request, so it relies on createContentView having run. Every load goes through loadPages,
 * which clears the lists, fetches pages with Retrofit and hands the result to the adapter; row
 * clicks, tag picks, refresh and retry all end there. onDestroyView cancels the pending call and
 * detaches the adapters.
 */
package ir.evsavan.app.all.ListPages;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.main.adapter.callback.TagPickCallback;
import ir.evsavan.app.all.main.adapter.sub.TopTagAdapter;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseFragment;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ListPagesFragment extends BaseFragment implements PageSelectListener,TagPickCallback {

    private Context context;
    private Activity activity;
    private String key;
    private int position;
    private String singleType;

    private int themeColor;
    private PrefsHelper prefs2;

    /**
     * After a successful load this refers to the response body itself; the adapter keeps its own
     * copy, so clearing this list does not empty the rows on screen.
     */
    private List<ListPageItem> items;
    @BindView(R.id.mList)
    RecyclerView mListRecyclerView;

    private TopTagAdapter categoryAdapter;
    @BindView(R.id.mCategory)
    RecyclerView mCategoryRecyclerView;
    private ArrayList<MainSingleItemModel> categories;

    private AdapterListPages listAdapter;

    @BindView(R.id.btn_load_again)
    Button btnLoadAgain;
    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private ApiService apiService;
    /**
     * The latest request, kept so onDestroyView can cancel it.
     */
    private Call<List<ListPageItem>> call;
    private InfoEntityListPages pageInfo;
    private String arrayAsString;

    /**
     * Each field of pageInfo goes into its own argument key, and createContentView reads these
     * back into singleType, arrayAsString, key and position.
     */
    public static ListPagesFragment newInstance(InfoEntityListPages pageInfo) {

        Bundle args = new Bundle();
        args.putString("SINGLE_TYPE_TYPE_KEY",pageInfo.getSingleType());
        args.putString("ARRAY_LIST", pageInfo.getArrayAsString());
        args.putString("KEY", pageInfo.getKey());
        args.putInt("POSITION_KEY", pageInfo.getPosition());

        ListPagesFragment fragment = new ListPagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle arg) {
        this.pageInfo = arg.getParcelable("ARG_INFO_ENTITY");
    }

    private void setupRecyclerViews() {

        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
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
        // Pull-to-refresh and the retry button below do the same thing: hide the retry button,
        // show the loading overlay and reload.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                loadPages(0);
            }
        });
        // The refresh spinner moves from offset 0 to 150 pixels down, without scaling.
        mRefreshLayout.setProgressViewOffset(false, 0, 150);

        btnLoadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                loadPages(0);
            }
        });
    }

    private void loadPages(int pos) {
        // Both lists are emptied before the request is sent, so a failed request leaves items and
        // categories empty.
        clearLists();
        Logger.debug("-------------getPostsFromServer-------------");

        call = apiService.getListPages();

        // Retrofit runs these callbacks on the Android main thread, so they can touch views
        // directly.
        call.enqueue(new Callback<List<ListPageItem>>() {
            @Override
            public void onResponse(Call<List<ListPageItem>> call, Response<List<ListPageItem>> response) {
                if (response.isSuccessful()) {
                    // setItems copies the body into the adapter and clears its loading flag.
                    items = response.body();
                    listAdapter.setItems(items);
                    btnLoadAgain.setVisibility(View.GONE);

                } else {
                    // Only debug builds show the server error details, and every unsuccessful
                    // response shows the retry button.
                    if (AppConfig.DEBUG) ErrorHelper.showError(ListPagesFragment.this.context,call,response);
                    btnLoadAgain.setVisibility(View.VISIBLE);
                }
                // The loading overlay and refresh spinner are turned off after any response,
                // successful or not.
                mLoading.setVisibility(View.GONE);
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<ListPageItem>> call, Throwable t) {
                // A call cancelled by onDestroyView also reports here and is ignored, so no views
                // are touched after teardown.
                if (!call.isCanceled()) {
                    // In debug builds the message is the exception's text, shown as "null" when it
                    // has none; release builds show a fixed message.
                    showCookieBar(
                            false,
                            "خطا",
                            AppConfig.DEBUG ? "" + t.getMessage() : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید",
                            "e"
                    );
                    Logger.error(t.getMessage() + "");
                    if (mLoading != null)
                        mLoading.setVisibility(View.GONE);
                    if (btnLoadAgain != null)
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    if (mRefreshLayout != null)
                        mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void clearLists() {
        // Both lists must already exist, so this works only after createContentView has run.
        this.categories.clear();
        this.items.clear();
    }

    @Override
    protected void loadTitle(String title) {
        Logger.debug("******setDefaultFragmentTitle******");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_menu_list_pages, container, false);

        // Uses the current host activity, or the one saved in onAttach when getActivity returns
        // null.
        this.context = getActivity() != null ? getActivity() : activity;

        this.prefs2 = PrefsHelper.getInstance(context);
        this.themeColor = prefs2.getInt("THEME_COLOR", ContextCompat.getColor(context, R.color.color1));

        this.categories = new ArrayList<>();
        this.items = new ArrayList<>();

        apiService = new ApiClient(getActivity()).getApiService();

        this.categoryAdapter = new TopTagAdapter(context);
        // The fragment listens to both adapters: tag picks arrive in onTagsPicked and row clicks
        // in onPageSelected.
        this.categoryAdapter.setListener(this);
        this.listAdapter = new AdapterListPages(context);
        this.listAdapter.setOnItemClickListener(this);

        if (getArguments() != null) {
            singleType = getArguments().getString("SINGLE_TYPE_TYPE_KEY");
            this.key = getArguments().getString("KEY");
            arrayAsString = getArguments().getString("ARRAY_LIST");
            this.position = getArguments().getInt("POSITION_KEY");

            Logger.debug("mSingleType:"+singleType+" mArrayAsString:" + arrayAsString +" mTab:"+key +" mPosition:"+position);
        }

        Logger.debug("******initViews******");
        return view;
    }

    @Override
    protected void loadData() {
        if (!isViewCreated()) {
            Logger.warn("initData");
            return;
        }
        setupRecyclerViews();
        loadPages(0);

        // No code in this class adds to categories, and loadPages has just cleared it, so the
        // category list is hidden here.
        if (this.categories.size() == 0){
            this.mCategoryRecyclerView.setVisibility(View.GONE);
        }
        Logger.debug("******initData******");
    }

    /**
     * Tag picks and row clicks both reload the whole list through loadPages.
     */
    @Override
    public void onTagsPicked(int position, ArrayList<String> tags) {
        loadPages(position);
    }

    @Override
    public void onPageSelected(int position) {
        loadPages(position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //destroying ui component
        if (this.categoryAdapter != null) {
            if (this.mCategoryRecyclerView != null) {
                // Setting the adapter to null detaches it from the RecyclerView before the view
                // field is dropped.
                this.mCategoryRecyclerView.setAdapter(null);
                this.mCategoryRecyclerView = null;
            }
        }
        if (this.listAdapter != null) {
            if (this.mListRecyclerView != null) {
                this.mListRecyclerView.setAdapter(null);
                this.mListRecyclerView = null;
                // clearLists runs only while the page list is still attached, so a second teardown
                // skips it.
                clearLists();
            }
        }

        // Cancelling makes Retrofit report onFailure with a cancelled call, which that callback
        // ignores; apiService is dropped only when a call had been made.
        if (this.call != null) {
            if (!this.call.isCanceled()) this.call.cancel();
            this.call = null;
            this.apiService = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        //destroying ui component
        if (this.categoryAdapter != null) {
            if (this.mCategoryRecyclerView != null) {
                this.mCategoryRecyclerView.setAdapter(null);
                this.mCategoryRecyclerView = null;
            }
        }
        if (this.listAdapter != null) {
            if (this.mListRecyclerView != null) {
                this.mListRecyclerView.setAdapter(null);
                this.mListRecyclerView = null;
                clearLists();
            }
        }
    }
}
