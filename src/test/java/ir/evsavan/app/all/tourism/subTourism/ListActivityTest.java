/*
 * Drives the category list activity from hand-built intents, mostly in the form the main screen's
 * tourism sections send. Each page of its pager shows one category's places from the stub server.
 * The tests cover opening a place from a row, searching, the province and city filter, and the
 * speed dial's add-place sheet with its map point and photo picker. They also cover going back to
 * a travel package, and saving a travel plan from places that were checked. Sign-in happens only
 * in the tests that need a user. After each action the helpers shownList and title wait for the
 * current page's list and read it again.
 */
package ir.evsavan.app.all.tourism.subTourism;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import ir.evsavan.app.Models.newModels.originDestinations.DestinationsModel;
import ir.evsavan.app.Models.newModels.originDestinations.OriginDestinations;
import ir.evsavan.app.Models.newModels.originDestinations.OriginModel;
import ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised.DataGetUserMemorised;
import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.all.SignedInTest;
import ir.evsavan.app.all.main.model.MainSingleItemArrayModel;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.all.travel.Tp_PishnahadiSingleActivity.Tp_PishnahadiSingleActivity;
import ir.evsavan.app.all.travel.prefs.PackageIdProvider;
import stubserver.StubServer;

/**
 * A category's place list as the main screen's "more" button opens it, its search and its
 * location filter; the place page opened from a row.
 */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    /**
     * A new stub server is started and stopped around every test, so the places and packages sent
     * by one test never appear in another.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The extras MainRecyclerViewDataAdapter.onSwiped puts for the tourism sections. */
    static Intent tourismMore(String... idsAndTitles) {
        // The arguments alternate between id and title. For example, ("1", "Historical", "2",
        // "Nature") gives the ids [1, 2] and the titles [Historical, Nature]. An odd count of
        // arguments throws when it reads the missing title, and no arguments at all throws at
        // ids.get(0).
        ArrayList<String> ids = new ArrayList<>(), titles = new ArrayList<>();
        for (int i = 0; i < idsAndTitles.length; i += 2) {
            ids.add(idsAndTitles[i]);
            titles.add(idsAndTitles[i + 1]);
        }
        Bundle b = new Bundle();
        b.putString("TITLE_KEY", "گردشگری");
        b.putString("MAIN_TYPE_KEY", "tourism");
        b.putString("SUB_TYPE_KEY", "tourism_more");
        b.putString("ID_KEY", "");
        // The first category's id is used as the starting category, which matches POSITION_KEY 0.
        b.putString("CATEGORY_ID_KEY", ids.get(0));
        b.putInt("POSITION_KEY", 0);
        b.putStringArrayList("ARRAY_LIST_ID", ids);
        b.putStringArrayList("ARRAY_LIST", titles);
        return new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtras(b);
    }

    /** The list of the page the pager shows, laid out once it has rows. */
    public static RecyclerView shownList(ListActivity a) throws Exception {
        // The wait returns only once the current page's fragment has a view and its list's adapter
        // has at least one row. After a search or a filter this can be a new list.
        TestServer.await(() -> {
            RecyclerView list = pageList(a);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = pageList(a);
        // An exact 1080 by 1920 pixel layout binds the rows that fit on screen, so getChildAt and
        // title can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static RecyclerView pageList(ListActivity a) {
        ViewPager pager = a.findViewById(R.id.pager);
        // The pager's current item decides which category's fragment is read. Before that fragment
        // creates its view, this method returns null.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.rv_tourism_pages);
    }

    public static String title(RecyclerView list, int row) {
        // The row index is a child index, so it reaches only rows that are bound and is not an
        // adapter position.
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void categoryPlacesComeFromServerAndRowOpensPlacePage() throws Exception {
        ListActivity a = Robolectric.buildActivity(ListActivity.class, tourismMore("1", "Historical", "2", "Nature")).setup().get();
        RecyclerView list = shownList(a);
        // Category 1 holds two places on the stub server.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Golestan Palace", title(list, 0));

        list.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // A row opens the place page, and the clicked row's place id is passed as PLACE_ID_KEY.
        assertEquals("ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity", next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("PLACE_ID_KEY"));
    }

    @Test
    public void searchOverThreeTabsListsMatchingPlacesAndAnEmptySearchKeepsAList() throws Exception {
        ListActivity a = Robolectric.buildActivity(ListActivity.class, tourismMore("1", "Historical", "2", "Nature", "3", "Hotels")).setup().get();
        shownList(a);
        search(a, "Milad Tower");

        RecyclerView list = shownList(a);
        // The search that matches one name leaves a single row on the page being shown.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Milad Tower", title(list, 0));
        search(a, "");
        // After an empty search the page still has to fill with rows, and that wait is the check
        // itself.
        shownList(a);
    }

    private static void search(ListActivity a, String query) {
        a.findViewById(R.id.layout_main_search).performClick();
        // Idling runs the fragment transaction that the click queued, so SearchFragment can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View search = a.getSupportFragmentManager().findFragmentByTag("SearchFragment").getView();
        ((EditText) search.findViewById(R.id.sbox_query)).setText(query);
        search.findViewById(R.id.sbox_search).performClick();
    }

    @Test
    public void locationFilterListsThePlacesOfTheCityPicked() throws Exception {
        ListActivity a = Robolectric.buildActivity(ListActivity.class, tourismMore("1", "Historical")).setup().get();
        shownList(a);
        a.findViewById(R.id.layout_main_location).performClick();
        // Both the dialog and a filled city list are waited for, because the lists are loaded from
        // the server after the dialog opens.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.subCity)).getCount() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AdapterView<?> province = dialog.findViewById(R.id.city);
        // Choosing a different province reloads the city list, so the wait below looks for the new
        // first city.
        province.setSelection(1);
        TestServer.await(() -> ((AdapterView<?>) dialog.findViewById(R.id.subCity)).getItemAtPosition(0).equals("Isfahan"));
        dialog.findViewById(R.id.botdi_positive).performClick();

        // After the filter is applied, the list shows only the single place in the city that was
        // picked.
        TestServer.await(() -> "Naqsh-e Jahan Square".equals(title(shownList(a), 0)));
        assertEquals(1, shownList(a).getAdapter().getItemCount());
    }

    @Test
    public void suggestedPlaceWithTwoPhotosFromThePickerReachesTheUsersSuggestions() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), server, "09120000001");
        ListActivity a = Robolectric.buildActivity(ListActivity.class, tourismMore("1", "Historical")).setup().get();
        shownList(a);
        // The sheet comes back already filled in, with a name, a description, an address, a map
        // point, two photos and a loaded city list.
        Dialog dialog = filledAddSheet(a);
        dialog.findViewById(R.id.botdi_positive).performClick();

        ApiService api = new ApiClient(a).getApiService();
        // The place shows up in the signed-in user's suggestions list. The place's own record then
        // shows that both photos were uploaded with it.
        TestServer.await(() -> api.getUserSuggested(1, 1, 10).execute().body().data.count == 1);
        DataGetUserMemorised suggested = api.getUserSuggested(1, 1, 10).execute().body().data.data.get(0);
        assertEquals("Azadi Tower", suggested.title);
        assertEquals(2, api.tourismPlacesFind(String.valueOf(suggested.id), 1).execute().body().data.details.images.size());
        // The sheet closes only after the send has finished.
        TestServer.await(() -> !dialog.isShowing());
    }

    @Test
    public void aNewAddPlaceSheetAfterASentPlaceAsksForItsOwnPhotos() throws Exception {
        ListActivity a = listWithASentPlace();
        Dialog second = secondSheet(a);
        second.findViewById(R.id.btn_location_map).performClick();
        Intent map = shadowOf(a).getNextStartedActivityForResult().intent;
        // The second sheet gets a map point from its own map screen, but it gets no photos.
        shadowOf(a).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("latitude", "35.80").putExtra("longitude", "51.42"));

        second.findViewById(R.id.botdi_positive).performClick();

        // The toast asks for photos, which shows that the first sheet's two photos are not carried
        // over to the new sheet.
        assertEquals(a.getString(R.string.select_location_photos), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void aNewAddPlaceSheetAfterASentPlaceAsksForItsOwnMapPoint() throws Exception {
        ListActivity a = listWithASentPlace();
        Dialog second = secondSheet(a);
        second.findViewById(R.id.btn_gallery).performClick();
        // This time the second sheet gets its own photos but no map point.
        SignedInTest.pickTwoPhotos(a);

        second.findViewById(R.id.botdi_positive).performClick();

        // The toast asks for a map point, which shows that the first sheet's point is not carried
        // over either.
        assertEquals(a.getString(R.string.select_coordinates_location_map), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }

    /** A signed-in user's category list from which a place with a map point and two photos was sent. */
    private ListActivity listWithASentPlace() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), server, "09120000001");
        ListActivity a = Robolectric.buildActivity(ListActivity.class, tourismMore("1", "Historical")).setup().get();
        shownList(a);
        Dialog first = filledAddSheet(a);
        first.findViewById(R.id.botdi_positive).performClick();
        // The first sheet closing marks the end of the first send, so the second sheet starts only
        // after it.
        TestServer.await(() -> !first.isShowing());
        return a;
    }

    /** The add sheet opened, with a name, a description, an address, a map point and two photos. */
    private static Dialog filledAddSheet(ListActivity a) throws Exception {
        ((ViewGroup) a.findViewById(R.id.speedDial)).getChildAt(0).performClick();
        // The add-place sheet is the latest dialog, opened by the speed dial's first button.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.name)).setText("Azadi Tower");
        ((EditText) sheet.findViewById(R.id.des)).setText("A gate tower on Azadi Square.");
        ((EditText) sheet.findViewById(R.id.address)).setText("Azadi Sq");
        sheet.findViewById(R.id.btn_location_map).performClick();
        // The map screen is started for a result, and the test answers it with the coordinates as
        // string extras, as the sheet expects.
        Intent map = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("latitude", "35.6997").putExtra("longitude", "51.3380"));
        sheet.findViewById(R.id.btn_gallery).performClick();
        SignedInTest.pickTwoPhotos(a);
        // The sheet is returned only once its city list has entries, so a send can always include
        // a city.
        TestServer.await(() -> ((AdapterView<?>) sheet.findViewById(R.id.subCity)).getCount() > 0);
        return sheet;
    }

    /** The add sheet opened again, with a name, a description and an address. */
    private static Dialog secondSheet(ListActivity a) {
        ((ViewGroup) a.findViewById(R.id.speedDial)).getChildAt(0).performClick();
        // The second sheet leaves out the map point and the photos, so each test that uses it adds
        // only one of the two.
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.name)).setText("Milad Tower");
        ((EditText) second.findViewById(R.id.des)).setText("A telecommunications tower.");
        ((EditText) second.findViewById(R.id.address)).setText("Hemmat Hwy");
        return second;
    }

    @Test
    public void backFromAPackagesTourismListGoesBackToThePackage() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), server, "09120000001");
        // The package id is stored before the package page opens, where the list's back button can
        // later read it.
        new PackageIdProvider(RuntimeEnvironment.getApplication()).setPackageId(1);
        Tp_PishnahadiSingleActivity pack = Robolectric.buildActivity(Tp_PishnahadiSingleActivity.class, new Intent().putExtra("packageId", 1)).setup().get();
        pack.findViewById(R.id.btnkhadamateGardeshgari).performClick();
        // The list is built from the intent that the package page started, so it gets the extras
        // the package page sent.
        ListActivity a = Robolectric.buildActivity(ListActivity.class, shadowOf(pack).getNextStartedActivity()).setup().get();
        a.onBackPressed();
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(Tp_PishnahadiSingleActivity.class.getName(), back.getComponent().getClassName());
        // Going back starts the package page again with package id 1, instead of just closing the
        // list.
        assertEquals(1, back.getIntExtra("packageId", 0));
    }

    @Test
    public void travelPlanOfCheckedPlacesIsRecorded() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), server, "09120000001");
        // The category list serialised into JSON_STRING_KEY has only Historical, with id 1, so the
        // pager has a single page.
        MainSingleItemArrayModel categories = new MainSingleItemArrayModel();
        ArrayList<MainSingleItemModel> items = new ArrayList<>();
        MainSingleItemModel historical = new MainSingleItemModel();
        historical.setId("1");
        historical.setTitle("Historical");
        items.add(historical);
        categories.setAllMainHeaderItemInSection(items);
        OriginDestinations trip = new OriginDestinations();
        trip.setOriginModel(new OriginModel("Tehran", "000023", "Tehran", "00002301"));
        // The trip goes from Tehran to Isfahan, and the places list then shows Isfahan's places,
        // led by Naqsh-e Jahan Square.
        trip.setDestinationsArrayModel(new ArrayList<>(Collections.singletonList(new DestinationsModel("Isfahan", "000004", "Isfahan", "00000401"))));
        Bundle b = new Bundle();
        b.putString("ID_KEY", "0");
        b.putString("TITLE_KEY", "Make a trip");
        // SELECT_KEY together with the travel main type makes the rows checkable through their
        // images and brings up the done button.
        b.putBoolean("SELECT_KEY", true);
        b.putString("MAIN_TYPE_KEY", "travel");
        b.putInt("POSITION_KEY", 0);
        b.putStringArrayList("ARRAY_LIST", new ArrayList<>(Collections.singletonList("Historical")));
        b.putString("JSON_STRING_KEY", new Gson().toJson(categories));
        b.putString("JSON_STRING_CITY_KEY", new Gson().toJson(trip));
        ListActivity a = Robolectric.buildActivity(ListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtras(b)).setup().get();
        TestServer.await(() -> "Naqsh-e Jahan Square".equals(title(shownList(a), 0)));
        // The tap on the image checks the first place for the plan.
        shownList(a).getChildAt(0).findViewById(R.id.item_image).performClick();
        a.findViewById(R.id.done).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Isfahan in a day");
        dialog.findViewById(R.id.botdi_positive).performClick();

        // The page starts another activity once the plan has been saved. The new package is then
        // read back by its title.
        TestServer.await(() -> shadowOf(a).getNextStartedActivity() != null);
        ApiService api = new ApiClient(a).getApiService();
        assertEquals("Isfahan in a day", api.getPackages(1, 10).execute().body().getData().getData().get(0).getTitle());
    }
}
