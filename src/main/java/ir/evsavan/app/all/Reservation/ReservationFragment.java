/*
 * One page of the reservation pager, which shows a strip of tags above the user's reservations.
 * newInstance stores the tab data in the arguments, and createContentView reads prefs, builds both
 * adapters and reads those arguments back. Once the view exists, loadData sets up the lists and
 * calls loadPosts. loadPosts refills the tags from a string array picked by position, then fetches
 * the reservations asynchronously and updates the list, the empty state, the retry button and the
 * spinners. Pull-to-refresh, retry, page selection and tag picks all run loadPosts again, and
 * onDestroyView and onDetach detach the adapters and cancel requests still running.
 */
package ir.evsavan.app.all.Reservation;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import ir.evsavan.app.Models.newModels.placeReserves.userReseves.UserReseves;
import ir.evsavan.app.Models.newModels.placeReserves.userReseves.UserResevesData;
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

public class ReservationFragment extends BaseFragment implements ReservationListener,TagPickCallback {
    private final Handler handler = new Handler();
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
    @BindView(R.id.layout_no_reservation)
    LinearLayout layoutNoReservation;
    private int themeColor;
    private boolean loading = false;
    private String singleType;
    /**
     * The tab index from the arguments. 0 selects the reservation tag array, and any other value
     * selects the cart array.
     */
    private int position;
    private PrefsHelper prefs;
    private TopTagAdapter topTagAdapter;
    private AdapterReservation reservationAdapter;
    private ArrayList<MainSingleItemModel> items;
    private ApiService apiService;
    private InfoEntityReservation infoEntity;
    private Call<List<Object>> listCall;
    private Call<UserReseves> reservesCall;
    private List<Object> pending;
    private String arrayAsString;
    private String tab;
    private Activity activity;
    private UserPreferences preferences;

    private int page = 0;
    private Context context;

    public ReservationFragment() {
    }

