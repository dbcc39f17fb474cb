/*
 * Shows the user's profile screen: a collapsing header tinted with a saved theme color, counters
 * and a name read from UserPreferences, and buttons that open settings, profile editing, a code
 * dialog and other screens. onCreate binds the views, applies the color and font, creates the
 * session and only then calls setupViews, which depends on all three. Guests and logged-in users
 * get different labels, icons and visibility, decided by session.isLoggedIn() once at setup and
 * again on every header offset change. Signing in or out, the timeline, places and back all finish
 * this activity and start the next screen in a fresh task.
 */
package ir.evsavan.app.all.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.evsavan.app.R;
import ir.evsavan.app.Register;
import ir.evsavan.app.U.V.frisV.FrisnV;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.myActivitys.MyActivityActivity;
import ir.evsavan.app.all.myPlaces.MyPlacesActivity;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.app.main.SettingsActivity;

public class ProfileMainPageActivity extends BaseActivity {
    private PrefsHelper prefs;
    /**
     * Read once in onCreate and reused for the app bar, status bar, toolbar scrim and the code
     * dialog, so every part of the screen shares one tint.
     */
    private int themeColor;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.profile_image)
    CircleImageView profileImageView;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.profile_cover)
    FrisnV profileCover;

    @BindView(R.id.txDisplayName)
    TxtVP txDisplayName;
    @BindView(R.id.etx_username)
    TxtVP etxUsername;

    @BindView(R.id.cound_memories_recorded)
    TxtVP coundMemoriesRecorded;
    @BindView(R.id.cound_location_recorded)
    TxtVP coundLocationRecorded;
    @BindView(R.id.cound_rate_recorded)
    TxtVP coundRateRecorded;

    /**
     * Bound to the exit_profile id. Both this text and btnSignUp call signInOrOut, and setupViews
     * switches their text and icon between the sign-in and exit forms depending on login state.
     */
    @BindView(R.id.exit_profile)
    TxtVP tSignUp;
    @BindView(R.id.btn_sign_up)
    ImageView btnSignUp;

    @BindView(R.id.btn_setting)
    ImageView btnSetting;

    @BindView(R.id.edit_profile)
    TxtVP tEditProfile;
    @BindView(R.id.btn_edit_profile)
    ImageView btnEditProfile;

    @BindView(R.id.btn_create_code)
    Button btnCreateCode;
    @BindView(R.id.btn_timeline)
    Button btnTimeline;
    @BindView(R.id.btn_edit_me_location)
    Button btnEditMeLocation;
    @BindView(R.id.tx_about)
    TxtVP txAbout;
    @BindView(R.id.btn_back)
    ImageView btnBack;

    /**
     * Queried on every header offset change as well as at setup, so a login state change while the
     * screen is open shows up in the collapsed toolbar.
     */
    private UserPreferences session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_main);
        // Must run after setContentView because it looks up the @BindView ids in the inflated
        // layout; every bound field is null until this line.
        ButterKnife.bind(this);

        prefs = PrefsHelper.getInstance(this);
        // When no THEME_COLOR value is stored, the color1 resource is used, so the header always
        // has a defined color.
        themeColor = prefs.getInt("THEME_COLOR", ContextCompat.getColor(this, R.color.color1));
        appBarLayout.setBackgroundColor(themeColor);
        setStatusAndNavBarColor(themeColor);
        keepScreenOn();
        // The font file named by the default_font string is loaded from assets. It is applied only
        // to the three Buttons below; the TxtVP views are left untouched here.
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font));

        collapsingToolbar.setContentScrimColor(themeColor);

        // Created before setupViews, which reads counts, login state, name, phone and image name
        // from it.
        session = new UserPreferences(this);

        btnCreateCode.setTypeface(typeface);
        btnTimeline.setTypeface(typeface);
        btnEditMeLocation.setTypeface(typeface);

        setupViews();
    }

    private void setupViews() {
        // String.valueOf turns each numeric value into text. Passing an int straight to setText
        // would make Android treat it as a string resource id.
        coundMemoriesRecorded.setText(String.valueOf(session.getDiariesCount()));
        coundLocationRecorded.setText(String.valueOf(session.getPlacesCount()));
        coundRateRecorded.setText(String.valueOf(session.getRank()));

        // Guests get no edit entry here. The offset listener below shows btnEditProfile only to
        // logged-in users, and still toggles btnSignUp on every header scroll.
        if (!session.isLoggedIn()) {
            btnEditProfile.setVisibility(View.GONE);
            tEditProfile.setVisibility(View.GONE);
        }

        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileMainPageActivity.this, SettingsActivity.class));
            }
        });

        btnEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileMainPageActivity.this, EditUserProfileActivity.class));
            }
        });
        tEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileMainPageActivity.this, EditUserProfileActivity.class));
            }
        });

        btnCreateCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showBarcodeDialog(ProfileMainPageActivity.this, false, themeColor);
            }
        });

        btnTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileMainPageActivity.this, MyActivityActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back from
                // the timeline does not return here. finish() also ends this activity explicitly,
                // and overridePendingTransition must follow startActivity for the fade animations
                // to apply.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
            }
        });

        btnEditMeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileMainPageActivity.this, MyPlacesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
            }
        });

        // For logged-in users btnSignUp keeps whatever visibility the layout gives it until the
        // header offset listener sets it.
        if (!session.isLoggedIn())
            btnSignUp.setVisibility(View.GONE);

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInOrOut();
            }
        });

        tSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInOrOut();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Used only in the logged-in branch. An empty name skips both image loads, leaving the
        // default picture and cover from the layout.
        String imageName = session.getImage();

        if (!session.isLoggedIn()) {
            btnSignUp.setBackgroundResource(R.drawable.ic_person_add);
            tSignUp.setText(getString(R.string.nav_menu_account_));
            txDisplayName.setText(getString(R.string.guest));
            etxUsername.setText(session.getPhone());
        } else {
            btnSignUp.setBackgroundResource(R.drawable.ic_exit_to_app_white);
            tSignUp.setText(getString(R.string.exit_account));
            txDisplayName.setText(session.getNameFamily());
            etxUsername.setText(session.getPhone());


            if (!imageName.isEmpty()) {
                // The same profile URL is loaded twice: ImageUtils fills the circular avatar, and
                // Glide decodes a Bitmap that is handed to profileCover when it arrives, so the
                // header cover shows the same picture.
                ImageUtils.loadImage(this, "http://testapi.example/FileManager/Profiles/" + imageName, profileImageView, 0, 0, 0.0f, null);
                Glide.with(ProfileMainPageActivity.this).asBitmap().load("http://testapi.example/FileManager/Profiles/" + imageName).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        profileCover.setBitmap(resource);
                    }
                });
            }
        }

        // Show the toolbar buttons and hide the cover once the header is almost collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is 0 when the header is fully expanded and grows more negative as
                // it collapses, so height plus i is the visible header height. With a height of
                // 800 and a minimum height of 56, the threshold is 224. At i = -600 the visible
                // height is 200, which is below the threshold, so the buttons show and the cover
                // hides. At i = -500 the visible height is 300, so the cover shows again.
                if (collapsingToolbar.getHeight() + i < ViewCompat.getMinimumHeight(collapsingToolbar) * 4) {
                    // Login state is checked on each callback, so guests never see the edit button
                    // even when the header is fully collapsed.
                    btnEditProfile.setVisibility(session.isLoggedIn() ? View.VISIBLE : View.GONE);
                    btnSignUp.setVisibility(View.VISIBLE);
                    profileCover.setVisibility(View.GONE);
                } else {
                    btnEditProfile.setVisibility(View.GONE);
                    btnSignUp.setVisibility(View.GONE);
                    profileCover.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * For a logged-in user, it reports a sign-up event, clears all stored preferences and opens
     * MAct with the IS_GUEST extra. For a guest, it opens Register with the profile_signout_in
     * extra. In both cases the extra is set to true, and the old task is replaced.
     */
    private void signInOrOut() {
        Intent intent;
        String serviceName;
        if (session.isLoggedIn()) {
            // Any Exception from event reporting is swallowed, so a failure there does not stop
            // the preferences from being cleared.
            try {
                Answers.getInstance().logSignUp(new SignUpEvent().putMethod(session.getPhoneNumber()).putSuccess(true));
            } catch (Exception ignored) {
            }
            new UserPreferences(this).clearAll();
            intent = new Intent(this, MAct.class);
            serviceName = "IS_GUEST";
        } else {
            intent = new Intent(this, Register.class);
            serviceName = "profile_signout_in";
        }
        intent.putExtra(serviceName, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    /**
     * Both the system back key and btnBack come here. super runs first, then MAct is started in a
     * cleared task, so leaving this screen always lands on MAct rather than the previous screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }
}
