/*
 * Shows one tab of news-like posts. The arguments built by newInstance choose which of three list
 * endpoints to call, and fetchPosts turns the response into NewsItem rows for AdapterNews.
 * createContentView must run before loadData, because it creates the preferences, the API service,
 * the adapters and the items list that initViews and fetchPosts use. Swipe-to-refresh, the retry
 * button, a picked tag and the list adapter's reload callback all lead to fetchPosts, whose
 * callback updates the loading overlay, the retry button and the refresh spinner. onDestroyView
 * and onDetach cancel the pending request and drop view references, which is why the callback
 * checks each view for null.
 */
package ir.evsavan.app.all.news;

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

import ir.evsavan.app.Models.newModels.news.DataNewSingleGetAll;
import ir.evsavan.app.Models.newModels.news.NewSingleGetAll;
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
import java.util.List;

/**
 * Serves as both the tag strip's callback and the list adapter's reload listener, and both paths
 * lead to fetchPosts.
 */
public class NewsFragment
        extends BaseFragment
        implements TagPickCallback, NewsRefreshListener {

    private InfoEntityNews infoEntity;
    /**
     * Body of the last successful response, kept after the rows are built from it.
     */
    private NewSingleGetAll newsResponse;
    /**
     * Together with the next two fields, read from the arguments and only written to the debug
     * log.
     */
    private String singleType;
    private String tabKey;
    private String arrayAsString;
    /**
     * Row index from the arguments; the list scrolls to it after each successful load.
     */
    private int position;
    private Activity activity;
    /**
     * Kind of list to load, compared against three fixed names in fetchPosts to choose the
     * endpoint and the image folder.
     */
    private String activityType;
    /**
     * Folder prefix joined to each item's file name; fetchPosts sets it together with the request.
     */
    private String baseUrl = "";
    /**
     * Stays 1, and each request asks for up to 1000 items, so the whole list arrives as one page.
     */
    private int page = 1;

    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.btn_load_again)
    Button btnLoadAgain;
    @BindView(R.id.mCategory)
    RecyclerView mCategoryRecyclerView;
    @BindView(R.id.mList)
    RecyclerView mListRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Cleared before each fetch and when the views are torn down; nothing in this class adds to
     * it.
     */
    private ArrayList<MainSingleItemModel> items;
    /**
     * Latest request, kept so onDestroyView can cancel it.
     */
    private Call<NewSingleGetAll> pendingCall;

    private ApiService newsService;
    private UserPreferences dataService;

    private TopTagAdapter categoryAdapter;
    private AdapterNews listAdapter;

    private PrefsHelper settings;
    private Context context;
    /**
     * Tints the refresh spinner; read from preferences in createContentView.
     */
    private int themeColor;

    /**
     * Copies the entity's fields into string arguments. The link becomes the list kind, so it
     * must be "TYPE_MAIN_NEWS", "TYPE_LEARN_MORE" or "TYPE_KNOWLEDGES" for fetchPosts to build a
     * request. The position later becomes the scroll target.
     */
    public static NewsFragment newInstance(InfoEntityNews infoEntity) {
        Bundle args = new Bundle();
        args.putString("TYPE_ACTIVITY_NEWS",         infoEntity.getLink());
        args.putString("SINGLE_TYPE_TYPE_KEY",       infoEntity.getImageUrl());
        args.putString("ARRAY_LIST",                 infoEntity.getSummary());
        args.putString("KEY",                        infoEntity.getTitle());
        args.putInt("POSITION_KEY",                  infoEntity.getPosition());

        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return (fragment);
    }

    @Override
    public void onTagsPicked(int tabIndex, ArrayList<String> tag) {
        // The picked tags are ignored and the whole list is fetched again; the index reaches
        // fetchPosts as an argument that plays no part in building the request.
        fetchPosts(tabIndex);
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
        // Kept as a fallback context for createContentView when getActivity() returns null; the
        // cast throws if the host is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu_news, container, false);

        // initialise helpers and adapters
        this.context = ((getActivity() != null) ? getActivity() : activity);
        dataService = new UserPreferences(context);
        settings = PrefsHelper.getInstance(context);
        // Uses the theme color saved in preferences, or color1 when none is stored.
        themeColor = settings.getInt("THEME_COLOR", ContextCompat.getColor(context, R.color.color1));
         items = new ArrayList<>();

        newsService = new ApiClient(getActivity()).getApiService();

        categoryAdapter = new TopTagAdapter(context);
        // A tag pick arrives in onTagsPicked, and a reload request from the list arrives in
        // reloadPosts.
        categoryAdapter.setListener(this);
        listAdapter = new AdapterNews(context);
        listAdapter.setListener(this);

        // get arguments
        if (getArguments() != null) {
            // fetchPosts calls activityType.equals, so the arguments must carry this key before
            // loadData runs.
            activityType = getArguments().getString("TYPE_ACTIVITY_NEWS");
            singleType = getArguments().getString("SINGLE_TYPE_TYPE_KEY");
            tabKey = getArguments().getString("KEY");
            arrayAsString = getArguments().getString("ARRAY_LIST");
            // Becomes the scroll target applied after each successful load.
            position = getArguments().getInt("POSITION_KEY");

            Logger.debug(
                    "mSingleType:" + singleType +
                            " mArrayAsString:" + arrayAsString +
                            " mTab:" + tabKey +
                            " mPosition:" + position
            );

        }
        Logger.debug("******initViews******");

        return (rootView);
    }

    @Override
    protected void loadData() {
        // Nothing is fetched until the view exists, because initViews and the callback use the
        // bound views.
        if (!isViewCreated()) {
            Logger.warn("initData");
            return;
        }
        initViews();
        // fetch data
        fetchPosts(0);

        // fetchPosts has just cleared items and nothing adds to it, so the category row is hidden
        // here; the answer to the request does not change this.
        if (items.size() == 0) {
            mCategoryRecyclerView.setVisibility(View.GONE);
        }
        Logger.debug("******initData******");
    }

    @Override
    public void reloadPosts(int pos) {
        // Called by AdapterNews through NewsRefreshListener, and reloads the whole list.
        fetchPosts(pos);
    }

    private void initViews() {
        // The category strip scrolls horizontally; the post list below uses a vertical layout.
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCategoryRecyclerView.setNestedScrollingEnabled(true);
        }
        mCategoryRecyclerView.setHasFixedSize(true);
        mCategoryRecyclerView.setAdapter(categoryAdapter);

        mListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mListRecyclerView.setNestedScrollingEnabled(true);
        }
        mListRecyclerView.setAdapter(listAdapter);

        // The retry button stays hidden until a request fails.
        btnLoadAgain.setVisibility(View.GONE);
        mRefreshLayout.setColorSchemeColors(themeColor);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and retry both hide the retry button, show the loading overlay and reload
                // the list from the start.
                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                fetchPosts(0);
            }
        });
        // The spinner moves from 0 to 150 pixels below the top of the layout.
        mRefreshLayout.setProgressViewOffset(false, 0, 150);

        btnLoadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                fetchPosts(0);
            }
        });
    }

    private void fetchPosts(final int size) {
        // Empties items at once, before the request is sent.
        clearItems();
        Logger.debug("-------------getPostsFromServer-------------");

        // the endpoint and the image folder depend on the kind of news shown
        if (activityType.equals("TYPE_MAIN_NEWS")) {
            // activityType must equal one of these three names; each match sets both the request
            // and the image folder used to build the rows.
            pendingCall = newsService.getAllNews(dataService.getLangId(), page, 1000);
            baseUrl = "http://testapi.app.example/FileManager/News/";
        }

        if (activityType.equals("TYPE_LEARN_MORE")) {
            pendingCall = newsService.getLearnMores(dataService.getLangId(), page, 1000);
            baseUrl = "http://testapi.app.example/FileManager/LearnMores/";
        }
        if (activityType.equals("TYPE_KNOWLEDGES")) {
            pendingCall = newsService.getKnowledges(dataService.getLangId(), page, 1000);
            baseUrl = "http://testapi.app.example/FileManager/Knowledges/";
        }

        // Retrofit on Android delivers this callback on the main thread, possibly after the views
        // are torn down, so each view is checked for null first.
        pendingCall.enqueue(new Callback<NewSingleGetAll>() {
            @Override
            public void onResponse(Call<NewSingleGetAll> call, Response<NewSingleGetAll> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        newsResponse = response.body();
                        // A nested list inside the body's data wrapper; each entry becomes one
                        // row.
                        List<DataNewSingleGetAll> data = newsResponse.data.data;
                        List<NewsItem> mDataList = new ArrayList<NewsItem>();

                        for (int i = 0; i < data.size(); i++) {
                            NewsItem dataListNews = new NewsItem();
                            // Fields are stored crosswise: the server title goes to description,
                            // the server description to url, and title gets the folder prefix plus
                            // the server url, so url "a.jpg" on a main-news list gives a title
                            // ending in "News/a.jpg".
                            dataListNews.setDescription(data.get(i).title);
                            dataListNews.setUrl(data.get(i).description);
                            dataListNews.setTitle(baseUrl + data.get(i).url);

                            mDataList.add(dataListNews);
                        }

                        if (listAdapter != null) {
                            listAdapter.setItems(mDataList);
                        }

                        if (btnLoadAgain != null) {
                            btnLoadAgain.setVisibility(View.GONE);
                        }
                        if (mListRecyclerView != null) {
                            // Jumps to the row index passed in the arguments.
                            mListRecyclerView.scrollToPosition(position);
                        }
                    }

                } else {
                    // Error details are shown only in debug builds, but every HTTP error shows the
                    // retry button.
                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(context, call, response);
                    }
                    if (btnLoadAgain != null) {
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    }
                }
                // Reached for success and HTTP errors alike, so the overlay and the spinner stop
                // either way; a successful reply with no body hides them without showing retry.
                if (mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<NewSingleGetAll> call, Throwable t) {
                // When call.isCanceled() is true, the banner, the retry button and the loading views are
                // all left untouched.
                if (!call.isCanceled()) {
                    // Debug builds show the throwable's message, and other builds show a fixed
                    // localized message.
                    showCookieBar(
                            false, "\u062e\u0637\u0627",
                            (AppConfig.DEBUG ? "" + t.getMessage() :
                                    "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"), "e"
                    );
                    Logger.error("" + t.getMessage());

                    if (mLoading != null) {
                        mLoading.setVisibility(View.GONE);
                    }
                    if (btnLoadAgain != null) {
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    }

                    if (mRefreshLayout != null) {
                        mRefreshLayout.setRefreshing(false);
                    }

                }
            }
        });

    }

    private void clearItems() {
        items.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching the adapters lets the RecyclerViews release them, and nulling the fields makes
        // a late callback skip the list views.
        if (categoryAdapter!=null && mCategoryRecyclerView != null){
            mCategoryRecyclerView.setAdapter(null);
            mCategoryRecyclerView = null;
        }
        if (listAdapter != null && mListRecyclerView != null) {
            mListRecyclerView.setAdapter(null);
            mListRecyclerView = null;
            // items is emptied only when the list view was still set.
            clearItems();
        }

        // pendingCall.cancel() is invoked only when pendingCall.isCanceled() is false. The service is cleared
        // only when a call existed.
        if (pendingCall != null) {
            if (!pendingCall.isCanceled()) {
                pendingCall.cancel();
            }
            pendingCall = null;
            // createContentView creates the service again, so a new view can fetch.
            newsService = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Repeats the cleanup of onDestroyView; if that already ran, these checks find null fields
        // and skip it.
        if (categoryAdapter!=null && mCategoryRecyclerView != null){
            mCategoryRecyclerView.setAdapter(null);
            mCategoryRecyclerView = null;
        }
        // Cleared here whether or not a call existed.
        newsService = null;

        if (listAdapter != null && mListRecyclerView != null) {
            mListRecyclerView.setAdapter(null);
            mListRecyclerView = null;
            clearItems();
        }
    }

}
