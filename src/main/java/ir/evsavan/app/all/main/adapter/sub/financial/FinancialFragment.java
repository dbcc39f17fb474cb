/*
 * Shows the user's prize balance with a list of their transactions, and lets them cash out the
 * whole balance through a bottom-sheet form. loadData runs setupViews and then loadUserPrizeInfo.
 * A successful prize-info response stores userPrizeInfo and chains loadTransactions, whose result
 * goes to AdapterFinancial through updateAdapter. Checkout is a second chain: showCheckoutDialog
 * validates the form, submitUserProfile posts the updated profile, and only a status-200 reply
 * leads to requestCheckout, which on success reloads the prize info. userPrizeInfo,
 * transactionList and the four Retrofit call fields are shared by these callbacks, and
 * onDestroyView cancels every in-flight call. position 0 decides whether the checkout button shows
 * and which flag is sent with the transaction request.
 */
package ir.evsavan.app.all.main.adapter.sub.financial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;

import ir.evsavan.app.Models.newModels.Users.updateProfile.UserProfile;
import ir.evsavan.app.Models.newModels.Users.userPrizeInfo.UserPrizeInfo;
import ir.evsavan.app.Models.newModels.Users.userPrizeInfo.UserPrizeInfoData;
import ir.evsavan.app.Models.newModels.transactions.DataTransactions;
import ir.evsavan.app.Models.newModels.transactions.Transactions;
import ir.evsavan.app.Models.newModels.transactions.TransactionsData;
import ir.evsavan.app.Models.newModels.transactions.checkout.Checkout;
import ir.evsavan.app.Models.newModels.transactions.checkout.CheckoutRequest;
import ir.evsavan.app.R;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.all.main.adapter.callback.TagPickCallback;
import ir.evsavan.app.all.main.adapter.sub.TopTagAdapter;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.main.BaseFragment;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.ui.scroll.ScrollDirectionListener;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.AppUtils;
import ir.evsavan.app.Utils.MultipartUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.botdi.BottomDialog;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;
import ir.brimerix.app.log.ViewAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Also serves as the TagPickCallback for its own category adapter, so a picked tag triggers a full
 * reload.
 */
