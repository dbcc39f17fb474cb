/*
 * Shows one suggested travel package: it reads a package id from the launching intent, requests
 * that package's details, and fills a description, a category-percentage list, an image banner and
 * an osmdroid map from the reply. onCreate sets up the theme, the views and the map, then enqueues
 * the request; the Retrofit callback fills the views and builds the waypoints string that the zoom
 * button later hands to a Google Maps directions intent. onClick toggles the description between
 * four lines and full length, and the navigation actions finish this screen before starting the
 * next one. onDestroy cancels the pending request, and the banner runs between onResume and
 * onStop.
 */
package ir.evsavan.app.all.travel.Tp_PishnahadiSingleActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.evsavan.app.Models.old.category.CategoryArrayModel;
import ir.evsavan.app.R;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.banner.ZBanr;
import ir.evsavan.app.U.bnr.transformer.BannerPageTransformer;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.all.travel.Tp_ListPackaagesUser.Tp_ListPackaagesUserActivity;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelDarsadha;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelMain;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelMainRoot;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelPlaces1;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelSlider1;
import ir.evsavan.app.all.travel.Tp_NamayesheBarnameSafarSingleActivity.Tp_NamayesheBarnameSafarSingleActivity;
import ir.evsavan.app.all.travel.Tp_PishnahadiSingleActivity.adapter.DarsadhaAdapter;
import ir.evsavan.app.all.travel.Tp_UtilLib.CustomMapView;
import ir.evsavan.app.all.travel.Tp_UtilLib.FontUtils;
import ir.evsavan.app.all.travel.Tp_UtilLib.Tp_Banner.BannerAdapter;
import ir.evsavan.app.all.travel.prefs.PackageIdProvider;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;

