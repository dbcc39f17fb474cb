/*
 * Exercises the main screen, MAct, under Robolectric against a stub server that is started before
 * each test and stopped after it. Each test signs in a phone number and opens the screen, then
 * acts through bottom tabs, drawer items, list rows, dialogs or the screen's own callbacks.
 * Because loading is asynchronous, each test polls with TestServer.await until a text, view or
 * dialog appears. Results are read from the next started activity's intent, the latest shown
 * dialog, the texts laid out in the home list, and stored preferences. The fields main and list
 * are set by signIn, or directly in the no-network test.
 */
package ir.evsavan.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.main.FragmentHome;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.all.Massage.old.MassageActivity;
import ir.evsavan.app.all.Reservation.ReservationActivity;
import ir.evsavan.app.all.main.adapter.sub.financial.financialActivity;
import ir.evsavan.app.all.profile.ProfileMainPageActivity;
import ir.evsavan.app.all.subset.SubSetActivity;
import ir.evsavan.app.all.travel.Tp_ListPackaagesUser.Tp_ListPackaagesUserActivity;
import ir.evsavan.app.all.userRate.UserRateActivity;
import ir.evsavan.app.all.news.NewsActivity;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.colorpref.colorpicker.ColorPickerSwatch;
import ir.evsavan.gdialoglib.GDialog;
import stubserver.StubServer;

/** The main screen's jobs for a signed-in user (09120000001 has a complete profile). */
@RunWith(RobolectricTestRunner.class)
public class MActTest {

