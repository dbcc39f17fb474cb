/*
 * Shows an OpenStreetMap view in which the user picks a point, and returns that point's
 * coordinates and reverse-geocoded address to the calling activity. onCreate sets up osmdroid
 * storage and calls initMap. initMap either builds the overlays or requests permissions; if it
 * requests them, onRequestPermissionsResult builds the overlays later. Fixes from LocationManager
 * reach onLocationChanged, which moves the marker only while following is on, whereas a single tap
 * moves it and turns following off. Both paths start ReverseGeocodeTask, which queries Nominatim
 * off the UI thread and then fills the address fields and the marker's info window. The save
 * button sends latitude, longitude and those address fields back through setResult.
 */
package ir.evsavan.app.all.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import ir.evsavan.app.AppConstants;
import ir.evsavan.app.R;
import ir.evsavan.app.Utils.ColorUtils;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.preferences.UserPreferences;
import ir.brimerix.app.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.osmdroid.api.IMapController;
import org.osmdroid.bonuspack.location.GeocoderNominatim;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.ScaleBarOverlay;
import org.osmdroid.views.overlay.compass.CompassOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.IMyLocationConsumer;
import org.osmdroid.views.overlay.mylocation.IMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class FindLocation extends BaseActivity implements SensorEventListener, LocationListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver, MapView.OnFirstLayoutListener, IMyLocationProvider {
    private static String logTag = "OSMNavigator";
    private static String prefsKey = "PREF_LOCATIONS";
    /**
     * Filled by ButterKnife.bind in onCreate; this and the other bound views are null before that
     * call and must not be touched after unbind in onDestroy.
     */
    @BindView(R.id.ZoomIn)
    ImageView ZoomIn;
    @BindView(R.id.ZoomOut)
    ImageView ZoomOut;
    @BindView(R.id.myLocation)
    ImageView myLocationBtn;
    @BindView(R.id.mapview)
    MapView myOpenMapView;
    private Unbinder unbinder;
    private LocationManager locationManager;
    private DirectedLocationOverlay locationOverlay;
    private GoogleApiClient apiClient;
    private Location lastLocation;
    private UserPreferences deviceInfo;
    private int themeColor;
    private Typeface typeface;
    private PrefsHelper prefs;
    private IMapController mapController;
    private MyLocationNewOverlay myLocationOverlay;
    private GpsMyLocationProvider gpsLocationProvider;
    private ScaleBarOverlay scaleBarOverlay;
    private double minZoom = 4;
    /**
     * Zoom used by centerOnLastKnownLocation when it falls back to the default point.
     */
    private double defaultZoom = 14d;
    /**
     * Zoom applied by animateToLocation after it moves to a provider fix.
     */
    private double gpsZoom = 18.5d;
    /**
     * Starting zoom set in initMap, and reused when startGpsLocation jumps to an overlay fix.
     */
    private float zoomLevel = 14f;
    /**
     * Together with longitude, these are the coordinates that returnResult sends back. They are
     * overwritten by addDefaultMarker, by coordinates passed in the extras, by a followed fix and
     * by a tap.
     */
    private double latitude = AppConstants.latitude;
    private double longitude = AppConstants.longitude;
    private CompassOverlay compassOverlay;
    private Marker marker;
    /**
     * Gates onLocationChanged: while it is true, each fix moves the marker. The my-location button
     * toggles it, and both a tap and coordinates passed in the extras clear it.
     */
    private boolean followMyLocation = true;
    /**
     * The MyLocationNewOverlay branch in startGpsLocation runs only when this is true; it starts
     * false.
     */
    private boolean useMyLocationOverlay = false;
    /**
     * The last point chosen by a fix, a tap or the extras; the zoom buttons recentre on it before
     * zooming.
     */
    private GeoPoint selectedPoint;
    /**
     * Holds only the newest geocode task, which is the one onPause and onDestroy cancel; a task
     * started earlier is simply replaced.
     */
    private ReverseGeocodeTask geocodeTask;
    /**
     * With addressCity, written by ReverseGeocodeTask.showAddress and sent by returnResult. Both
     * stay unchanged when a lookup finds nothing.
     */
    private String address;
    private String addressCity;
    /**
     * Decides whether showAddress shows the cookie bar: a tap or the extras set it true, while a
     * followed fix sets it false.
     */
    private boolean userPickedPoint = true;
    /**
     * Set only in initOverlays, so it stays false until the overlays exist; updateMyLocationButton
     * reads it.
     */
    private boolean hasLocationPermission;
    @BindView(R.id.btn_sabt)
    Button btnSave;
    /**
     * Raw coordinate text from the extras; it defaults to the empty string, which means that no
     * point was passed in.
     */
    private String latitudeText = "";
    private String longitudeText = "";

    /**
     * Needs the bound map view, so it must run after ButterKnife.bind. It builds the API client
     * once and leaves connecting it to onResume. It then styles and centres the map and hands the
     * rest to setupLocation.
     */
    private void initMap() {

        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this).addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this).addApi(LocationServices.API).build();
        }

        mapController = myOpenMapView.getController();


        // ColorUtils produces a colour string from 50 and the theme colour; it is parsed back to
        // an int and used for both the tile-loading background and the tile-loading lines.
        int color1Alpha50 = Color.parseColor(ColorUtils.toHexString(50, themeColor));

        myOpenMapView.getOverlayManager().getTilesOverlay().setLoadingBackgroundColor(color1Alpha50);
        myOpenMapView.getOverlayManager().getTilesOverlay().setLoadingLineColor(color1Alpha50);
        myOpenMapView.getController().setZoom(zoomLevel);

        myOpenMapView.setTileSource(TileSourceFactory.MAPNIK);
        myOpenMapView.setBuiltInZoomControls(false);
        myOpenMapView.setMultiTouchControls(true);
        mapController.setCenter(new GeoPoint(latitude, longitude));
        // Obtained before setupLocation because initOverlays reads last known fixes from it.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        setupLocation();
    }

    /**
     * When any permission is missing, the overlays are not built here; the request's result
     * handler builds them once all six are granted.
     */
    private void setupLocation() {

        if (hasAllPermissions()) {
            initOverlays();
        } else {
            requestPermissions();
        }

    }

    /**
     * True only when each of the six checks returns PERMISSION_GRANTED, so a single denial makes
     * the whole check false.
     */
    private boolean hasAllPermissions() {

        int internetPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.INTERNET);
        int accessNetworkState = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_NETWORK_STATE);
        int writeExternalStorage = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int accessCoarseLocation = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int accessFineLocation = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int accessWifiState = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_WIFI_STATE);

        return internetPermission == PackageManager.PERMISSION_GRANTED
                && accessNetworkState == PackageManager.PERMISSION_GRANTED
                && writeExternalStorage == PackageManager.PERMISSION_GRANTED && accessCoarseLocation == PackageManager.PERMISSION_GRANTED
                && accessFineLocation == PackageManager.PERMISSION_GRANTED && accessWifiState == PackageManager.PERMISSION_GRANTED;

    }

    private void requestPermissions() {
        // Request code 44 must match the value tested in onRequestPermissionsResult; the order of
        // this array is what grantResults indexes follow.
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE
                },
                44
        );

    }

    /**
     * Runs once all permissions are granted. It first creates locationOverlay, which
     * onLocationChanged and onAccuracyChanged use. addDefaultMarker runs before any fix is
     * applied, so the marker exists when onLocationChanged repositions it. The map-events,
     * scale-bar and compass overlays are then appended.
     */
    private void initOverlays() {

        locationOverlay = new DirectedLocationOverlay(this);
        myOpenMapView.getOverlays().add(locationOverlay);

        // Requires storage, fine location and coarse location together; updateMyLocationButton
        // reuses this result.
        hasLocationPermission = ContextCompat.checkSelfPermission(FindLocation.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(FindLocation.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(FindLocation.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        Location location = null;
        if (hasLocationPermission) {
            // A cached GPS fix is preferred, and the network fix is used only when GPS has none.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location == null) {
                // When neither provider has a cached fix, live GPS is started; if GPS is switched
                // off, this shows the GPS dialog instead.
                startGpsLocation();
            }
        } else {
            requestPermissions();
        }

        // Resets latitude and longitude to the AppConstants point before a fix, if there is one,
        // overwrites them.
        addDefaultMarker();
        if (location != null) {
            // followMyLocation is still true at this point, so the cached fix moves the marker and
            // starts a geocode.
            onLocationChanged(location);
        } else {
            // With no fix the direction overlay stays hidden until onLocationChanged enables it on
            // the first real fix.
            locationOverlay.setEnabled(false);
        }

        // Sends map taps to singleTapConfirmedHelper and long presses to longPressHelper.
        MapEventsOverlay eventsOverlay = new MapEventsOverlay(this);
        myOpenMapView.getOverlays().add(eventsOverlay);
        RotationGestureOverlay rotationGestureOverlay = new RotationGestureOverlay(myOpenMapView);
        rotationGestureOverlay.setEnabled(true);

        scaleBarOverlay = new ScaleBarOverlay(myOpenMapView);
        scaleBarOverlay.setCentred(true);
        //play around with these values to get the location on screen in the right place for your application
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The horizontal offset is half the screen width; on a screen 1080 pixels wide that is
        // 540, and the vertical offset is 10 pixels.
        scaleBarOverlay.setScaleBarOffset(dm.widthPixels / 2, 10);

        myOpenMapView.getOverlays().add(scaleBarOverlay);

        compassOverlay = new CompassOverlay(this, new InternalCompassOrientationProvider(this), myOpenMapView);
        myOpenMapView.getOverlays().add(compassOverlay);

    }

    /**
     * Creates the single Marker that every later placement repositions. The marker gets no
     * position or icon here. AppConstants may hold the fused location that onConnected stored
     * earlier.
     */
    private void addDefaultMarker() {

        GeoPoint defaultPoint = new GeoPoint(AppConstants.latitude, AppConstants.longitude);
        latitude = defaultPoint.getLatitude();
        longitude = defaultPoint.getLongitude();
        marker = new Marker(myOpenMapView);
        myOpenMapView.getOverlays().add(marker);
        myOpenMapView.getController().setCenter(defaultPoint);
        myOpenMapView.getController().animateTo(defaultPoint);

    }

    private void startGpsLocation() {
        // With GPS switched off, the method only shows the dialog and returns without starting
        // anything.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            DialogHelper.showGpsDialog(FindLocation.this, false);
            return;
        }
        if (useMyLocationOverlay) {
            // The provider is built once and reused by later calls. It takes both GPS and network
            // sources and updates after at least 1000 m and 6000 ms.
            if (gpsLocationProvider == null) {
                gpsLocationProvider = new GpsMyLocationProvider(this);
                gpsLocationProvider.addLocationSource(LocationManager.GPS_PROVIDER);
                gpsLocationProvider.addLocationSource(LocationManager.NETWORK_PROVIDER);
                gpsLocationProvider.setLocationUpdateMinDistance(1000f);
                gpsLocationProvider.setLocationUpdateMinTime(1000 * 6);
            }
            myLocationOverlay = new MyLocationNewOverlay(gpsLocationProvider, myOpenMapView);
            myLocationOverlay.enableMyLocation();

            myOpenMapView.getOverlays().add(myLocationOverlay);
            myLocationOverlay.enableFollowLocation();


            // The same bitmap is used for the person icon and for both direction arrows.
            Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.place);
            myLocationOverlay.setPersonIcon(myBitmap);

            myLocationOverlay.setDrawAccuracyEnabled(false);
            myLocationOverlay.setDirectionArrow(myBitmap, myBitmap);

            // Jumps to the overlay's position only when it already has one; otherwise the overlay
            // follows once a fix arrives.
            if (myLocationOverlay.getMyLocation() != null) {
                GeoPoint myPoint = new GeoPoint(myLocationOverlay.getMyLocation().getLatitude(), myLocationOverlay.getMyLocation().getLongitude());
                myOpenMapView.getController().setZoom(zoomLevel);
                myOpenMapView.getController().animateTo(myPoint);
            }

        }

    }

    /**
     * Runs after onClick has flipped followMyLocation, so it reads the new value. Without
     * permission it requests it again instead of updating the button.
     */
    private void updateMyLocationButton() {

        if (hasLocationPermission) {
            myLocationBtn.setImageResource(R.drawable.mapbutton_selected);
            if (locationOverlay.isEnabled() && locationOverlay.getLocation() != null) {
                // ensure we keep being centred on my location
                myOpenMapView.getController().animateTo(locationOverlay.getLocation());
            }
            myLocationBtn.setImageResource(followMyLocation ? R.drawable.mapbutton_selected : R.drawable.ic_crosshairs_gps_grey600_24dp);
            // When following stops, the map rotation returns to 0 so that north is up again.
            if (!followMyLocation) myOpenMapView.setMapOrientation(0);
            // The screen is kept on only while following.
            myLocationBtn.setKeepScreenOn(followMyLocation);

        } else {
            requestPermissions();
        }

        // Flips the overlay's own follow mode rather than copying followMyLocation into it.
        if(myLocationOverlay != null){
            if(!myLocationOverlay.isFollowLocationEnabled()){
                myLocationOverlay.enableFollowLocation();
            }else{
                myLocationOverlay.disableFollowLocation();
            }
        }
    }

    /**
     * The network branch runs last. The map ends up on the network fix, else on the GPS fix, or on
     * the default point with defaultZoom when there is no usable fix. Any exception is ignored.
     */
    private void centerOnLastKnownLocation() {
        try {
            // Returns without moving the map unless fine or coarse location is granted.
            if (ActivityCompat.checkSelfPermission(FindLocation.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(FindLocation.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (gpsLocation != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                animateToLocation(gpsLocation);
            }
            if (networkLocation != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                animateToLocation(networkLocation);
            } else if (gpsLocation == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                GeoPoint defaultPoint = new GeoPoint(AppConstants.latitude, AppConstants.longitude);
                mapController.animateTo(defaultPoint);
                mapController.setCenter(defaultPoint);
                mapController.setZoom(defaultZoom);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Moves only the view: latitude, longitude and the marker are untouched, so the returned
     * result does not change.
     */
    public void animateToLocation(Location location) {
        // GeoPoint from micro-degrees
        int latitudeE6 = (int) (location.getLatitude() * 1E06);
        int longitudeE6 = (int) (location.getLongitude() * 1E06);
        GeoPoint point = new GeoPoint(latitudeE6, longitudeE6);
        mapController.animateTo(point);
        mapController.setZoom(gpsZoom);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // The sensor's accuracy value is passed to the direction overlay, and the map is redrawn
        // to show it.
        locationOverlay.setAccuracy(accuracy);
        myOpenMapView.invalidate();
    }

    @Override
    public void onBackPressed() {
        // No setResult call is made on this path, so the caller receives RESULT_CANCELED; the fade
        // animation plays as the activity closes.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myLocation:
                // Runs before the toggle, so the GPS dialog may appear even when following is
                // being turned off.
                startGpsLocation();
                followMyLocation = !followMyLocation;
                updateMyLocationButton();
                break;
            case R.id.ZoomIn:
                // Recentres on the chosen point first, so the zoom keeps it in view.
                if (selectedPoint != null) myOpenMapView.getController().setCenter(selectedPoint);
                mapController.zoomIn();
                break;
            case R.id.ZoomOut:
                if (selectedPoint != null) myOpenMapView.getController().setCenter(selectedPoint);
                mapController.zoomOut();
                break;
            // Saves and closes; this button is hidden when the extras supplied a point.
            case R.id.btn_sabt:
                returnResult();
                break;
        }
    }

    /**
     * latitude and longitude come from a tap, the extras, a GPS fix, or addDefaultMarker.
     * address and address_city stay null until a geocode has finished.
     */
    private void returnResult() {

        Intent resultIntent = new Intent();
        // Coordinates are sent as text; for example, 35.7 becomes "35.7".
        resultIntent.putExtra("latitude", String.valueOf(latitude));
        resultIntent.putExtra("longitude", String.valueOf(longitude));
        resultIntent.putExtra("address", address);
        resultIntent.putExtra("address_city", addressCity);
        setResult(RESULT_OK, resultIntent);
        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before use, prefs are read before themeColor, and
        // osmdroid is configured before initMap requests tiles. Extras are applied last, so they
        // override the default marker.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity_find_location);

        unbinder = ButterKnife.bind(this);

        prefs = PrefsHelper.getInstance(FindLocation.this);
        deviceInfo = new UserPreferences(FindLocation.this);
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font));

        // The stored colour falls back to the colour R.color.color1 when nothing is saved.
        themeColor = prefs.getInt("THEME_COLOR", ContextCompat.getColor(this, R.color.color1));

        ZoomIn.setOnClickListener(this);
        ZoomOut.setOnClickListener(this);
        myLocationBtn.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnSave.setTypeface(typeface);

        // Tiles are cached under external storage, which is why WRITE_EXTERNAL_STORAGE is part of
        // the permission set.
        Configuration.getInstance().setOsmdroidBasePath(new File(Environment.getExternalStorageDirectory(), "asroTemp/map"));
        Configuration.getInstance().setOsmdroidTileCache(new File(Environment.getExternalStorageDirectory(), "asroTemp/map/tiles"));
        Configuration.getInstance().setDebugMapView(false);
        Configuration.getInstance().setDebugMapTileDownloader(false);
        Configuration.getInstance().setDebugTileProviders(false);
        Configuration.getInstance().setDebugMode(false);
        // Loads osmdroid settings from the private "pref_osm" preferences (mode 0); the user agent
        // is set afterwards and identifies the app in tile requests.
        Configuration.getInstance().load(this, getSharedPreferences("pref_osm", 0));
        Configuration.getInstance().setUserAgentValue("ir.evsavan.app");

        initMap();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            latitudeText = bundle.getString("LATITUDE_KEY", "");
            longitudeText = bundle.getString("LONGITUDE_KEY", "");

            Logger.log(" mLatitude:" + latitudeText + " mLongitude:" + longitudeText);

            // Both values must be non-empty for the view mode. Non-numeric text makes parseDouble
            // throw NumberFormatException.
            if (!latitudeText.isEmpty() && !longitudeText.isEmpty()) {

                btnSave.setVisibility(View.GONE);
                selectedPoint = new GeoPoint(Double.parseDouble(latitudeText), Double.parseDouble(longitudeText));
                latitude = selectedPoint.getLatitude();
                longitude = selectedPoint.getLongitude();
                userPickedPoint = true;
                // Turning following off here stops later fixes from moving the marker away from
                // the passed point. A cached fix that initMap applied earlier has already been
                // overridden by this point.
                followMyLocation = false;
                myLocationBtn.setKeepScreenOn(followMyLocation);
                myLocationBtn.setImageResource(R.drawable.ic_crosshairs_gps_grey600_24dp);

                // The marker is removed and added again so that it appears once in the overlay
                // list, at its end.
                myOpenMapView.getOverlays().remove(marker);
                marker.setPosition(selectedPoint);
                marker.setIcon(getResources().getDrawable(R.drawable.marker));
                marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
                myOpenMapView.getOverlays().add(marker);
                myOpenMapView.getController().animateTo(marker.getPosition());

                // Each marker placement starts a fresh lookup and replaces the reference to any
                // earlier task.
                geocodeTask = new ReverseGeocodeTask();
                geocodeTask.execute(new Marker[]{marker});
                myOpenMapView.invalidate();
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound, then the newest geocode is cancelled and the API client is
        // disconnected and unregistered. Clearing locationManager makes onResume fetch it again.
        unbinder.unbind();
        if (geocodeTask != null && !geocodeTask.isCancelled()) {
            geocodeTask.cancel(true);
        }
        if (apiClient != null) {
            apiClient.disconnect();
            apiClient.unregisterConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
            apiClient.unregisterConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
            apiClient = null;
        }
        locationManager = null;
    }

    @Override
    public void onFirstLayout(View view, int i, int j, int k, int l) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // While following is off, fixes only trigger a redraw, so a tapped or passed-in point
        // stays put.
        if (followMyLocation) {
            userPickedPoint = false;
            // A null fix falls back to the overlay's last position. If that is also null,
            // selectedPoint keeps its previous value.
            if (location == null) {
                if (locationOverlay.getLocation() == null) {
                    //No location known  :-(
                } else {
                    selectedPoint = locationOverlay.getLocation();
                    myOpenMapView.getController().animateTo(selectedPoint);
                }

            } else {
                // A real fix becomes the chosen point, and the coordinates that returnResult sends
                // change with it.
                selectedPoint = new GeoPoint(location);
                latitude = selectedPoint.getLatitude();
                longitude = selectedPoint.getLongitude();
                // The first fix re-enables the overlay that initOverlays disabled when no fix was
                // cached.
                if (locationOverlay != null && !locationOverlay.isEnabled()) {
                    //we get the location for the first time:
                    locationOverlay.setEnabled(true);
                    myOpenMapView.getController().animateTo(selectedPoint);
                }


                if (locationOverlay != null) {
                    locationOverlay.setLocation(selectedPoint);
                    // The accuracy is truncated to whole metres; for example, 12.8 becomes 12.
                    locationOverlay.setAccuracy((int) location.getAccuracy());
                }
                myOpenMapView.getController().animateTo(selectedPoint);
                myOpenMapView.getOverlays().remove(marker);
                if (marker != null) {
                    marker.setPosition(selectedPoint);
                    marker.setIcon(getResources().getDrawable(R.drawable.marker));
                    marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
                    myOpenMapView.getOverlays().add(marker);
                    myOpenMapView.getController().animateTo(selectedPoint);
                    // Every followed fix starts a new lookup. Because onResume requests updates at
                    // 0 ms and 0 m, this can happen often.
                    geocodeTask = new ReverseGeocodeTask();
                    geocodeTask.execute(new Marker[]{marker});
                }

            }

            Logger.log("onLocationChanged latitude:" + selectedPoint.getLatitude() + " longitude:" + selectedPoint.getLongitude());
        } else {
            myOpenMapView.invalidate();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The geocode is cancelled with interruption and location updates are removed; any error
        // from removing them is ignored.
        if (geocodeTask != null && !geocodeTask.isCancelled()) geocodeTask.cancel(true);
        try {
            locationManager.removeUpdates(this);
        } catch (Exception ex) {
        }

        // The compass, the follow mode and the scale bar are switched off; onResume turns the
        // follow mode and the scale bar back on.
        if (compassOverlay != null) compassOverlay.disableCompass();

        if (myLocationOverlay != null) {
            myLocationOverlay.disableFollowLocation();
            myLocationOverlay.disableMyLocation();
        }

        if (scaleBarOverlay != null) {
            scaleBarOverlay.disableScaleBar();
        }

    }

    @Override
    public void onProviderDisabled(String provider) {
        Logger.log("Gps ProviderDisabled provider:" + provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Logger.log("Gps ProviderEnabled provider:" + provider);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues when at least two results came back and either the first or the second entry
        // of the requested array was granted.
        if (requestCode == 44) {
            if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                // The overlays are built only once and only with all six permissions. For example,
                // with location granted and storage denied, no overlays are built, but the map
                // still centres on the last fix.
                if (locationOverlay == null && hasAllPermissions()) {
                    initOverlays();
                }
                centerOnLastKnownLocation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Connecting here leads to onConnected, which stores the fused last location.
        if (apiClient != null) {
            apiClient.connect();
        }

        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        // Without location permission, neither updates nor overlays are resumed.
        if (ActivityCompat.checkSelfPermission(FindLocation.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(FindLocation.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Updates use 0 ms and 0 m, so every fix reaches onLocationChanged. Each provider has its
        // own try block, so a provider that is missing or failing does not block the other.
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        } catch (Exception ex) {
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        } catch (Exception ex) {
        }

        if (myLocationOverlay != null) {
            myLocationOverlay.enableFollowLocation();
            myLocationOverlay.enableMyLocation();

        }
        if (scaleBarOverlay != null) scaleBarOverlay.enableScaleBar();

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Logger.log("Gps provider:" + provider + " status:" + status);
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean longPressHelper(GeoPoint p) {
        return false;
    }

    /**
     * A tap becomes the chosen point and turns following off, so later fixes leave it alone. The
     * marker is repositioned, a geocode starts, and returning true consumes the tap.
     */
    @Override
    public boolean singleTapConfirmedHelper(GeoPoint p) {

        selectedPoint = p;
        latitude = p.getLatitude();
        longitude = p.getLongitude();
        userPickedPoint = true;
        followMyLocation = false;
        myLocationBtn.setKeepScreenOn(followMyLocation);
        myLocationBtn.setImageResource(R.drawable.ic_crosshairs_gps_grey600_24dp);

        myOpenMapView.getOverlays().remove(marker);
        marker.setPosition(p);
        marker.setIcon(getResources().getDrawable(R.drawable.marker));
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        myOpenMapView.getOverlays().add(marker);
        myOpenMapView.getController().animateTo(marker.getPosition());

        geocodeTask = new ReverseGeocodeTask();
        geocodeTask.execute(new Marker[]{marker});
        myOpenMapView.invalidate();

        return true;
    }

    /**
     * These provider methods do nothing: start reports false and no last location is offered.
     */
    @Override
    public boolean startLocationProvider(IMyLocationConsumer consumer) {
        return false;
    }

    @Override
    public void stopLocationProvider() {

    }

    @Override
    public Location getLastKnownLocation() {
        return null;
    }

    @Override
    public void destroy() {

    }

    /**
     * Makes a blocking Nominatim request, so it runs only from ReverseGeocodeTask's background
     * step. At most one result is asked for. It returns null for an empty list or an IOException;
     * other exceptions propagate.
     */
    public Address reverseGeocode(GeoPoint point) {
        GeocoderNominatim geocoder = new GeocoderNominatim("OsmNavigator/1.0");
        Address foundAdr = null;
        try {
            List<Address> list = geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), 1);
            if (list.size() > 0) {
                foundAdr = list.get(0);
            }
        } catch (IOException e) {
        }
        return foundAdr;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // With location granted, the fused last location overwrites the AppConstants point. This
        // does not move the current map; it changes the default that later default placements use.
        if (ActivityCompat.checkSelfPermission(FindLocation.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(FindLocation.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (lastLocation != null) {
            Logger.log("mLastLocation.getLatitude:" + lastLocation.getLatitude() + " mLastLocation.getLongitude:" + lastLocation.getLongitude());
            AppConstants.latitude = lastLocation.getLatitude();
            AppConstants.longitude = lastLocation.getLongitude();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.log("Gps ConnectionSuspended:" + i );
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Logger.log("Gps ConnectionFailed:" + result.getErrorCode());
    }

    /**
     * The task's parameters must be a Marker array, as every execute call here passes one. The
     * lookup runs in the background and onPostExecute shows the result on the UI thread.
     */
    private class ReverseGeocodeTask extends AsyncTask {
        /**
         * The same marker object that the activity positions; showAddress labels it.
         */
        private Marker marker;

        @Override
        protected Object doInBackground(Object[] objects) {
            return geocodeMarker((Marker[]) objects);
        }

        @Override
        protected void onPostExecute(Object foundAdres) {
            showAddress((Address) foundAdres);
        }

        protected Address geocodeMarker(Marker... markers) {
            marker = markers[0];
            return reverseGeocode(marker.getPosition());
        }

        /**
         * Builds two strings. address holds the admin and sub-admin areas, a newline, then the
         * locality, the sub-locality and the thoroughfare in parentheses. addressCity holds both
         * areas joined by '#'. A null result leaves both fields unchanged.
         */
        protected void showAddress(Address foundAdres) {
            StringBuilder sb = new StringBuilder();
            StringBuilder sbCity = new StringBuilder();


            if (foundAdres != null) {

                Logger.log("Locale: " + foundAdres.getLocale());
                Logger.log("CountryName: " + foundAdres.getCountryName());
                Logger.log("CountryCode: " + foundAdres.getCountryCode());
                Logger.log("PostalCode " + foundAdres.getPostalCode());
                Logger.log("FeatureName " + foundAdres.getFeatureName());
                Logger.log("Premises: " + foundAdres.getPremises());
                Logger.log("City: " + foundAdres.getAdminArea());
                Logger.log("SubAdminArea: " + foundAdres.getSubAdminArea());
                Logger.log("Locality: " + foundAdres.getLocality());
                Logger.log("SubLocality: " + foundAdres.getSubLocality());
                Logger.log("getThoroughfare: " + foundAdres.getThoroughfare());
                Logger.log("SubThoroughfare: " + foundAdres.getSubThoroughfare());

                // True when the locale is null or its language is not "en"; when true, the
                // non-English literals are stripped, and otherwise "Province" and "County" are.
                boolean isEnglishLang;
                if(foundAdres.getLocale() != null){
                    isEnglishLang = !foundAdres.getLocale().getLanguage().equals("en");
                }else {
                    isEnglishLang = true;
                }

                if (foundAdres.getAdminArea() != null) {
                    sb.append(foundAdres.getAdminArea());
                    sb.append(" ");
                    // Only the first space is dropped before the word is stripped. For example,
                    // "Green Province" becomes "Green", while "Big Green Province" becomes
                    // "BigGreen " with a trailing space; with a sub-area "Lake County" the result
                    // is "Green#Lake".
                    sbCity.append(foundAdres.getAdminArea().replaceFirst(" ", "").replace(isEnglishLang ? "استان" : "Province", ""));
                    sbCity.append("#");
                }

                if (foundAdres.getSubAdminArea() != null) {
                    sb.append(foundAdres.getSubAdminArea());
                    sb.append(" ");
                    sbCity.append(foundAdres.getSubAdminArea().replaceFirst(" ", "").replace(isEnglishLang ? "شهرستان" : "County", ""));
                }
                sb.append("\n");
                if (foundAdres.getLocality() != null) {
                    sb.append(foundAdres.getLocality());
                    sb.append(" ");

                }

                if (foundAdres.getSubLocality() != null) {
                    sb.append(foundAdres.getSubLocality());
                    sb.append(" ");
                }


                if (foundAdres.getThoroughfare() != null) {
                    sb.append(" (");
                    sb.append(foundAdres.getThoroughfare());
                    sb.append(") ");

                }


                addressCity = sbCity.toString();
                address = sb.toString();
                // The newline is always present, so the first line is the area part and the second
                // line is the locality part. For example, "\n" alone splits into zero parts, so
                // the marker gets no label.
                String[] split = address.split("\n");

                if (split.length > 0) {
                    String title = "", snippet;
                    Logger.log("split.length:" + split.length);
                    if (split.length > 1) {
                        title = split[1];
                    }

                    snippet = split[0];
                    marker.setTitle(title);
                    marker.setSnippet(snippet);

                    // The cookie bar appears only for points the user chose; followed fixes update
                    // the marker silently.
                    if (userPickedPoint) showCookieBar(false, title, snippet, "i");

                    marker.showInfoWindow();
                }
            }
            // The task calls cancel on itself once the result has been shown.
            cancel(true);
        }
    }


}
