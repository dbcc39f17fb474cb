/*
 * Robolectric tests that drive the travel package screens against the test server, waiting on
 * TestServer.await for each server answer before reading views. The package list opens a package's
 * screen with a packageId extra. That screen shows category percentages, the title and map
 * overlays, and it opens the day-by-day plan. The plan and zoom-map screens are built without
 * extras, so the tests first store the package id, and for the plan a destination id, in
 * PackageIdProvider. The last test records a new plan through a bottom sheet, a places list and a
 * naming dialog, then finds the plan heading a freshly built package list.
 */
package ir.evsavan.app.all.travel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.all.travel.Tp_ListPackaagesUser.Tp_ListPackaagesUserActivity;
import ir.evsavan.app.all.travel.Tp_NamayesheBarnameSafarSingleActivity.Tp_NamayesheBarnameSafarSingleActivity;
import ir.evsavan.app.all.travel.Tp_PishnahadiSingleActivity.Tp_PishnahadiSingleActivity;
import ir.evsavan.app.all.travel.Tp_PishnahadiSingleActivity.Tp_mapZoomActivity;
import ir.evsavan.app.all.travel.prefs.PackageIdProvider;
import ir.evsavan.app.all.SignedInServerTest;

/** The package list, one package with its category percentages and map, and its plan by day and city. */
@RunWith(RobolectricTestRunner.class)
public class TravelPackagesTest extends SignedInServerTest {
    /**
     * Reads the place title in the first attached row of a list. At least one row must be laid
     * out, since getChildAt(0) gives null otherwise, so callers wait for an adapter before calling
     * it.
     */
    private static String firstTitle(RecyclerView rv) {
        return ((TextView) laidOut(rv).getChildAt(0).findViewById(R.id.esmeMakan)).getText().toString();
    }

