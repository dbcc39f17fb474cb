/*
 * Tests the main screen's map tab, opened the way a return from a place page opens it: tab
 * position 5 and a map type. Type 0 lists nearby places and type 1 lists nearby ads in a footer
 * list. Picking a category refills the footer, and tapping a footer row starts the matching page.
 * The last test checks that the map library's user agent carries the package name and not a stored
 * phone number.
 */
package ir.evsavan.app.all.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.osmdroid.config.Configuration;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.Models.newModels.Users.sendVerification.Verification;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.all.SignedInServerTest;

/** The main screen's map tab: places or ads near the point, by category, in the footer. */
@RunWith(RobolectricTestRunner.class)
public class NearbyMapTest extends SignedInServerTest {
    /**
     * Lays the footer out first, because findViewHolderForAdapterPosition returns null for rows
     * that were never laid out.
     */
    private static String footerTitle(MAct main, int i) {
        RecyclerView footer = laidOut(main.findViewById(R.id.footer));
        return ((TextView) footer.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** MAct opened on the map tab as NewSingleActivity's return does (POSITION_KEY 5, MAP_TYPE_KEY). */
    private MAct openMap(int mapType) throws Exception {
        // The map type extra picks what the footer lists: 0 for places and 1 for ads.
        MAct main = Robolectric.buildActivity(MAct.class,
                new Intent().putExtra("POSITION_KEY", 5).putExtra("MAP_TYPE_KEY", mapType)).setup().get();
        // A connectivity change is announced to the screen before the footer is awaited.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The footer exists only once the map tab is built, so it is null-checked before its
        // adapter is read.
        TestServer.await(() -> main.findViewById(R.id.footer) != null
                && ((RecyclerView) main.findViewById(R.id.footer)).getAdapter().getItemCount() > 0);
        return main;
    }

    @Test
    public void placesNearbyByCategory() throws Exception {
        MAct main = openMap(0);
        assertEquals("Golestan Palace", footerTitle(main, 0));
        RecyclerView categories = laidOut(main.findViewById(R.id.top_category));
        // The category strip is expected to hold eight entries.
        assertEquals(8, categories.getAdapter().getItemCount());
        // Category 2 is expected to have no places near the point, which empties the footer.
        categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.category_layout).performClick();
        TestServer.await(() -> ((RecyclerView) main.findViewById(R.id.footer)).getAdapter().getItemCount() == 0);
        // The strip is laid out again before reading a holder, because rows may be rebound after
        // the previous tap.
        laidOut(main.findViewById(R.id.top_category)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.category_layout).performClick();
        // Category 1 brings the footer back to a single place.
        TestServer.await(() -> ((RecyclerView) main.findViewById(R.id.footer)).getAdapter().getItemCount() == 1);
        laidOut(main.findViewById(R.id.footer)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSingleActivity.class.getName(), next.getComponent().getClassName());
        // The place id travels as the string "1".
        assertEquals("1", next.getStringExtra("PLACE_ID_KEY"));
    }

    @Test
    public void adsNearbyOpenAsAds() throws Exception {
        MAct main = openMap(1);
        assertEquals("Kabab House", footerTitle(main, 0));
        laidOut(main.findViewById(R.id.footer)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // An ad row opens with MAIN_TYPE_KEY "ads" and its id under ID_KEY, rather than
        // PLACE_ID_KEY.
        assertEquals("ads", next.getStringExtra("MAIN_TYPE_KEY"));
        assertEquals("1", next.getStringExtra("ID_KEY"));
    }

    @Test
    public void mapTilesAreAskedForWithoutThePhoneNumber() throws Exception {
        // the number Register keeps for the signed-in user
        Verification number = new Verification();
        // A phone number is stored first, so the check below would catch it if it leaked into the
        // user agent.
        number.number = PHONE;
        new UserPreferences(context).setPhone(number);
        openMap(0);
        // The user agent is expected to be exactly the package name.
        assertEquals("ir.evsavan.app", Configuration.getInstance().getUserAgentValue());
    }
}
