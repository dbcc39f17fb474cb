/*
 * Shows a list of user ranks fetched from the server through Retrofit. createContentView must run
 * first: it creates the item list, the API service and both adapters, and it reads the arguments
 * written by newInstance. loadData then attaches the adapters to the RecyclerViews and starts
 * loadRates. The request callback fills listAdapter and switches the loading overlay and the retry
 * button. onDestroyView cancels any pending request, and both onDestroyView and onDetach release
 * the RecyclerViews.
 */
package ir.evsavan.app.all.userRate;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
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

import ir.evsavan.app.Models.newModels.Users.bestRankOfUser.BestRankOfUser;
import ir.evsavan.app.Models.newModels.Users.bestRankOfUser.DataBestRankOfUser;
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

/**
 * The fragment registers itself on both adapters: a tag pick from categoryAdapter reloads the
 * ranks, and a position pick from listAdapter is only logged.
 */
public class UserRateFragment extends BaseFragment implements TagPickCallback, PositionListener {
    private Activity activity;
    private Context context;
    private int themeColor;
    private PrefsHelper prefs8;

    private TopTagAdapter categoryAdapter;
    private ArrayList<MainSingleItemModel> items;
    private AdapterUserRate listAdapter;
    private ApiService apiService;
    private Call<BestRankOfUser> ratesCall;
    private String singleType, tabKey, arrayAsString;
    private int position;


    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.mCategory)
    RecyclerView mCategoryRecyclerView;
    @BindView(R.id.mList)
    RecyclerView mListRecyclerView;
    @BindView(R.id.btn_load_again)
    Button btnLoadAgain;
    private InfoEntityUserRate rateInfo;


     /**
      * Copies four fields of info into the argument bundle under the keys that createContentView
      * reads back, so a key renamed here must also be renamed there; info must be non-null.
      */
     public static UserRateFragment newInstance(InfoEntityUserRate info) {
        Bundle args = new Bundle();
         args.putString("SINGLE_TYPE_TYPE_KEY", info.getSingleType());
         args.putString("ARRAY_LIST", info.getArrayAsString());
         args.putString("KEY", info.getKey());
         args.putInt("POSITION_KEY", info.getPosition());
        UserRateFragment fragment = new UserRateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The category strip scrolls horizontally and has a fixed size, and the rank list is vertical;
     * the nested-scrolling flags are set only on API 21 and later.
     */
    private void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mCategoryRecyclerView.setLayoutManager(layoutManager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mCategoryRecyclerView.setNestedScrollingEnabled(true);
        mCategoryRecyclerView.setHasFixedSize(true);
        mCategoryRecyclerView.setAdapter(categoryAdapter);

        mListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mListRecyclerView.setNestedScrollingEnabled(false);
        mListRecyclerView.setAdapter(listAdapter);

        // The retry button starts hidden, and a click swaps it for the loading overlay before
        // requesting again.
        btnLoadAgain.setVisibility(View.GONE);
        btnLoadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                loadRates(0);
            }
        });
    }

    /**
     * Clears items and then starts an asynchronous getUsersRank request. The Call is kept in
     * ratesCall so onDestroyView can cancel it.
     */
    private void loadRates(int pos) {
        clearItems();
        ratesCall = apiService.getUsersRank();

        ratesCall.enqueue(new Callback<BestRankOfUser>() {
            @Override
            public void onResponse(Call<BestRankOfUser> call, Response<BestRankOfUser> response) {
                // A successful response with a body fills the list and hides the retry button; a
                // null body or an HTTP error shows the button instead. Every path through
                // onResponse hides the loading overlay.
                if (response.isSuccessful()) {
                    BestRankOfUser modelFinancialList = response.body();
                    if (modelFinancialList != null) {
                        Logger.info("modelFinancialList.data:" + modelFinancialList.data.size());
                        List<DataBestRankOfUser> data = modelFinancialList.data;

                        listAdapter.setItems(data);
                        data.clear();
                        btnLoadAgain.setVisibility(View.GONE);
                    } else {
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The detailed error display runs only in debug builds, while the retry button
                    // appears either way.
                    if (AppConfig.DEBUG) ErrorHelper.showError(context, call, response);
                    btnLoadAgain.setVisibility(View.VISIBLE);
                }
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BestRankOfUser> call, Throwable t) {
                // A cancelled call is expected when the view goes away, so it is not reported
                if (!call.isCanceled()) {
                    // Debug builds show the raw exception message, and release builds show a fixed
                    // user-facing message.
                    showCookieBar(false, "خطا", AppConfig.DEBUG ? "" + t.getMessage() : "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                    Logger.error("" + t.getMessage());
                    // The views may already have been nulled by unbinding or by onDestroyView,
                    // hence the null checks.
                    if (mLoading != null) mLoading.setVisibility(View.GONE);
                    if (btnLoadAgain != null) btnLoadAgain.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void clearItems() {
        items.clear();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_menu_user_rate, group, false);
        // When getActivity() returns null, the activity captured in onAttach is used instead.
        context = getActivity() != null ? getActivity() : activity;
        prefs8 = PrefsHelper.getInstance(context);
        themeColor = prefs8.getInt("THEME_COLOR", R.color.color1);

        // loadData, loadRates and clearItems all rely on this list being non-null, so they must
        // not run before createContentView.
        items = new ArrayList<>();
        apiService = new ApiClient(getActivity()).getApiService();

        categoryAdapter = new TopTagAdapter(context);
        categoryAdapter.setListener(this);
        listAdapter = new AdapterUserRate(context);
        listAdapter.setListener(this);

        // Without arguments the three strings stay null and position stays 0.
        if (getArguments() != null) {
            singleType = getArguments().getString("SINGLE_TYPE_TYPE_KEY");
            tabKey = getArguments().getString("KEY");
            arrayAsString = getArguments().getString("ARRAY_LIST");
            position = getArguments().getInt("POSITION_KEY");

            Logger.info("mSingleType:" + singleType + " mArrayAsString:" + arrayAsString + " mTab:" + tabKey+" mPosition:"+position);
        }


        Logger.info("******initViews******");
        return v;
    }


    @Override
    protected void loadData() {
        // Exits before any view work while the content view does not exist yet.
        if (!isViewCreated()) {
            Logger.debug("initData");
            return;
        }

        setupViews();
        loadRates(0);

        // loadRates has just cleared items synchronously, so this check sees a size of 0 and hides
        // the category strip.
        if (items.size() == 0) mCategoryRecyclerView.setVisibility(View.GONE);


        Logger.info("******initData******");
    }

    @Override
    public void onPositionSelected(int pos) {
        Logger.info("pos:" + pos);
    }

    @Override
    public void onTagsPicked(int layoutPosition, ArrayList<String> str) {
        loadRates(layoutPosition);
    }

    @Override
    public void readArguments(Bundle args) {
        // This reads a parcelable under a different key from the ones newInstance writes, so
        // rateInfo is null unless the caller supplies that key.
        rateInfo = args.getParcelable("ARG_INFO_ENTITY");
    }

    @Override
    protected void loadTitle(String title) {
        Logger.info("******setDefaultFragmentTitle******");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapters and dropping the view references lets the destroyed views be
        // released while the fragment instance lives on.
        if (categoryAdapter != null && mCategoryRecyclerView != null) {
            mCategoryRecyclerView.setAdapter(null);
            mCategoryRecyclerView = null;
        }

        if (listAdapter != null && mListRecyclerView != null) {
            mListRecyclerView.setAdapter(null);
            mListRecyclerView = null;
            clearItems();
        }

        // Cancelling makes onFailure see isCanceled() and return without a message, so no UI is
        // touched after the view is gone.
        if (ratesCall != null) {
            if (!ratesCall.isCanceled()) ratesCall.cancel();
            ratesCall = null;
            apiService = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This repeats the view release from onDestroyView; once those fields are null, the checks
        // turn it into a no-op.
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
