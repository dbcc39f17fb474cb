/*
 * Runs the phone-number sign-in screen: a number is checked and confirmed, a verification code is
 * requested from the server, and the code (typed in or read from an incoming SMS) is sent back to
 * log the user in. submitRequest picks which of the two server calls to make from the code field
 * and the isResending flag. The send call's success path starts the three-minute code timer, and
 * that timer switches the layout from number entry to code entry. A connectivity receiver and the
 * Try Again button both re-run refreshScreen, which wires the click handlers through
 * setupListeners. On success, or when a session already exists, the screen finishes and opens
 * MAct.
 */
package ir.evsavan.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;

import ir.evsavan.app.Models.newModels.Users.sendVerification.SendVerification;
import ir.evsavan.app.Models.newModels.Users.sendVerification.Verification;
import ir.evsavan.app.Models.newModels.Users.verify.UserVerify;
import ir.evsavan.app.Models.newModels.Users.verify.Verify;
import ir.evsavan.app.Models.old.category.CategoryArrayModel;
import ir.evsavan.app.Models.old.token.AuthenticationResponseModel;
import ir.evsavan.app.U.V.button.progressButton.ProgressButton;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.intro.IncludedPagesWelcomeActivity;
import ir.evsavan.app.U.validator.ValidatedTextInputLayout;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.Utils.locale.FontContextWrapper;
import ir.evsavan.app.all.profile.sms.ResultListener;
import ir.evsavan.app.all.profile.sms.SmsRetriever;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.ccp.CCP;
import ir.evsavan.gdialoglib.GDialog;
import ir.evsavan.loadingdots.LoadingDots;
import ir.brimerix.app.log.Logger;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The screen has two layouts that swap visibility: layoutPhone for entering a number, and
 * sendCodeLayout with shieldStatus and noMassageCode for entering the received code.
 * showPhoneLayout is the only method here that toggles between them, and onBackPressed and the
 * click handlers decide which one is current by checking which layout is visible.
 */
public class Register extends BaseActivity {


    /**
     * ButterKnife fills these view fields in onCreate and clears them when onDestroy calls unbind.
     * Network callbacks and timers can still fire after that, so they null-check the views before
     * touching them.
     */
    @BindView(R.id.codeIntroductionInput)
    ValidatedTextInputLayout codeIntroductionInput;
    @BindView(R.id.codeIntroduction)
    TextInputEditText codeIntroduction;
    @BindView(R.id.etxCode_)
    ValidatedTextInputLayout etxCode_;
    @BindView(R.id.etxCode)
    TextInputEditText etxCode;
    @BindView(R.id.shieldStatus)
    TxtVP shieldStatus;
    @BindView(R.id.sendCodeLayout)
    LinearLayout sendCodeLayout;
    @BindView(R.id.etxPhoneNumber_)
    ValidatedTextInputLayout etxPhoneNumber_;
    @BindView(R.id.ccpGetNumber)
    CCP ccpGetNumber;
    @BindView(R.id.etxPhoneNumber)
    TextInputEditText etxPhoneNumber;
    @BindView(R.id.layoutPhone)
    RelativeLayout layoutPhone;
    @BindView(R.id.submitBtn)
    ProgressButton submitBtn;
    @BindView(R.id.btnGoToGuest)
    Button btnGoToGuest;
    @BindView(R.id.english)
    TxtVP english;
    @BindView(R.id.persian)
    TxtVP persian;
    @BindView(R.id.noMassageCode)
    TxtVP noMassageCode;
    @BindView(R.id.rootSplash)
    RelativeLayout rootSplash;
    @BindView(R.id.pbLoading)
    LoadingDots pbLoading;
    @BindView(R.id.btnTryAgain)
    Button btnTryAgain;
    @BindView(R.id.layoutRegister)
    LinearLayout layoutRegister;
    /**
     * Created in onCreate only when no session exists, and set to null again in onDestroy.
     */
    private ApiService apiService;
    private Unbinder unbinder;
    private IntentFilter intentFilter;
    private BroadcastReceiver connectivityReceiver;
    /**
     * Set to true after the registration in onCreate, so onResume does not register the receiver a
     * second time.
     */
    private boolean receiverRegistered = false;
    /**
     * Created only on the not-logged-in path of onCreate. Its result listener writes the code
     * parsed from an incoming SMS into etxCode, so the user does not have to type it.
     */
    private SmsRetriever smsRetriever;
    /**
     * Passed to extractCode as the maximum digit count. While it is null, an empty string is
     * passed instead, and the pattern then accepts a digit run of any length.
     */
    private String codeLength = null;

    private boolean isSubmitting = false;
    private PrefsHelper prefs;
    /**
     * Read from preferences with color1 as the default; when the stored value equals color1 it is
     * written back, so the key always holds a value after the first launch.
     */
    private int themeColor;
    private UserPreferences session;
    private Typeface typeface;
    /**
     * Button labels loaded once in onCreate and reused by every state change of submitBtn: confirm
     * for the normal flow, try-again after a server refusal, and fail after a network failure.
     */
    private String confirmText, tryAgainText, failText;
    /**
     * Each in-flight Retrofit call is kept here so that onDestroy can cancel it; the onFailure
     * handlers check isCanceled and stay silent for these cancellations.
     */
    private Call<Verify> verifyCall;
    private Call<SendVerification> sendCall;
    private Call<AuthenticationResponseModel> authCall;
    private Call<List<CategoryArrayModel>> categoryCall;
    /**
     * codeTimer limits how long the code-entry layout stays open (three minutes). resendTimer
     * blocks further resend taps for one minute after each successful resend.
     */
    private CountDownTimer codeTimer, resendTimer;
    /**
     * Holds the referral token returned by the send-code call. The verify call sends it when the
     * introduction-code field is left empty, and while it is empty the introduction-code field is
     * shown.
     */
    private String reagentToken = "";

