/*
 * Scans a barcode with the camera, turns an "R-" prefixed code into a national ID by decrypting
 * it, and asks the server for the matching customer name. onCreate binds the views and listeners
 * and asks for camera and storage permission; a grant runs initScanner, and each onResume grant
 * runs startScanning, which opens the camera at once or when surfaceCreated fires. ScanWorker
 * hands decoded results to onScanResult, which fills the code field and calls checkNationalId, and
 * onPause releases the worker, decoder and camera. The other buttons open other screens in a
 * cleared task or show a message bar.
 */
package ir.evsavan.app.all.guild;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.zxing.Result;

import ir.evsavan.app.Models.newModels.Users.chekNationalId.ChekNationalId;
import ir.evsavan.app.Models.newModels.Users.chekNationalId.NationalId;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.crypto.AesCrypto;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.Massage.old.MassageActivity;
import ir.evsavan.app.all.guild.listAdsManagement.ListPagesGuildActivity;
import ir.evsavan.app.all.scanner.capture.CameraErrorListener;
import ir.evsavan.app.all.scanner.capture.ScanDecoder;
import ir.evsavan.app.all.scanner.capture.ScanFeedback;
import ir.evsavan.app.all.scanner.capture.ScanWorker;
import ir.evsavan.app.all.scanner.config.ScanConfig;
import ir.evsavan.app.all.scanner.camera.CameraManager;
import ir.evsavan.app.all.scanner.decode.ImageDecodeCallback;
import ir.evsavan.app.all.scanner.decode.ImageDecodeTask;
import ir.evsavan.app.all.scanner.decode.ImagePathUtils;
import ir.evsavan.app.all.scanner.view.ViewfinderView;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;
import ir.brimerix.app.log.Logger;

import java.io.IOException;
import java.util.List;

/**
 * Acts as the ScanHost for ScanWorker, supplying the viewfinder, handler and camera manager
 * through the getters below, and as the preview surface callback and the click listener for the
 * buttons.
 */
public class GuildActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener, ScanWorker.ScanHost {

    /**
     * Passed as the MAIN_TYPE_KEY extra when the ads-management button opens
     * ListPagesGuildActivity.
     */
    private static final String TYPE_ADVERTISEMENTS_CUSTOMER_ADVERTISE_LIST = "TYPE_ADVERTISEMENTS_CUSTOMER_ADVERTISE_LIST";
    private static final String TITLE_KEY = "TITLE_KEY";
    private static final String MAIN_TYPE_KEY = "MAIN_TYPE_KEY";
    /**
     * Request code for the image picker; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private final int REQUEST_CHOOSE_IMAGE = 10;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.flashLightIv)
    ImageView flashLightIv;
    @BindView(R.id.preview_view)
    SurfaceView previewView;
    /**
     * Built in initScanner, so it stays null until the permission grant in onCreate has run;
     * startScanning passes it to each new CameraManager.
     */
    public ScanConfig scanConfig;
    @BindView(R.id.et_code_moshtari)
    EditText etCodeMoshtari;
    @BindView(R.id.et_name_moshtari)
    TxtVP etNameMoshtari;
    @BindView(R.id.btn_financial)
    Button btnFinancial;
    @BindView(R.id.btn_fin)
    Button btnFin;
    @BindView(R.id.btn_support)
    Button btnSupport;
    @BindView(R.id.btn_ads_management)
    Button btnAdsManagement;
    @BindView(R.id.btn_check)
    Button btnCheck;
    @BindView(R.id.ProgressBarCheck)
    ProgressBar ProgressBarCheck;
    /**
     * Replaced with a new instance on every startScanning and closed in onPause; null until the
     * first permission grant reaches startScanning.
     */
    private CameraManager cameraManager;
    /**
     * Created in initCamera only after the camera opens, and set back to null in startScanning and
     * onPause, so getScanHandler and the flash toggle can see null.
     */
    private ScanWorker scanHandler;
    private ScanFeedback inactivityTimer;
    private ScanDecoder decoder;
    private SurfaceHolder surfaceHolder;
    /**
     * True from surfaceCreated until surfaceDestroyed; startScanning uses it to choose between
     * opening the camera now and waiting for the surface callback.
     */
    private boolean surfaceReady;
    private ApiService apiService;
    /**
     * Holds the most recent lookup so onDestroy can cancel it; each new check overwrites it.
     */
    private Call<ChekNationalId> nationalIdCall;
    /**
     * Chosen in onCreate from the saved language and applied to the buttons in setupListeners, so
     * it must be set before setupListeners runs.
     */
    private Typeface typeface;
    private int themeColor;
    private PrefsHelper prefs;