public class Tp_PishnahadiSingleActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ZBanr banner;
    private List<Tp_ModelSlider1> sliderList;
    private RecyclerView recDarsadha;
    private DarsadhaAdapter darsadhaAdapter;
    private List<Tp_ModelDarsadha> darsadhaList;
    private TextView tvDes, tvDesTitle, tvDarsadTitle, tvBishtar, tvTitleToolbar;
    private View dividerView;
    /**
     * Shared by the four expand handlers in onClick, so tapping the text, the arrow, the row or
     * its container all flip the same state.
     */
    private boolean isExpanded = false;
    private ImageView imageArrow;
    private RelativeLayout layoutR, borderLayout, rContainer;
    private Button btnDisplayTp, btnKhadamateGardeshgari, btnZoom;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private Activity activity;
    private Call<Tp_ModelMainRoot> packageCall;
    private ApiService apiService;
    private CustomMapView mapView = null;
    private MapController mapController;
    private Bitmap myLocationBitmap;

    private Context appContext;
    /**
     * Empty until the response arrives; the loop in onResponse then points it at the response's
     * places list.
     */
    private List<Tp_ModelPlaces1> places = new ArrayList<>();
    /**
     * Hold the most recently parsed place, so after the loop they hold the last place's
     * coordinates.
     */
    private double latitude, longitude;
    /**
     * Filled once per response with "lat,lng" pairs joined by "|", for example
     * "35.7,51.4|36.3,59.6" for two places; the zoom listener reads it at tap time. If the
     * response has no places, it stays empty.
     */
    private String waypoints = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this.getApplicationContext();
        // Runs before setContentView so that the osmdroid settings are loaded before the map view
        // in the layout is inflated.
        Configuration.getInstance().load(
                appContext, PreferenceManager.getDefaultSharedPreferences(appContext));
        setContentView(R.layout.tp_activity_pishnahadi);

        PrefsHelper prefs_theme = PrefsHelper.getInstance(this);
        // Falls back to the default color when no theme color has been stored; the same color
        // tints the map border, the status and navigation bars, and the toolbar scrim.
        int themeColor = prefs_theme.getInt("THEME_COLOR", getResources().getColor(R.color.defaultColor));
        setStatusAndNavBarColor(themeColor);

        apiService = new ApiClient(this).getApiService();

        mapView = (CustomMapView) findViewById(R.id.mapview);
        borderLayout = (RelativeLayout) findViewById(R.id.rrr);
        // If building the rounded border fails, the layout keeps its own background and setup
        // continues.
        try {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(13);
            gd.setStroke(3, themeColor);
            borderLayout.setBackgroundDrawable(gd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnZoom = (Button) findViewById(R.id.btnZoom);

        // set zoom
        this.mapView.setTileSource(TileSourceFactory.MAPNIK);
        this.mapView.setMultiTouchControls(true);
        this.mapView.setBuiltInZoomControls(false);
        mapController = (MapController) this.mapView.getController();
        mapView.setMinZoomLevel(4.0);
        // Minimum zoom is set to 4.0 and the initial zoom to 3.0; each marker added later moves
        // the center but never changes the zoom.
        mapController.setZoom(3.0);
        myLocationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_menu_mylocation);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitleToolbar = (TextView) findViewById(R.id.tvTitleToolbar);
        tvTitleToolbar.setTypeface(FontUtils.loadFont(this));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        tvDes = (TextView) findViewById(R.id.tv_des);
        tvDesTitle = (TextView) findViewById(R.id.tv_desTitle);
        tvDarsadTitle = (TextView) findViewById(R.id.tv_darsadTitle);
        tvBishtar = (TextView) findViewById(R.id.bishtar);

        dividerView = (View) findViewById(R.id.view);

        imageArrow = (ImageView) findViewById(R.id.imageArrow);
        imageArrow.setImageResource(R.drawable.tp_arrowdown);

        layoutR = (RelativeLayout) findViewById(R.id.r);
        rContainer = (RelativeLayout) findViewById(R.id.rcontainaer);
        btnDisplayTp = (Button) findViewById(R.id.btndisplayTp);
        btnKhadamateGardeshgari = (Button) findViewById(R.id.btnkhadamateGardeshgari);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        collapsingToolbar.setContentScrimColor(themeColor);

        btnDisplayTp.setTypeface(FontUtils.loadFont(this));
        btnKhadamateGardeshgari.setTypeface(FontUtils.loadFont(this));
        tvDes.setTypeface(FontUtils.loadFont(this));
        tvDesTitle.setTypeface(FontUtils.loadFont(this));
        tvDarsadTitle.setTypeface(FontUtils.loadFont(this));
        tvBishtar.setTypeface(FontUtils.loadFont(this));

        // This check reads whatever text tvDes holds at this point, which is before the response
        // sets the description. It runs again once the response sets it: at 270 characters or more, the divider and the
        // expand container are shown.
        if (tvDes.getText().length() >= 270) {
            dividerView.setVisibility(View.VISIBLE);
            rContainer.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
            rContainer.setVisibility(View.GONE);
        }

        rContainer.setOnClickListener(this);
        tvBishtar.setOnClickListener(this);
        imageArrow.setOnClickListener(this);
        layoutR.setOnClickListener(this);
        btnDisplayTp.setOnClickListener(this);
        btnKhadamateGardeshgari.setOnClickListener(this);

        banner = (ZBanr) findViewById(R.id.zBanner);

        recDarsadha = (RecyclerView) findViewById(R.id.recDarsadha);
        recDarsadha.setHasFixedSize(true);
        recDarsadha.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        // Uses package id 1 when the launching intent carries no "packageId" extra.
        int packageId = getIntent().getIntExtra("packageId", 1);
        // The call is kept in a field so that onDestroy can cancel it if the screen closes first.
        packageCall = apiService.getPackageDetails(packageId, 1);
        packageCall.enqueue(new Callback<Tp_ModelMainRoot>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<Tp_ModelMainRoot> call, Response<Tp_ModelMainRoot> response) {
                Tp_ModelMainRoot mainRoot = response.body();
                // On a failed status or an empty body, no view is touched; a toast of the message
                // plus "error" appears only when a body exists.
                if (!response.isSuccessful() || mainRoot == null) {
                    if (mainRoot != null) {
                        Toast.makeText(Tp_PishnahadiSingleActivity.this, mainRoot.getMessage() + "error", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                final Tp_ModelMain data = mainRoot.getData();
                if (data != null) {
                    // All setup steps share one try block, so an exception in any step skips every
                    // step after it. The list, texts, banner and map stay as the layout left them,
                    // and the failure is printed and shown in a toast.
                    try {
                        PackageIdProvider packageIdProvider = new PackageIdProvider(Tp_PishnahadiSingleActivity.this);
                        // The destination id comes from the first day's first destination city. If
                        // either list is empty, the id is not set and the rest still runs.
                        try {
                            // Needs both the first day and that day's first destination city;
                            // otherwise the exception is printed and the rest of the setup
                            // continues.
                            packageIdProvider.setMaghsadId(data.getDaysAndCities().get(0).getDestinationCities().get(0).getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        darsadhaList = data.getCategoryPercents();
                        darsadhaAdapter = new DarsadhaAdapter(Tp_PishnahadiSingleActivity.this, darsadhaList);
                        recDarsadha.setAdapter(darsadhaAdapter);

                        tvDes.setText(data.getDescription());
                        // Same 270-character rule as the pre-response check. A 300-character
                        // description shows the divider and the expand container; a 120-character
                        // one hides both.
                        boolean longDes = tvDes.getText().length() >= 270;
                        dividerView.setVisibility(longDes ? View.VISIBLE : View.GONE);
                        rContainer.setVisibility(longDes ? View.VISIBLE : View.GONE);
                        // The title is padded with a space on each side in the section heading,
                        // and shown unpadded in the toolbar.
                        tvDesTitle.setText(" " + data.getTitle() + " ");
                        tvTitleToolbar.setText(data.getTitle());

                        sliderList = data.getSlider();

                        // The banner pages come from the response's slider list and are managed
                        // through this activity's support fragment manager.
                        banner.setAdapter(new BannerAdapter(Tp_PishnahadiSingleActivity.this.getSupportFragmentManager(), sliderList));
                        banner.setPageTransformer(new BannerPageTransformer());

                        // For each place, the loop adds one marker and one "|"-separated waypoint,
                        // and moves the map center to that place.
                        for (int i = 0; i < data.getPlaces().size(); i++) {
                            places = data.getPlaces();
                            // A coordinate that is not numeric throws here and jumps to the outer
                            // catch. Markers and waypoints already added stay, and later places
                            // are skipped.
                            latitude = Double.parseDouble(places.get(i).getLatitude());
                            longitude = Double.parseDouble(places.get(i).getLongitude());
                            String dot = "";
                            // A separator follows every place but the last. With three places, the
                            // first two get "|" and the third gets none, which gives "a|b|c".
                            if (i < data.getPlaces().size() - 1) {
                                dot = "|";
                            }
                            waypoints += latitude + "," + longitude + dot;

                            // The center moves on every pass, so the map ends up centered on the
                            // last place.
                            mapController.setCenter(new GeoPoint(latitude, longitude));
                            // Each place gets its own overlay folder holding one marker, and every
                            // folder is appended to the map's overlay list.
                            FolderOverlay mItemizedIconOverlay = new FolderOverlay();
                            Drawable newMarker = ResourcesCompat.getDrawable(getResources(), R.drawable.marker, null);

                            Marker marker = new Marker(mapView);
                            marker.setPosition(new GeoPoint(latitude, longitude));
                            marker.setIcon(newMarker);
                            // Anchoring at (0.5, 0.5) puts the icon's center, not its bottom edge,
                            // on the coordinate.
                            marker.setAnchor(0.5f, 0.5f);
                            // With no info window, tapping a marker opens no popup.
                            marker.setInfoWindow(null);
                            marker.setImage(ResourcesCompat.getDrawable(getResources(), R.drawable.center, null));

                            mItemizedIconOverlay.add(marker);
                            mapView.getOverlays().add(mItemizedIconOverlay);


                            // The listener is replaced on each pass, and every copy reads the same
                            // data, so the last one is the one that stays. With no places, this
                            // callback gives btnZoom no listener.
                            btnZoom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The origin goes only into the log line and is not part of
                                    // the directions URL.
                                    String origin = data.getSource().getLatitude() + "," + data.getSource().getLongitude();
                                    // The destination is the last entry of the destinations list,
                                    // so that list must be non-empty when the button is tapped.
                                    String destination = data.getDestinations().get(data.getDestinations().size() - 1).getLatitude() + "," + data.getDestinations().get(data.getDestinations().size() - 1).getLongitude();

                                    // The directions URL carries the last destination, all place
                                    // waypoints in list order and driving mode, for example
                                    // destination=36.3,59.6&waypoints=35.7,51.4|36.3,59.6.
                                    Uri gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + destination + "&waypoints=" + waypoints + "&travelmode=driving");
                                    Logger.log(" origin:" + origin + " mPList:" + waypoints + " destination:" + destination);
                                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                    // The package restriction makes only the Google Maps app
                                    // handle the intent; startActivity throws
                                    // ActivityNotFoundException when that app is absent.
                                    mapIntent.setPackage("com.google.android.apps.maps");
                                    startActivity(mapIntent);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Tp_PishnahadiSingleActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Tp_ModelMainRoot> call, Throwable e) {
                // onDestroy cancels the call, which reports here as a failure; returning keeps
                // that from showing a toast for a screen that is closing.
                if (call.isCanceled()){
                    return;
                }
                Toast.makeText(Tp_PishnahadiSingleActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. With a height of 600 and a minimum height of 112, the limit is 224,
                // so the icon and title turn white once the offset drops below -376.
                if (collapsingToolbar.getHeight() + verticalOffset < 2 * ViewCompat.getMinimumHeight(collapsingToolbar)) {
                    if (toolbar.getNavigationIcon() != null)
                        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    tvTitleToolbar.setTextColor(getResources().getColor(R.color.white));
                } else {
                    if (toolbar.getNavigationIcon() != null)
                        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.tp_white2), PorterDuff.Mode.SRC_ATOP);
                    tvTitleToolbar.setTextColor(getResources().getColor(R.color.tp_white2));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, "no" is logged only when both of the first two results are denied;
        // the grant array must hold at least two entries.
        if (requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Log.d("m", "no");
            } else {
                Log.d("m", "ok");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The two buttons navigate away; the other four views all run the same expand toggle.
        switch (v.getId()) {
            case R.id.btnkhadamateGardeshgari:
                openTourismList();
                break;
            case R.id.btndisplayTp:
                // The bundle is empty, so the next screen gets no package id from here. The
                // clear-task flags and finish() keep this screen out of the back stack.
                Bundle bundle = new Bundle();
                Intent i = new Intent(Tp_PishnahadiSingleActivity.this, Tp_NamayesheBarnameSafarSingleActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtras(bundle);
                activity.finish();
                activity.startActivity(i);
                overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                break;
            case R.id.bishtar:
                // Collapsed means four lines with a down arrow; expanded removes the line limit
                // and shows an up arrow. Each tap flips the shared flag.
                if (isExpanded) {
                    tvDes.setMaxLines(4);
                    isExpanded = false;
                    imageArrow.setImageResource(R.drawable.tp_arrowdown);
                    break;
                }
                // Integer.MAX_VALUE lifts the line limit, so the whole description shows.
                tvDes.setMaxLines(Integer.MAX_VALUE);
                isExpanded = true;
                imageArrow.setImageResource(R.drawable.tp_arrowup);
                break;
            case R.id.rcontainaer:
                if (isExpanded) {
                    tvDes.setMaxLines(4);
                    isExpanded = false;
                    imageArrow.setImageResource(R.drawable.tp_arrowdown);
                    break;
                }
                tvDes.setMaxLines(Integer.MAX_VALUE);
                isExpanded = true;
                imageArrow.setImageResource(R.drawable.tp_arrowup);
                break;
            case R.id.imageArrow:
                if (isExpanded) {
                    tvDes.setMaxLines(4);
                    isExpanded = false;
                    imageArrow.setImageResource(R.drawable.tp_arrowdown);
                    break;
                }
                tvDes.setMaxLines(Integer.MAX_VALUE);
                isExpanded = true;
                imageArrow.setImageResource(R.drawable.tp_arrowup);
                break;
            case R.id.r:
                if (isExpanded) {
                    tvDes.setMaxLines(4);
                    isExpanded = false;
                    imageArrow.setImageResource(R.drawable.tp_arrowdown);
                    break;
                }
                tvDes.setMaxLines(Integer.MAX_VALUE);
                isExpanded = true;
                imageArrow.setImageResource(R.drawable.tp_arrowup);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow returns to the package list in a fresh task; other items go straight to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            Intent i = new Intent(this, Tp_ListPackaagesUserActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.finish();
            activity.startActivity(i);
            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first, then the package list is started in a fresh task and
        // this screen is finished.
        super.onBackPressed();
        Intent i = new Intent(this, Tp_ListPackaagesUserActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.finish();
        activity.startActivity(i);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    private void openTourismList(){
        Bundle bundle = new Bundle();
        // The categories come from preferences stored under "category_tourism_main"; a new helper
        // is built on each tap.
        CategoryPreferences categoryPreferences = new CategoryPreferences(this, "category_tourism_main");
        bundle.putString("IN_ACTIVITY_STATUS_KEY", "8");
        bundle.putString("MAIN_TYPE_KEY", "tourism");
        bundle.putInt("POSITION_KEY", 0);
        List<CategoryArrayModel> list = categoryPreferences.loadCategories();
        ArrayList<String> idTitle = new ArrayList<>();
        ArrayList<String> idCategory = new ArrayList<>();
        // Builds two parallel lists, so title i and id i describe the same category. An empty
        // category list yields two empty extras.
        for (int i = 0; i < list.size(); i++) {
            idTitle.add(list.get(i).getTitle());
            idCategory.add(String.valueOf(list.get(i).getId()));
        }

        bundle.putStringArrayList("ARRAY_LIST_ID", idCategory);
        bundle.putStringArrayList("ARRAY_LIST", idTitle);
        Intent i = new Intent(this, ListActivity.class);
        // CLEAR_TASK with NEW_TASK starts the list in a fresh task, so this screen is not returned
        // to.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtras(bundle);
        finish();
        startActivity(i);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Canceling here sends the callback to onFailure, which returns quietly because the call
        // reports canceled; clearing the field also drops the request.
        if (packageCall != null) {
            if (!packageCall.isCanceled()) {
                packageCall.cancel();
            }
            packageCall = null;
        }
        apiService = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The banner starts each time the screen resumes; onStop is the matching place where it
        // stops.
        banner.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the banner while the screen is not visible; onResume starts it again.
        banner.stop();
    }
}
