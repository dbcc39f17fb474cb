/*
 * Shows a full-screen map for a travel package, centers it on the user's last known location when
 * it can, and returns to Tp_PishnahadiSingleActivity with the same packageId when the user backs
 * out. onCreate loads the osmdroid configuration and inflates the map, then sets a fixed default
 * center. It then either recenters from the last GPS or network fix, or asks for location
 * permission. If the user grants permission, onRequestPermissionsResult replaces the location
 * overlay with one fed by the network provider, follows the user and zooms in. onDestroy stops
 * that overlay's updates. Back and the toolbar home button both finish this screen and restart the
 * detail screen.
 */
package ir.evsavan.app.all.travel.Tp_PishnahadiSingleActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import com.crashlytics.android.Crashlytics;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.travel.prefs.PackageIdProvider;
import ir.evsavan.app.main.BaseActivity;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class Tp_mapZoomActivity extends BaseActivity {

    private MapView mapView = null;
    private GpsMyLocationProvider gpsLocationProvider;
    /**
     * Stays null until centerMapOn runs; onCreate reads it to tell whether a real location has
     * already centered the map.
     */
    private GeoPoint currentPoint;
    private MapController mapController;
    private Bitmap personIcon;
    private Location lastGpsLocation, lastNetworkLocation;
    private Context appContext;
    private boolean hasLocationPermission;
    private LocationManager locationManager, permissionLocationManager;
    private GeoPoint defaultPoint, fallbackPoint;
    private PackageIdProvider packageSelection;
    private MyLocationNewOverlay myLocationOverlay;

    /**
     * Converts degrees to integer microdegrees for the GeoPoint(int, int) constructor, so latitude
     * 38.24848 becomes 38248480; digits past the sixth decimal are truncated.
     */
    public void centerMapOn(Location location) {
        //Geo Point based on my location
        currentPoint = new GeoPoint((int) (location.getLatitude() * 1E6),
                (int) (location.getLongitude() * 1E6));

        mapController.animateTo(currentPoint);
        mapController.setCenter(currentPoint);
        // Zoom 14 is the same level as the default view, so moving from the default point to a
        // real fix does not change the scale.
        mapController.setZoom(14);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Relaunches the detail screen with the package id from PackageIdProvider, so it reopens
        // on the same package.
        Intent intent = new Intent(this, Tp_PishnahadiSingleActivity.class);
        intent.putExtra("packageId", packageSelection.getPackageId());
        // These flags clear the current task, which leaves the relaunched detail screen as its
        // only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getApplicationContext();

        // Runs before setContentView so osmdroid has its settings loaded from the default shared
        // preferences before the MapView in the layout is created.
        Configuration.getInstance().load(appContext, PreferenceManager.getDefaultSharedPreferences(appContext));

        //inflating view from xml
        setContentView(R.layout.tp_activity_map_zoom);

        setStatusAndNavBarColor(PrefsHelper.getInstance(this).getInt("THEME_COLOR", getResources().getColor(R.color.defaultColor)));

        packageSelection = new PackageIdProvider(this);


        //href for map.
        mapView = (MapView) findViewById(R.id.mapview);
        mapView.setTileSource(TileSourceFactory.MAPNIK); //map source MAPNIK === type

        //for controlling mapView.
        mapView.setMultiTouchControls(true);
        // Zooming is done by pinch gestures only, through the multi-touch controls enabled above.
        mapView.setBuiltInZoomControls(false);
        mapController = (MapController) mapView.getController();

        //minimum zoom.
        mapView.setMinZoomLevel(4d);

        //icon for showing user current loc.
        personIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tp_mylocation);

        //call to LocationManager for getting currentLoc.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        gpsLocationProvider = new GpsMyLocationProvider(getBaseContext());
        myLocationOverlay = new MyLocationNewOverlay(gpsLocationProvider, mapView);

        // This first provider listens to GPS only and is throttled to updates at least 1000 m and
        // 6000 ms apart.
        gpsLocationProvider.addLocationSource(LocationManager.GPS_PROVIDER);
        gpsLocationProvider.setLocationUpdateMinDistance(1000f);
        gpsLocationProvider.setLocationUpdateMinTime(6000l);

        myLocationOverlay.setDrawAccuracyEnabled(false);
        myLocationOverlay.setPersonIcon(personIcon);
        myLocationOverlay.enableMyLocation();

        //default loc.
        defaultPoint = new GeoPoint(38.24848, 48.30013);
        // Gives the map a center before the permission check, so it has one even when no location
        // is known.
        mapController.animateTo(defaultPoint);
        mapController.setCenter(defaultPoint);
        mapController.setZoom(14);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either fine or coarse permission counts as granted.
        hasLocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;

        //if user give us his permission, we call last loc. for center map.
        if (hasLocationPermission) {


            lastGpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            lastNetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            try {

                // GPS is applied first, and only when its last fix exists and the provider is
                // enabled.
                if (lastGpsLocation != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    centerMapOn(lastGpsLocation);
                }

                // The network fix is checked after GPS, so when both are usable the network
                // location wins. For example, a GPS fix followed by an enabled network fix leaves
                // the map centered on the network point.
                if (lastNetworkLocation != null) {
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                        centerMapOn(lastNetworkLocation);
                    else if (currentPoint == null) {
                        // Reached only when the network provider is disabled and no GPS fix was
                        // applied; it resets to the same default point.
                        defaultPoint = new GeoPoint(38.24848, 48.30013);
                        mapController.animateTo(defaultPoint);
                        mapController.setCenter(defaultPoint);
                        mapController.setZoom(14);
                    }
                }

            } catch (Exception e) {
                // A failure is only logged, and the map keeps whatever center it already had.
                Crashlytics.logException(e);
            }

        } else {

            // Request code 1 is the value onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, 1);

            // Until the user answers the permission prompt, the map shows the same default point.
            fallbackPoint = new GeoPoint(38.24848, 48.30013);
            mapController.animateTo(fallbackPoint);
            mapController.setCenter(fallbackPoint);
            mapController.setZoom(14);

        }

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void onDestroy() {
        // Stops the overlay's location updates before the activity is torn down.
        if (myLocationOverlay != null)
            myLocationOverlay.disableMyLocation();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home arrow, enabled in onCreate, does the same restart as onBackPressed.
        if (id == android.R.id.home) {

            Intent intent = new Intent(this, Tp_PishnahadiSingleActivity.class);
            intent.putExtra("packageId", packageSelection.getPackageId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.activity_fadein,R.anim.activity_fadeout);
        }

        // Every item, including home, still goes on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made from onCreate is handled here.
        if (requestCode == 1) {
            // an interrupted request delivers empty result arrays
            if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                    grantResults[1] == PackageManager.PERMISSION_GRANTED)) {

                try {
                    permissionLocationManager = (LocationManager) getSystemService(Context
                            .LOCATION_SERVICE);

                    // Permission is checked again before the location calls that need it; if
                    // neither is held, the method returns without changing the map.
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED)
                        return;

                    // Only the network provider's last fix is used here, and the map is recentered
                    // only if one exists.
                    Location location = permissionLocationManager
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    if (location != null)
                        centerMapOn(location);

                    // The old overlay is disabled before the field is replaced, so its provider
                    // stops delivering updates.
                    myLocationOverlay.disableMyLocation();
                    gpsLocationProvider = new GpsMyLocationProvider(getBaseContext());
                    myLocationOverlay = new MyLocationNewOverlay(gpsLocationProvider, mapView);
                    // The new provider takes updates from the network provider, with the same 1000
                    // m and 6000 ms limits as the first one.
                    gpsLocationProvider.addLocationSource(LocationManager.NETWORK_PROVIDER);
                    gpsLocationProvider.setLocationUpdateMinDistance(1000f);
                    gpsLocationProvider.setLocationUpdateMinTime(6000l);

                    // Follow mode keeps the map centered on the user as new fixes arrive.
                    myLocationOverlay.enableFollowLocation();
                    myLocationOverlay.setDrawAccuracyEnabled(false);
                    // The same bitmap is used for both direction arrow states and for the
                    // stationary person icon.
                    myLocationOverlay.setDirectionArrow(personIcon, personIcon);
                    myLocationOverlay.setPersonIcon(personIcon);
                    myLocationOverlay.enableMyLocation();

                    // Zoom 18.5 is much closer than the level 14 used elsewhere, because it now
                    // follows a live position.
                    mapController.setZoom(18.5);
                    // The overlay is drawn only once it has been added to the map's overlay list.
                    mapView.getOverlays().add(myLocationOverlay);

                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }
    }

}