    /**
     * Opens the camera on the given surface and creates the ScanWorker only after a successful
     * open. If the camera is already open it returns at once; an IOException or RuntimeException
     * from opening is logged and leads to the camera error dialog.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Both startScanning and surfaceCreated can reach this method, and this check keeps an
        // open camera from being opened again.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            // Open and initialize the camera
            cameraManager.openCamera(surfaceHolder);
            // startScanning clears the worker first, so normally a new one is built here, bound to
            // the current camera manager.
            if (scanHandler == null) {
                scanHandler = new ScanWorker(this, cameraManager);
            }
            return;
        } catch (IOException ioe) {
            Logger.error("initCamera:" + ioe);
        } catch (RuntimeException e) {
            Logger.log("initCamera: Unexpected error initializing camera " + e);
        }
        // Reached only after one of the catch blocks, because the success path returns above.
        showCameraErrorDialog();
    }

    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the code to the server asynchronously. A body with a customer name fills the name view
     * and calls onCustomerFound; a body without one shows an error bar; an HTTP error shows the
     * check button again and passes the response to ErrorHelper. Every response hides the progress
     * bar at the end.
     */
    private void checkNationalId(final String replace) {
        NationalId email = new NationalId();
        email.code = replace;
        // Overwrites the previous call reference, so onDestroy can cancel only the latest request.
        nationalIdCall = apiService.checkNationalId(email);
        nationalIdCall.enqueue(new Callback<ChekNationalId>() {
            @Override
            public void onResponse(Call<ChekNationalId> call, Response<ChekNationalId> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().data != null && response.body().data.customerName != null) {
                            etNameMoshtari.setText(response.body().data.customerName);
                            onCustomerFound();
                        } else {
                            // An empty code field gets the ask-for-input message, for example a
                            // manual check with nothing typed; any other code is reported as
                            // wrong.
                            showCookieBar(false, "", etCodeMoshtari.getText().toString().isEmpty() ? "لطفا کد ملی را وارد کنید." : "کد ملی وارد شده اشتباه می باشد.", "e");
                        }
                    }
                } else {
                    btnCheck.setVisibility(View.VISIBLE);
                    Logger.log("response.message:" + response.message());
                    Logger.log("response.code:" + response.code());
                    try {
                        // Wrapped so an exception while showing the error cannot escape the
                        // callback.
                        ErrorHelper.showError(GuildActivity.this, call, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ProgressBarCheck.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ChekNationalId> call, Throwable t) {
                // A call cancelled by onDestroy is ignored, so no views are touched after the
                // activity is gone.
                if (!call.isCanceled()) {
                    ProgressBarCheck.setVisibility(View.GONE);
                    btnCheck.setVisibility(View.VISIBLE);
                    Logger.error(t.getMessage());
                }
            }
        });
    }

