/*
 * About screen: onCreate binds views, colours the bars from the stored theme colour, fills the
 * about_container frame with a page built by AboutPageBuilder, then requests the app rules text
 * through Retrofit. The rules arrive asynchronously in loadAppRules's callback, which reveals and
 * fills the rules card. Tapping the image shows a fullscreen gallery of a single banner. onDestroy
 * cancels the pending request and unbinds the views, and the back key leaves for MAct in a cleared
 * task.
 */
package ir.evsavan.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.evsavan.app.Models.newModels.utilities.GetAppRules;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.all.FullscreenGalleryFragment;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.U.V.txtV.ExTxtV;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.about.AboutPageBuilder;
import ir.brimerix.app.log.Logger;
import ir.brimerix.app.log.MarketHelper;

import java.util.ArrayList;

public class AboutActivity extends BaseActivity {
    private PrefsHelper prefs;
    @BindView(R.id.card_main)
    CardView cardMain;
    @BindView(R.id.appRules)
    ExTxtV appRules;
    @BindView(R.id.image_enemad)
    ImageView imageEnemad;
    private int themeColor;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Call<GetAppRules> rulesCall;
    private ApiService apiService;
    private UserPreferences helper;

    private Unbinder unbinder;

    /**
     * Needs apiService and helper from onCreate; the rules are requested for the stored language
     * id and handled on the callback.
     */
    private void loadAppRules() {
        rulesCall = apiService.getAppRules(helper.getLangId());
        rulesCall.enqueue(new Callback<GetAppRules>() {
            @Override
            public void onResponse(Call<GetAppRules> call, Response<GetAppRules> response) {
                // Only a successful response with a body and non-null data shows cardMain and
                // fills appRules; anything else leaves the card untouched.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String data = response.body().data;
                        if (data != null) {
                            Logger.debug("data:" + data);
                            cardMain.setVisibility(View.VISIBLE);
                            appRules.setText(data);
                        }
                    }
                } else if (AppConfig.DEBUG) {
                    // Error statuses are surfaced only in debug builds; otherwise they pass
                    // silently.
                    ErrorHelper.showError(AboutActivity.this, call, response);
                }
            }

            @Override
            public void onFailure(Call<GetAppRules> call, Throwable error) {
                // Cancelling from onDestroy also ends in onFailure, so this check keeps that
                // expected outcome out of the error log.
                if (!call.isCanceled()) {
                    Logger.error(error.getMessage() + "");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flags clear the current task so MAct starts as its root, replacing whatever was
        // stacked below this screen.
        Intent i = new Intent(AboutActivity.this, MAct.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(i);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        unbinder = ButterKnife.bind(this);
        prefs = PrefsHelper.getInstance(this);
        // Falls back to color1 when no THEME_COLOR has been saved.
        themeColor = prefs.getInt("THEME_COLOR", getResources().getColor(R.color.color1));
        setStatusAndNavBarColor(themeColor);
        applyTheme();

        helper = new UserPreferences(this);
        apiService = new ApiClient(this).getApiService();

        FrameLayout frameLayout = findViewById(R.id.about_container);
        final AboutPageBuilder aboutPage = AboutPageBuilder.with(this);
        // Final because the gallery listener captures it; it holds one banner, which is why the
        // gallery opens at index 0.
        final ArrayList<SliderItemModel> items = new ArrayList<>();

        final SliderItemModel item_banner = new SliderItemModel();
        item_banner.setImage("http://app.example/enemad.jpg");
        items.add(item_banner);

        aboutPage.setTitle(getString(R.string.app_name));
        aboutPage.setSubtitle("Example");
        aboutPage.setDescription("");
        aboutPage.setSummary("");
        aboutPage.setLoadingImage(R.drawable.logo_load);
        aboutPage.setCoverImage(R.drawable.profile_cover);
        aboutPage.setLogoImage(R.drawable.logo_8);
        aboutPage.setTitleRes(R.string.app_name);
        aboutPage.setSubtitleRes(R.string.app_name);
        aboutPage.addHeader();
        aboutPage.setShowHeader(true);
        aboutPage.setTextSize(13);
        aboutPage.setIconPadding(4);
        aboutPage.addDivider();
        aboutPage.addInstagram("example_user");
        aboutPage.addTelegram("example_user");
        aboutPage.addEmail("support@app.example");
        aboutPage.addPhone("example", "+15555550100");
        aboutPage.addWebsite("http://app.example");
        aboutPage.addFooter();
        aboutPage.addRateItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketHelper.showRateDialog(AboutActivity.this, R.drawable.logo_8);
            }
        });
        aboutPage.setColumns(2);
        aboutPage.setShowLogo(true);
        aboutPage.setShowCover(true);

        // The builder is configured in full before create() turns it into a view for the frame.
        View view = aboutPage.create();
        frameLayout.addView(view);

        // Called after binding so cardMain and appRules exist when the response arrives.
        loadAppRules();

        imageEnemad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullscreenGalleryFragment.newInstance(0, items)
                        .show(getSupportFragmentManager(), "ENEMAD");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after cancelling so a repeated check finds nothing pending.
        if (rulesCall != null) {
            rulesCall.cancel();
            rulesCall = null;
        }
        apiService = null;
        // Null only if onCreate never reached bind; a second unbind would throw.
        if (unbinder != null) unbinder.unbind();
    }

}
