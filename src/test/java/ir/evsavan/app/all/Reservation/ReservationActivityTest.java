/*
 * Tests the user's reserves screen, opened with no extras, against the stub server that
 * SignedInTest starts and signs in to. The first test adds a reserve through the API before the
 * screen opens, waits for its row and checks the texts the row shows. The second test confirms the
 * location from the speed dial's sheet twice. The first confirm only loads the tourism categories,
 * and the second confirm starts the hotel list.
 */
package ir.evsavan.app.all.Reservation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import ir.evsavan.app.Models.newModels.placeReserves.reserveAdd.PlaceReserveRooms;
import ir.evsavan.app.Models.newModels.placeReserves.reserveAdd.ReserveAdd;
import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInTest;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.preferences.CategoryPreferences;

/** The user's reserves as the drawer's reservation entry opens them (no extras). */
public class ReservationActivityTest extends SignedInTest {

    @Test
    public void aReserveIsListedWithItsPlaceAmountAndState() throws Exception {
        // One room line of the reserve: room 1 with three extra persons. The amount asserted below
        // depends on these numbers.
        PlaceReserveRooms room = new PlaceReserveRooms();
        room.roomId = 1;
        room.extraPersons = 3;
        ReserveAdd reserve = new ReserveAdd();
        reserve.dateIn = "1398/01/10";
        reserve.dateOut = "1398/01/12";
        reserve.placeReserveRooms = Collections.singletonList(room);
        // The reserve is sent and stored before the activity is built, so the screen's first load
        // already contains it.
        api.addReserve(reserve).execute();

        ReservationActivity activity = Robolectric.buildActivity(ReservationActivity.class).setup().get();
        // The list sits in the first fragment the activity adds. The list is looked up once and
        // read again inside the wait below.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mList);
        // Rows appear only after the server's answer is bound, so the test waits rather than
        // reading at once.
        TestServer.await(() -> list.getChildCount() == 1);

        View row = list.getChildAt(0);
        assertEquals(activity.getString(R.string.reservation_list_name, "Abbasi Hotel"), text(row, R.id.title));
        // Two nights of the double room at 10% off (1,800,000) for three guests, one beyond its
        // capacity of two (400,000).
        assertEquals(activity.getString(R.string.reservation_list_amount, "4400000"), text(row, R.id.amount));
        // A new reserve is expected to show the pending-approval state rather than a paid one.
        assertEquals(activity.getString(R.string.reservation_list_amount_pending_approval), text(row, R.id.paymentStatus));
    }

    @Test
    public void confirmingTheLocationOpensTheHotelList() throws Exception {
        ReservationActivity activity = Robolectric.buildActivity(ReservationActivity.class).setup().get();
        Dialog sheet = openSheet(activity);
        // Opening the sheet leads to a second dialog. The wait ends once the latest dialog is a
        // different one from the sheet and is showing, and its positive button is pressed next.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.botdi_positive).performClick();
        // With no categories stored yet, the first confirm only fetches them.
        TestServer.await(() -> new CategoryPreferences(activity, "category_tourism_main").getSize() > 0);

        // With the categories now stored, the same confirm starts the next screen straight away.
        openSheet(activity).findViewById(R.id.botdi_positive).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        // The extra is a string, and "3" is the category id the hotel list is expected to receive.
        assertEquals("3", next.getStringExtra("CATEGORY_ID_KEY"));
    }

    /**
     * Reads a row's text view by id, so the assertions can compare plain strings.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
