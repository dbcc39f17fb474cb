/*
 * Builds the place page from the same extras a place list row would send and drives its tabs
 * through the pager: tab 0 holds the details, the price list and the similar places, and tab 1
 * holds the comments. Every test starts a fresh stub server and signs in before it builds the
 * page. After each action the test reads the result back through a separate ApiService on that
 * server, so it checks what reached the server and not only what the screen shows. The public
 * helpers placePage and tab are also used by the rooms tab tests.
 */
package ir.evsavan.app.all.tourism.singleTourism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import java.util.List;

import ir.evsavan.app.Models.newModels.comments.getComments.Comment;
import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.MainScreen;
import ir.evsavan.app.all.tourism.singleTourism.adapter.SingleMainRecyclerViewDataAdapter;
import stubserver.StubServer;

/**
 * The place page as a place list's row opens it: the details with likes and bookmarks, similar
 * places, and the comments with replies, votes and deletion, each reaching the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSingleActivityTest {

    /**
     * A new stub server is started and stopped around every test, so no like, comment or reserve
     * carries over from one test to the next.
     */
    private StubServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        // The server must be running before signIn, because signIn is given it.
        server = TestServer.start();
        TestServer.signIn(RuntimeEnvironment.getApplication(), server, "09120000001");
        // This client is built after signIn, so its calls are sent as the signed-in user.
        api = new ApiClient(RuntimeEnvironment.getApplication()).getApiService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The extras SubListPagesFragment.onItemClick puts for a tourism row. */
    public static Intent placePage(String placeId, boolean hasRoom) {
        // The tab titles come from a resource array chosen by hasRoom. Place "5" is opened with
        // hasRoom true and gets the hotel array, whose tab 1 is the rooms tab; places "1" and "2"
        // get the array whose tab 1 is the comments tab.
        Bundle b = new Bundle();
        b.putString("MAIN_TYPE_KEY", "tourism");
        b.putString("SUB_TYPE_KEY", "tourism_more");
        b.putString("ID_KEY", "");
        b.putString("IN_ACTIVITY_STATUS_KEY", "1");
        b.putString("CATEGORY_ID_KEY", "1");
        b.putString("PLACE_ID_KEY", placeId);
        b.putBoolean("HAS_ROOM_KEY", hasRoom);
        b.putInt("POSITION_KEY", 0);
        b.putStringArrayList("ARRAY_LIST", new ArrayList<>(Arrays.asList(RuntimeEnvironment.getApplication().getResources()
                .getStringArray(hasRoom ? R.array.item_tab_single_tourism_hotel : R.array.item_tab_single_des_comm))));
        // Naming the activity class lets the same intent be passed to Robolectric.buildActivity
        // and also compared against intents that pages start.
        return new Intent(RuntimeEnvironment.getApplication(), NewSingleActivity.class).putExtras(b);
    }

    /** The list of a tab once it has rows, laid out tall enough to hold them all. */
    public static RecyclerView tab(NewSingleActivity a, int index) throws Exception {
        ViewPager pager = a.findViewById(R.id.pager);
        // Choosing the tab first makes the pager create that page's fragment, so its view can
        // appear while the wait below runs.
        pager.setCurrentItem(index);
        TestServer.await(() -> {
            RecyclerView list = tabList(pager, index);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        // The list is found again after the wait, because the wait's own lookup is discarded.
        return laidOut(tabList(pager, index));
    }

    static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080 by 4000 pixel layout binds every row that fits into that height.
        // findViewById on the list only searches bound rows, so lookups such as the price list or
        // the like button need this step.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static RecyclerView tabList(ViewPager pager, int index) {
        // instantiateItem returns the fragment the pager already holds for that position. Before
        // the fragment has created its view this returns null, which the waits treat as not ready.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.rv_single_tourism_home);
    }

    private List<Comment> comments(int placeId) throws Exception {
        // This reads the place's comments from the server with their replies, so assertions check
        // stored data rather than the rows on screen.
        return api.getPlaceGetAll(placeId).execute().body().data.getListComment();
    }

    @Test
    public void detailsShowAndLikeAndBookmarkReachTheServer() throws Exception {
        NewSingleActivity a = Robolectric.buildActivity(NewSingleActivity.class, placePage("1", false)).setup().get();
        RecyclerView details = tab(a, 0);
        assertEquals("Golestan Palace", ((TextView) details.findViewById(R.id.title)).getText().toString());
        ArrayList<View> facility = new ArrayList<>();
        details.findViewsWithText(facility, "Parking", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, facility.size());

        // Both taps are made before the wait, and the single wait below then covers both server
        // calls.
        details.findViewById(R.id.like).performClick();
        details.findViewById(R.id.bookmark).performClick();
        // The like shows up as place 1 at the head of the user's liked list, and the bookmark
        // shows up as a memorised count of one.
        TestServer.await(() -> api.getUserLiked(1, 1, 10).execute().body().data.data.get(0).id == 1
                && api.getUserMemorised(1, 1, 10).execute().body().data.count == 1);
        // The displayed like count is read only after both server calls are seen, so the page has
        // had time to update it.
        assertEquals("2", ((TextView) details.findViewById(R.id.txt_like)).getText().toString());
    }

    @Test
    public void priceSectionListsTheRoomsByTypeAndItsDetailsOpenTheRoomsTab() throws Exception {
        NewSingleActivity a = Robolectric.buildActivity(NewSingleActivity.class, placePage("5", true)).setup().get();
        RecyclerView details = tab(a, 0);
        // The details list is laid out again on each try, because the price list's row is bound
        // only once the hotel data has arrived.
        TestServer.await(() -> laidOut(details).findViewById(R.id.rv_price_list) != null);
        RecyclerView prices = details.findViewById(R.id.rv_price_list);
        // MainScreen.texts returns the cells in row order: the room type, then a value of "1",
        // then the price for each room type.
        assertEquals(Arrays.asList("Double", "1", "2000000", "Suite", "1", "5000000"), MainScreen.texts(prices));

        // The last bound child is the Suite row. Its details button is the one that gets tapped.
        View button = prices.getChildAt(prices.getChildCount() - 1).findViewById(R.id.ibtn_details);
        Rect at = new Rect();
        button.getDrawingRect(at);
        // The button's drawing rect is converted into the price list's coordinates, so the touch
        // lands on the button's center as the list sees it.
        prices.offsetDescendantRectToMyCoords(button, at);
        // Sending a down event at time 0 and an up event at 50 milliseconds through the list makes
        // the tap pass through the list's own touch handling instead of calling the button's click
        // listener directly.
        prices.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        prices.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        // Pager item 1 is the rooms tab of the hotel tab set.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void similarPlaceOpensItsOwnPage() throws Exception {
        NewSingleActivity a = Robolectric.buildActivity(NewSingleActivity.class, placePage("1", false)).setup().get();
        RecyclerView details = tab(a, 0), similar = null;
        // The similar places row is recognised by its view holder type rather than by its position
        // among the rows.
        for (int i = 0; i < details.getChildCount(); i++)
            if (details.getChildViewHolder(details.getChildAt(i)) instanceof SingleMainRecyclerViewDataAdapter.SimilarViewHolder)
                similar = details.getChildAt(i).findViewById(R.id.rv_gallery_list);
        similar.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Place 1's similar places can be either place 2 or place 4, so the test accepts either
        // one as the page that opens.
        assertTrue(Arrays.asList("2", "4").contains(next.getStringExtra("PLACE_ID_KEY")));
    }

    @Test
    public void firstCommentOfAPlaceAndAReplyAreAddedAndListed() throws Exception {
        NewSingleActivity a = Robolectric.buildActivity(NewSingleActivity.class, placePage("2", false)).setup().get();
        // The comments tab has to be created before its send button can be found in the activity.
        tab(a, 1);
        a.findViewById(R.id.btn_send_comment).performClick();
        send("Worth a visit.");
        // tab is called again on each try, so every check reads the list as it stands after a
        // reload.
        TestServer.await(() -> MainScreen.texts(tab(a, 1)).contains("Worth a visit."));
        // The empty-state layout being gone confirms that the list now counts this comment, even
        // though place 2 had none before.
        assertEquals(View.GONE, tab(a, 1).findViewById(R.id.layout_empty).getVisibility());

        // The reply button belongs to the first comment row, which is the comment just added.
        tab(a, 1).findViewById(R.id.btn_group_reply).performClick();
        send("Agreed.");
        // The replies list is checked for null before its size, so the wait keeps trying while the
        // server still has no replies for that comment.
        TestServer.await(() -> comments(2).get(0).getReply() != null && comments(2).get(0).getReply().size() == 1);
        assertEquals("Agreed.", comments(2).get(0).getReply().get(0).text);
    }

    @Test
    public void placeOfATravelListShowsTheCommentButtonOnItsCommentsTab() throws Exception {
        // A travel list's row opens the page with no header images.
        Intent fromTravelList = placePage("2", false).putExtra("MAIN_TYPE_KEY", "travel");
        // The travel main type replaces the "tourism" value that placePage put in, because
        // putExtra overwrites an extra with the same key.
        NewSingleActivity a = Robolectric.buildActivity(NewSingleActivity.class, fromTravelList).setup().get();
        tab(a, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_send_comment).getVisibility());
    }

    @Test
    public void commentsSatisfactionShowsItsShare() throws Exception {
        NewSingleActivity a = Robolectric.buildActivity(NewSingleActivity.class, placePage("1", false)).setup().get();
        // The expected text is built with the default locale, the same way the page is assumed to
        // format it; in English this gives "Dissatisfied 100.0%".
        assertEquals(String.format("Dissatisfied %.1f%%", 100f), ((TextView) tab(a, 1).findViewById(R.id.tx_rate_percent_3)).getText().toString());
    }

    @Test
    public void commentVoteAndDeletingOwnReplyReachTheServer() throws Exception {
        NewSingleActivity a = Robolectric.buildActivity(NewSingleActivity.class, placePage("1", false)).setup().get();
        // The like button belongs to the first comment, and the delete button belongs to the first
        // reply row, which is the signed-in user's own reply.
        tab(a, 1).findViewById(R.id.comment_group_item_like).performClick();
        tab(a, 1).findViewById(R.id.btn_child_del).performClick();

        // One wait covers both server calls: the first comment's like count reaching 1 and its
        // list of replies becoming empty.
        TestServer.await(() -> comments(1).get(0).likeCount == 1 && comments(1).get(0).getReply().isEmpty());
        assertEquals(Boolean.TRUE, comments(1).get(0).status);
    }

    private static void send(String text) {
        // The latest dialog is the comment dialog that the click just before this call opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_comment_et)).setText(text);
        dialog.findViewById(R.id.dialog_comment_bt).performClick();
    }
}
