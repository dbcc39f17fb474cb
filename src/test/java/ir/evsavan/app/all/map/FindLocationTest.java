/*
 * Tests the map point picker that forms open for a result. A tap at the map's center, a last known
 * GPS fix and a point given in extras each decide what the picker shows and what its save button
 * returns. The result holds the latitude and longitude as strings and, after a tap, an address
 * that arrives asynchronously. Every permission the manifest requests is granted before each test.
 */
package ir.evsavan.app.all.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInServerTest;

/** The point picker that the place and diary forms open for a result. */
@RunWith(RobolectricTestRunner.class)
public class FindLocationTest extends SignedInServerTest {
    /** A device grants what the manifest asks for, and no more. */
    @Before
    public void grantLocation() throws Exception {
        // The requested permissions are read from the installed package, so this list follows the
        // manifest.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void tappedPointIsReturnedWithItsAddress() throws Exception {
        FindLocation picker = Robolectric.buildActivity(FindLocation.class).setup().get();
        // The tapped point is the map's center, which the latitude check below expects near
        // 35.6892.
        tapMapCenter(picker.findViewById(R.id.mapview));
        // The address comes back later, so save is pressed again on each poll until the result
        // carries one. Each press replaces the result intent.
        TestServer.await(() -> {
            picker.findViewById(R.id.btn_sabt).performClick();
            Intent result = shadowOf(picker).getResultIntent();
            return result != null && result.getStringExtra("address") != null;
        });
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(35.6892, Double.parseDouble(result.getStringExtra("latitude")), 0.01);
        // The address itself is passed as the failure message, so a mismatch shows the text the
        // picker returned.
        assertTrue(result.getStringExtra("address"), result.getStringExtra("address").startsWith("Tehran Tehran"));
    }

    @Test
    public void theGpsFixShownIsReturnedOnSave() throws Exception {
        // A GPS fix of 32.6546, 51.6680 is set before setup, so the picker finds it as the last
        // known location when it is created.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.6546);
        fix.setLongitude(51.6680);
        ActivityController<FindLocation> controller = Robolectric.buildActivity(FindLocation.class);
        // controller.get() gives the activity object before its lifecycle runs, so its location
        // manager can be prepared in advance.
        shadowOf((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        FindLocation picker = controller.setup().get();

        // Save is pressed with no tap, so the result must come from the GPS fix.
        picker.findViewById(R.id.btn_sabt).performClick();

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(32.6546, Double.parseDouble(result.getStringExtra("latitude")), 0.001);
        assertEquals(51.6680, Double.parseDouble(result.getStringExtra("longitude")), 0.001);
    }

    @Test
    public void givenPointIsShownWithoutSaving() throws Exception {
        // Coordinates are passed as strings. With them, the picker only shows the point.
        FindLocation map = Robolectric.buildActivity(FindLocation.class,
                new Intent().putExtra("LATITUDE_KEY", "35.8200").putExtra("LONGITUDE_KEY", "51.4260")).setup().get();
        // In this mode the save button is hidden, so nothing can be returned.
        assertEquals(View.GONE, map.findViewById(R.id.btn_sabt).getVisibility());
        assertEquals(35.82, ((org.osmdroid.views.MapView) map.findViewById(R.id.mapview)).getMapCenter().getLatitude(), 0.01);
    }
}
