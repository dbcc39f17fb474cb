/*
 * Shows an osmdroid map on which the user picks a point by tapping. Each tap reverse-geocodes the
 * point, writes its latitude and longitude to AppPreferences, centers the map there and moves a
 * draggable pin to it. onCreate configures osmdroid and clears the stored location. It then
 * centers on a fixed default point or the device's last known fix, and either asks for location
 * permission or offers the location settings screen when GPS is off. onClick handles zoom,
 * finishing and the my-location button, and onRequestPermissionsResult repeats the centering with
 * the network fix once permission arrives. Shared fields such as mapController, myLocationOverlay
 * and currentPoint tie these paths together.
 */
package ir.evsavan.app.all.vip.su_frgs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import ir.evsavan.app.R;
import ir.evsavan.app.all.vip.settings.AppPreferences;
import ir.evsavan.app.all.vip.settings.FontUtils;

import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * نمایش نقشه برای انتخاب موقعیت با لمس روی آن
 */
public class su_MapActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Application context, used only to load the osmdroid configuration before the layout is
     * inflated.
     */
    private Context appContext;
    private MapView mapView = null;
    private MapController mapController;
    /**
     * myLocationOverlay is built in onCreate and replaced in onRequestPermissionsResult.
     * locationOverlay is built by the my-location button and replaced on each later press.
     */
    private MyLocationNewOverlay myLocationOverlay, locationOverlay;
    private MapEventsReceiver mapEventsReceiver;
    private MapEventsOverlay eventsOverlay;
    /**
     * Separate managers are fetched by onCreate, by the my-location button and by the permission
     * callback, but each comes from the same LOCATION_SERVICE.
     */
    private LocationManager locationManager, clickLocationManager, fallbackLocationManager;
    /**
     * Last known fixes from the GPS and network providers. The first pair is read in onCreate and
     * the "last" pair on each my-location press.
     */
    private Location gpsLocation, networkLocation, lastNetworkLocation, lastGpsLocation;
    private AppPreferences locationStore;
    private boolean hasLocationPermission;
    private List<Address> addresses;
    private Geocoder geocoder;
    /**
     * currentPoint stays null until moveToLocation runs, so the centering code tests it to learn
     * whether a real fix has already moved the map.
     */
    private GeoPoint tappedPoint, defaultPoint, storedPoint, fallbackPoint, currentPoint;
    private Marker selectedMarker;
    private Button saveButton, confirmButton, cancelButton;
    private String address;
    /**
     * Both bitmaps are decoded from the same su_my_location drawable: locationBitmap once in
     * onCreate, locationIcon again on each my-location press.
     */
    private Bitmap locationIcon, locationBitmap;
    private Drawable placeIcon;
    private AlertDialog locationDialog;
    private AlertDialog.Builder dialogBuilder;
    private LayoutInflater inflater;
    private View dialogView;
    private TextView titleText, subtitleText;
    private ImageView zoomInButton, zoomOutButton, myLocationButton;
    private GpsMyLocationProvider locationProvider, gpsProvider;


    /**
     * Builds the point from microdegree integers, so 38.24848 becomes 38248480 and anything past
     * six decimals is truncated by the cast. It then centers the map at the fixed zoom 18.5 and
     * records the point in currentPoint.
     */
    public void moveToLocation(Location location) {
        currentPoint = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
        mapController.animateTo(currentPoint);
        mapController.setCenter(currentPoint);
        mapController.setZoom(18.5);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Only closes the screen, because each tap has already written the chosen point to
            // locationStore.
            case R.id.btn_sabt:
                finish();
                break;

            case R.id.ZoomIn:
                // Each zoom button press changes the map by exactly one zoom level.
                mapController.zoomIn(Long.valueOf(1));
                break;

            case R.id.ZoomOut:
                mapController.zoomOut(Long.valueOf(1));
                break;

            case R.id.myLocation:
                // While the onCreate overlay is not running, the button only offers the location
                // settings and returns without touching the map.
                if (!myLocationOverlay.isMyLocationEnabled()) {
                    dialogBuilder = new AlertDialog.Builder(this);
                    inflater = LayoutInflater.from(this);
                    dialogView = inflater.inflate(R.layout.su_dialog_location, null);
                    titleText = (TextView) dialogView.findViewById(R.id.tv);
                    subtitleText = (TextView) dialogView.findViewById(R.id.tv2);
                    confirmButton = (Button) dialogView.findViewById(R.id.bale);
                    cancelButton = (Button) dialogView.findViewById(R.id.su_kheir);

                    titleText.setTypeface(FontUtils.loadDefaultFont(this));
                    subtitleText.setTypeface(FontUtils.loadDefaultFont(this));
                    confirmButton.setTypeface(FontUtils.loadDefaultFont(this));
                    cancelButton.setTypeface(FontUtils.loadDefaultFont(this));

                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // باز کردن تنظیمات موقعیت دستگاه تا کاربر آن را روشن کند
                            locationDialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Started with request code 1, the same number the permission request
                            // in onCreate uses.
                            startActivityForResult(intent, 1);
                        }
                    });

                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            locationDialog.dismiss();
                        }
                    });

                    dialogBuilder.setView(dialogView);
                    locationDialog = dialogBuilder.create();
                    locationDialog.show();
                    return;

                } else {
                    // Any exception, such as a SecurityException from getLastKnownLocation when
                    // neither permission is held, silently ends the rest of this press.
                    try {
                            clickLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                            hasLocationPermission = (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest
                                    .permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);

                            lastGpsLocation = clickLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            lastNetworkLocation = clickLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            // Uses the fixes read just above, with the same precedence as onCreate:
                            // the network fix overrides GPS, and a disabled network provider sends
                            // the map to the default center unless a fix has already moved it.
                            try {
                                if (lastGpsLocation != null && clickLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    moveToLocation(lastGpsLocation);
                                }
                                if (lastNetworkLocation != null) {
                                    if (clickLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                        moveToLocation(lastNetworkLocation);
                                    } else if (currentPoint == null) {
                                        // This is the same default center and zoom 14 that
                                        // onCreate uses before any fix is known.
                                        defaultPoint = new GeoPoint(38.24848, 48.30013);
                                        mapController.animateTo(defaultPoint);
                                        mapController.setCenter(defaultPoint);
                                        mapController.setZoom(14);
                                    }
                                }
                            } catch (Exception ignored) {
                            }

                            locationIcon = BitmapFactory.decodeResource(getResources(), R.drawable.su_my_location);
                            // An overlay from an earlier press is stopped and taken off the map.
                            if (locationOverlay != null) {
                                locationOverlay.disableMyLocation();
                                mapView.getOverlays().remove(locationOverlay);
                            }
                            // A fresh provider is built on every press. It reads only GPS and
                            // reports a new fix at most every 6000 ms and only after 1000 m of
                            // movement.
                            locationProvider = new GpsMyLocationProvider(getBaseContext());
                            locationOverlay = new MyLocationNewOverlay(locationProvider, mapView);
                            locationProvider.addLocationSource(LocationManager.GPS_PROVIDER);
                            locationProvider.setLocationUpdateMinDistance(1000);
                            locationProvider.setLocationUpdateMinTime(6000);
                            // Follow mode keeps the map centered on each new fix this overlay
                            // receives, which can pull the view away from a point the user has
                            // just tapped.
                            locationOverlay.enableFollowLocation();
                            locationOverlay.setDrawAccuracyEnabled(false);
                            locationOverlay.setDirectionArrow(locationIcon, locationIcon);
                            locationOverlay.setPersonIcon(locationIcon);
                            locationOverlay.enableMyLocation();
                            // The zoom is set before the overlay is added, so the first followed
                            // fix appears at zoom 18.5.
                            mapController.setZoom(18.5);
                            mapView.getOverlays().add(locationOverlay);
                        }
                        catch (Exception ignored) {
                        }
                }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request in onCreate, which asks for two permissions. A result array
        // with fewer than two entries, such as the empty one from a cancelled request, is ignored.
        if (requestCode == 1 && grantResults.length >= 2) {
            // Either fine or coarse permission is enough to go on.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                try {
                    fallbackLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    // The permission is checked again before getLastKnownLocation; when neither is
                    // held, the method returns without changing the map.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission
                                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest
                            .permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Only the network fix is consulted here; the GPS fix is not read.
                    Location networkFix = fallbackLocationManager.getLastKnownLocation(LocationManager
                            .NETWORK_PROVIDER);
                    if (networkFix != null) {
                        moveToLocation(networkFix);
                    }
                    // The onCreate overlay's updates are stopped before the field is overwritten.
                    // The new overlay takes its fixes from NETWORK_PROVIDER instead of GPS.
                    myLocationOverlay.disableMyLocation();
                    gpsProvider = new GpsMyLocationProvider(getBaseContext());
                    myLocationOverlay = new MyLocationNewOverlay(gpsProvider, mapView);
                    gpsProvider.addLocationSource(LocationManager.NETWORK_PROVIDER);
                    gpsProvider.setLocationUpdateMinDistance(1000);
                    gpsProvider.setLocationUpdateMinTime(6000);
                    myLocationOverlay.enableFollowLocation();
                    myLocationOverlay.setDrawAccuracyEnabled(false);
                    // locationBitmap was decoded in onCreate, so the replacement overlay keeps the
                    // same icon.
                    myLocationOverlay.setDirectionArrow(locationBitmap, locationBitmap);
                    myLocationOverlay.setPersonIcon(locationBitmap);
                    myLocationOverlay.enableMyLocation();
                    mapController.setZoom(18.5);
                    mapView.getOverlays().add(myLocationOverlay);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getApplicationContext();
        // The osmdroid configuration must be loaded from the default preferences before
        // setContentView creates the MapView, so the view starts with those settings.
        Configuration.getInstance().load(appContext, PreferenceManager.getDefaultSharedPreferences(appContext));

        setContentView(R.layout.su_activity_map);

        mapView = (MapView) findViewById(R.id.mapview);
        saveButton = (Button) findViewById(R.id.btn_sabt);

        locationStore = new AppPreferences((this));

        placeIcon = getResources().getDrawable(R.drawable.place);

        // The stored location is cleared on every launch, before storedPoint is read back from it,
        // so the pin starts wherever the cleared store's getters point.
        locationStore.clearLocation();
        myLocationButton = (ImageView) findViewById(R.id.myLocation);
        zoomInButton = (ImageView) findViewById(R.id.ZoomIn);
        zoomOutButton = (ImageView) findViewById(R.id.ZoomOut);

        // MAPNIK tiles with pinch zoom. The built-in zoom controls are off because the ZoomIn and
        // ZoomOut image views do that job.
        mapView.setTileSource(TileSourceFactory.MAPNIK);
        mapView.setMultiTouchControls(true);
        mapView.setBuiltInZoomControls(false);

        mapController = (MapController) mapView.getController();
        // Zoom level 4 is the lowest the user can reach.
        mapView.setMinZoomLevel(4.0);

        selectedMarker = new Marker(mapView);
        selectedMarker.setIcon(placeIcon);
        // Anchoring the icon at its bottom center puts the tip of the pin on the chosen point.
        selectedMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        selectedMarker.setDraggable(true);
        // With no info window, tapping the marker never opens a bubble.
        selectedMarker.setInfoWindow(null);

        locationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.su_my_location);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // This overlay reads GPS only and is enabled here, but it is added to the map last, after
        // the events overlay. Its isMyLocationEnabled state decides which branch the my-location
        // button takes.
        gpsProvider = new GpsMyLocationProvider(getBaseContext());
        myLocationOverlay = new MyLocationNewOverlay(gpsProvider, mapView);
        gpsProvider.addLocationSource(LocationManager.GPS_PROVIDER);
        gpsProvider.setLocationUpdateMinDistance(1000);
        gpsProvider.setLocationUpdateMinTime(6000);
        myLocationOverlay.setDrawAccuracyEnabled(false);
        myLocationOverlay.setDirectionArrow(locationBitmap, locationBitmap);
        myLocationOverlay.setPersonIcon(locationBitmap);
        myLocationOverlay.enableMyLocation();
        // The map first opens on this fixed point at zoom 14, and a known fix may move it later.
        defaultPoint = new GeoPoint(38.24848, 48.30013);
        mapController.animateTo(defaultPoint);
        mapController.setCenter(defaultPoint);
        mapController.setZoom(14);
        // The pin is placed at the stored coordinates and added to the overlays before any tap, so
        // a tap only has to move it.
        storedPoint = new GeoPoint(locationStore.getLatitude(), locationStore.getLongitude());
        selectedMarker.setPosition(storedPoint);
        mapView.getOverlays().add(selectedMarker);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Holding either fine or coarse permission counts as having location permission.
        hasLocationPermission = (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest
                .permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        if (hasLocationPermission) {
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            try {
                // A GPS fix is used only while the GPS provider is also enabled.
                if (gpsLocation != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    moveToLocation(gpsLocation);
                }

                // The network fix is applied after the GPS fix, so it wins when both exist. If a
                // network fix exists but that provider is off, the map goes back to the default
                // center, unless the GPS fix has just moved it.
                if (networkLocation != null) {
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        moveToLocation(networkLocation);
                    } else if (currentPoint == null) {
                        defaultPoint = new GeoPoint(38.24848, 48.30013);
                        mapController.animateTo(defaultPoint);
                        mapController.setCenter(defaultPoint);
                        mapController.setZoom(14);
                    }
                }
            } catch (Exception ex) {
            }
        } else {
            // The request runs asynchronously and its answer arrives in onRequestPermissionsResult
            // with code 1. Meanwhile the map is centered on the default point.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            fallbackPoint = new GeoPoint(38.24848, 48.30013);
            mapController.animateTo(fallbackPoint);
            mapController.setCenter(fallbackPoint);
            mapController.setZoom(14);
        }

        // اگر GPS خاموش باشد، پنجره‌ای برای رفتن به تنظیمات موقعیت نشان داده می‌شود

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // This check runs on both permission paths. Unlike the my-location button's dialog,
            // its confirm button opens the settings with startActivity rather than
            // startActivityForResult.
            dialogBuilder = new AlertDialog.Builder(this);
            inflater = LayoutInflater.from(this);
            dialogView = inflater.inflate(R.layout.su_dialog_location, null);
            titleText = (TextView) dialogView.findViewById(R.id.tv);
            subtitleText = (TextView) dialogView.findViewById(R.id.tv2);
            confirmButton = (Button) dialogView.findViewById(R.id.bale);
            cancelButton = (Button) dialogView.findViewById(R.id.su_kheir);

            titleText.setTypeface(FontUtils.loadDefaultFont(this));
            subtitleText.setTypeface(FontUtils.loadDefaultFont(this));
            confirmButton.setTypeface(FontUtils.loadDefaultFont(this));
            cancelButton.setTypeface(FontUtils.loadDefaultFont(this));

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationDialog.dismiss();
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationDialog.dismiss();
                }
            });

            dialogBuilder.setView(dialogView);
            locationDialog = dialogBuilder.create();
            locationDialog.show();
        }

        // All four controls share this activity's onClick, which switches on the view id.
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        myLocationButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        saveButton.setTypeface(FontUtils.loadDefaultFont(this));

        mapEventsReceiver = new MapEventsReceiver() {
            @Override
            public boolean singleTapConfirmedHelper(GeoPoint geoPoint) {
                // A new Geocoder in the device's default locale is created on every tap.
                geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                try {
                    // tappedPoint is assigned before geocoding, so an IOException from the
                    // geocoder still leaves it set for the centering below.
                    tappedPoint = new GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude());
                    // At most one address is requested.
                    addresses = geocoder.getFromLocation(geoPoint.getLatitude(), geoPoint.getLongitude(), 1);

                    // address changes only when a result comes back; otherwise it keeps the
                    // previous tap's value, or null before the first success.
                    if (addresses != null && addresses.size() > 0) {
                        address = addresses.get(0).getAddressLine(0);
                    }
                    // The listener returns false, so marker clicks are not consumed. It is set
                    // again on every tap.
                    selectedMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker, MapView mapView) {
                            return false;
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Both setters receive the same coordinates, and they run even when geocoding
                // fails.
                locationStore.setLocation(geoPoint.getLatitude(), geoPoint.getLongitude());
                locationStore.setLocation2(geoPoint.getLatitude(), geoPoint.getLongitude());

                mapController.animateTo(tappedPoint);
                mapController.setCenter(tappedPoint);

                selectedMarker.setPosition(tappedPoint);
                // The contains check keeps the marker from being added twice, since onCreate has
                // already added it.
                if (!mapView.getOverlays().contains(selectedMarker)) {
                    mapView.getOverlays().add(selectedMarker);
                }
                // Returning false leaves the tap unconsumed.
                return false;
            }

            @Override
            public boolean longPressHelper(GeoPoint geoPoint) {
                // Long presses are ignored.
                return false;
            }
        };

        // Overlays are drawn in list order, so the pin comes first and the location overlay added
        // last is drawn over it.
        eventsOverlay = new MapEventsOverlay(getBaseContext(), mapEventsReceiver);
        mapView.getOverlays().add(eventsOverlay);
        mapView.getOverlays().add(myLocationOverlay);
    }
}
