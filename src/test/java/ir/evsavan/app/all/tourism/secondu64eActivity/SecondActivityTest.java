/*
 * Walks from the reservation grid of SecondActivity to the first clinic of the second specialty,
 * and then to that clinic's calendar tab in NewSingleActivity. A stub server is started before
 * each test and stopped after it. The calendar fragment's view has the month header as child 0 and
 * the container of week rows as child 1. One test checks that each week lays out as seven equal
 * columns, in this month and in the next. The other checks that the row above the calendar names
 * the Persian month the calendar shows.
 */
package ir.evsavan.app.all.tourism.secondu64eActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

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
import ir.evsavan.datrangepick.DateRangePickerDialog;
import stubserver.StubServer;

/** A clinic specialty, as the main screen's reservation grid opens it: its clinics, then a clinic's page with its tabs and calendar. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, so the clinic data is the same for every test.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void specialtyListsItsClinicsAndAClinicOpensWithItsTabsAndAWeekOfSevenColumns() throws Exception {
        NewSingleActivity clinic = clinicOnItsCalendarTab();
        ViewGroup calendar = (ViewGroup) clinic.getSupportFragmentManager().findFragmentById(R.id.persianCaldroid).getView();
        // Child 1 holds one row per week of the shown month.
        assertSevenColumns((ViewGroup) calendar.getChildAt(1));
        // the next month: of two months running, one ends in a short week
        ((ViewGroup) calendar.getChildAt(0)).getChildAt(0).performClick();
        assertSevenColumns((ViewGroup) calendar.getChildAt(1));
    }

    @Test
    public void theCalendarRowNamesThePersianMonthTheCalendarShows() throws Exception {
        NewSingleActivity clinic = clinicOnItsCalendarTab();
        ViewGroup calendar = (ViewGroup) clinic.getSupportFragmentManager().findFragmentById(R.id.persianCaldroid).getView();
        // the calendar's title is "year/month"
        String[] shown = ((TextView) ((ViewGroup) calendar.getChildAt(0)).getChildAt(1)).getText().toString().split("/");
        TextView monthOfRow = clinic.findViewById(R.id.tvdateCivil);
        // The shown month is 1-based, so a month of 3 picks MONTHS[2], followed by the year.
        assertEquals(DateRangePickerDialog.MONTHS[Integer.parseInt(shown[1]) - 1] + " " + shown[0], monthOfRow.getText().toString());
    }

    /** The second specialty's first clinic, opened from the grid and its list, on its calendar tab. */
    private NewSingleActivity clinicOnItsCalendarTab() throws Exception {
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        GridView grid = second.findViewById(R.id.grid_specialties);
        // Position 1 is the second specialty, and its list is opened with category id "1".
        grid.performItemClick(null, 1, 1);
        Intent list = shadowOf(second).getNextStartedActivity();
        assertEquals("1", list.getStringExtra("CATEGORY_ID_KEY"));

        ListActivity clinics = Robolectric.buildActivity(ListActivity.class, list).setup().get();
        // The first clinic in the list must be the one that the clicked row opens.
        RecyclerView rows = ListActivityTest.shownList(clinics);
        assertEquals("Smile dental clinic", ListActivityTest.title(rows, 0));
        rows.getChildAt(0).performClick();

        NewSingleActivity clinic = Robolectric.buildActivity(NewSingleActivity.class, shadowOf(clinics).getNextStartedActivity()).setup().get();
        // The tabs are added only after the clinic's details load, so the test waits for all
        // three.
        TestServer.await(() -> ((TabLayout) clinic.findViewById(R.id.tabLayout)).getTabCount() == 3);
        ViewPager pager = clinic.findViewById(R.id.pager);
        // Page 1 is the tab that holds the calendar.
        pager.setCurrentItem(1);
        TestServer.await(() -> {
            // instantiateItem returns the fragment for page 1, whose view may not exist until the
            // pager has created it.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
            return page.getView() != null && page.getView().findViewById(R.id.persianCaldroid) != null;
        });
        return clinic;
    }

    /** Every day of the month shown sits in a seventh of its week's width. */
    private static void assertSevenColumns(ViewGroup weeks) {
        for (int i = 0; i < weeks.getChildCount(); i++) {
            ViewGroup week = (ViewGroup) weeks.getChildAt(i);
            // The row is measured at exactly 700 pixels with a free height, so each of seven equal
            // columns comes to 700 / 7 = 100.
            week.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The row must be laid out as well as measured, because getWidth reads the size from
            // layout.
            week.layout(0, 0, 700, week.getMeasuredHeight());
            for (int day = 0; day < week.getChildCount(); day++) assertEquals(100, week.getChildAt(day).getWidth());
        }
    }
}