    @Test
    public void listOpensPackage() throws Exception {
        Tp_ListPackaagesUserActivity list = Robolectric.buildActivity(Tp_ListPackaagesUserActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup().get();
        RecyclerView rv = list.findViewById(R.id.recListPackage);
        // The rows come from a server answer, so the test waits for the adapter; reading the first
        // row before that would find no child.
        TestServer.await(() -> rv.getAdapter() != null);
        assertEquals("Two days of Isfahan and Tehran", firstTitle(rv));
        // Clicking the first row must start the package screen for that row's package, which the
        // server numbers 1.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Tp_PishnahadiSingleActivity.class.getName(), next.getComponent().getClassName());
        // With a default of 0, a missing extra fails the check instead of passing by chance.
        assertEquals(1, next.getIntExtra("packageId", 0));
    }

    @Test
    public void packageShowsPercentsAndMarkers() throws Exception {
        // The package is set both in PackageIdProvider and as the intent extra, so the test holds
        // whichever of the two the screen reads.
        new PackageIdProvider(RuntimeEnvironment.getApplication()).setPackageId(1);
        Tp_PishnahadiSingleActivity single = Robolectric.buildActivity(Tp_PishnahadiSingleActivity.class,
                new Intent().putExtra("packageId", 1)).setup().get();
        RecyclerView percents = single.findViewById(R.id.recDarsadha);
        TestServer.await(() -> percents.getAdapter() != null);
        // The server's package 1 has two category percentages, one row each.
        assertEquals(2, percents.getAdapter().getItemCount());
        assertEquals("Two days of Isfahan and Tehran", ((TextView) single.findViewById(R.id.tvTitleToolbar)).getText().toString());
        // Once the package has loaded, the map must carry exactly four overlays.
        assertEquals(4, ((MapView) single.findViewById(R.id.mapview)).getOverlays().size());
        // The display button must open the plan screen.
        single.findViewById(R.id.btndisplayTp).performClick();
        assertEquals(Tp_NamayesheBarnameSafarSingleActivity.class.getName(),
                shadowOf(single).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void planShowsPlacesOfDayAndCity() throws Exception {
        PackageIdProvider ids = new PackageIdProvider(RuntimeEnvironment.getApplication());
        ids.setPackageId(1);
        // The plan screen is built with no extras, so both the package and the destination it
        // shows come from these stored ids.
        ids.setMaghsadId("00002301");
        Tp_NamayesheBarnameSafarSingleActivity plan = Robolectric.buildActivity(Tp_NamayesheBarnameSafarSingleActivity.class).setup().get();
        RecyclerView places = plan.findViewById(R.id.recListTp);
        TestServer.await(() -> places.getAdapter() != null);
        assertEquals("Golestan Palace", firstTitle(places));
        RecyclerView days = plan.findViewById(R.id.recTedadRoozha);
        TestServer.await(() -> days.getAdapter() != null);
        // Choosing the second day (position 1) and then the first city of that day must reload the
        // place list so that Naqsh-e Jahan Square leads it.
        laidOut(days).findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView cities = plan.findViewById(R.id.recTedadRoozhaHame);
        laidOut(cities).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The list is looked up again on each poll and its count is checked first. This way the
        // predicate reads whatever list the screen shows at that moment, and firstTitle is never
        // called on an empty list.
        TestServer.await(() -> {
            RecyclerView rv = plan.findViewById(R.id.recListTp);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && firstTitle(rv).equals("Naqsh-e Jahan Square");
        });
    }

    @Test
    public void planOfUnchosenPackageShowsEmpty() throws Exception {
        // Nothing is stored in PackageIdProvider here, and Robolectric gives each test a fresh
        // application, so no package is chosen. The empty text must be visible once the list has
        // its adapter.
        Tp_NamayesheBarnameSafarSingleActivity plan = Robolectric.buildActivity(Tp_NamayesheBarnameSafarSingleActivity.class).setup().get();
        TestServer.await(() -> ((RecyclerView) plan.findViewById(R.id.recListTp)).getAdapter() != null);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.tp_tvempty).getVisibility());
    }

    @Test
    public void zoomMapGoesBackToTheChosenPackage() {
        new PackageIdProvider(RuntimeEnvironment.getApplication()).setPackageId(1);
        Tp_mapZoomActivity zoom = Robolectric.buildActivity(Tp_mapZoomActivity.class).setup().get();
        // Back on the zoom map must start the package screen again. The zoom screen was built with
        // no extras, so the packageId 1 it passes on can only come from PackageIdProvider.
        zoom.onBackPressed();
        Intent back = shadowOf(zoom).getNextStartedActivity();
        assertEquals(Tp_PishnahadiSingleActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("packageId", 0));
    }

    @Test
    public void newPlanIsRecordedFromTheChosenPlaces() throws Exception {
        Tp_ListPackaagesUserActivity list = Robolectric.buildActivity(Tp_ListPackaagesUserActivity.class).setup().get();
        list.findViewById(R.id.fab).performClick();
        // The floating button opens a BottomDialog; the test waits until it is the latest dialog
        // before reading its spinners.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof BottomDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet asks for the origin's cities and the first destination's cities, each in a
        // request of its own. The plan's source city is picked from the origin's list, and a
        // late answer for the first destination would replace the list of the one chosen next.
        Spinner origin = sheet.findViewById(R.id.sub_city_origin);
        Spinner destination = sheet.findViewById(R.id.sub_city_destination);
        // Both city spinners must have their lists before the destination changes, so neither
        // first answer can land after the change.
        TestServer.await(() -> origin.getAdapter() != null && destination.getAdapter() != null);
        ((Spinner) sheet.findViewById(R.id.city_destination)).setSelection(1);
        // Isfahan in the spinner shows that the chosen destination's city list is in place, not
        // the list from the first destination's answer.
        TestServer.await(() -> destination.getSelectedItem().equals("Isfahan"));
        // The positive button starts the places screen, which is then built from that started
        // intent.
        sheet.findViewById(R.id.botdi_positive).performClick();
        Intent toPlaces = shadowOf(list).getNextStartedActivity();

        ListActivity places = Robolectric.buildActivity(ListActivity.class, toPlaces).setup().get();
        TestServer.await(() -> {
            RecyclerView rv = places.findViewById(R.id.rv_tourism_pages);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        RecyclerView rv = laidOut(places.findViewById(R.id.rv_tourism_pages));
        // The first place is chosen by clicking its image; done then opens the dialog that names
        // the plan.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_image).performClick();
        places.findViewById(R.id.done).performClick();
        Dialog record = ShadowDialog.getLatestDialog();
        ((EditText) record.findViewById(R.id.name)).setText("Isfahan in a day");
        record.findViewById(R.id.botdi_positive).performClick();
        // After the named plan is sent, the places screen finishes and starts the package list.
        TestServer.await(() -> places.isFinishing());
        assertEquals(Tp_ListPackaagesUserActivity.class.getName(), shadowOf(places).getNextStartedActivity().getComponent().getClassName());
        // A new list activity is built so that its own server request returns the just-recorded
        // plan, which is expected first.
        Tp_ListPackaagesUserActivity after = Robolectric.buildActivity(Tp_ListPackaagesUserActivity.class).setup().get();
        RecyclerView packages = after.findViewById(R.id.recListPackage);
        TestServer.await(() -> packages.getAdapter() != null);
        assertEquals("Isfahan in a day", firstTitle(packages));
    }
}