    /**
     * Walks the system feature list looking for the camera-flash feature name; a null manager,
     * null array or null entry all lead to false. It is static, so it reads no activity state.
     */
    public static boolean hasFlashlight(PackageManager packageManager){
        if (packageManager != null) {
            FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo f : features) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) return true;
                }
            }
        }
        return false;
    }

    private void setupListeners() {
        previewView.setOnClickListener(this);
        btnAdsManagement.setOnClickListener(this);
        btnSupport.setOnClickListener(this);
        btnFinancial.setOnClickListener(this);
        flashLightIv.setOnClickListener(this);

        btnCheck.setOnClickListener(this);
        btnFin.setOnClickListener(this);

        btnFin.setTypeface(typeface);
        btnFinancial.setTypeface(typeface);
        btnSupport.setTypeface(typeface);
        btnAdsManagement.setTypeface(typeface);
        btnCheck.setTypeface(typeface);

        // Hidden here when the device reports no flash, but initScanner later sets the visibility
        // again from the scan config, and that setting wins once permission is granted.
        flashLightIv.setVisibility(hasFlashlight(getPackageManager()) ? View.VISIBLE : View.GONE);

        // Before each edit to the code field, the check button is made visible if it is not
        // already showing.
        etCodeMoshtari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!btnCheck.isShown()) {
                    btnCheck.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the scan configuration and the helpers that depend on it; only the permission grant
     * in onCreate calls it. Colors are given as resource ids, and surfaceReady is reset so
     * startScanning waits for surfaceCreated until a surface exists.
     */
    private void initScanner() {
        scanConfig = new ScanConfig();
        scanConfig.setShowFlashLight(true);
        scanConfig.setShowAlbum(false);
        scanConfig.setVibrate(true);
        scanConfig.setCornerColor(R.color.material_redA700);
        scanConfig.setFrameLineColor(R.color.white);
        scanConfig.setScanLineColor(R.color.material_lightgreenA400);
        scanConfig.setPlayBeep(false);

        surfaceReady = false;
        inactivityTimer = new ScanFeedback(this);
        decoder = new ScanDecoder(this);
        // The decoder copies its beep and vibrate settings from the config, so the config has to
        // be filled in first.
        decoder.setPlayBeep(scanConfig.isPlayBeep());
        decoder.setVibrate(scanConfig.isVibrate());
        viewfinderView.setZxingConfig(scanConfig);
        setViewVisible(flashLightIv, scanConfig.isShowFlashLight());
    }

    private void onCustomerFound() {
    }

    /**
     * Runs on each onResume permission grant and uses the decoder and scan feedback built by
     * initScanner. A fresh CameraManager goes to the viewfinder, then the camera opens now if the
     * surface exists; otherwise this activity registers for surfaceCreated, which opens it.
     */
    private void startScanning() {

        cameraManager = new CameraManager(getApplication(), scanConfig);
        viewfinderView.setCameraManager(cameraManager);
        // Cleared so that initCamera builds a worker for the new camera manager instead of reusing
        // one tied to the old manager.
        scanHandler = null;
        surfaceHolder = previewView.getHolder();
        if (surfaceReady) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }

        if (decoder != null) {
            decoder.updatePrefs();
        }
        inactivityTimer.resume();
    }

    /**
     * Both the positive button and cancelling the dialog are handled by a CameraErrorListener, so
     * either way of leaving the dialog takes the same path.
     */
    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("بارکد خوان");
        builder.setMessage("دوربین توسط برنامه دیگری در حال استفاده می باشد یا مجوز دوربین تایید نشده، لطفا بررسی کنید");
        builder.setPositiveButton(R.string.rating_dialog_submit, new CameraErrorListener(this));
        builder.setOnCancelListener(new CameraErrorListener(this));
        builder.show();
    }

    /**
     * Handles a decoded barcode: codes starting with "R-" are decrypted and checked, others are reported as invalid.
     *
     * @param rawResult The contents of the barcode.
     */
    public void onScanResult(final Result rawResult) {
        // Example: the text "R-abc" becomes "abc" before decryption, and the decrypted value fills
        // the code field, shows the progress bar and starts the server check. replace removes
        // every "R-" in the text, not only the leading one.
        String code = rawResult.getText();
        if(code.startsWith("R-")){
            code = code.replace("R-","");
            try {
                // If decryption throws, the error is logged to Crashlytics, an invalid-barcode bar
                // is shown, and the scan still counts as activity with beep and vibrate before
                // returning.
                code = AesCrypto.decrypt(this,code);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                showCookieBar(false, "بارکد معتبر نمی باشد.", "", "e");
                inactivityTimer.onActivity();
                decoder.playBeepSoundAndVibrate();
                return;
            }
            etCodeMoshtari.setText(code);
            ProgressBarCheck.setVisibility(View.VISIBLE);
            checkNationalId(code);
        } else {
            // Codes without the prefix are shown as-is in the error bar and never sent to the
            // server.
            showCookieBar(false, "بارکد معتبر نمی باشد.", code + "", "e");
        }
        // Accepted and rejected scans both reset the inactivity timer and give sound and vibration
        // feedback.
        inactivityTimer.onActivity();
        decoder.playBeepSoundAndVibrate();
    }

    /**
     * Part of ScanHost; state changes are ignored here.
     */
    public void onScanStateChanged(int state) {

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returned as a Handler because ScanWorker is one; it is null before initCamera succeeds and
     * after onPause.
     */
    public Handler getScanHandler() {
        return scanHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is decoded from its file path and its result goes through onScanResult,
        // the same path as a camera scan; decode failure shows a retry bar.
        if (requestCode == REQUEST_CHOOSE_IMAGE && resultCode == RESULT_OK) {
            String imgPath = ImagePathUtils.getPath(this, data.getData());
            new ImageDecodeTask(imgPath, new ImageDecodeCallback() {
                @Override
                public void onDecodeSuccess(Result rawResult) {
                    onScanResult(rawResult);
                }

                @Override
                public void onDecodeFailed() {
                    showCookieBar(false, "دوباره امتحان کنید.", "مشکل در پردازش", "e");
                }
            }).run();
        }
    }

    /**
     * Returns to MAct in a cleared task with a fade transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        final Intent intent = new Intent(this, MAct.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so pressing back
        // on the main screen does not come back here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each branch that changes screen clears the task, finishes this activity, starts the next
        // one and then applies the fade animation.
        switch (v.getId()) {
            case R.id.flashLightIv:
                // The flash is toggled only once startScanning has created a camera manager; the
                // current worker is passed along and may be null.
                if (cameraManager != null && hasFlashlight(getPackageManager())) {
                    cameraManager.switchFlashLight(scanHandler);
                }
                break;
            case R.id.btn_check:
                // A manual check, unlike a scan, does not show the progress bar before sending.
                checkNationalId(etCodeMoshtari.getText().toString());
                break;
            case R.id.btn_ads_management:
                intent = new Intent(GuildActivity.this, ListPagesGuildActivity.class);
                intent.putExtra(TITLE_KEY, "مدیریت تبلیغ");
                intent.putExtra(MAIN_TYPE_KEY, TYPE_ADVERTISEMENTS_CUSTOMER_ADVERTISE_LIST);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
                overridePendingTransition (R.anim.activity_fadein, R.anim.activity_fadeout);
                break;
            case R.id.btn_fin:
                showCookieBar(false, "با پشتیبانی در تماس باشید.", "", "e");
                break;
            case R.id.btn_financial:
                showCookieBar(false, "", "این بخش برای شما فعال نمی باشد.", "i");
                break;
            case R.id.btn_support:
                intent = new Intent(GuildActivity.this, MassageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
                overridePendingTransition (R.anim.activity_fadein, R.anim.activity_fadeout);
                break;
            // Opens the system image picker; the chosen image returns to onActivityResult under
            // REQUEST_CHOOSE_IMAGE.
            case R.id.albumLayout:
                intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                this.startActivityForResult(intent, REQUEST_CHOOSE_IMAGE);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the theme color and language from preferences, picks a font for the language, binds
     * views, wires listeners and then asks for camera and storage permission. A grant builds the
     * scanner; a denial opens this app's settings page and shows a warning bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild);
        prefs = PrefsHelper.getInstance(this);
        themeColor = prefs.getInt("THEME_COLOR", getResources().getColor(R.color.color1));
        String lang = prefs.getString("pref_app_lang", "fa");
        // Any saved language other than "fa" gets the English font; "fa" is also the default when
        // nothing is saved.
        if (lang.equals("fa")) {
            typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font));
        } else {
            typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font_en));
        }

        setStatusAndNavBarColor(themeColor);
        keepScreenOn();
        // Binding must come before setupListeners, which uses the bound views and the typeface
        // chosen above.
        ButterKnife.bind(this);
        apiService = new ApiClient(this).getApiService();

        setupListeners();
        com.yanzhenjie.permission.AndPermission
                .with(this)
                .permission(com.yanzhenjie.permission.Permission.Group.CAMERA, com.yanzhenjie.permission.Permission.Group.STORAGE)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {                // Allowed.
                    @Override
                    public void onAction(List<String> permissions) {
                        initScanner();
                    }
                }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {    // Denied.
            @Override
            public void onAction(List<String> permissions) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition (R.anim.activity_fadein, R.anim.activity_fadeout);

                showCookieBar(false, "نیاز به تایید  مجوز", "لطفا مجوزهای لازم را تایید کنید.", "w");
            }
        })
                .start();
    }

    /**
     * Cancels a pending lookup so its onFailure sees a cancelled call and returns, shuts down the
     * scan feedback if the scanner was built, then requests a garbage collection and logs any
     * exception.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nationalIdCall != null) {
            if (!nationalIdCall.isCanceled()) {
                nationalIdCall.cancel();
            }
            nationalIdCall = null;
        }
        // Only created once the camera permission has been granted
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        try {
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Re-checks permission before releasing scanning resources: a grant stops the worker, pauses
     * the feedback, closes the decoder and camera, and removes the surface callback if the surface
     * never appeared. super.onPause is called after the request is started.
     */
    @Override
    protected void onPause() {
        Log.i("CaptureActivity", "onPause");

        com.yanzhenjie.permission.AndPermission
                .with(this)
                .permission(com.yanzhenjie.permission.Permission.Group.CAMERA, com.yanzhenjie.permission.Permission.Group.STORAGE)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {                // Allowed.
                    @Override
                    public void onAction(List<String> permissions) {
                        // Nothing to release if startScanning has not run yet.
                        if (cameraManager == null) {
                            return;
                        }
                        if (scanHandler != null) {
                            scanHandler.stop();
                            scanHandler = null;
                        }
                        inactivityTimer.pause();
                        if (decoder != null) {
                            decoder.close();
                        }
                        cameraManager.closeCamera();
                        // If the surface was never created, the callback added in startScanning is
                        // removed so a later surfaceCreated does not open the camera while paused.
                        if (!surfaceReady) {
                            surfaceHolder.removeCallback(GuildActivity.this);
                        }
                    }
                }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {    // Denied.
            @Override
            public void onAction(List<String> permissions) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition (R.anim.activity_fadein, R.anim.activity_fadeout);

                showCookieBar(false, "نیاز به تایید  مجوز", "لطفا مجوزهای لازم را تایید کنید.", "w");
            }
        })
                .start();
        super.onPause();
    }

    /**
     * Each resume checks permission again and, on a grant, calls startScanning to build a new
     * camera manager; a denial sends the user to this app's settings page.
     */
    @Override
    protected void onResume() {
        super.onResume();

        com.yanzhenjie.permission.AndPermission
                .with(this)
                .permission(com.yanzhenjie.permission.Permission.Group.CAMERA, com.yanzhenjie.permission.Permission.Group.STORAGE)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {                // Allowed.
                    @Override
                    public void onAction(List<String> permissions) {
                        startScanning();
                    }
                }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {    // Denied.
            @Override
            public void onAction(List<String> permissions) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition (R.anim.activity_fadein, R.anim.activity_fadeout);

                showCookieBar(false, "نیاز به تایید  مجوز", "لطفا مجوزهای لازم را تایید کنید.", "w");
            }
        })
                .start();
    }

// surface holder

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Opens the camera the first time the surface appears; the flag keeps a second surfaceCreated
     * from opening it again while the surface lives.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next startScanning wait for surfaceCreated instead of opening the camera
        // directly.
        surfaceReady = false;
    }
}
