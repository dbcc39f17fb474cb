/*
 * Tests the bookmarked and liked places screen, opened with no extras, against the stub server and
 * a signed-in user. Place 1 is bookmarked through the API before the screen opens. The first tab
 * then lists it, and after the pager moves to the second tab, a liked place's row opens its place
 * page.
 */
package ir.evsavan.app.all.myActivitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInTest;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;

/** The user's bookmarked and liked places, as the profile's timeline button opens them (no extras). */
public class MyActivityActivityTest extends SignedInTest {

    /**
     * Each tab's list lives in the fragment at the same index, with tab 0 for bookmarks and tab 1
     * for likes.
     */
    private RecyclerView list(MyActivityActivity activity, int tab) {
        return activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.mList);
    }

    @Test
    public void bookmarksAndLikesAreListedAndOpenTheirPlace() throws Exception {
        // The bookmark is stored before the activity is built, so the first load includes it.
        api.postMemorise("1").execute();
        MyActivityActivity activity = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
        RecyclerView bookmarks = list(activity, 0);
        TestServer.await(() -> bookmarks.getChildCount() == 1);
        assertEquals("Golestan Palace", ((TextView) bookmarks.getChildAt(0).findViewById(R.id.title)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Only read after the pager has moved to tab 1, so the second fragment's view exists.
        RecyclerView likes = list(activity, 1);
        TestServer.await(() -> likes.getChildCount() == 1);
        likes.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSingleActivity.class.getName(), next.getComponent().getClassName());
        // The liked place expected here is place 4, not the place bookmarked above.
        assertEquals("4", next.getStringExtra("PLACE_ID_KEY"));
        // The status extra is passed as the string "2".
        assertEquals("2", next.getStringExtra("IN_ACTIVITY_STATUS_KEY"));
    }
}