public class FinancialFragment extends BaseFragment implements TagPickCallback {
    /**
     * Loading overlay; network callbacks null-check it before hiding it, since they can arrive
     * after the view is gone.
     */
    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.mCategory)
    RecyclerView mCategoryRecyclerView;
    /**
     * Transaction list; onDestroyView and onDetach set this to null, so later code checks it
     * before use.
     */
    @BindView(R.id.mList)
    RecyclerView mListRecyclerView;
    /**
     * Retry button, made visible by the HTTP-error and failure paths of the requests.
     */
    @BindView(R.id.btn_load_again)
    Button btnLoadAgain;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Checkout trigger; visible only when position is 0, and it slides together with the bottom
     * bar while the list scrolls.
     */
    @BindView(R.id.tv_checkout)
    TxtVP layoutCheckout;
    /**
     * Shown only when the loaded transaction list is empty; tapping it opens the ads list
     * activity.
     */
    @BindView(R.id.layout_no_money)
    LinearLayout layoutNoMoney;
    /**
     * The host activity, or the one captured in onAttach when getActivity() returns null at view
     * creation.
     */
    private Context context;
    private PrefsHelper preferences;
    private UserPreferences userStore;
    private ProgressDialog progressDialog;
    private TopTagAdapter categoryAdapter;
    private AdapterFinancial listAdapter;
    private String singleType;
    private String tab;
    private String arrayAsString;
    private ArrayList<MainSingleItemModel> items;
    /**
     * Read from arguments; 0 shows the checkout button and sends true as the transaction flag to
     * the server and to the adapter.
     */
    private int position = 0;
    /**
     * Starts at 100 and is overwritten with the server's count after each transactions response;
     * here it is only logged.
     */
    private int pageSize = 100;
    /**
     * Sent as the page number of the transactions request; the shown code does not change it from
     * 1.
     */
    private int page = 1;
    private int loadThreshold = 6;
    private ApiService apiService;
    /**
     * The request fields are kept so onDestroyView can cancel whatever is still in flight.
     */
    private Call<UserPrizeInfo> userPrizeInfoCall;
    private Call<Transactions> transactionsCall;
    private Call<Checkout> checkoutCall;
    private Call<UserProfile> userProfileCall;
    private Activity activity;
    /**
     * Null until the first transactions response arrives; it is replaced, not appended, on every
     * load.
     */
    private List<DataTransactions> transactionList;
    private Typeface typeface3;
    private int themeColor;
    /**
     * Null until prize info loads; both checkout entry points fall back to loadUserPrizeInfo while
     * it is null.
     */
    private UserPrizeInfoData userPrizeInfo;
    private InfoEntityFinancial infoEntity;
    /**
     * A layout looked up in the host activity's view tree rather than this fragment's, and slid
     * out of the way on scroll.
     */
    private LinearLayout contentLayout;
    /**
     * Reset to false when the checkout dialog is cancelled and when the profile update fails.
     */
    private boolean checkoutInProgress = false;
    /**
     * Set to 1 each time the checkout dialog opens and raised by one for each rejected national
     * code.
     */
    private int checkoutAttempts;

    public FinancialFragment() {
    }

    /**
     * Copies four values from the entity into the arguments under the same keys that
     * createContentView reads back.
     */
    public static FinancialFragment newInstance(InfoEntityFinancial infoEntity) {

        Bundle args = new Bundle();
        args.putString("SINGLE_TYPE_TYPE_KEY", infoEntity.getSingleType());
        args.putString("ARRAY_LIST", infoEntity.getArrayAsString());
        args.putString("KEY", infoEntity.getKey());
        args.putInt("POSITION_KEY", infoEntity.getPosition());

        FinancialFragment fragment = new FinancialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only reads arguments and builds the non-view helpers; the bound views are configured later
     * in loadData through setupViews.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_menu_financial, container, false);

        context = getActivity() != null ? getActivity() : activity;

        if (getArguments() != null) {
            singleType = getArguments().getString("SINGLE_TYPE_TYPE_KEY");
            tab = getArguments().getString("KEY");
            arrayAsString = getArguments().getString("ARRAY_LIST");
            position = getArguments().getInt("POSITION_KEY");
            Logger.info("mSingleType:" + singleType + " mArrayAsString:" + arrayAsString + " mTab:" + tab + " mPosition:" + position);
        }

        userStore = new UserPreferences(context);
        preferences = PrefsHelper.getInstance(context);
        // Falls back to the color1 resource when no theme color has been saved.
        themeColor = preferences.getInt("THEME_COLOR", ContextCompat.getColor(context, R.color.color1));

        items = new ArrayList<>();

        apiService = new ApiClient(getActivity()).getApiService();
        categoryAdapter = new TopTagAdapter(context);
        // Registering the fragment here is what makes onTagsPicked run when a tag is chosen.
        categoryAdapter.setListener(this);
        Logger.info("******initViews******");

        return view;
    }


    /**
     * Receives the parcelable entity stored under ARG_INFO_ENTITY in the bundle passed to it.
     */
    @Override
    public void readArguments(Bundle rd) {
        infoEntity = rd.getParcelable("ARG_INFO_ENTITY");
    }

    /**
     * With prize info present, opens a non-cancelable bottom sheet prefilled from stored user data
     * and showing the balance. Without it, the method only starts a reload, so the user must tap
     * again once the data arrives.
     */
    private void showCheckoutDialog() {

        if (userPrizeInfo != null) {

            checkoutAttempts = 1;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // No parent is passed because the view is handed to the dialog as its custom view.
                @SuppressLint("InflateParams") View bottomSheet = inflater.inflate(R.layout.fragment_single_checkout_view, null);

                final EditText nationalCode = (EditText) bottomSheet.findViewById(R.id.national_code);
                nationalCode.setTypeface(typeface3);
                nationalCode.setText(userStore.getNationalCode());
                final EditText shaba = (EditText) bottomSheet.findViewById(R.id.shaba);
                shaba.setTypeface(typeface3);
                shaba.setText(userStore.getShaba());
                final EditText cardBank = (EditText) bottomSheet.findViewById(R.id.card_bank);
                cardBank.setTypeface(typeface3);
                cardBank.setText(userStore.getBankCardNumber());

                TxtVP endPrice = (TxtVP) bottomSheet.findViewById(R.id.end_price);
                // The displayed amount is the whole current balance, the same value
                // requestCheckout later sends.
                endPrice.setText(getString(R.string.amount_settled, userPrizeInfo.balance));
                BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(
                        getActivity());
                builder.setTitle(getString(R.string.checkout));
                builder.setCustomView(bottomSheet);
                // Auto-dismiss is off, so a positive tap with bad input leaves the form open for
                // correction; the dialog closes only through the network success paths or the
                // cancel button.
                builder.setCancelable(false)
                        .setAutoDismiss(false)
                        .setPositiveText(getString(R.string.dialog_ok))
                        .setPositiveColor(themeColor)
                        .onPositive(new BottomDialog.AppDialogCallback() {
                            @Override
                            public boolean onClick(BottomDialog dialog) {

                                // Without a network connection the form stays open and only a
                                // toast is shown.
                                if (isNetworkAvailable()) {

                                    String etNationalCode = nationalCode.getText().toString();
                                    // The code must pass both the format check and the validity
                                    // check to count as correct.
                                    boolean isOk = AppUtils.hasNationalCodeFormat(etNationalCode) && AppUtils.isValidNationalCode(etNationalCode);

                                    String etShaba = shaba.getText().toString();
                                    String etCardBank = cardBank.getText().toString();

                                    // Submits only with a correct national code and at least one
                                    // of shaba or card number filled. For example, a correct code
                                    // with an empty shaba and a non-empty card number is
                                    // submitted.
                                    if (isOk && (!etShaba.isEmpty() || !etCardBank.isEmpty())) {
                                        Logger.info("-pref-" + "isOk");

                                        submitUserProfile(dialog, etNationalCode, etShaba, etCardBank);

                                        // Retrofit runs the callback later on the main thread, so
                                        // showing the progress dialog after enqueue still comes
                                        // before any response handling that dismisses it.
                                        if (progressDialog != null) {
                                            progressDialog.setMessage(getString(R.string.please_wait_moment));
                                            progressDialog.show();
                                        }
                                    } else {
                                        // An incorrect national code is reported first; the
                                        // empty-fields message appears only when the code itself
                                        // is correct.
                                        if (!isOk) {
                                            checkoutAttempts++;
                                            ToastHelper.showToast(context, true, R.drawable.ic_info_white, getString(R.string.national_code_not_correct), 1);
                                        } else if (etShaba.isEmpty() && etCardBank.isEmpty()) {
                                            ToastHelper.showToast(context, true, R.drawable.ic_info_white, getString(R.string.number_card_number_not_correct), 1);
                                        }
                                    }
                                } else {
                                    ToastHelper.showToast(context, true, R.drawable.ic_info_white, getString(R.string.need_internet_connection_to_pay), 1);
                                }
                                return false;
                            }
                        })
                        .setNegativeText(getString(R.string.cancel_title)).setNegativeColor(Color.BLACK)
                        .onNegative(new BottomDialog.AppDialogCallback() {
                            @Override
                            public boolean onClick(BottomDialog dialog) {
                                // Cancelling resets the flag and closes the dialog without any
                                // network call.
                                checkoutInProgress = false;
                                dialog.dismiss();
                                return false;
                            }

                        }).show();
            }

        } else {
            loadUserPrizeInfo();
        }
    }

    /**
     * Builds a complete profile from stored values, letting each non-empty form value replace the
     * stored one, and posts it as a Gson-serialised multipart form part named userProfile.
     * Checkout is requested only after the server returns status 200, so a rejected profile never
     * reaches requestCheckout.
     */
    private void submitUserProfile(final BottomDialog dialog, String etNationalCode, String etShaba, String etCardBank) {

        Logger.info("-------------setNationalCodeServer-------------");

        // Re-created so the profile is built from the current stored values.
        userStore = new UserPreferences(context);
        final UserProfile profile = new UserProfile();
        profile.firstName = userStore.getNameFamily();
        profile.lastName = userStore.getLastname();
        if (etNationalCode == null || etNationalCode.isEmpty()) profile.nationalCode = userStore.getNationalCode();
        else profile.nationalCode = etNationalCode;
        profile.email = userStore.getEmail();
        // A fixed city id is sent when none is stored, so the field is never null.
        profile.cityId = userStore.getUserCitiesId() != null ? userStore.getUserCitiesId() : "00002301";
        profile.birthDate = userStore.getBirthday();
        profile.sex = userStore.getSex();
        profile.mobile = userStore.getPhone();
        if (etShaba == null || etShaba.isEmpty()) profile.shaba = userStore.getShaba();
        else profile.shaba = etShaba;
        // Its only caller passes EditText text, which is never null, so only emptiness is checked
        // here.
        if (etCardBank.isEmpty()) profile.bankCardNumber = userStore.getBankCardNumber();
        else profile.bankCardNumber = etCardBank;

        String profileString = new Gson().toJson(profile);

        userProfileCall = apiService.updateProfile(MultipartUtils.createFormPart("userProfile", profileString));
        userProfileCall.enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // HTTP success is not enough; the body's status must also be 200. Any
                        // other status shows the server message and leaves the form open.
                        if (response.body().status == 200) {

                            // The profile is saved locally only after the server accepts it, and
                            // the checkout request follows straight after.
                            dialog.dismiss();

                            userStore.saveUserProfile(profile);
                            requestCheckout(dialog);
                        } else {
                            dismissProgress();
                            ToastHelper.showToast(context, true, R.drawable.ic_info_white, response.body().message + "", 1);

                        }
                    } else {
                        checkoutInProgress = false;
                        if (mLoading != null)
                            mLoading.setVisibility(View.GONE);
                        dismissProgress();
                        ToastHelper.showToast(context, true, R.drawable.ic_info_white, "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", 1);
                    }
                } else {
                    checkoutInProgress = false;
                    if (mLoading != null)
                        mLoading.setVisibility(View.GONE);
                    dismissProgress();
                    // ErrorHelper is wrapped so an exception inside it cannot stop the toast that
                    // follows.
                    try {
                        ErrorHelper.showError(context, call, response);
                    } catch (Exception ignored) {

                    }
                    ToastHelper.showToast(context, false, R.drawable.ic_info_white, response.message() + "", 1);
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                // Calls cancelled in onDestroyView skip all UI work, because the views may already
                // be gone.
                if (!call.isCanceled()) {
                    checkoutInProgress = false;
                    if (mLoading != null)
                        mLoading.setVisibility(View.GONE);
                    dismissProgress();
                    Logger.error(t.getMessage());
                    // Debug builds show the raw exception message; release builds show a fixed
                    // string.
                    String message = AppConfig.DEBUG ? t.getMessage() + "" : "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f";
                    ToastHelper.showToast(context, false, R.drawable.ic_info_white, message, 1);
                }
            }
        });
    }

    /**
     * Acts only while the dialog is showing, so every exit path can call it without checking
     * first.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    /**
     * Requests payout of the full current balance. On status 200 it closes the form, reloads prize
     * info to refresh the balance, and shows a confirmation that includes the amount. Each outcome
     * is logged to Answers as a CHECK_OUT event, with an attribute for status 200, other status,
     * null body, HTTP error or failure.
     */
    private void requestCheckout(final BottomDialog dialog) {

        if (userPrizeInfo != null) {

            // Captured before the request, so the confirmation text shows the amount that was
            // asked for even after the reload replaces userPrizeInfo.
            final int balance = userPrizeInfo.balance;

            CheckoutRequest checkOut = new CheckoutRequest();
            checkOut.amount = balance;

            checkoutCall = apiService.checkout(checkOut);
            checkoutCall.enqueue(new Callback<Checkout>() {
                @Override
                public void onResponse(Call<Checkout> call, Response<Checkout> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Logger.info("getCheckOut OK");
                            if (response.body().status == 200) {
                                dialog.dismiss();

                                loadUserPrizeInfo();

                                // The amount is inserted as plain text; with a balance of 5000,
                                // the string contains "5000". This success message uses the type
                                // "s", while the load errors use "e".
                                showCookieBar(false, "", " \u0645\u0628\u0644\u063a " + String.valueOf(balance) + " \u062a\u0648\u0645\u0627\u0646 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u067e\u0631\u062f\u0627\u062e\u062a \u0645\u06cc \u0634\u0648\u062f. ", "s");

                                // Analytics calls are wrapped so an Answers error cannot interrupt
                                // the checkout flow.
                                try {
                                    Answers.getInstance().logCustom(new CustomEvent("CHECK_OUT").putCustomAttribute("checkOut", "Successful_200"));
                                } catch (Exception ignored) {
                                }

                            } else {
                                ToastHelper.showToast(context, true, R.drawable.ic_info_white, response.body().message + "", 1);

                                try {
                                    Answers.getInstance().logCustom(new CustomEvent("CHECK_OUT").putCustomAttribute("checkOut", "Successful_000"));
                                } catch (Exception ignored) {
                                }

                            }
                        } else {
                            try {
                                Answers.getInstance().logCustom(new CustomEvent("CHECK_OUT").putCustomAttribute("checkOut", "Successful_null"));
                            } catch (Exception ignored) {
                            }
                        }

                        if (mLoading != null)
                            mLoading.setVisibility(View.GONE);

                    } else {
                        // On an HTTP error the retry button appears; in debug builds ErrorHelper
                        // also shows details.
                        if (btnLoadAgain != null)
                            btnLoadAgain.setVisibility(View.VISIBLE);

                        ToastHelper.showToast(context, false, R.drawable.ic_info_white, response.message() + "", 1);
                        try {
                            if (AppConfig.DEBUG)
                                ErrorHelper.showError(context, call, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            Answers.getInstance().logCustom(new CustomEvent("CHECK_OUT").putCustomAttribute("checkOut", "NotSuccessful"));
                        } catch (Exception ignored) {
                        }
                    }
                    // Every onResponse path ends here, hiding the overlay and the progress dialog
                    // whatever the outcome.
                    if (mLoading != null)
                        mLoading.setVisibility(View.GONE);

                    dismissProgress();
                }

                @Override
                public void onFailure(Call<Checkout> call, Throwable t) {
                    if (!call.isCanceled()) {
                        Logger.error(t.getMessage());
                        dismissProgress();
                        String message = AppConfig.DEBUG ? t.getMessage() + "" : "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f";
                        ToastHelper.showToast(context, false, R.drawable.ic_info_white, message, 1);

                        if (mLoading != null)
                            mLoading.setVisibility(View.GONE);

                        if (btnLoadAgain != null)
                            btnLoadAgain.setVisibility(View.VISIBLE);

                        try {
                            Answers.getInstance().logCustom(new CustomEvent("CHECK_OUT").putCustomAttribute("checkOut", "Failure"));
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        } else {
            // Without prize info there is no balance to send, so the info is loaded instead.
            loadUserPrizeInfo();
        }
    }

    /**
     * Only logs; this fragment sets no title.
     */
    @Override
    protected void loadTitle(String title) {
        Logger.info("******setDefaultFragmentTitle******");
    }

    /**
     * Does nothing until the view exists. After that it wires the views, shows the overlay and
     * starts the prize-info load. Click listeners are attached again on each call.
     */
    @Override
    protected void loadData() {
        if (!isViewCreated()) {
            Logger.warn("initData");
            return;
        }
        setupViews();
        if (mLoading != null)
            mLoading.setVisibility(View.VISIBLE);


        loadUserPrizeInfo();

        // loadUserPrizeInfo has just emptied items synchronously, so the category row is hidden at
        // this point.
        if (items.size() == 0) {
            mCategoryRecyclerView.setVisibility(View.GONE);
        }


        layoutNoMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openListActivity();
            }
        });

        layoutCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCheckoutDialog();
            }
        });

        // The checkout button exists only for position 0.
        layoutCheckout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        Logger.info("******initData******");
    }

    /**
     * Runs on every loadData call, so a new ProgressDialog and typeface are created each time.
     */
    private void setupViews() {

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        String lang = preferences.getString("pref_app_lang", "fa");
        // The language preference defaults to "fa". "fa" selects default_font and any other value
        // selects default_font_en, so "en" gives the English font.
        typeface3 = Typeface.createFromAsset(context.getAssets(), context.getString(lang.equals("fa") ? R.string.default_font : R.string.default_font_en));

        if (getActivity() != null)
            contentLayout = (LinearLayout) getActivity().findViewById(R.id.linearLayout);

        setupRecyclerViews();
    }

    /**
     * Slides both views by the content layout's height so they move the same distance together,
     * hiding on downward scroll and returning on upward scroll.
     */
    private void setBottomBarVisible(boolean visible) {
        if (contentLayout != null) {
            if (visible) {
                ViewAnimator.slideView(contentLayout, true, contentLayout.getHeight(), false);
                ViewAnimator.slideView(layoutCheckout, true, contentLayout.getHeight(), false);
            } else {
                ViewAnimator.slideView(contentLayout, false, contentLayout.getHeight(), false);
                ViewAnimator.slideView(layoutCheckout, false, contentLayout.getHeight(), false);
            }
        }
    }

    /**
     * The horizontal category row has nested scrolling off and the vertical list has it on (both
     * only on API 21 and up). Swipe-refresh and the retry button both restart from
     * loadUserPrizeInfo.
     */
    private void setupRecyclerViews() {
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (Build.VERSION.SDK_INT >= 21) mCategoryRecyclerView.setNestedScrollingEnabled(false);
        mCategoryRecyclerView.setHasFixedSize(true);
        mCategoryRecyclerView.setAdapter(categoryAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mListRecyclerView.setLayoutManager(manager);
        if (Build.VERSION.SDK_INT >= 21) mListRecyclerView.setNestedScrollingEnabled(true);

        // Attaches an adapter at once, even though transactionList and userPrizeInfo may still be
        // null on the first pass.
        updateAdapter();

        mListRecyclerView.addOnScrollListener(new ScrollDirectionListener() {
            @Override
            public void onHide() {
                setBottomBarVisible(false);
            }

            @Override
            public void onShow() {
                setBottomBarVisible(true);
            }
        });

        // loadData makes the overlay visible again right after this method returns, so on first
        // load the overlay stays up until a response arrives.
        mLoading.setVisibility(View.GONE);
        btnLoadAgain.setVisibility(View.GONE);

        mRefreshLayout.setColorSchemeColors(themeColor);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                loadUserPrizeInfo();
            }
        });
        // Places the refresh spinner's resting position 150 pixels from the top.
        mRefreshLayout.setProgressViewOffset(false, 0, 150);


        btnLoadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLoadAgain.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                loadUserPrizeInfo();
            }
        });

    }

    /**
     * The picked position and titles are ignored; any pick just reloads the prize info and
     * transactions.
     */
    @Override
    public void onTagsPicked(int pickedPosition, ArrayList<String> pickedTitles) {
        if (mLoading != null)
            mLoading.setVisibility(View.VISIBLE);
        loadUserPrizeInfo();
    }

    /**
     * Creates the adapter once and afterwards pushes new data into it. It re-attaches the adapter
     * if the list is showing a different one.
     */
    private void updateAdapter() {
        if (listAdapter == null) {
            listAdapter = new AdapterFinancial(context, transactionList, position == 0, userPrizeInfo);
            mListRecyclerView.setAdapter(listAdapter);
        } else {
            listAdapter.setData(transactionList, position == 0, userPrizeInfo);
            if (mListRecyclerView != null && mListRecyclerView.getAdapter() != listAdapter)
                mListRecyclerView.setAdapter(listAdapter);
        }
    }

    /**
     * Opens the ads list in a fresh task and finishes the current activity, so back does not
     * return here. The extras carry id "0", the ads type, position 3 and the tab values from
     * resources.
     */
    private void openListActivity() {
        Bundle args = new Bundle();
        args.putString("ID_KEY", "0");
        args.putString("TITLE_KEY", "\u062a\u0628\u0644\u06cc\u063a\u0627\u062a");
        args.putString("MAIN_TYPE_KEY", "ads");
        args.putInt("POSITION_KEY", 3);
        args.putStringArrayList("ARRAY_LIST", new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.item_tab_ad_placement_value))));

        Intent intent = new Intent(getActivity(), ListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(args);
        getActivity().finish();
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    /**
     * Keeps the attaching context as an Activity; the cast assumes the fragment is hosted by an
     * activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Every reload path goes through here: first load, refresh, retry, tag pick, checkout success
     * and the missing-info fallbacks. The transactions request starts only after this response
     * succeeds with a body.
     */
    private void loadUserPrizeInfo() {
        clearItems();

        Logger.info("-------------getPostsFromServer-------------mTab:" + tab + " pageSize:" + pageSize);
        userPrizeInfoCall = apiService.getUserPrizeInfo();
        userPrizeInfoCall.enqueue(new Callback<UserPrizeInfo>() {
            @Override
            public void onResponse(Call<UserPrizeInfo> call, Response<UserPrizeInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Replaced before loadTransactions so the adapter receives the new balance
                        // together with the new list.
                        userPrizeInfo = response.body().data;

                        loadTransactions();

                        Logger.info("userPrizeInfo:" + userPrizeInfo.firstName);
                    }

                    if (mLoading != null)
                        mLoading.setVisibility(View.GONE);

                    // Stops the swipe spinner only on HTTP success; the HTTP-error branch below
                    // leaves it as it is.
                    if (mRefreshLayout != null)
                        mRefreshLayout.setRefreshing(false);

                } else {
                    if (btnLoadAgain != null)
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    String message = "" + response.message();
                    showCookieBar(false, "", message, "e");
                    try {
                        if (AppConfig.DEBUG)
                            ErrorHelper.showError(context, call, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mLoading != null)
                    mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<UserPrizeInfo> call, Throwable t) {
                // Cancelled calls skip the UI updates, as in the other callbacks.
                if (!call.isCanceled()) {
                    Logger.error(t.getMessage());

                    showCookieBar(false, getString(R.string.communication_error), t.getMessage() + "", "e");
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

    /**
     * Sends the page, the position-0 flag, a fixed 30 and the user's language id. A successful
     * body replaces the whole list, updates the adapter and scrolls back to the top.
     */
    private void loadTransactions() {

        transactionsCall = apiService.getTransactions(page, position == 0, 30, userStore.getLangId());
        transactionsCall.enqueue(new Callback<Transactions>() {
            @Override
            public void onResponse(Call<Transactions> call, Response<Transactions> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        TransactionsData data = response.body().data;

                        // The server's count is copied into pageSize for use in later log lines.
                        pageSize = data.count;

                        transactionList = data.data;

                        updateAdapter();

                        if (layoutNoMoney != null) {
                            // An empty result shows the no-money layout; for example, 0 entries
                            // give VISIBLE and 3 entries give GONE.
                            layoutNoMoney.setVisibility(transactionList.size() > 0 ? View.GONE : View.VISIBLE);
                        }

                        if (btnLoadAgain != null)
                            btnLoadAgain.setVisibility(View.GONE);

                        if (mListRecyclerView != null)
                            mListRecyclerView.scrollToPosition(0);
                    }


                    if (mLoading != null)
                        mLoading.setVisibility(View.GONE);

                    if (mRefreshLayout != null)
                        mRefreshLayout.setRefreshing(false);
                } else {
                    if (btnLoadAgain != null)
                        btnLoadAgain.setVisibility(View.VISIBLE);
                    String message = "" + response.message();
                    showCookieBar(false, "", message, "e");
                    try {
                        if (AppConfig.DEBUG)
                            ErrorHelper.showError(context, call, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mLoading != null)
                    mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Transactions> call, Throwable t) {
                if (!call.isCanceled()) {
                    Logger.error(t.getMessage());

                    showCookieBar(false, getString(R.string.communication_error), t.getMessage() + "", "e");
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


    /**
     * Detaches both adapters, drops the list references and cancels every request still in flight,
     * so their onFailure sees isCanceled and skips UI work. It also closes the progress dialog, so
     * none is left on screen after the view is gone.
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
            clearItems();
        }

        if (userPrizeInfoCall != null) {
            if (!userPrizeInfoCall.isCanceled()) userPrizeInfoCall.cancel();
            userPrizeInfoCall = null;
        }
        if (transactionsCall != null) {
            if (!transactionsCall.isCanceled()) transactionsCall.cancel();
            transactionsCall = null;
        }

        if (checkoutCall != null) {
            if (!checkoutCall.isCanceled()) checkoutCall.cancel();
            checkoutCall = null;
        }

        if (userProfileCall != null) {
            if (!userProfileCall.isCanceled()) userProfileCall.cancel();
            userProfileCall = null;
        }
        dismissProgress();
    }

    /**
     * Repeats the adapter detach in case onDestroyView did not clear the fields. It then drops
     * apiService, so no request should start after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (categoryAdapter != null && mCategoryRecyclerView != null) {
            mCategoryRecyclerView.setAdapter(null);
            mCategoryRecyclerView = null;
        }
        apiService = null;
        if (listAdapter != null && mListRecyclerView != null) {
            mListRecyclerView.setAdapter(null);
            mListRecyclerView = null;
            clearItems();
        }
    }

    /**
     * Empties the shared items list used by the category check in loadData.
     */
    private void clearItems() {
        items.clear();
    }

}
