/*
 * Lists a place's diaries in a single-tab pager and lets a signed-in user record a new diary from
 * a bottom sheet. onCreate reads the caller's extras, builds the tab titles, then wires the pager,
 * the tab strip and the speed dial in that order. The speed dial's main action opens the sheet,
 * which collects text, a private/public choice and images. Images come either from the BPick
 * picker or from the system chooser through onActivityResult, and both paths fill selectedUris.
 * The send button hands off to sendDiary, which chooses an upload endpoint by image count. Back
 * rebuilds the extras and returns to NewSingleActivity.
 */
package ir.evsavan.app.all.myMemories.list;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import ir.evsavan.app.Models.newModels.diaries.diariesAdd.Diary;
import ir.evsavan.app.R;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.U.V.indicator.IOSIndicator;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.MultipartUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.evsavan.bpick.BPick;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.magicindicator.ViewPagerHelper;
import ir.evsavan.magicindicator.buildins.UIUtil;
import ir.evsavan.magicindicator.buildins.commonnavigator.CommonNavigator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import ir.evsavan.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import ir.evsavan.speeddial.SpeedDialView;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * نمایش لیست خاطرات و ثبت خاطره جدید
 */
public class DiariesActivity extends BaseActivity implements FilePickListener, ImagePickListener {

