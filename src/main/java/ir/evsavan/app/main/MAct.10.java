package ir.evsavan.app.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SearchEvent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import ir.evsavan.app.AppConstants;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.R;
import ir.evsavan.app.Register;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.IntentHelper;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.all.Massage.old.MassageActivity;
import ir.evsavan.app.all.Reservation.ReservationActivity;
import ir.evsavan.app.all.guild.GuildActivity;
import ir.evsavan.app.all.guild.listAdsManagement.ListPagesGuildActivity;
import ir.evsavan.app.all.main.adapter.callback.ClickCallback;
import ir.evsavan.app.all.main.adapter.callback.FileCallback;
import ir.evsavan.app.all.main.adapter.callback.SelectionCallback;
import ir.evsavan.app.all.main.adapter.callback.TagSelectCallback;
import ir.evsavan.app.all.main.adapter.callback.WheelCallback;
import ir.evsavan.app.all.main.adapter.sub.financial.financialActivity;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.all.main.model.mainAll.MainAllModel;
import ir.evsavan.app.all.news.NewsActivity;
import ir.evsavan.app.all.profile.ProfileMainPageActivity;
import ir.evsavan.app.all.subset.SubSetActivity;
import ir.evsavan.app.all.travel.Tp_ListPackaagesUser.Tp_ListPackaagesUserActivity;
import ir.evsavan.app.all.userRate.UserRateActivity;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.preferences.LanguagePreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.U.V.tabs.alphaTV.AlphaTIndicator;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.sbox.search.SearchListener;
import ir.brimerix.app.log.Logger;
import ir.brimerix.app.log.MarketHelper;
import java.util.ArrayList;
import java.util.List;