    /**
     * The stub server for the current test. The no-network test replaces it with a server
     * restarted on the same port, and stopServer stops whichever instance is current at that
     * point.
     */
    private StubServer server;
    private MAct main;
    /**
     * The home recycler view. After a tab switch, awaitShown and MainScreen.tap keep reading this
     * same view, so the tests expect every bottom tab to refill it.
     */
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Stores a sign-in for the phone through the server before the activity is built, so the
     * screen starts signed in. It then opens it with the launcher intent (null) through
     * MainScreen.open, which also waits for the home list to hold more than one item. Call this
     * before tab, awaitShown, next or servicesCell.
     */
    private void signIn(String phone) throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), server, phone);
        main = MainScreen.open(null);
        list = main.findViewById(R.id.main_recycler_view);
    }

    /**
     * Clicks the bottom navigation's child at index. Index 0 is the home tab: the tests call
     * tab(0) and then find "Nowruz opening hours" there.
     */
    private void tab(int index) {
        ((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(index).performClick();
    }

    private void awaitShown(final String text) throws Exception {
        // Each poll re-measures and lays out the whole list, then matches the text exactly against
        // every non-empty TextView in it.
        TestServer.await(() -> MainScreen.texts(list).contains(text));
    }

    private Intent next() {
        // Pops one intent from the screen's queue of started activities, or returns null when
        // nothing was started. Each call consumes an intent, so assertNull(next()) proves that an
        // action opened no screen.
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachBottomTabLoadsItsContent() throws Exception {
        signIn("09120000001");
        tab(1);
        awaitShown("Costs");
        tab(2);
        awaitShown("Golestan Palace");
        tab(3);
        awaitShown("Grilled kababs near the palace.");
        tab(4);
        awaitShown("Hand-woven carpet");
        tab(5);
        awaitShown("Naser Khosrow St");
        tab(6);
        awaitShown("Travel insurance");
        // "Costs" is the text awaited on tab 1. Its absence on tab 6 shows that the list's rows
        // were replaced, not appended to.
        assertTrue(!MainScreen.texts(list).contains("Costs"));
        tab(0);
        awaitShown("Nowruz opening hours");
    }

    @Test
    public void listItemsOpenTheirScreens() throws Exception {
        signIn("09120000001");
        MainScreen.tap(list, "Travel programme");
        // With no tab clicked yet, this row is in the home tab's content.
        assertEquals(NewsActivity.class.getName(), next().getComponent().getClassName());

        tab(2);
        awaitShown("Golestan Palace");
        MainScreen.tap(list, "Golestan Palace");
        Intent place = next();
        assertEquals(NewSingleActivity.class.getName(), place.getComponent().getClassName());
        // The place id and category id are passed as strings, and the values come from the stub
        // server's data.
        assertEquals("1", place.getStringExtra("PLACE_ID_KEY"));

        MainScreen.tap(list, "More");
        Intent more = next();
        assertEquals(ListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("CATEGORY_ID_KEY"));
    }

    /** A cell of the home tab's services grid, laid out in the home list. */
    private View servicesCell(int cell) {
        // Lays out every row and returns the cell at the given position from the first row that
        // holds a nested R.id.list recycler view. If no row holds one, it throws an
        // AssertionError. A cell the grid has not laid out has no view holder.
        for (View row : MainScreen.rows(list)) {
            RecyclerView grid = row.findViewById(R.id.list);
            if (grid != null) return grid.findViewHolderForAdapterPosition(cell).itemView;
        }
        throw new AssertionError("no services grid shown");
    }

    private void tapServicesCell(int cell) {
        servicesCell(cell).performClick();
    }

    @Test
    public void eachServicesCellIsLabelledAndDoesWhatItSays() throws Exception {
        signIn("09120000001");
        String[] labels = main.getResources().getStringArray(R.array.item_tab_tourism_grid_menu_main_value);
        for (int cell = 0; cell < 10; cell++) {
            TextView title = servicesCell(cell).findViewById(R.id.itemTitle);
            // The grid has ten cells and the labels array fewer. Cells 0 to 5 use their own index,
            // and cells 6 to 9 use index minus 2. For example, cell 6 reads labels[4] and cell 9
            // reads labels[7], so labels 4 and 5 appear twice: hidden at cells 4 and 5, shown at
            // cells 6 and 7.
            assertEquals(labels[cell > 5 ? cell - 2 : cell], title.getText().toString());
            // cells 4 and 5 hide their titles
            assertEquals(cell != 4 && cell != 5, title.isShown() && title.getHeight() > 0);
        }
        // hotel reservations on a fresh start: the categories are loaded first
        tapServicesCell(0);
        // On a fresh start the first tap only starts loading categories, so no activity is
        // started. Once the "category_tourism_main" preferences hold at least one entry, the same
        // tap opens category "3".
        assertNull(next());
        TestServer.await(() -> new CategoryPreferences(main, "category_tourism_main").getSize() > 0);
        tapServicesCell(0);
        assertEquals("3", next().getStringExtra("CATEGORY_ID_KEY"));
        tapServicesCell(1);
        assertEquals("ads", next().getStringExtra("MAIN_TYPE_KEY"));
        // Cell 3 opens nothing. It shows the "soon" string in the cookie bar's message view inside
        // the activity's decor view.
        tapServicesCell(3);
        assertEquals(main.getString(R.string.soon), ((TextView) main.getWindow().getDecorView()
                .findViewById(R.id.cookiebar2_message)).getText().toString());
        // Cell 6 opens a dialog with a destination city spinner. The dialog is dismissed so that
        // it is not left open over the screen for the later taps.
        tapServicesCell(6);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && dialog().findViewById(R.id.city_destination) != null);
        ShadowDialog.getLatestDialog().dismiss();
        tapServicesCell(7);
        assertEquals("TYPE_KNOWLEDGES", next().getStringExtra("TYPE_ACTIVITY_NEWS"));
        tapServicesCell(9);
        assertEquals("TYPE_LEARN_MORE", next().getStringExtra("TYPE_ACTIVITY_NEWS"));
        // Cell 8 switches the screen to the memory album, where the floating add button becomes
        // visible.
        tapServicesCell(8);
        // the memory album tab, with its add button
        TestServer.await(() -> main.findViewById(R.id.fab).getVisibility() == View.VISIBLE);
        // The services grid is on the home tab, so the test returns there before it can reach cell
        // 2.
        tab(0);
        awaitShown("Services");
        // the map tab, with the places near the user
        tapServicesCell(2);
        awaitShown("Panzdah-e Khordad St");
    }

    @Test
    public void moreOnAnAdsSectionWithoutASliderOpensThatSection() throws Exception {
        // Isfahan has advertisements but no advertisement slider
        signIn("09120000002");
        // Tab 3 is the same tab that shows "Grilled kababs near the palace." for the other user.
        // Its "More" link then carries category "0" instead of a category from a slider.
        tab(3);
        awaitShown("Hand-painted enamel work.");
        MainScreen.tap(list, "More");
        Intent more = next();
        assertEquals(ListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("0", more.getStringExtra("CATEGORY_ID_KEY"));
    }

    @Test
    public void theHomeFragmentShowsTheSectionsOfItsTab() throws Exception {
        signIn("09120000001");
        // Builds the fragment directly rather than through a tab. KEY is the third entry of
        // item_tab_main, the same index that tab(2) uses for the tourism tab.
        FragmentHome home = new FragmentHome();
        Bundle args = new Bundle();
        args.putString("KEY", main.getResources().getStringArray(R.array.item_tab_main)[2]);
        home.setArguments(args);
        // The fragment is marked visible before it is added, as a shown tab would be.
        home.setUserVisibleHint(true);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView rows = home.getView().findViewById(R.id.main_recycler_view);
        TestServer.await(() -> rows.getAdapter() != null);
        assertTrue(MainScreen.texts(rows).contains(main.getResources().getStringArray(R.array.mainTourismListItems)[0]));
    }

    @Test
    public void backReturnsHomeFromATabAndAsksBeforeLeavingFromHome() throws Exception {
        signIn("09120000001");
        tab(3);
        awaitShown("Grilled kababs near the palace.");
        // The first back press from a non-home tab goes to the home tab and shows no dialog.
        main.onBackPressed();
        awaitShown("Nowruz opening hours");
        assertNull(ShadowDialog.getLatestDialog());

        // The second back press, now on the home tab, shows a GDialog and leaves the activity
        // running rather than finishing it.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        signIn("09120000001");
        // Pairs each drawer item's view id with the activity class its click must start. next()
        // consumes one intent per click, so every click is checked against its own intent.
        Object[][] items = {
                {R.id.menu_user_account, ProfileMainPageActivity.class},
                {R.id.menu_rate, UserRateActivity.class},
                {R.id.travel_list, Tp_ListPackaagesUserActivity.class},
                {R.id.menu_messages, MassageActivity.class},
                {R.id.menu_financial, financialActivity.class},
                {R.id.menu_reservation, ReservationActivity.class},
                {R.id.menu_subcategory, SubSetActivity.class},
                {R.id.menu_setting, SettingsActivity.class},
                {R.id.menu_footer_about, AboutActivity.class},
        };
        for (Object[] item : items) {
            main.findViewById((Integer) item[0]).performClick();
            assertEquals(((Class<?>) item[1]).getName(), next().getComponent().getClassName());
        }
        // The memory album item starts no activity. It switches tabs, which the selected-tab title
        // shows.
        main.findViewById(R.id.menu_memory_album).performClick();
        assertEquals("Memory album", ((TextView) main.findViewById(R.id.tx_tab_selected)).getText().toString());
    }

    @Test
    public void aUserWhoMayStillAskForSpecialIsShownTheRules() throws Exception {
        signIn("09120000002");
        // Waiting for "News" makes sure the home content has loaded for this user before the
        // drawer item is used.
        awaitShown("News");
        main.findViewById(R.id.menu_special_user).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.rules) != null);
        assertEquals("Special users verify their national code and publish advertisements.",
                ((TextView) dialog().findViewById(R.id.rules)).getText().toString());
    }

    @Test
    public void membersOnlyPartsAskAnIncompleteProfileToBeCompleted() throws Exception {
        // The server reports this phone's profile as incomplete.
        signIn("09121234567");
        // Clicking the financial item starts no activity.
        main.findViewById(R.id.menu_financial).performClick();
        assertNull(next());
        tab(1);
        Dialog denied = ShadowDialog.getLatestDialog();
        assertTrue(denied instanceof GDialog && denied.isShowing());
        // After tab 1 is refused with the dialog, the list still does not show the members-only
        // "Costs" content.
        assertTrue(!MainScreen.texts(list).contains("Costs"));
    }

    @Test
    public void withoutTheServerTheNoNetworkNoteShowsAndItsLinkLoadsAgain() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), server, "09120000001");
        // The port is read before the server stops, so a new server can be started on it later and
        // receive the screen's requests.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        MainScreen.online();
        // Built directly rather than through MainScreen.open, which would wait for a home list
        // that cannot load while the server is down.
        main = org.robolectric.Robolectric.buildActivity(MAct.class).setup().get();
        list = main.findViewById(R.id.main_recycler_view);
        final View note = main.findViewById(R.id.view_holder);
        TestServer.await(() -> note.getVisibility() == View.VISIBLE);

        // Restarts the server before the retry. Without it, the reload would fail again and the
        // note would stay visible.
        server = StubServer.start(port);
        // the note's "Try again" link (refresh:update)
        main.onLinkClick((TextView) main.findViewById(R.id.textView_holder), "refresh", "update");
        awaitShown("Nowruz opening hours");
        assertEquals(View.GONE, note.getVisibility());
    }

    @Test
    public void searchOpensTheListForTheQuery() throws Exception {
        signIn("09120000001");
        // The search field opens a dialog. The query is typed into that dialog's box and submitted
        // with its search button.
        main.findViewById(R.id.layout_main_search).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        View search = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.sbox_query)).setText("Golestan");
        search.findViewById(R.id.sbox_search).performClick();

        Intent next = next();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Golestan", next.getStringExtra("SEARCH_TEXT_KEY"));
        assertEquals("tourism", next.getStringExtra("MAIN_TYPE_KEY"));
    }

    @Test
    public void searchingForASectionsNameOpensItsTab() throws Exception {
        signIn("09120000001");
        // A query that names a section, with the last argument 0, switches the screen to that tab.
        // The ads tab's text appears and no activity is started.
        main.onSearch("ads", 0, 0);
        awaitShown("Grilled kababs near the palace.");
        assertNull(next());
    }

    @Test
    public void aPlaceSearchedOnTheMapIsShownWithoutTheLocationGrant() throws Exception {
        signIn("09120000001");
        // a typed search sent to the map tab
        main.onSearch("Isfahan", 0, 2);
        // the places near the found point, listed under the map
        TestServer.await(() -> main.findViewById(R.id.footer) != null
                && MainScreen.texts(main.findViewById(R.id.footer)).contains("Naqsh-e Jahan Square"));
    }

    @Test
    public void choosingACityReloadsTheTabForIt() throws Exception {
        signIn("09120000001");
        tab(2);
        awaitShown("Golestan Palace");
        // The location field opens the province and city dialog.
        main.findViewById(R.id.layout_main_location).performClick();
        // The first province's cities come first: a late answer for them would replace the list
        // of the province chosen next.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ((Spinner) dialog().findViewById(R.id.city)).getCount() == 2
                && ((Spinner) dialog().findViewById(R.id.subCity)).getCount() > 0);
        ((Spinner) dialog().findViewById(R.id.city)).setSelection(1);
        // Picking the second province reloads the sub-city spinner. The test waits until it holds
        // exactly that province's single city before confirming.
        TestServer.await(() -> ((Spinner) dialog().findViewById(R.id.subCity)).getCount() == 1);
        dialog().findViewById(R.id.botdi_positive).performClick();

        awaitShown("Naqsh-e Jahan Square");
        // The confirmed choice is stored in the user preferences, and the tab reloads with that
        // city's places.
        assertEquals("00000401", new UserPreferences(main).getCitiesId());
    }

    private View dialog() {
        // Returns the latest dialog's decor view. If no dialog has been shown it throws
        // NullPointerException, which is why every await first checks getLatestDialog() against
        // null.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void aTripIsPlannedFromTheTourismWheel() throws Exception {
        signIn("09120000001");
        tab(2);
        awaitShown("Golestan Palace");
        // the tourism tab's wheel reports its fifth item (plan a trip)
        main.onWheelChanged(null, 4, false);
        // Waits for the trip dialog's sub-city spinner to fill before choosing the second
        // destination province.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ((Spinner) dialog().findViewById(R.id.sub_city_destination)).getCount() > 0);
        ((Spinner) dialog().findViewById(R.id.city_destination)).setSelection(1);
        // Confirms only after the sub-city spinner has reloaded with Isfahan selected.
        TestServer.await(() -> "Isfahan".equals(((Spinner) dialog().findViewById(R.id.sub_city_destination)).getSelectedItem()));
        dialog().findViewById(R.id.botdi_positive).performClick();

        Intent next = next();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("travel", next.getStringExtra("MAIN_TYPE_KEY"));
        // The chosen city's id travels inside a JSON string extra, so the test checks for it with
        // contains rather than equals.
        assertTrue(next.getStringExtra("JSON_STRING_CITY_KEY").contains("00000401"));
    }

    @Test
    public void aMemoryIsRecordedForAPlaceAroundTheUser() throws Exception {
        // Grants location, storage and network permissions up front, so recording a memory shows
        // no permission requests.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("09120000001");
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        main.findViewById(R.id.menu_memory_album).performClick();
        TestServer.await(() -> main.findViewById(R.id.fab).getVisibility() == View.VISIBLE);

        // The add button starts a location lookup. The simulated fix below answers it, and the
        // memory dialog then opens.
        main.findViewById(R.id.fab).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.6801);
        here.setLongitude(51.4201);
        // Both the wall-clock time and the elapsed real time are set, since Android treats a
        // Location without them as incomplete.
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(locations).simulateLocation(here);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.des) != null);
        ((EditText) dialog().findViewById(R.id.des)).setText("Mirrors everywhere");
        // Writes a three-byte file into the cache directory and hands its file Uri to
        // onImagePicked as the picked photo.
        File photo = new File(main.getCacheDir(), "memory.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        main.onImagePicked(Uri.fromFile(photo), "");
        dialog().findViewById(R.id.botdi_positive).performClick();

        // the album lists the memory under its place
        awaitShown("Tehran: Golestan Palace");
    }

    @Test
    public void aChosenLanguageIsStoredAndTheScreenRestarts() throws Exception {
        signIn("09120000001");
        main.findViewById(R.id.menu_lang).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        ListView languages = dialog().findViewById(R.id.customalert_items);
        // Position 1 of the language list stores "en", where "fa" is the preference's default
        // here. It also stores language id 2 and restarts MAct, which shows up as the next started
        // intent.
        languages.performItemClick(null, 1, 1);

        assertEquals("en", PrefsHelper.getInstance(main).getString("pref_app_lang", "fa"));
        assertEquals(2, new UserPreferences(main).getLangId());
        assertEquals(MAct.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aChosenThemeColourIsStoredAndTheScreenRestarts() throws Exception {
        signIn("09120000001");
        main.findViewById(R.id.menu_change_theme).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        // These are the theme colours from resources. Swatch 0 must store the last of them as
        // THEME_COLOR.
        int[] colours = main.getResources().getIntArray(R.array.theme_colors);
        // the picker lists the colours backwards: its first swatch is the last colour
        swatch(dialog(), 0).performClick();

        assertEquals(colours[colours.length - 1], PrefsHelper.getInstance(main).getInt("THEME_COLOR", 0));
        assertEquals(MAct.class.getName(), next().getComponent().getClassName());
    }

    /** The index-th colour swatch in the view tree (depth first), or null. */
    private static View swatch(View view, int index) {
        // Walks the whole view tree once and returns the swatch at index in depth-first order,
        // with each parent before its children.
        java.util.List<View> found = new java.util.ArrayList<>();
        collectSwatches(view, found);
        return found.get(index);
    }

    /**
     * Collects every ColorPickerSwatch and recurses into every ViewGroup. A swatch that is itself
     * a ViewGroup is still searched for children.
     */
    private static void collectSwatches(View view, java.util.List<View> found) {
        if (view instanceof ColorPickerSwatch) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectSwatches(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
