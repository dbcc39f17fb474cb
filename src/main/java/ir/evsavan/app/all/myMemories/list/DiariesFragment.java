/*
 * Shows one place's diaries in a two-column staggered grid, loaded in a single request from the
 * API service. newInstance packs an InfoEntityDiaries into arguments, and createContentView
 * unpacks them and builds the context, theme color, service and both adapters. loadData then wires
 * the recycler views, refresh and retry controls, and starts loadDiaries, whose callback fills the
 * list adapter and a matching list of slider images. showAlbum opens those images in a fullscreen
 * gallery. onDestroyView cancels the running call, so a late failure does not touch views that
 * ButterKnife has already cleared.
 */
package ir.evsavan.app.all.myMemories.list;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

import ir.evsavan.app.Models.newModels.diaries.getAllPlaceDiaries.DataGetAllPlaceDiaries;
import ir.evsavan.app.Models.newModels.diaries.getAllPlaceDiaries.GetAllPlaceDiaries;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.FullscreenGalleryFragment;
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

public class DiariesFragment extends BaseFragment implements TagPickCallback, AlbumClickListener {

    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.mCategory)
    RecyclerView mCategoryRecyclerView;
    @BindView(R.id.mList)
    RecyclerView mListRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_load_again)
    Button btnLoadAgain;
    @BindView(R.id.layout_no_diaries)
    LinearLayout layoutNoDiaries;
    /**
     * Set in onAttach; used as the context when getActivity() returns null.
     */
    private Activity activity;
    private Context context;
    private TopTagAdapter categoryAdapter;
    private AdapterDiaries listAdapter;
    private int mPosition;
    private String mTab;
    private PrefsHelper settings;
    private int themeColor;
    private String mArrayAsString;
    private String mSingleType;
    /**
     * Cleared before each load and on teardown; its size decides whether the category row is
     * hidden.
     */
    private ArrayList<MainSingleItemModel> items;
    private ApiService service;
    /**
     * The latest request, kept so onDestroyView can cancel it.
     */
    private Call<GetAllPlaceDiaries> call;
    private String id;
    private InfoEntityDiaries entity;
    /**
     * One image per loaded diary, in the same order as the adapter's data, so a grid position also
     * indexes the gallery.
     */
    private ArrayList<SliderItemModel> sliderItems = new ArrayList<>();

    /**
     * Copies the entity's fields into a Bundle under fixed keys so the fragment can be rebuilt
     * from its arguments. createContentView reads those keys back.
     */
    public static DiariesFragment newInstance(InfoEntityDiaries entity) {

        final Bundle args = new Bundle();

        args.putString("ID_KEY", entity.getId());
        args.putString("SINGLE_TYPE_TYPE_KEY", entity.getSingleType());
        args.putString("ARRAY_LIST", entity.getArrayAsString());
        args.putString("KEY", entity.getTab());
        args.putInt("POSITION_KEY", entity.getPosition());

        DiariesFragment fragment = new DiariesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_menu_list_diaries, container, false);

        // Falls back to the Activity saved in onAttach if the fragment is not attached yet.
        context = (getActivity() != null) ? getActivity() : activity;
        settings = PrefsHelper.getInstance(context);
        // The user's stored theme color, or color1 if none is saved; it tints the refresh spinner.
        themeColor = settings.getInt("THEME_COLOR", ContextCompat.getColor(context, R.color.color1));
        items = new ArrayList<>();
        // Rebuilt each time the view is created, because onDestroyView sets service to null after
        // cancelling a call.
        service = new ApiClient(getActivity()).getApiService();

        categoryAdapter = new TopTagAdapter(context);
        categoryAdapter.setListener(this);

        listAdapter = new AdapterDiaries(context);
        listAdapter.setLoadMoreListener(this);

        if (getArguments() != null) {

            // The id must be a numeric string, since loadDiaries passes it to Integer.parseInt,
            // which throws on null or non-numeric text.
            id = getArguments().getString("ID_KEY");
            mSingleType = getArguments().getString("SINGLE_TYPE_TYPE_KEY");
            mTab = getArguments().getString("KEY");
            mArrayAsString = getArguments().getString("ARRAY_LIST");

            mPosition = getArguments().getInt("POSITION_KEY");
            Logger.debug("mSingleType:" + mSingleType + " mArrayAsString:" + mArrayAsString + " mTab:" + mTab + " mPosition:" + mPosition);
        }

        Logger.debug("******initViews******");
        return view;
    }

    /**
     * Needs the bound views and the adapters and theme color from createContentView, so it can
     * only run after the view is created.
     */
    private void setupRecyclerViews() {
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCategoryRecyclerView.setNestedScrollingEnabled(true);
        }
        mCategoryRecyclerView.setHasFixedSize(true);
        mCategoryRecyclerView.setAdapter(categoryAdapter);

        // Two vertical columns of varying item height.
        mListRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mListRecyclerView.setNestedScrollingEnabled(true);
        }
        mListRecyclerView.setHasFixedSize(true);
        mListRecyclerView.setAdapter(listAdapter);

        btnLoadAgain.setVisibility(View.GONE);

        mRefreshLayout.setColorSchemeColors(themeColor);
        // Both a swipe and the retry button hide the retry button, show the loading overlay and
        // reload from page 0.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                loadDiaries(0);
            }
        });
        // Places the spinner between 0 and 150 pixels from the top while it is pulled.
        mRefreshLayout.setProgressViewOffset(false, 0, 150);
        btnLoadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                loadDiaries(0);
            }
        });
    }

    @Override
    protected void loadData() {

        // With no network, it returns before the recycler views, refresh listener and retry
        // listener are set up, so neither control is live on this view.
        if (!isNetworkAvailable()) {
            Logger.warn("initData");
            return;
        }

        setupRecyclerViews();
        loadDiaries(0);

        // Hides the category row whenever items holds nothing after the request starts.
        if (items.size() == 0) {
            mCategoryRecyclerView.setVisibility(View.GONE);
        }
        Logger.debug("******initData******");

    }

    /**
     * The position indexes sliderItems, which matches the grid order from the last successful
     * load.
     */
    @Override
    public void showAlbum(int position) {
        FullscreenGalleryFragment.newInstance(position, sliderItems).show(getActivity().getSupportFragmentManager(), "GALLERY_MEMORY_ALBUM");
    }

    /**
     * Every load clears items and asks for page 1 with a page size of 1000 for the place id from
     * the arguments.
     */
    private void loadDiaries(int page) {

        clearItems();

        Logger.debug("-------------getPostsFromServer-------------");

        call = service.getAllPlaceDiaries(Integer.parseInt(id), 1, 1000);
        call.enqueue(new Callback<GetAllPlaceDiaries>() {
            @Override
            public void onResponse(Call<GetAllPlaceDiaries> call, Response<GetAllPlaceDiaries> response) {

                if (response.isSuccessful()) {

                    final GetAllPlaceDiaries listG = response.body();

                    if (listG != null) {

                        // Each entry becomes one slider image below, and the same list goes to the
                        // grid adapter.
                        List<DataGetAllPlaceDiaries> data = listG.data.data;

                        // Replaces the slider images with one per diary, in the order of data.
                        sliderItems.clear();
                        for (int i = 0; i < data.size(); i++) {

                            DataGetAllPlaceDiaries diaries = data.get(i);

                            SliderItemModel sliderItemModel = new SliderItemModel();
                            // Builds each image location by putting a fixed server path before the
                            // diary's image file name.
                            sliderItemModel.setImage("http://testapi.example/FileManager/Diaries/" + diaries.imageUrl);
                            sliderItems.add(sliderItemModel);
                        }

                        // Views and adapters are null-checked because the response can arrive
                        // after unbinding has cleared them.
                        if (listAdapter != null)
                            listAdapter.setDiaries(data);
                        if (btnLoadAgain != null) btnLoadAgain.setVisibility(View.GONE);
                        // Shows the empty-state layout only when the server returned zero diaries.
                        if (layoutNoDiaries != null)
                            layoutNoDiaries.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                } else {

                    // Error details pop up only in debug builds, but the retry button shows in
                    // every build.
                    if (AppConfig.DEBUG)
                        ErrorHelper.showError(context, call, response);

                    if (btnLoadAgain != null) btnLoadAgain.setVisibility(View.VISIBLE);
                }

                // Whether or not the response was successful, the loading overlay and refresh
                // spinner stop here.
                if (mLoading != null) mLoading.setVisibility(View.GONE);
                if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<GetAllPlaceDiaries> call, Throwable t) {
                // A cancelled call comes from onDestroyView, so its failure is skipped and no
                // views or messages are touched.
                if (!call.isCanceled()) {

                    // Debug builds show the exception message; other builds show a fixed localized
                    // message.
                    showCookieBar(false, "خطا", AppConfig.DEBUG ? "" + t.getMessage() : "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", "e");
                    Logger.error("" + t.getMessage());

                    if (mLoading != null) mLoading.setVisibility(View.GONE);
                    if (btnLoadAgain != null) btnLoadAgain.setVisibility(View.VISIBLE);
                    if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);

                }
            }
        });
    }

    private void clearItems() {
        items.clear();
    }

    @Override
    public void onTagsPicked(int position, ArrayList<String> tags) {
        loadDiaries(position);
    }

    @Override
    public void readArguments(Bundle args) {
        entity = args.getParcelable("ARG_INFO_ENTITY");
    }

    @Override
    protected void loadTitle(String title) {
        Logger.debug("******setDefaultFragmentTitle******");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context the fragment attaches to is not an Activity.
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
        if (call != null) {
            if (!call.isCanceled())
                call.cancel();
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
            clearItems();
        }
    }
}