    /**
     * ButterKnife fills these four views in onCreate and sets them to null again in onDestroy
     * through the unbinder.
     */
    @BindView(R.id.speedDial)
    SpeedDialView mSpeedDialView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.loading)
    FrameLayout mLoading;
    private Unbinder unbinder;

    private UserPreferences userSession;
    private Typeface typeface;
    private ApiService apiService;
    private PrefsHelper preferences;
    /**
     * setupPager adds one entry per tab title to this list and never clears it.
     */
    private List<InfoEntityDiaries> infoEntities = new ArrayList<>();
    /**
     * These are read from the launch extras and are handed back unchanged in onBackPressed, so the
     * previous screen can restore its state.
     */
    private int typePosition, themeColor;
    private String mainType, inActivityStatus, subType, jsonString, jsonString2;
    private boolean hasRoom;
    private String title = "";
    private String itemId = "";
    private boolean selectMode = false;
    private ArrayList<String> itemTabs = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    private String categoryId = "";
    /**
     * sendDiary parses this with Integer.parseInt, so a value that is not numeric throws
     * NumberFormatException there.
     */
    public String placeId = "";
    /**
     * Holds the most recently built upload call, which is enqueued at the end of sendDiary.
     */
    private Call<Diary> pendingCall;
    private ProgressDialog progressDialog;
    private boolean isPublic = false;
    /**
     * The system-chooser fallback passes this as its request code, and onActivityResult matches
     * against it.
     */
    private static int galleryRequestCode = 1;
    /**
     * The picker callbacks fill this list and each new sheet clears it. sendDiary uses its size to
     * choose the endpoint.
     */
    private ArrayList<Uri> selectedUris = new ArrayList<>();
    private EditText descriptionEdit;
    /**
     * Captured from descriptionEdit when the send button is tapped, then read by sendDiary.
     */
    private String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_diaries);
        preferences = PrefsHelper.getInstance(this);
        // Falls back to color1 when no theme color has been saved.
        themeColor = preferences.getInt("THEME_COLOR", ContextCompat.getColor(this, R.color.color1));
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font));
        userSession = new UserPreferences(this);
        apiService = new ApiClient(this).getApiService();
        setStatusAndNavBarColor(themeColor);
        keepScreenOn();
        // Binding must come before setupPager, setupMagicIndicator and setupSpeedDial, because all
        // three use the bound views.
        unbinder = ButterKnife.bind(this);
        // It is non-cancelable, so it stays up until one of the upload callbacks dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        //دریافت اطلاعات ارسالی از اکتیویتی قبل
        Bundle bundle = getIntent().getExtras();
        // Each getString default applies only to its own missing key. With no extras at all, the
        // field initializers stand; for example, placeId stays empty.
        if (bundle != null) {
            itemId = bundle.getString("ID_KEY", "0");
            inActivityStatus = bundle.getString("IN_ACTIVITY_STATUS_KEY", "");
            categoryId = bundle.getString("CATEGORY_ID_KEY", "1");
            placeId = bundle.getString("PLACE_ID_KEY", "1");
            title = bundle.getString("TITLE_KEY", "");
            selectMode = bundle.getBoolean("SELECT_KEY", false);
            typePosition = bundle.getInt("POSITION_KEY", 0);
            mainType = bundle.getString("MAIN_TYPE_KEY", "");
            subType = bundle.getString("SUB_TYPE_KEY", "");
            hasRoom = bundle.getBoolean("HAS_ROOM_KEY", false);
            // May be null when the key is absent; it is passed back as-is on back press.
            itemTabs = bundle.getStringArrayList("ARRAY_LIST");
            jsonString = bundle.getString("JSON_STRING_KEY");
            jsonString2 = bundle.getString("JSON_STRING_2_KEY");
            Logger.debug("--inActivityStatus:" + inActivityStatus + " mHasRoom:" + hasRoom + " mId:" + itemId + " mCategoryId:" + categoryId + " mPlaceId:" + placeId + " mTitle:" + title + " mSelected:" + selectMode + " mTypePosition:" + typePosition + " mMainType:" + mainType + " mSubType:" + subType + " itemTabSingle:" + itemTabs + " jsonStringTabs:" + jsonString + " arrayAsString:" + jsonString2);
        }
        //تعریف یک مجموعه برای ذخیره عناوین زبانه های نمایشی
        if (tabTitles == null || tabTitles.size() == 0) {
            // tabTitles starts as a non-null, empty list, so this branch runs and yields exactly
            // one tab. With title "X", its text is the memories label wrapped by spaces, followed
            // by "X".
            tabTitles = new ArrayList<>();
            tabTitles.add(" " + getString(R.string.diaries_activity_title_memories) + " " + (title == null ? "" : title));
        }
        // The pager must have its adapter before setupMagicIndicator binds the tab strip to it.
        setupPager(0);
        setupMagicIndicator();
        setupSpeedDial();
    }

    /**
     * Builds a JSON Diary part from placeId, description and isPublic, adds image parts, and
     * enqueues the call. On success it closes the passed sheet.
     */
    private void sendDiary(BottomDialog dialog) {
        setLoading(true);
        Diary diary = new Diary();
        diary.placeId = Integer.parseInt(placeId);
        diary.description = description;
        diary.isPublic = isPublic;
        Gson gson = new Gson();
        final String strDiary = gson.toJson(diary);
        Logger.debug("strDiary:" + strDiary);
        //درخواست ارسال خاطره و تصویر خاطره
        if (selectedUris.size() >= 2) {
            pendingCall = apiService.addDiary(MultipartUtils.createFormPart("diary", strDiary),
                    MultipartUtils.createImageParts(this, "", selectedUris));
        } else if (selectedUris.size() == 1) {
            // A MediaStore content URI has a path like "/external/images/media/42", which
            // ImageUtils turns into a filesystem path before a File is made.
            String uriPath = selectedUris.get(0).getPath();
            if (uriPath != null && uriPath.startsWith("/external")) {
                uriPath = ImageUtils.getImagePath(this, selectedUris.get(0));
            }
            // The single-image request is built only when a path was obtained.
            if (uriPath != null) {
                File imageFile = new File(uriPath);
                pendingCall = apiService.addDiaryWithImage(MultipartUtils.createFormPart("diary", strDiary),
                        MultipartUtils.createImagePart("", imageFile));
            }
        } else {
            pendingCall = apiService.addDiaryWithoutImage(MultipartUtils.createFormPart("diary", strDiary));
        }
        // Runs asynchronously. Retrofit on Android delivers these callbacks on the main thread, so
        // the UI calls inside are allowed.
        pendingCall.enqueue(new Callback<Diary>() {
            @Override
            public void onResponse(Call<Diary> call, Response<Diary> response) {
                // Only a successful response with a body counts as recorded. It also closes the
                // sheet, which the builder set not to auto-dismiss.
                if (response.isSuccessful()) {
                    Diary diary = response.body();
                    if (diary != null) {
                        setLoading(false);
                        dialog.dismiss();
                        // Public diaries get an extra line on the cookie bar; private ones get an
                        // empty second line.
                        showCookieBar(false, getString(R.string.successfully_recorded),
                                isPublic ? getString(R.string.confirmation_will_be_displayed) : "",
                                "s");
                    } else {
                        setLoading(false);
                        ToastHelper.showToast(DiariesActivity.this, false, R.drawable.ic_info_white, response.message() + "", 0);
                    }
                } else {
                    // HTTP error path. ErrorHelper runs inside try so a failure there cannot skip
                    // the progress-dialog cleanup below.
                    setLoading(false);
                    ToastHelper.showToast(DiariesActivity.this, false, R.drawable.ic_info_white, response.message() + "", 0);
                    try {
                        ErrorHelper.showError(DiariesActivity.this, call, response);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Reached on every response branch, so the blocking dialog is closed whether or
                // not the upload succeeded.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<Diary> call, Throwable t) {
                // The progress dialog and overlay are reset and the error toast shown only when
                // call.isCanceled() is false. Otherwise the failure passes silently.
                if (!call.isCanceled()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog.cancel();
                    }
                    setLoading(false);
                    Logger.error(t.getMessage());
                    // Debug builds append the throwable's message; release builds append the retry
                    // text instead.
                    ToastHelper.showToast(DiariesActivity.this, false, R.drawable.ic_info_white, (AppConfig.DEBUG ? getString(R.string.communication_error) + " " + t.getMessage() : getString(R.string.communication_error) + getString(R.string.try_again)), 0);

                }
            }
        });
    }

    /**
     * Shows or hides the full-screen overlay. The null check covers a callback arriving after
     * unbind has cleared mLoading, and other exceptions are reported to Crashlytics.
     */
    private void setLoading(boolean b) {
        try {
            if (mLoading != null)
                mLoading.setVisibility(b ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Initially there will be always a tab
     */
    private void setupPager(int defaultTabItemPosition) {
        DiariesPagerAdapter tabPagerAdapter = new DiariesPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabTitles.size(); i++) {
            infoEntities.add(new InfoEntityDiaries(itemId, tabTitles.get(i), "", i, ""));

        }
        tabPagerAdapter.setDiaries(infoEntities);
        mViewPager.setAdapter(tabPagerAdapter);
        mViewPager.setCurrentItem(defaultTabItemPosition, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Colors the tab strip with the theme color and gives each tab a fading title with a white
     * underline. Each tab also gets a numbered badge and dividers, and the strip is tied to the
     * pager.
     */
    private void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(themeColor);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list so the navigator sees zero tabs instead of throwing.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.WHITE);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView innerPagerTitleView = new ColorTransitionPagerTitleView(context);
                innerPagerTitleView.setText(tabTitles.get(index));
                innerPagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                innerPagerTitleView.setSelectedColor(Color.WHITE);
                innerPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        // Clicking a tab selects its page and removes its badge.
                        badgePagerTitleView.setBadgeView(null); // cancel badge when click tab
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(innerPagerTitleView);
                TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.count_badge_layout, null);
                // Badges show the 1-based tab number, so index 0 shows "1".
                String text = String.valueOf(index + 1);
                badgeTextView.setText(text);
                badgePagerTitleView.setBadgeView(badgeTextView);
                // The badge sits 12dp to the left of the title content's left edge, aligned with
                // its top.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_LEFT, -UIUtil.dip2px(context, 12.0)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                badgePagerTitleView.setAutoCancelBadge(true);
                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Adds dividers between titles, padded 15dp at each end, using the splitter drawable.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15.0));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.splitter));
        // Ties the indicator to the pager so swipes and tab selection stay in sync.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Only the main action is handled: it opens the record sheet for users who may record, and
     * shows an access-denied dialog otherwise.
     */
    private void setupSpeedDial() {
        // You can set direction with this:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Forces left-to-right layout so the dial is not mirrored under a right-to-left
            // locale.
            mSpeedDialView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        mSpeedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public void onToggleChanged(boolean isOpen) {
                Logger.debug("Speed dial toggle state changed. Open = " + isOpen);
            }

            @Override
            public boolean onMainActionSelected() {
                Logger.debug("Main action clicked!");
                if (canRecordDiary()) {
                    showRecordDialog();
                } else {
                    DialogHelper.showAccessDeniedDialog(DiariesActivity.this, themeColor, typeface, "");
                }
                return false;
            }
        });

    }

    private boolean isLoggedIn() {
        return userSession.isLoggedIn();
    }

    /**
     * Recording needs both a signed-in session and a non-empty name on the profile.
     */
    private boolean canRecordDiary() {
        return isLoggedIn() && !userSession.getNameFamily().isEmpty();
    }

    //اکشن ارسال خاطره
    private void showRecordDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            View diaryView = layoutInflater.inflate(R.layout.bottomdialog_layout_add_diaries, null);
            Button gallery_button = (Button) diaryView.findViewById(R.id.btn_gallery);
            descriptionEdit = (EditText) diaryView.findViewById(R.id.des);
            IOSIndicator mIosSegment = (IOSIndicator) diaryView.findViewById(R.id.indicator);
            mIosSegment.setTitles(Arrays.asList(getString(R.string.private_title), getString(R.string.public_title)));
            // A new sheet shows its first segment, private, so the diary starts private.
            isPublic = false;
            selectedUris.clear();
            mIosSegment.setSwitchListener(new IOSIndicator.SwitchListener() {
                @Override
                public void onSwitch(int position, boolean isRightChecked) {
                    // Segment 0 means private and any other position means public. A toast
                    // confirms the choice.
                    isPublic = position != 0;
                    ToastHelper.showToast(DiariesActivity.this, true, android.R.drawable.ic_dialog_info, isPublic ? "عمومی" : "خصوصی", 0);
                }
            });
            gallery_button.setTypeface(typeface);
            gallery_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Opens the BPick picker with the app's file-provider authority. This
                        // activity implements its pick listeners, which receive the chosen images.
                        BPick.Builder filePickerBuilder = new BPick.Builder("ir.evsavan.app.fileprovider");
                        filePickerBuilder
                                .build()
                                .show(getSupportFragmentManager(), "picker");
                    } catch (Exception e) {
                        // If the picker throws, the system chooser is used instead. It allows
                        // multiple selection on API 18 and above, and its result arrives in
                        // onActivityResult.
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        }
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_a_photo)), galleryRequestCode);
                    }
                }
            });
            BottomDialog.BottomDialogBuilder builder;
            builder = new BottomDialog.BottomDialogBuilder(this);
            builder.setTitle(getString(R.string.record_a_diary));
            builder.setCustomView(diaryView);
            // With cancel and auto-dismiss off, the sheet stays open when input is rejected. Only
            // a successful upload or the cancel button closes it.
            builder.setCancelable(false);
            builder.setAutoDismiss(false);
            builder.setPositiveText(getString(R.string.send_title)).setPositiveColor(themeColor).onPositive(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog dialog) {
                    //تایید خاطره برای ارسال
                    description = descriptionEdit.getText().toString();
                    // Sending needs both text and at least one image. If either is missing,
                    // nothing is sent and the checks below show a toast for each missing part, so
                    // both toasts can appear.
                    if (!description.isEmpty() && selectedUris.size() > 0) {
                        //تمایش پروگرس دیالوگ
                        if (progressDialog != null) {
                            progressDialog.setMessage(getString(R.string.please_wait_moment));
                            progressDialog.show();
                        }
                        sendDiary(dialog);
                    }
                    if (description.isEmpty()) {
                        ToastHelper.showToast(DiariesActivity.this, false, android.R.drawable.ic_dialog_info, "لطفا متنی برای خاطره خود بنویسید.", 1);
                    }
                    if (selectedUris.size() <= 0) {
                        ToastHelper.showToast(DiariesActivity.this, false, android.R.drawable.ic_dialog_info, "لطفا عکس های خاظره تان را انتخاب کنید.", 1);
                    }
                    return false;
                }
            });
            builder.setNegativeText(getString(R.string.cancel_title)).setNegativeColor(Color.BLACK).onNegative(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog dialog) {
                    dialog.dismiss();
                    return false;
                }
            });
            builder.show();
        }
    }

    @Override
    public void onImagePicked(Uri imageFile, String tag) {
        String uriPath = imageFile.getPath();
        Logger.debug("uriPath:" + uriPath);
        // Paths starting with "/external" are resolved through ImageUtils. The stored preference
        // uses the resolved path; the original URI is kept and sendDiary resolves it again.
        if (uriPath != null && uriPath.startsWith("/external")) {
            uriPath = ImageUtils.getImagePath(this, imageFile);
        }
        // Stores the resolved path followed by ",@", for example "/storage/a.jpg,@".
        preferences.putString2("KEY_IMAGE_COMMENT_PATH", uriPath + ",@");
        selectedUris.clear();
        selectedUris.add(imageFile);

    }

    @Override
    public void onImagesPicked(List<Uri> files, String tag) {
        // Reads the first entry, so an empty list would throw here.
        Logger.debug("uriList0:" + files.get(0).getPath());

        // Each pass overwrites the preference, so only the last file's path remains. The list ends
        // up equal to files, whatever the loop count.
        for (Uri uri : files) {
            String uriPath = uri.getPath();
            if (uriPath != null && uriPath.startsWith("/external")) {
                uriPath = ImageUtils.getImagePath(this, uri);
            }
            preferences.putString2("KEY_IMAGE_COMMENT_PATH", uriPath + ",@");
            selectedUris.clear();
            selectedUris.addAll(files);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK && data != null) {
            // A multi-select result comes back as ClipData; a single pick arrives in getData.
            // ClipData is only read on API 16 and above.
            ClipData clipData = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? data.getClipData() : null;
            if (clipData != null && clipData.getItemCount() > 0) {
                List<Uri> uris = new ArrayList<>();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
                onImagesPicked(uris, "");
            } else if (data.getData() != null) {
                onImagePicked(data.getData(), "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, NewSingleActivity.class);
        // Clearing the task removes the old back stack, so NewSingleActivity becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("MAIN_TYPE_KEY", mainType);
        bundle.putString("SUB_TYPE_KEY", subType);
        bundle.putString("ID_KEY", itemId);
        bundle.putString("IN_ACTIVITY_STATUS_KEY", inActivityStatus);
        bundle.putString("CATEGORY_ID_KEY", categoryId);
        bundle.putString("PLACE_ID_KEY", placeId);
        bundle.putBoolean("HAS_ROOM_KEY", hasRoom);
        bundle.putInt("POSITION_KEY", typePosition);
        bundle.putStringArrayList("ARRAY_LIST", itemTabs);
        bundle.putString("JSON_STRING_KEY", jsonString);
        bundle.putString("JSON_STRING_2_KEY", jsonString2);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
