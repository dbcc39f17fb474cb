package ir.evsavan.app.all.tourism.subTourism;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import stubserver.StubServer;

/**
 * A category's place list as the main screen's "more" button opens it, its search and its
 * location filter; the place page opened from a row.
 */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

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
        b.putString("CATEGORY_ID_KEY", ids.get(0));
        b.putInt("POSITION_KEY", 0);
        b.putStringArrayList("ARRAY_LIST_ID", ids);
        b.putStringArrayList("ARRAY_LIST", titles);
        return new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtras(b);
    }

    /** The list of the page the pager shows, laid out once it has rows. */
    static RecyclerView shownList(ListActivity a) throws Exception {
        TestServer.await(() -> {
            RecyclerView list = pageList(a);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = pageList(a);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static RecyclerView pageList(ListActivity a) {
        ViewPager pager = a.findViewById(R.id.pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.rv_tourism_pages);
    }

    static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void categoryPlacesComeFromServerAndRowOpensPlacePage() throws Exception {
        ListActivity a = Robolectric.buildActivity(ListActivity.class, tourismMore("1", "Historical", "2", "Nature")).setup().get();
        RecyclerView list = shownList(a);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Golestan Palace", title(list, 0));

        list.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity", next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("PLACE_ID_KEY"));
    }

    @Test
    public void searchListsMatchingPlaces() throws Exception {
        ListActivity a = Robolectric.buildActivity(ListActivity.class, tourismMore("1", "Historical")).setup().get();
        shownList(a);
        a.findViewById(R.id.layout_main_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View search = a.getSupportFragmentManager().findFragmentByTag("SearchFragment").getView();
        ((EditText) search.findViewById(R.id.sbox_query)).setText("hotel");
        search.findViewById(R.id.sbox_search).performClick();

        RecyclerView list = shownList(a);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Abbasi Hotel", title(list, 0));
    }

    @Test
    public void locationFilterListsThePlacesOfTheCityPicked() throws Exception {
        ListActivity a = Robolectric.buildActivity(ListActivity.class, tourismMore("1", "Historical")).setup().get();
        shownList(a);
        a.findViewById(R.id.layout_main_location).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.subCity)).getCount() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AdapterView<?> province = dialog.findViewById(R.id.city);
        province.setSelection(1);
        TestServer.await(() -> ((AdapterView<?>) dialog.findViewById(R.id.subCity)).getItemAtPosition(0).equals("Isfahan"));
        dialog.findViewById(R.id.botdi_positive).performClick();

        TestServer.await(() -> "Naqsh-e Jahan Square".equals(title(shownList(a), 0)));
        assertEquals(1, shownList(a).getAdapter().getItemCount());
    }
}
