/*
 * Screen that shows a single travel plan. onCreate reads the saved theme colour and applies it to
 * the status bar, navigation bar and toolbar, creates the package-id session, and places a
 * TravelPlanSingleFragment in MainContainer. Both the back button and the toolbar home button
 * restart Tp_PishnahadiSingleActivity in a cleared task and pass the current packageId. Only the
 * back path then clears the session's selection.
 */
package ir.evsavan.app.all.travel.Tp_NamayesheBarnameSafarSingleActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.travel.Tp_PishnahadiSingleActivity.Tp_PishnahadiSingleActivity;
import ir.evsavan.app.all.travel.Tp_UtilLib.FontUtils;
import ir.evsavan.app.all.travel.Tp_UtilLib.Tp_CustomToolbar;
import ir.evsavan.app.all.travel.prefs.PackageIdProvider;
import ir.evsavan.app.main.BaseActivity;

public class Tp_NamayesheBarnameSafarSingleActivity extends BaseActivity {

    private Tp_CustomToolbar toolbar;
    /**
     * Assigned in onCreate. onBackPressed and onOptionsItemSelected read it, so they depend on
     * onCreate having run first.
     */
    private PackageIdProvider packageSession;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(Tp_NamayesheBarnameSafarSingleActivity.this, Tp_PishnahadiSingleActivity.class);
        // The package id is read here, before clearSelection at the end of the method. The
        // relaunched screen therefore receives the id that was selected before it is cleared.
        intent.putExtra("packageId", packageSession.getPackageId());
        // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK empties the existing task,
        // making the started activity its root. Pressing back there does not return to this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
        // Replaces the default transition with a fade for the switch just started.
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        // Runs after startActivity. Unlike the home-button path, back also resets the stored
        // selection.
        packageSession.clearSelection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tp_activity_namayeshe_barname_safar_single);
        // Reads the colour stored under "THEME_COLOR" and falls back to the defaultColor resource
        // when none is saved. The same value colours the bars and the toolbar below.
        int themeColor = PrefsHelper.getInstance(this).getInt("THEME_COLOR", getResources().getColor(R.color.defaultColor));
        setStatusAndNavBarColor(themeColor);

        packageSession = new PackageIdProvider(this);
        toolbar = (Tp_CustomToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.tp14));
        toolbar.setTypeface(FontUtils.loadFont(this));
        toolbar.setBackgroundColor(themeColor);
        // replace, rather than add, leaves one fragment in MainContainer even when onCreate runs
        // again after the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.MainContainer, new TravelPlanSingleFragment())
                .commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here; every other item goes straight to the
        // superclass. This path leaves packageSession's selection untouched.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(Tp_NamayesheBarnameSafarSingleActivity.this, Tp_PishnahadiSingleActivity.class);
            intent.putExtra("packageId", packageSession.getPackageId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        }
        // Runs for the home item as well, after the new activity has been started.
        return super.onOptionsItemSelected(item);
    }
}