    /**
     * The keys written here must match those read in createContentView. Storing the values in
     * arguments lets them survive when the fragment is recreated.
     */
    public static ReservationFragment newInstance(InfoEntityReservation infoEntity) {
        Bundle args = new Bundle();
        args.putString("SINGLE_TYPE_TYPE_KEY", infoEntity.getSingleType());
        args.putString("ARRAY_LIST", infoEntity.getArrayAsString());
        args.putString("KEY", infoEntity.getTab());
        args.putInt("POSITION_KEY", infoEntity.getPosition());
        ReservationFragment fragment = new ReservationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * postCategory and page are only logged. The request is always built with page 1, a page size
     * of 1000 and the user's language id.
     */
    private void loadPosts(int postCategory, int page) {
        // The tag list is emptied first so repeated loads do not stack up. Two refreshes with
        // three tags would otherwise show six.
        clearLists();
        Logger.info("-------------getPostsFromServer------------- postCategory:" + postCategory + " page:" + page);

        String[] arrayResource = null;
        if (position == 0) {
            arrayResource = getResources().getStringArray(R.array.item_tab_reservation_main_reserv);
        } else
            arrayResource = getResources().getStringArray(R.array.item_tab_reservation_main_cart);
        for (String tag : arrayResource) {
            MainSingleItemModel tabs = new MainSingleItemModel();
            tabs.setTitle(tag);
            items.add(tabs);
        }
        topTagAdapter.setItems(items);
        // The call is kept in a field so onDestroyView can cancel it if it is still running.
        reservesCall = apiService.getUserReserves(1,1000,preferences.getLangId());
        reservesCall.enqueue(new Callback<UserReseves>() {
            @Override
            public void onResponse(Call<UserReseves> call, Response<UserReseves> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<UserResevesData> userResevesData = response.body().data.data;

                        // The view fields may already be null when the reply arrives after the
                        // view was unbound, so each one is checked. An empty list shows the
                        // no-reservation layout, and one or more items hide it.
                        if (layoutNoReservation != null)
                            layoutNoReservation.setVisibility(userResevesData.size() > 0 ? View.GONE : View.VISIBLE);

                        if (reservationAdapter != null)
                            reservationAdapter.setReservations(userResevesData);
                    }
                    // Any successful HTTP status hides retry, even when the body is null and the
                    // list is left as it was.
                    if (btnLoadAgain != null) {
                        btnLoadAgain.setVisibility(View.GONE);
                    }
                } else {
                    // For a non-2xx status, error details are shown only in debug builds, but the
                    // retry button is always shown.
                    if (AppConfig.DEBUG) {
                        ErrorHelper.showError(context, call, response);
                    }
                    if (btnLoadAgain != null) {
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    }
                }
                // The spinner and the refresh indicator are cleared whether the status succeeded
                // or not.
                if (mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                loading = false;
            }

            @Override
            public void onFailure(Call<UserReseves> call, Throwable t) {
                // A call cancelled by onDestroyView arrives here with isCanceled true and skips
                // all UI work. Debug builds show the exception message, and other builds show a
                // fixed message.
                if (!call.isCanceled()) {
                    showCookieBar(false, "خطا", AppConfig.DEBUG
                            ? "" + t.getMessage()
                            : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                    Logger.error(t.getMessage() + "");
                    if (mLoading != null) {
                        mLoading.setVisibility(View.GONE);
                    }
                    if (btnLoadAgain != null) {
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    loading = false;
                }

            }
        });

    }

    private void setupRecyclerViews() {
        // Tags scroll horizontally and reservations scroll vertically; both use the adapters made
        // in createContentView.
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mCategoryRecyclerView.setNestedScrollingEnabled(true);
        mCategoryRecyclerView.setHasFixedSize(true);
        mCategoryRecyclerView.setAdapter(topTagAdapter);

        mListRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mListRecyclerView.setNestedScrollingEnabled(false);
        mListRecyclerView.setAdapter(reservationAdapter);
        // Retry stays hidden until a load fails.
        btnLoadAgain.setVisibility(View.GONE);

        // themeColor is read from prefs in createContentView; its default is the colour value of
        // R.color.color1.
        mRefreshLayout.setColorSchemeColors(themeColor);
        // Refresh and retry both hide retry, show the loading overlay and reload with category 0
        // and the current page.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                loadPosts(0, page);
            }
        });
        // Places the refresh spinner between 0 and 150 pixels from the top, with no scaling.
        mRefreshLayout.setProgressViewOffset(Boolean.FALSE, 0, 150);
        btnLoadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                loadPosts(0, page);
            }
        });
    }

    /**
     * Both lists are created in createContentView, so calling this before that would throw.
     */
    private void clearLists() {
        items.clear();
        pending.clear();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu_reservation, container, false);
        // When getActivity returns null, the activity saved in onAttach is used instead.
        context = getActivity() == null ? activity : getActivity();
        prefs = PrefsHelper.getInstance(context);
        preferences = new UserPreferences(context);
        themeColor = prefs.getInt("THEME_COLOR", ContextCompat.getColor(context, R.color.color1));

        items = new ArrayList<>();
        pending = new ArrayList<>();
        // Built from getActivity, not from the context fallback chosen above.
        apiService = new ApiClient(getActivity()).getApiService();

        topTagAdapter = new TopTagAdapter(context);
        topTagAdapter.setListener(this);

        // The adapters exist before the lists do; setupRecyclerViews attaches them later.
        reservationAdapter = new AdapterReservation(context);
        reservationAdapter.setListener(this);
        // Without arguments, position keeps its default of 0, which selects the reservation tag
        // array.
        if (getArguments() != null) {
            singleType = getArguments().getString("SINGLE_TYPE_TYPE_KEY");
            tab = getArguments().getString("KEY");
            arrayAsString = getArguments().getString("ARRAY_LIST");
            position = getArguments().getInt("POSITION_KEY");
            Logger.info("mSingleType:" + singleType + " mArrayAsString:" + arrayAsString + " mTab:" + tab + " mPosition:" + position);
        }

        Logger.info("******initViews******");
        return rootView;
    }

    @Override
    protected void loadData() {
        // Returns without any setup or request while isViewCreated is false.
        if (!isViewCreated()) {
            Logger.warn("initData");
            return;
        }
        setupRecyclerViews();
        loadPosts(0, 0);

        Logger.info("******initData******");
    }

    @Override
    public void onPageSelected(int position) {
        loadPosts(position, 0);
    }

    @Override
    public void onTagsPicked(int postCategory, ArrayList<String> pickedTags) {
        loadPosts(postCategory, 0);
    }

    @Override
    public void readArguments(Bundle bundle) {
        // Fills infoEntity from a parcelable, separately from the argument keys written by
        // newInstance.
        infoEntity = bundle.getParcelable("ARG_INFO_ENTITY");
    }

    @Override
    protected void loadTitle(String s) {
        Logger.info("******setDefaultFragmentTitle******");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context makes this cast throw.
        this.activity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching the adapters and nulling the fields drops the references to the destroyed
        // views.
        if (topTagAdapter != null && mCategoryRecyclerView != null) {
            mCategoryRecyclerView.setAdapter(null);
            mCategoryRecyclerView = null;
        }
        if (reservationAdapter != null && mListRecyclerView != null) {
            mListRecyclerView.setAdapter(null);
            mListRecyclerView = null;
            clearLists();
        }
        // Cancelling makes Retrofit report the call as cancelled, so the callbacks above skip
        // their UI updates.
        if (listCall != null) {
            if (!listCall.isCanceled()) listCall.cancel();
            listCall = null;
            apiService = null;
        }
        if (reservesCall != null) {
            if (!reservesCall.isCanceled()) reservesCall.cancel();
            reservesCall = null;
            apiService = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Repeats the view cleanup from onDestroyView; the null checks make it a no-op when that
        // already ran. apiService is cleared either way.
        if (topTagAdapter != null && mCategoryRecyclerView != null) {
            mCategoryRecyclerView.setAdapter(null);
            mCategoryRecyclerView = null;
        }
        apiService = null;
        if (reservationAdapter != null && mListRecyclerView != null) {
            mListRecyclerView.setAdapter(null);
            mListRecyclerView = null;
            clearLists();
        }
    }
}