    @Override
    public void onBackPressed() {
        // From the code-entry layout, Back returns to number entry, clearing the typed code and
        // showing the guest button again, instead of leaving the screen.
        if (sendCodeLayout.isShown()) {
            etxCode.setText("");
            btnGoToGuest.setVisibility(View.VISIBLE);
            showPhoneLayout(false);
            return;
        }
        // On the number-entry layout the guest button is visible, so Back closes the screen
        // directly.
        if (btnGoToGuest.isShown()) {
            finish();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Welcome library initialize
        try {
            // The welcome pages are shown before anything else; any exception from the helper is
            // swallowed so that registration still opens.
            new com.stephentuso.welcome.WelcomeHelper(this, IncludedPagesWelcomeActivity.class)
                    .show(savedInstanceState);
        } catch (Exception e) {
        }

        session = new UserPreferences(this);
        // With a stored session, the rest of setup is skipped and MAct opens as a non-guest.
        // finish() runs before startActivity so that this screen is not left on the back stack.
        if (session.isLoggedIn()) {
            Intent intent = new Intent(this, MAct.class);
            intent.putExtra("is_guest", false);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        } else {

            // From Lollipop on, content is drawn behind transparent status and navigation bars.
            // The flag combination keeps the layout stable while letting it extend under the
            // status bar.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                int statusColor = ContextCompat.getColor(this, R.color.transparent);
                window.setStatusBarColor(statusColor);
                window.setNavigationBarColor(statusColor);
            }

            setContentView(R.layout.activity_register);
            // The view fields are bound only after setContentView, because ButterKnife looks them
            // up in the inflated layout.
            unbinder = ButterKnife.bind(this);
            keepScreenOn();

            //Instantiating the PrefsHelper class
            prefs = PrefsHelper.getInstance(this);

            int color1 = ContextCompat.getColor(this, R.color.color1);
            // Get the value of the theme color: Returns the specified value, or color1 if the value was not found
            themeColor = prefs.getInt("THEME_COLOR", color1);
            if (themeColor == color1)
                // Store color1 as the theme color
                prefs.putInt2("THEME_COLOR", color1);

            //Getting saved values from PrefsHelper
            String language = prefs.getString("pref_app_lang", "fa");
            // The saved language, defaulting to "fa", chooses the font asset: Persian uses
            // default_font and any other value uses default_font_en.
            typeface = Typeface.createFromAsset(getAssets(), getString(language.equals("fa")
                    ? R.string.default_font : R.string.default_font_en));

            confirmText = getString(R.string.dialog_confirmation);
            tryAgainText = getString(R.string.try_again_);
            failText = getString(R.string.try__again_);

            btnGoToGuest.setTypeface(typeface);
            english.setTypeface(typeface);
            persian.setTypeface(typeface);
            btnTryAgain.setTypeface(typeface);
            codeIntroductionInput.setTypeface(typeface);
            codeIntroduction.setTypeface(typeface);
            etxCode_.setTypeface(typeface);
            etxCode.setTypeface(typeface);
            shieldStatus.setTypeface(typeface);
            etxPhoneNumber_.setTypeface(typeface);
            etxPhoneNumber.setTypeface(typeface);

            apiService = new ApiClient(this).getApiService();

            // Listens for the system connectivity-change broadcast so that the screen rebuilds
            // itself through NetworkChangeReceiver once the network returns.
            intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            connectivityReceiver = new NetworkChangeReceiver();
            registerReceiver(connectivityReceiver, intentFilter);
            receiverRegistered = true;

            // Decides between the registration layout and the offline state before any listener is
            // attached.
            refreshScreen();

            btnTryAgain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshScreen();
                }
            });

            // The SMS retriever is not used in the Bazaar store build
            if (!"myket".equals("bazaar")) {
                // The SMS result arrives asynchronously, possibly after unbind, so the code field
                // is null-checked before the parsed code is written.
                smsRetriever = new SmsRetriever(this, new ResultListener<String>() {
                    @Override
                    public void onResult(String message) {
                        Logger.debug("SMS message:" + message);
                        if (etxCode != null) {
                            etxCode.setText(extractCode(message, codeLength != null ? codeLength : ""));
                        }
                    }
                });
            }

            ccpGetNumber.setTypeFace(typeface);
            ccpGetNumber.setDialogTypeFace(typeface);

            // Linking the phone field to the country picker lets the picker report validity
            // changes and build the full number from the typed digits.
            ccpGetNumber.setNumberEditText(etxPhoneNumber);
            ccpGetNumber.setLanguage(language.equals("fa") ? CCP.LanguageOption.FARSI : CCP.LanguageOption.ENGLISH);
            ccpGetNumber.setPhoneNumberValidityChangeListener(new CCP.PhoneValidityListener() {
                @Override
                public void onValidityChanged(boolean isValidNumber) {
                    String FullNumber = ccpGetNumber.getFullNumber();
                    Logger.debug("isValidNumber:" + isValidNumber +
                            " FullNumber:" + FullNumber +
                            " CountryCode:" + ccpGetNumber.getSelectedCountryCode()
                    );
                    // With the country code included, a full number of ten or more characters
                    // opens the confirmation dialog on its own, without a tap on submit. A shorter
                    // entry only logs the change.
                    if (FullNumber.length() >= 10) {
                        showConfirmDialog(FullNumber);
                    }
                }
            });
        }
    }


    /**
     * With a network available, the loading dots are shown, the form is revealed and
     * setupListeners is called, which hides the dots again. Without one, the retry button and the
     * no-internet dialog appear. Calling it again, from the retry button or the connectivity
     * receiver, replaces the existing click listeners rather than stacking them.
     */
    private void refreshScreen() {
        if (isNetworkAvailable()) {
            pbLoading.setVisibility(View.VISIBLE);
            btnTryAgain.setVisibility(View.GONE);
            layoutRegister.setVisibility(View.VISIBLE);
            setupListeners();
        } else {
            pbLoading.setVisibility(View.GONE);
            btnTryAgain.setVisibility(View.VISIBLE);
            showNoInternetDialog();
        }
    }


    /**
     * Hides the loading dots, then either jumps to MAct when a session has appeared since
     * onCreate, or attaches every click handler of the form.
     */
    private void setupListeners() {

        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }

        // The login state is checked again here because this method also runs from the
        // connectivity receiver, which can fire long after onCreate.
        UserPreferences session = new UserPreferences(this);
        if (session.isLoggedIn()) {
            final Intent intent = new Intent(this, MAct.class);
            intent.putExtra("is_guest", false);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        } else {

            english.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both language buttons store the choice, wrap the context for that locale,
                    // and restart this screen, so that onCreate reads the new language and picks
                    // the matching font.
                    prefs.putString2("pref_app_lang", "en");
                    FontContextWrapper.wrap(Register.this, "en");

                    finish();
                    startActivity(new Intent(Register.this, Register.class));
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                }
            });
            persian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prefs.putString2("pref_app_lang", "fa");
                    FontContextWrapper.wrap(Register.this, "fa");

                    finish();
                    startActivity(new Intent(Register.this, Register.class));
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                }
            });

            btnGoToGuest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserPreferences session = new UserPreferences(Register.this);
                    // Marks the stored session as not a guest and opens MAct without the is_guest
                    // extra.
                    session.setGuest(false);

                    final Intent intent = new Intent(getBaseContext(), MAct.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                }
            });

            submitBtn.setTypeface(typeface);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    btnGoToGuest.setVisibility(View.GONE);
                    // The number comes from the country picker, not from the raw text field, so
                    // its length is judged on whatever the picker returns.
                    String FullNumber = ccpGetNumber.getNumber();
                    // true when a number has been entered
                    boolean isEmptyNumber = !FullNumber.isEmpty();
                    boolean isEmptyCode = etxCode.getText().toString().isEmpty();

                    // A visible phone layout means the user is still entering the number;
                    // otherwise the code-entry layout is showing and the tap verifies the typed
                    // code.
                    if (layoutPhone.getVisibility() == View.VISIBLE) {
                        // At five digits or more, the button labels are reset to the confirm text
                        // and the progress is cleared before the number is judged below.
                        if (isEmptyNumber && FullNumber.length() >= 5) {
                            submitBtn.setmCompleteText(confirmText);
                            submitBtn.setmErrorText(confirmText);
                            submitBtn.setmNormalText(confirmText);
                            submitBtn.setProgress(0);
                        }
                        // A code already present while the phone layout is visible (for example,
                        // one filled in from an SMS) goes straight to submitRequest. That call
                        // takes the verify branch unless a resend is pending.
                        if (!isEmptyCode) {
                            submitRequest(true);
                        } else {
                            // Empty input and input shorter than five digits each get their own
                            // error bar; the confirmation dialog opens only for five digits or
                            // more. For example, "0912" shows mobile_number_correct and
                            // "09121234567" opens the dialog.
                            if (isEmptyNumber)
                                if (FullNumber.length() >= 5) {
                                    showConfirmDialog(FullNumber);
                                } else {
                                    showCookieBar(false, "", getString(R.string.mobile_number_correct), "e");
                                }
                            else {
                                showCookieBar(false, "", getString(R.string.mobile_number_should_not_empty), "e");
                            }
                        }
                    } else {
                        if (!isEmptyCode) {
                            // Clearing isResending here forces submitRequest into the verify
                            // branch even if an earlier resend tap left the flag set.
                            isResending = false;
                            submitRequest(false);
                        } else {
                            showCookieBar(false, "", getString(R.string.enter_received_sms_code), "e");
                        }
                    }
                }
            });
            noMassageCode.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag guards against repeated taps: a second tap is ignored until
                    // showTryAgainMessage or the resend timer's onFinish clears it. With the flag
                    // set, submitRequest asks for a new code even though a code is typed.
                    if (!isResending) {
                        isResending = true;
                        submitRequest(true);
                    }
                }
            });

        }
    }


    /**
     * Any running code timer is cancelled first, so that its onFinish cannot later switch the
     * layout back unexpectedly. true shows code entry; false shows number entry and resets
     * submitBtn to the account label at progress 0.
     */
    private void showPhoneLayout(boolean show) {
        if (codeTimer != null)
            codeTimer.cancel();
        if (show) {
            layoutPhone.setVisibility(View.GONE);
            shieldStatus.setVisibility(View.VISIBLE);
            sendCodeLayout.setVisibility(View.VISIBLE);
            noMassageCode.setVisibility(View.VISIBLE);
        } else {
            layoutPhone.setVisibility(View.VISIBLE);
            shieldStatus.setVisibility(View.GONE);
            sendCodeLayout.setVisibility(View.GONE);
            noMassageCode.setVisibility(View.GONE);
            submitBtn.setProgress(0);
            String account = getString(R.string.nav_menu_account_);
            submitBtn.setmCompleteText(account);
            submitBtn.setmErrorText(account);
            submitBtn.setmNormalText(account);

        }
    }

    /**
     * The arithmetic is int before widening to long. The values used here give 60000 for one
     * minute and 180000 for three.
     */
    private long minutesToMillis(int minutes) {
        return minutes * 60 * 1000;
    }

    /**
     * Switches to the code-entry layout and then counts down in one-second ticks, writing the
     * remaining time into shieldStatus.
     */
    private void startCodeTimer(long MILLIS) {

        showPhoneLayout(true);
        codeTimer = new CountDownTimer(MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (shieldStatus != null)
                    shieldStatus.setText(formatCountdown(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                if (shieldStatus != null)
                    shieldStatus.setText("...");
                if (etxCode != null)
                    etxCode.setText("");
                if (codeIntroduction != null)
                    codeIntroduction.setText("");
                if (submitBtn != null) {
                    submitBtn.setmCompleteText(confirmText);
                    submitBtn.setmErrorText(confirmText);
                    submitBtn.setmNormalText(confirmText);
                    submitBtn.setProgress(-1);
                    showPhoneLayout(false);
                }
            }
        };
        codeTimer.start();
    }

    /**
     * Reacts to every connectivity broadcast, but only when a network is available: it shows a
     * GDialog, swallowing any exception, and then rebuilds the form through refreshScreen.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isNetworkAvailable()) {
                try {
                    new GDialog.DialogBuilder(Register.this).show();
                } catch (Exception e) {
                }

                refreshScreen();
            }
        }
    }

    /**
     * Formats a remaining time as MM:SS, with an HH: prefix only when at least one hour remains.
     * For example, 125000 ms gives minutes 2 and seconds 5, so the result is "02:05"; 180000 gives
     * "03:00"; 4000 gives "00:04".
     */
    private String formatCountdown(long MILLIS) {

        // The cast applies to MILLIS before the division, so the value is truncated to int first.
        // Countdowns of one or three minutes stay far inside the int range.
        int hours = (int) MILLIS / (1000 * 60 * 60);
        int minutes = (int) (MILLIS - (1000 * 60 * 60 * hours)) / (1000 * 60);
        int seconds = (int) (MILLIS - (1000 * 60 * 60 * hours) - (1000 * 60 * minutes)) / 1000;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            if (hours < 10)
                builder.append("0");
            builder.append(hours);
            builder.append(":");
        }
        // A zero part is written as "00" and parts below ten get a leading zero, so both fields
        // are always two digits.
        if (minutes > 0) {
            if (minutes < 10)
                builder.append("0");
            builder.append(minutes);
        } else builder.append("00");
        builder.append(":");
        if (seconds > 0) {
            if (seconds < 10)
                builder.append("0");
            builder.append(seconds);
        } else builder.append("00");
        return builder.toString();
    }

    /**
     * Asks the user to confirm the number, first through the custom dialog layout. If building
     * that dialog throws, the support AlertDialog is tried; if that throws too, the flow continues
     * as if the user had confirmed.
     */
    private void showConfirmDialog(String number) {
        // Progress 100 is set with the confirm label before the dialog opens.
        if (submitBtn != null) {
            submitBtn.setmCompleteText(confirmText);
            submitBtn.setmErrorText(confirmText);
            submitBtn.setmNormalText(confirmText);
            submitBtn.setProgress(100);
        }

        final boolean isBazaar = "myket".equals("bazaar");

        try {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View view = LayoutInflater.from(this).inflate(R.layout.dialog_custom, null);
            TxtVP txt_title = (TxtVP) view.findViewById(R.id.title);
            TxtVP txt_des = (TxtVP) view.findViewById(R.id.des);
            txt_title.setText(getString(R.string.question_number_correct));
            txt_des.setText(number);

            Button btn_yes = (Button) view.findViewById(R.id.yes);
            Button btn_no = (Button) view.findViewById(R.id.no);
            btn_yes.setText(confirmText);
            btn_no.setText(getString(R.string.edit));

            btn_yes.setTypeface(typeface);
            btn_no.setTypeface(typeface);

            builder.setView(view);

            final AlertDialog alertDialog = builder.create();

            // The dialog cannot be dismissed by touching outside or pressing Back, so one of its
            // two buttons must be chosen.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);

            btn_yes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reveals the code field, then starts listening for the SMS and requests a
                    // code only when SmsRetriever.checkPermissions returns true. Otherwise nothing
                    // is sent from here, and the request-code-12 branch of
                    // onRequestPermissionsResult sends it after the permission answer.
                    etxCode.setVisibility(View.VISIBLE);

                    if (!isBazaar) {
                        if (SmsRetriever.checkPermissions(Register.this, null)) {
                            smsRetriever.start();
                            submitRequest(true);
                        }
                    } else
                        submitRequest(true);

                    alertDialog.dismiss();
                }
            });
            // Edit clears the number field and resets the button to the confirm label at progress
            // 0, leaving the user on number entry.
            btn_no.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    etxPhoneNumber.setText("");
                    submitBtn.setmCompleteText(confirmText);
                    submitBtn.setmErrorText(confirmText);
                    submitBtn.setmNormalText(confirmText);
                    submitBtn.setProgress(0);
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
            // The return skips the fallback dialog once the custom one has been shown.
            return;

        } catch (Exception e) {
        }

        try {


            // Fallback dialog with the same choices but a plain title and an empty message. Its
            // positive button returns without sending when the permission check fails.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.question_number_correct));
            builder.setMessage("");
            builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    etxCode.setVisibility(View.VISIBLE);
                    if (!isBazaar) {
                        if (SmsRetriever.checkPermissions(Register.this, null) && !isBazaar) {
                            smsRetriever.start();
                        } else {
                            return;
                        }
                    }
                    submitRequest(true);
                }
            }).setNegativeButton(getString(R.string.edit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    etxPhoneNumber.setText("");
                    submitBtn.setmCompleteText(confirmText);
                    submitBtn.setmErrorText(confirmText);
                    submitBtn.setmNormalText(confirmText);
                    submitBtn.setProgress(0);
                    dialog.cancel();
                    dialog.dismiss();
                }
            });

            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } catch (Exception e) {
            // Last resort when neither dialog can be built: it behaves like a tap on confirm, with
            // the same permission check.
            etxCode.setVisibility(View.VISIBLE);
            if (!isBazaar) {
                if (SmsRetriever.checkPermissions(Register.this, null) && !isBazaar)
                    smsRetriever.start();
                else {
                    return;
                }
            }
            submitRequest(true);
        }

    }

    /**
     * Every submission first hides the guest option and resets the button to the confirm label. It
     * then either requests a verification code or verifies the typed one; the boolean argument
     * does not take part in that choice.
     */
    private void submitRequest(boolean USAGE) {
        btnGoToGuest.setVisibility(View.GONE);

        if (submitBtn != null) {
            submitBtn.setmCompleteText(confirmText);
            submitBtn.setmErrorText(confirmText);
            submitBtn.setmNormalText(confirmText);
            submitBtn.setProgress(0);
        }

        // Without a network, neither call is made and only the fail label and a fixed Persian
        // error bar are shown.
        if (isNetworkAvailable()) {

            // An empty code field, or a pending resend, selects the send-code call; a typed code
            // with no resend pending selects the verify call.
            if (etxCode.getText() == null
                    || etxCode.getText().toString().isEmpty()
                    || isResending) {
                submitBtn.setProgress(50);

                Verification isVerification = new Verification();
                String number = ccpGetNumber.getNumber();
                isVerification.number = number;

                UserPreferences session = new UserPreferences(this);
                // The number is stored in the session before the request goes out, so it is saved
                // even if the call later fails.
                session.setPhone(isVerification);

                sendCall = apiService.sendVerification(isVerification);
                sendCall.enqueue(new Callback<SendVerification>() {
                               @Override
                               public void onResponse(Call<SendVerification> apiCall,
                                             Response<SendVerification> apiResponse) {
                                   if (apiResponse.isSuccessful()) {
                                       if (apiResponse.body() != null) {
                                           // The reagent token is replaced only by a non-empty
                                           // value from the response, so an earlier token survives
                                           // a response without one.
                                           if (apiResponse.body().data != null
                                                   && apiResponse.body().data.reagentToken != null
                                                   && !apiResponse.body().data.reagentToken.isEmpty()) {
                                               reagentToken = apiResponse.body().data.reagentToken;
                                               Logger.debug("sendVerification reagentToken:" + apiResponse.body().data.reagentToken);
                                           }
                                           if (apiResponse.body().status == 200) {
                                               // A successful resend clears the old code, counts
                                               // the resend and starts the one-minute resend
                                               // lockout with an info bar. A first send skips this.
                                               if (isResending) {
                                                   etxCode.setText("");
                                                   resendCount++;
                                                   startResendTimer(minutesToMillis(1));
                                                   showCookieBar(false, getString(R.string.new_code_has_been_sent_you), "", "i");
                                               }
                                               if (apiResponse.body().data != null) {
                                                   UserPreferences session = new UserPreferences(Register.this);
                                                   session.setReagentToken(apiResponse.body().data);
                                               }
                                               Logger.debug("sendVerification message:" + apiResponse.body().message);
                                               Logger.debug("sendVerification 200 status:" + apiResponse.body().status);
                                               if (submitBtn != null) {
                                                   submitBtn.setmCompleteText(confirmText);
                                                   submitBtn.setmErrorText(confirmText);
                                                   submitBtn.setmNormalText(confirmText);
                                                   submitBtn.setProgress(100);
                                               }
                                               // The introduction-code field shows only while no
                                               // reagent token is known. A non-empty token hides
                                               // it, because the verify call will send that token.
                                               if (codeIntroductionInput != null)
                                                   codeIntroductionInput.setVisibility(
                                                           reagentToken == null
                                                                   || !reagentToken.isEmpty()
                                                                   ? View.GONE : View.VISIBLE);
                                               // Starting the three-minute timer also switches to
                                               // the code-entry layout through
                                               // showPhoneLayout(true).
                                               startCodeTimer(minutesToMillis(3));

                                               try {
                                                   Answers.getInstance().logLogin(new LoginEvent()
                                                           .putMethod("PHONE_VERIFICATION_Successful")
                                                           .putSuccess(true));
                                               } catch (Exception e) {
                                               }
                                           } else {
                                               // The server answered but with a status other than
                                               // 200: the try-again label and the server's message
                                               // are shown, a pending resend is released, and the
                                               // resend lockout is cancelled.
                                               Logger.debug("sendVerification !200 message:" + apiResponse.body().message);
                                               if (submitBtn != null) {
                                                   submitBtn.setmCompleteText(tryAgainText);
                                                   submitBtn.setmErrorText(tryAgainText);
                                                   submitBtn.setmNormalText(tryAgainText);
                                                   submitBtn.setProgress(0);
                                               }
                                               if (apiResponse.body().message != null) {
                                                   showCookieBar(false, "", apiResponse.body().message + "", "e");
                                               }
                                               showTryAgainMessage();
                                               if (resendTimer != null)
                                                   resendTimer.cancel();
                                               try {
                                                   Answers.getInstance().logLogin(new LoginEvent()
                                                           .putMethod("PHONE_VERIFICATION_Successful_" + apiResponse.body().status)
                                                           .putSuccess(false));
                                               } catch (Exception e) {
                                               }
                                           }
                                       } else {
                                           // A successful HTTP response with no body is treated as
                                           // a failure with progress -1.
                                           showTryAgainMessage();
                                           if (submitBtn != null) {
                                               submitBtn.setmCompleteText(tryAgainText);
                                               submitBtn.setmErrorText(tryAgainText);
                                               submitBtn.setmNormalText(tryAgainText);
                                               submitBtn.setProgress(-1);
                                           }
                                           if (resendTimer != null)
                                               resendTimer.cancel();
                                           try {
                                               Answers.getInstance().logLogin(new LoginEvent()
                                                       .putMethod("PHONE_VERIFICATION_responseNull")
                                                       .putSuccess(false));
                                           } catch (Exception e) {
                                           }
                                       }
                                   } else {
                                       if (submitBtn != null) {
                                           submitBtn.setmCompleteText(tryAgainText);
                                           submitBtn.setmErrorText(tryAgainText);
                                           submitBtn.setmNormalText(tryAgainText);
                                           submitBtn.setProgress(-1);
                                       }
                                       // For non-2xx HTTP codes, a fixed Persian error bar
                                       // carrying the status code is shown, and then ErrorHelper
                                       // gets the call and response. Its exceptions are only
                                       // printed, so the remaining cleanup still runs.
                                       showCookieBar(false, " خطای " + apiResponse.code(), "دوباره امتحان کنید.", "e");
                                       try {
                                           ErrorHelper.showError(Register.this, apiCall, apiResponse);
                                       } catch (Exception e) {
                                           e.printStackTrace();
                                       }
                                       showTryAgainMessage();
                                       if (resendTimer != null)
                                           resendTimer.cancel();
                                       try {
                                           Answers.getInstance().logLogin(new LoginEvent()
                                                   .putMethod("PHONE_VERIFICATION_NotSuccessful")
                                                   .putSuccess(false));
                                       } catch (Exception e) {
                                       }
                                   }
                                   if (btnGoToGuest != null)
                                       btnGoToGuest.setVisibility(View.GONE);
                               }

                               @Override
                               public void onFailure(Call<SendVerification> call, Throwable t) {
                                   // Nothing is shown when call.isCanceled() is true for the failed call.
                                   if (!call.isCanceled()) {
                                       showTryAgainMessage();
                                       if (resendTimer != null)
                                           resendTimer.cancel();
                                       Logger.error("sendVerification error:" + t.getMessage());
                                       if (submitBtn != null) {
                                           submitBtn.setmCompleteText(failText);
                                           submitBtn.setmErrorText(failText);
                                           submitBtn.setmNormalText(failText);
                                           submitBtn.setProgress(-1);
                                       }
                                       showCookieBar(false, "دوباره امتحان کنید", "مشکلی در ارتباط بوجود آمد", "e");
                                       try {
                                           Answers.getInstance().logCustom(new CustomEvent("LOGIN_ASRO_VERIFICATION")
                                                   .putCustomAttribute("LOGIN_VERIFICATION", "Failure"));
                                       } catch (Exception e) {
                                       }
                                   }
                               }
                           }
                );

            } else {
                submitBtn.setProgress(50);
                UserVerify userVerify = new UserVerify();
                userVerify.mobileNumber = ccpGetNumber.getNumber();
                userVerify.verificationCode = etxCode.getText().toString();
                // The typed introduction code takes priority over the token from the send-code
                // response. For example, an empty field with reagentToken "abc" sends "abc", while
                // typing "xyz" sends "xyz" whatever the stored token is.
                userVerify.reagentToken = codeIntroduction == null
                        || codeIntroduction.getText() == null
                        || codeIntroduction.getText().toString().isEmpty()
                        ? reagentToken
                        : codeIntroduction.getText().toString();
                verifyCall = apiService.verifyUser(userVerify);
                verifyCall.enqueue(new Callback<Verify>() {
                                 @Override
                                 public void onResponse(Call<Verify> apiCall, Response<Verify> apiResponse) {
                                     if (apiResponse.isSuccessful()) {
                                         if (apiResponse.body() != null) {
                                             // On status 200 the resend lockout is cancelled, the
                                             // verify response is saved to the session as a
                                             // non-guest, and MAct opens with this screen
                                             // finished. A later launch then takes the logged-in
                                             // path of onCreate.
                                             if (apiResponse.body().status == 200) {

                                                 if (resendTimer != null) resendTimer.cancel();

                                                 UserPreferences session1 = new UserPreferences(Register.this);

                                                 session1.saveVerify(apiResponse.body());
                                                 session1.setGuest(false);
                                                 Logger.debug("confirm message:" + apiResponse.body().message);
                                                 try {
                                                     Answers.getInstance().logLogin(new LoginEvent()
                                                             .putMethod("PHONE_LOGIN_Successful")
                                                             .putSuccess(true));
                                                 } catch (Exception e) {
                                                 }

                                                 if (submitBtn != null) {
                                                     String log_in = getString(R.string.log_in);
                                                     submitBtn.setmCompleteText(log_in);
                                                     submitBtn.setmErrorText(log_in);
                                                     submitBtn.setmNormalText(log_in);
                                                     submitBtn.setProgress(100);
                                                 }

                                                 final Intent intent = new Intent(Register.this, MAct.class);
                                                 intent.putExtra("is_guest", false);

                                                 finish();
                                                 startActivity(intent);
                                                 overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                                             } else {
                                                 // A status other than 200 keeps the user on code
                                                 // entry with the confirm label and shows the
                                                 // server's message when there is one. The code timer
                                                 // keeps running.
                                                 Logger.debug("confirm message:" + apiResponse.body().message);
                                                 if (submitBtn != null) {
                                                     submitBtn.setmCompleteText(confirmText);
                                                     submitBtn.setmErrorText(confirmText);
                                                     submitBtn.setmNormalText(confirmText);
                                                     submitBtn.setProgress(0);
                                                 }
                                                 if (apiResponse.body().message != null) {
                                                     showCookieBar(false, "" + apiResponse.body().message, "", "e");
                                                 }
                                                 try {
                                                     Answers.getInstance().logLogin(new LoginEvent()
                                                             .putMethod("PHONE_LOGIN_Successful")
                                                             .putSuccess(false));
                                                 } catch (Exception e) {
                                                 }
                                             }
                                         } else {
                                             // A null body sets the confirm label at progress -1
                                             // and shows no message bar.
                                             if (submitBtn != null) {
                                                 submitBtn.setmCompleteText(confirmText);
                                                 submitBtn.setmErrorText(confirmText);
                                                 submitBtn.setmNormalText(confirmText);
                                                 submitBtn.setProgress(-1);
                                             }
                                             try {
                                                 Answers.getInstance().logLogin(new LoginEvent()
                                                         .putMethod("PHONE_LOGIN_responseNull")
                                                         .putSuccess(false));
                                             } catch (Exception e) {
                                             }
                                         }
                                     } else {
                                         // An HTTP error shows a fixed Persian server-error bar
                                         // with the response message, then passes the call and
                                         // response to ErrorHelper.
                                         if (submitBtn != null) {
                                             submitBtn.setmCompleteText(tryAgainText);
                                             submitBtn.setmErrorText(tryAgainText);
                                             submitBtn.setmNormalText(tryAgainText);
                                             submitBtn.setProgress(-1);
                                         }
                                         showCookieBar(false, "خطای سرور", apiResponse.message(), "e");
                                         try {
                                             ErrorHelper.showError(Register.this, apiCall, apiResponse);
                                         } catch (Exception e) {
                                             e.printStackTrace();
                                         }
                                         try {
                                             Answers.getInstance().logLogin(new LoginEvent()
                                                     .putMethod("PHONE_LOGIN_NotSuccessful")
                                                     .putSuccess(false));
                                         } catch (Exception e) {
                                         }
                                     }
                                     if (btnGoToGuest != null)
                                         btnGoToGuest.setVisibility(View.GONE);
                                 }

                                 @Override
                                 public void onFailure(Call<Verify> call, Throwable t) {
                                     // A network failure that was not a cancellation also stops
                                     // the code timer, so the code-entry layout stays open without
                                     // a countdown.
                                     if (!call.isCanceled()) {
                                         Logger.error("confirm error:" + t.getMessage());
                                         if (codeTimer != null)
                                             codeTimer.cancel();
                                         if (submitBtn != null) {
                                             submitBtn.setmCompleteText(failText);
                                             submitBtn.setmErrorText(failText);
                                             submitBtn.setmNormalText(failText);
                                             submitBtn.setProgress(-1);
                                         }
                                         showCookieBar(false, "دوباره امتحان کنید", "مشکلی در ارتباط بوجود آمد", "e");

                                         try {
                                             Answers.getInstance().logCustom(new CustomEvent("LOGIN_ASRO")
                                                     .putCustomAttribute("LOGIN", "Failure"));
                                         } catch (Exception e) {
                                         }
                                     }
                                 }
                             }
                );
            }
        } else {
            if (submitBtn != null) {
                submitBtn.setmCompleteText(failText);
                submitBtn.setmErrorText(failText);
                submitBtn.setmNormalText(failText);
                submitBtn.setProgress(-1);
            }
            showCookieBar(false, "", "اتصال اینترنتی موجود نیست", "e");
        }

    }

    /**
     * Offers to open the device settings when no connection is found. It falls back to the support
     * AlertDialog if the custom layout fails, and shows nothing if that also throws.
     */
    private void showNoInternetDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View view = LayoutInflater.from(this).inflate(R.layout.dialog_custom, null);
            TxtVP txt_title = (TxtVP) view.findViewById(R.id.title);
            TxtVP txt_des = (TxtVP) view.findViewById(R.id.des);
            txt_title.setText(getString(R.string.failure_communicate_internet));
            txt_des.setText(getString(R.string.enable_internet));

            Button btn_yes = (Button) view.findViewById(R.id.yes);
            Button btn_no = (Button) view.findViewById(R.id.no);
            btn_yes.setText(getString(R.string.dialog_ok));
            btn_no.setText(getString(R.string.dialog_close_btn));

            btn_yes.setTypeface(typeface);
            btn_no.setTypeface(typeface);

            builder.setView(view);

            final AlertDialog alertDialog = builder.create();

            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);

            // OK opens the settings screen through openRoamingSettings before dismissing; Close
            // only dismisses.
            btn_yes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openRoamingSettings();
                    alertDialog.dismiss();
                }
            });
            btn_no.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();

        } catch (Exception e) {
            try {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.failure_communicate_internet));
                builder.setMessage(getString(R.string.enable_internet));
                builder.setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openRoamingSettings();
                    }
                }).setNegativeButton(getString(R.string.dialog_close_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        dialog.dismiss();
                    }
                });

                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Cancels each pending call before clearing the references, so that no callback reaches this
     * finished activity except through an onFailure that sees isCanceled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (categoryCall != null) {
            if (!categoryCall.isCanceled())
                categoryCall.cancel();
            categoryCall = null;
        }
        if (verifyCall != null) {
            if (!verifyCall.isCanceled())
                verifyCall.cancel();
            verifyCall = null;
        }
        if (sendCall != null) {
            if (!sendCall.isCanceled())
                sendCall.cancel();
            sendCall = null;
        }
        if (authCall != null) {
            if (!authCall.isCanceled())
                authCall.cancel();
            authCall = null;
        }
        apiService = null;

        // Unregistered whenever the receiver was created, which happens only on the not-logged-in
        // path of onCreate.
        if (connectivityReceiver != null)
            unregisterReceiver(connectivityReceiver);

        // After unbind the view fields are null, which is why timers, callbacks and the SMS
        // listener check them before use.
        if (unbinder != null) {
            unbinder.unbind();
        }
        typeface = null;
        prefs = null;

        if (smsRetriever != null) {
            // Stopping the retriever here as well as in onStop ensures that it does not keep
            // listening after the screen is gone.
            smsRetriever.stop();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the receiver again only if the flag shows it is not registered, to avoid a
        // double registration.
        if (!receiverRegistered) {
            registerReceiver(connectivityReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // SMS listening stops once the screen is no longer visible, and is started again only from
        // the confirm flow or the permission result.
        if (smsRetriever != null) {
            smsRetriever.stop();
        }
    }

    /**
     * Builds a pattern of 1 to codeLength digits bounded by word boundaries, and returns the last
     * such run in the message, or "" when none matches. For example, with codeLength "5", "Code
     * 12345" gives "12345", while a seven-digit run has no match because of the boundaries. An
     * empty codeLength gives \d{1,}, which accepts any length.
     */
    private String extractCode(String message, String codeLength) {
        String pattern2 = "\\b\\d{1," + codeLength + "}\\b";

        // The last matching number in the message is taken as the code
        Pattern p = Pattern.compile(pattern2);
        Matcher m = p.matcher(message);
        String code = "";

        // Each find replaces the previous match, so the result is the final match in the message.
        while (m.find()) {
            code = m.group(0);
        }

        Logger.debug("SMS message:" + message + " parseCode:" + code);
        return code;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // SMS permission request
        if (requestCode == 12) {
            // The SMS retriever starts only when at least two results came back and the first two
            // are both granted.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (smsRetriever != null) {
                    smsRetriever.start();
                }
            }
            // The code request is sent whatever the permission answer, so a denial only loses
            // automatic code reading.
            submitRequest(true);
        }
    }

    /**
     * Cancels any running lockout first so that only one countdown updates noMassageCode. The
     * remaining time is shown through the register_new_code_time_message format.
     */
    private void startResendTimer(long MILLIS) {
        if (resendTimer != null)
            resendTimer.cancel();
        resendTimer = new CountDownTimer(MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (noMassageCode != null)
                    noMassageCode.setText(getString(R.string.register_new_code_time_message,
                            formatCountdown(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                // The lockout's end re-enables the resend tap, clears the code field and restores
                // the new_verification_code prompt.
                isResending = false;
                if (etxCode != null)
                    etxCode.setText("");
                if (noMassageCode != null)
                    noMassageCode.setText(getString(R.string.new_verification_code));
                if (resendTimer != null)
                    resendTimer.cancel();
            }
        };
        resendTimer.start();
    }

    /**
     * Starts at 1 and is incremented after each successful resend.
     */
    private int resendCount = 1;

    /**
     * Acts only while a resend is pending: it releases the resend guard so that noMassageCode can
     * be tapped again, and shows a fixed Persian info bar.
     */
    private void showTryAgainMessage() {
        if (!isResending) return;
        isResending = false;
        showCookieBar(false, "دوباره امتحان کنید.", "", "i");
    }

    /**
     * Set by the resend tap and read by submitRequest to force the send-code branch. It is cleared
     * by a submit from the code-entry layout, by showTryAgainMessage and by the end of the resend
     * lockout.
     */
    private boolean isResending = false;
    private void openRoamingSettings() {
        try {
            // The data-roaming settings screen is tried first; if starting it throws, the general
            // settings screen is opened instead, and either transition uses the fade animation.
            Intent intent = new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        }
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }


}