public class MAct extends BaseActivity implements LocationListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LinkTouchHandler.OnLinkClickListener, SelectionCallback, TagSelectCallback, ClickCallback, FileCallback, WheelCallback,
        FilePickListener, ImagePickListener, SearchListener {

    private ApiService apiService;
    private b.b_2<GetProvinces> provincesCall;

    private UserPreferences settingsPreferences;

    private int currentTab;
    private boolean isSliderAuto = true;
    private MainAllModel mainAllModel;
    private ArrayList<MainItemsModel> categoryItems = new ArrayList<>(), headerItems = new ArrayList<>(), extraItems = new ArrayList<>(), otherItems = new ArrayList<>();
    /**
     * Static, so these titles are shared by every instance of this activity and outlive any single
     * one.
     */
    private static String[] tabTitles;
    private static String currentTabTitle;
    private int cityPos, dialogColor;
    private String cityId2;
    @BindView(R.id.nav_menu_drawer)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.nav_menu_bottom)
    AlphaTIndicator bottomNavigation;
    private Typeface typeface;


    private FusedLocationProviderClient fusedLocationClient;
    private boolean isFirstLaunch = true;
    private LocationCallback locationCallback;
    private ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * Keeps the GPS dialog from being offered more than once after the settings request is
     * cancelled.
     */
    private boolean gpsDialogShown = false;
    /**
     * Chooses the tab that back returns to when leaving tab 5. See onBackPressed.
     */
    private int backPressCount = 0;
    /**
     * Nullable: null is treated like false where it is read.
     */
    private Boolean isFirstRun;

    @Override
    public void onSearchClick(String queryStr, int tabPos, int textChangedPos) {
        // Null or empty queries are ignored entirely, including the analytics event.
        if (queryStr != null && !queryStr.isEmpty()) {
            Logger.debug("OnSearchClick keyword:" + queryStr + " tabPos:" + tabPos + " historyTabPos:" + textChangedPos);
            // Keywords are matched after this normalization, so each case label must be in
            // normalized form to match.
            String queryStrFull = StringHelper.normalizeArabicYa(queryStr);
            // Only exact whole-query matches jump to a section. The Persian and English words in
            // each group lead to the same target.
            switch (queryStrFull) {
                case "تبلیفات":
                case "ads":
                    selectBottomTab(3);
                    break;
                case "گردشگری":
                case "tourism":
                    selectBottomTab(2);
                    break;
                case "سفر":
                case "travel":
                case "برنامه سفر":
                    selectCircleTab(9);
                    break;
                case "رزرواسیون":
                case "رزرو":
                case "reserv":
                    selectCircleTab(8);
                    break;
                case "آلبوم خاطرات":
                case "album":
                    selectCircleTab(7);
                    break;
                case "نقشه":
                case "map":
                    selectCircleTab(5);
                    break;
                default:
                    // textChangedPos 0 and 1 open the search list. 2 moves to the search tab with
                    // the query preset. Other values do nothing but are still logged below.
                    switch (textChangedPos) {
                        case 0:
                        case 1:
                            openSearchList(0, queryStrFull, textChangedPos);
                            break;
                        case 2:
                            // A value of 3 matches no case in onBackPressed, so pressing back from
                            // tab 5 after a typed search always returns to tab 0.
                            backPressCount=3;
                            isFirstLaunch=false;
                            AppConstants.defaultText = queryStrFull;
                            selectBottomTab(5);
                            break;
                        default:
                            break;
                    }
            }

            // Analytics failures are swallowed so they can never interrupt a search.
            try {
                Answers.getInstance().logSearch(new SearchEvent().putQuery("MAIN_SEARCH_" + textChangedPos + ":" + queryStrFull));
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onFilePicked(String key, String mKey, int subPosition) {
        showLoading("MapCategoryClick", true);
        loadMapAdvertisements(key, mKey, subPosition);
    }

    @Override
    public void onUrisSelected(List<Uri> uriList, String colorOrDate) {
        // Expects a non-empty list, since the first URI is read before copying. Each call replaces
        // the previous selection rather than adding to it.
        Logger.debug("uriList0:" + uriList.get(0).getPath());
        imageUris.clear();
        imageUris.addAll(uriList);
    }

    @Override
    public void onTagSelected(int position, ArrayList<String> selectedValues) {
        Logger.debug("--onGridCustomClick:" + position);
        Logger.debug("--mKey:" + currentTabTitle + " ::::" + tabTitles[0]);

        // Requires tabTitles to hold at least four entries and currentTabTitle to be set. The
        // bottom bar keeps its state only while the fourth tab is current.
        if (!currentTabTitle.equals(tabTitles[3])) {
            bottomNavigation.resetState();
        }

        switch (position) {
            case 2:
                // backPressCount 0 makes back from tab 5 return to tab 0.
                isFirstLaunch = false;
                backPressCount = 0;
                selectBottomTab(5);
                break;
            case 0:
                openReservationList(6, "", "tourism", "TYPE_TOURISM_RESERV_HOTEL");
                break;
            case 6:
                handleGridRegistrationClick();
                break;
            case 5:
            case 7:
                // Positions 5, 7 and 9 all open the news screen and differ only in type and title.
                // POSITION_KEY passes the grid position on unchanged.
                String targetActivity = "TYPE_KNOWLEDGES";
                String title = getString(R.string.travel_program);
                Intent intent = new Intent(this, NewsActivity.class);
                intent.putExtra("TYPE_ACTIVITY_NEWS", targetActivity);
                intent.putExtra("TITLE_KEY", title);
                intent.putExtra("POSITION_KEY", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                break;
            case 1:
                if (isRegistered()) {
                    openReservationList(0, "", "ads", "ads_single");
                } else {
                    showLoading("onGridCustomClick 8 isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "ads");
                }
                break;
            case 8:
                if (isRegistered()) {
                    selectBottomTab(7);
                } else {
                    showLoading("onGridCustomClick 8 isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
             case 3:
             case 4:
                 showCookieBar(false, "محبوبترین","" + getString(R.string.soon) , "i");
                 break;

              case 9:
                    targetActivity = "TYPE_LEARN_MORE";
                 title = getString(R.string.know_journey);
                     intent = new Intent(this, NewsActivity.class);
                intent.putExtra("TYPE_ACTIVITY_NEWS", targetActivity);
                intent.putExtra("TITLE_KEY", title);
                intent.putExtra("POSITION_KEY", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                break;

            // Any position not listed, including unknown ones, falls back to the first tab.
            default:
                selectBottomTab(0);
                break;
        }
    }

    /**
     * An inner, non-static class, so it reads and updates this activity's tab state directly.
     */
    public class NetChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isNetworkAvailable()) {
                // When the connection returns, the tab is reloaded only after the tabs are ready.
                // currentTab must index into tabTitles.
                if (isTabReady) {
                    Logger.debug("------------------------------ NetChangeReceiver ----------------------------------");
                    setEmptyViewVisible(false);
                    currentTabTitle = tabTitles[currentTab];
                    txTabSelected.setText(currentTabTitle);
                    loadTab(currentTab);
                }
            }
            else
            setEmptyViewVisible(true);
        }

    }

    public void stopLocationUpdates() {
        // Nothing to remove when the client was never created.
        if (fusedLocationClient != null) {
            // The listener is bound to this activity, so it is dropped when the activity stops. It
            // only logs and runs whether or not the removal succeeded.
            fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    Logger.debug("GPS Location updates stopped!");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This is checked separately from the switch below, so a 333 result never reaches the
        // location handling.
        if (requestCode == 333 && resultCode == RESULT_OK && data != null) {
            String codedContent = data.getStringExtra("codedContent");
            showCookieBar(false, codedContent + "", "", "i");
        }

        // 100: answer to the location settings request
        switch (requestCode) {
            case 100: {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Logger.info("User agreed to make required location settings changes.");
                        break;
                    case Activity.RESULT_CANCELED:
                        Logger.info("User chose not to make required location settings changes.");
                        isSliderAuto = false;
                        // After a refusal, the slider stops auto-scrolling, and the GPS dialog is
                        // offered only if it has not been shown yet and GPS is still off.
                        if (!gpsDialogShown && !isGpsOn())
                            DialogHelper.showGpsDialog(MAct.this, false);
                        break;
                }

            }
            break;
        }

    }

    @Override
    public void onBackPressed() {
        Logger.debug("------currentTabSelected:" + currentTab);

        // The open drawer takes the back press first, so tab navigation and the exit dialog only
        // run once it is closed.
        if (mDrawerLayout.g(Gravity.START)) {
            mDrawerLayout.f(Gravity.START);
        } else {
            if (currentTab == 5) {
                // This count is the tab that back returns to from tab 5: 1 goes to tab 2, 2 goes
                // to tab 3, and any other value (0 from the tag grid, 3 from search) goes to tab
                // 0.
                switch (backPressCount) {
                    case 1:
                        selectBottomTab(2);
                        break;
                    case 2:
                        selectBottomTab(3);
                        break;
                    default:
                        selectBottomTab(0);
                        break;
                }
            } else {
                if (currentTab != 0) {
                    resetTabSelection();
                } else {
                    // Back on tab 0 asks before leaving rather than finishing at once.
                    this.showExitDialog();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        String mMsg;
        switch (v.getId()) {
            case R.id.menu_change_theme:
                showColorPicker();
                break;
            case R.id.menu_financial:
                if (isRegistered()) {
                    intent = new Intent(this, financialActivity.class);
                    // NEW_TASK with CLEAR_TASK clears the current task before the target starts,
                    // so this screen does not stay on the back stack. The settings entry below
                    // omits these flags, so back returns here from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } else {
                    showLoading("menu_financial isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_memory_album:
                if (isRegistered()) {
                    selectBottomTab(7);
                    mDrawerLayout.i(mNavigationView);
                } else {
                    showLoading("menu_memory_album isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_lang:
                LanguagePreferences languagePreferences = new LanguagePreferences(this);
                // Cached languages are used when any are stored. Otherwise they are fetched first.
                if (languagePreferences.getLanguageCount() > 0) {
                    showChangeLangDialog(languagePreferences.getLanguages());
                } else
                    fetchLanguages();
                break;
            case R.id.menu_subcategory:
                if (isRegistered()) {
                    intent = new Intent(this, SubSetActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } else {
                    showLoading("menu_subcategory isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_reservation:
                if (isRegistered()) {
                    intent = new Intent(this, ReservationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } else {
                    showLoading("menu_reservation isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_messages:
                if (isRegistered()) {
                    intent = new Intent(this, MassageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // finish() runs before the start here and in two other branches. Both the task
                    // flags and finish() remove this screen.
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } else {
                    showLoading("menu_messages isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_rate:
                if (isRegistered()) {
                    intent = new Intent(this, UserRateActivity.class);
                    mMsg = getString(R.string.nav_menu_ranking);
                    intent.putExtra("TITLE_KEY", mMsg);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } else {
                    showLoading("menu_rate isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_special_user:
                if (isRegistered()) {
                    if (settingsPreferences.isGuild()) {
                        // Runtime permissions only exist from API 23 on. Older devices grant them
                        // at install and go straight to the guild screen below.
                        if (Build.VERSION.SDK_INT > 22) {
                            com.yanzhenjie.permission.b_2.a(this)
                                    .a(com.yanzhenjie.permission.e.a_2.b, com.yanzhenjie.permission.e.a_2.i)
                                    .a(new com.yanzhenjie.permission.a_2() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            Intent intent = new Intent(MAct.this, GuildActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                                        }
                                    })
                                    .b(new com.yanzhenjie.permission.a_2() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            // On refusal the app's system settings page opens so
                                            // the user can grant the permissions by hand, and a
                                            // warning explains why.
                                            Uri packageURI = Uri.parse("package:" + getPackageName());
                                            Intent intentr = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                            intentr.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intentr);
                                            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                                            showCookieBar(false, getString(R.string.need_confirm_license), getString(R.string.confirm_necessary_permissions), "w");
                                        }
                                    })
                                    .a();
                        } else {
                            intent = new Intent(MAct.this, GuildActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                        }
                    } else {
                        // The preferences object is recreated so the flags below are read fresh
                        // and not taken from the copy made earlier.
                        settingsPreferences = new UserPreferences(this);
                        if (settingsPreferences.isSpecialChecked())
                            showCookieBar(false, "", getString(R.string.special_request_is_being_reviewed), "i");
                        else if (!settingsPreferences.isSpecial() && (isFirstRun == null || !isFirstRun))
                            fetchSpecialUserRules();
                        else {
                            intent = new Intent(MAct.this, ListPagesGuildActivity.class);
                            String mTitle = getString(R.string.list_special_user_contracts);
                            intent.putExtra("TITLE_KEY", mTitle);
                            intent.putExtra("MAIN_TYPE_KEY", "TYPE_ADVERTISEMENTS_REGISTERER_SING_CONTRACTS_LIST");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            finish();
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                        }
                    }
                } else {
                    showLoading("menu_special_user isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.travel_list:
                if (isRegistered()) {
                    intent = new Intent(this, Tp_ListPackaagesUserActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } else {
                    showLoading("travel isRegisteredNotComplated", false);
                    DialogHelper.showAccessDeniedDialog(this, dialogColor, typeface, "");
                }
                break;
            case R.id.menu_user_account:
                // A logged-in user goes to the profile, and anyone else goes to registration.
                intent = settingsPreferences.isLoggedIn() ? new Intent(this, ProfileMainPageActivity.class) : new Intent(this, Register.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                break;
            case R.id.menu_setting:
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                break;
            case R.id.menu_footer_insta:
                // Falls back to the browser when no app can handle the profile intent.
                try {
                    IntentHelper intentHelper = new IntentHelper(this);
                    Intent intentInstagram = intentHelper.createInstagramIntent("exampleapp");
                    startActivity(intentInstagram);
                    overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/exampleapp"));
                    startActivity(browserIntent1);
                }
                break;
            case R.id.menu_footer_update:
                // When the store app is installed, setPackage sends the page to it directly.
                // Otherwise the same page opens through the helper.
                if (MarketHelper.isPackageInstalled(this, "ir.mservices.market")) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("https://myket.ir/app/com.example.travel"));
                    intent1.setPackage("ir.mservices.market");
                    startActivity(intent1);
                } else {
                    MarketHelper.openUrl(this, "https://myket.ir/app/com.example.travel");
                }
                break;
            case R.id.menu_footer_share:
                showShareDialog();
                break;
            case R.id.menu_footer_about:
                intent = new Intent(this, AboutActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                break;
        }
    }
}
