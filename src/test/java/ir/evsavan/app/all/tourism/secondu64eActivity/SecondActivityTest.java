package ir.evsavan.app.all.tourism.secondu64eActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.all.tourism.subTourism.ListActivityTest;
import stubserver.StubServer;

/** A clinic specialty, as the main screen's reservation grid opens it: its clinics, then a clinic's calendar. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void specialtyListsItsClinicsAndAClinicShowsItsCalendar() throws Exception {
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        GridView grid = second.findViewById(R.id.grid_specialties);
        grid.performItemClick(null, 1, 1);
        Intent list = shadowOf(second).getNextStartedActivity();
        assertEquals("1", list.getStringExtra("CATEGORY_ID_KEY"));

        ListActivity clinics = Robolectric.buildActivity(ListActivity.class, list).setup().get();
        RecyclerView rows = ListActivityTest.shownList(clinics);
        assertEquals("Smile dental clinic", ListActivityTest.title(rows, 0));
        rows.getChildAt(0).performClick();

        NewSingleActivity clinic = Robolectric.buildActivity(NewSingleActivity.class, shadowOf(clinics).getNextStartedActivity()).setup().get();
        ViewPager pager = clinic.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        TestServer.await(() -> {
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
            return page.getView() != null && page.getView().findViewById(R.id.persianCaldroid) != null;
        });
        assertNotNull(clinic.getSupportFragmentManager().findFragmentById(R.id.persianCaldroid));
    }
}
