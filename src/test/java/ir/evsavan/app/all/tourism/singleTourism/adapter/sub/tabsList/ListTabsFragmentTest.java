/*
 * Drives the rooms tab of hotel place "5", which is tab 1 of the hotel tab set. A date picker
 * dialog sets the nights, taps on room rows add rooms, and the reserve button shows the room count
 * and total price. The button's form sends a reserve only once its rules checkbox is ticked. Each
 * test stores the activity controller in page so that tearDown can destroy the page, and results
 * are read back through getUserReserves on the stub server.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import ir.evsavan.app.Models.newModels.placeReserves.userReseves.UserResevesData;
import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivityTest;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import stubserver.StubServer;

/**
 * The rooms tab of a hotel's page: rooms searched for the nights picked, the price of those
 * nights on the reserve button, and the reserve sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ListTabsFragmentTest {

    private StubServer server;
    /**
     * Every test must assign this field, because tearDown closes the page it holds.
     */
    private ActivityController<NewSingleActivity> page;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn(RuntimeEnvironment.getApplication(), server, "09120000001");
    }

    @After
    public void tearDown() {
        // Leaving the page empties the rooms picked, which are kept in a static map.
        page.pause().stop().destroy();
        // The page is destroyed before the server stops, so the page's last calls still have a
        // server to reach.
        server.stop();
    }

    /** The room rows of the room tab the pager shows, laid out. */
    private static RecyclerView rooms(RecyclerView tab, int roomTab) {
        // The rooms tab holds a second pager with one page for each room type; room tab 0 is the
        // double rooms and room tab 1 is the second room type.
        ViewPager pager = tab.findViewById(R.id.view_pager);
        pager.setCurrentItem(roomTab);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, roomTab);
        // Calling getView here assumes the room fragment already has its view. Laying out at 1080
        // by 2000 pixels binds the rows, so getChildAt(0) is the first room.
        RecyclerView rows = page.getView().findViewById(R.id.mList);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        return rows;
    }

    private static void tap(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text that contains the search case-insensitively, so "1"
        // would also find "10". The equality check keeps only the exact label.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) if (text.equals(((TextView) view).getText().toString())) view.performClick();
    }

    @Test
    public void roomForThreeNightsIsReservedAndListedAsTheUsers() throws Exception {
        NewSingleActivity a = (page = Robolectric.buildActivity(NewSingleActivity.class, NewSingleActivityTest.placePage("5", true)).setup()).get();
        NewSingleActivityTest.tab(a, 1).findViewById(R.id.layout_click_checkin).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's buttons are found by their visible labels. Day 10 and then day 13 are
        // picked, which gives three nights.
        tap(picker, "‹");
        tap(picker, "10");
        tap(picker, "13");
        tap(picker, "تایید");
        // The days label is checked for "3", the number of nights from 10 to 13.
        TestServer.await(() -> ((TextView) NewSingleActivityTest.tab(a, 1).findViewById(R.id.days)).getText().toString().contains("3"));

        rooms(NewSingleActivityTest.tab(a, 1), 0).getChildAt(0).performClick();
        TextView reserve = a.findViewById(R.id.tv_reserv);
        // The reserve button's total of 5400000 covers all three nights. The same amount is later
        // expected as the stored room amount.
        assertTrue(reserve.getText().toString(), reserve.getText().toString().contains("5400000"));
        reserve.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // Ticking the rules checkbox before the positive button is what lets the form send the
        // reserve.
        form.findViewById(R.id.checkbox_rule).performClick();
        form.findViewById(R.id.botdi_positive).performClick();

        ApiService api = new ApiClient(a).getApiService();
        TestServer.await(() -> api.getUserReserves(1, 10, 1).execute().body().data.count == 1);
        UserResevesData reserved = api.getUserReserves(1, 10, 1).execute().body().data.data.get(0);
        assertEquals("Abbasi Hotel", reserved.place);
        // The stored check-in date ends with day 10, the first day picked in the calendar.
        assertTrue(reserved.dateIn, reserved.dateIn.endsWith("/10"));
        assertEquals(5400000, reserved.rooms.get(0).amount);
    }

    @Test
    public void reserveSentWithoutTheRulesIsSentOnceTheyAreAccepted() throws Exception {
        NewSingleActivity a = (page = Robolectric.buildActivity(NewSingleActivity.class, NewSingleActivityTest.placePage("5", true)).setup()).get();
        rooms(NewSingleActivityTest.tab(a, 1), 0).getChildAt(0).performClick();
        a.findViewById(R.id.tv_reserv).performClick();
        // This first submit leaves the rules checkbox unticked.
        ShadowDialog.getLatestDialog().findViewById(R.id.botdi_positive).performClick();

        a.findViewById(R.id.tv_reserv).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.checkbox_rule).performClick();
        form.findViewById(R.id.botdi_positive).performClick();
        ApiService api = new ApiClient(a).getApiService();
        // The reserve count reaching one shows that the form sent with the rules accepted went
        // through.
        TestServer.await(() -> api.getUserReserves(1, 10, 1).execute().body().data.count == 1);
    }

    @Test
    public void reserveButtonTotalsTheRoomsOfEveryTabWithTheExtraGuestPrice() throws Exception {
        NewSingleActivity a = (page = Robolectric.buildActivity(NewSingleActivity.class, NewSingleActivityTest.placePage("5", true)).setup()).get();
        TextView reserve = a.findViewById(R.id.tv_reserv);
        View doubleRoom = rooms(NewSingleActivityTest.tab(a, 1), 0).getChildAt(0);
        // The first two taps give one room at 1800000. A third tap on the same row raises the
        // total to 2200000, which is 400000 more, while it still counts as one room.
        doubleRoom.performClick();
        doubleRoom.performClick();
        assertTrue(reserve.getText().toString(), reserve.getText().toString().endsWith("1 rooms, 1800000 Toman "));
        doubleRoom.performClick();
        assertTrue(reserve.getText().toString(), reserve.getText().toString().endsWith("1 rooms, 2200000 Toman "));

        // The first room of the second room tab raises the total from 2200000 to 7200000, adding
        // 5000000, and the room count becomes 2. The button therefore totals rooms across the room
        // tabs.
        rooms(NewSingleActivityTest.tab(a, 1), 1).getChildAt(0).performClick();
        assertTrue(reserve.getText().toString(), reserve.getText().toString().endsWith("2 rooms, 7200000 Toman "));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void inEnglishTheRoomsTabShowsTodayAsTheGregorianCheckInDate() throws Exception {
        // The language is stored before the activity is built, so the page reads English when it
        // starts.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putString2("pref_app_lang", "en");
        NewSingleActivity a = (page = Robolectric.buildActivity(NewSingleActivity.class, NewSingleActivityTest.placePage("5", true)).setup()).get();
        RecyclerView tab = NewSingleActivityTest.tab(a, 1);
        TextView checkIn = tab.findViewById(R.id.tv_checkin_small_date);
        // The expected text is today's Gregorian date in year/month/day form, built in the same
        // way.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(new Date()), checkIn.getText().toString());
        // Laid out at the width of the 360dp screen, the date shows whole on one line.
        tab.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // At xhdpi, 360 density-independent pixels come to 720 pixels. Native graphics mode
        // measures the text with real fonts, and getLineCount depends on that measurement.
        tab.layout(0, 0, 720, 4000);
        assertEquals(1, checkIn.getLineCount());
    }
}
