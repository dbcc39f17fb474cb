/*
 * Opens an ad page the way an ad list would and then checks the server's own record of ad 1 rather
 * than the screen. Three things are checked: the prize can be claimed at first, a tap on the like
 * button sets the ad's like flag, and once the main looper's clock passes the prize time the prize
 * can no longer be claimed. Each check after an action goes through TestServer.await, because the
 * page's server calls finish later than the click that starts them.
 */
package ir.evsavan.app.all.tourism.singleTourism;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import ir.evsavan.app.Models.newModels.advertisements.findAdvertisements.DataFindAdvertisements;
import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInServerTest;
import ir.evsavan.app.api.ApiClient;

/** An advertisement's page opened from an ad list: a like, and the prize once its countdown has run out. */
@RunWith(RobolectricTestRunner.class)
public class AdPrizeAndLikeTest extends SignedInServerTest {

    /**
     * Each call fetches ad "1" again, with the page as context, so the awaits below see changes
     * the page has sent rather than a stale copy.
     */
    private DataFindAdvertisements ad(NewSingleActivity page) throws Exception {
        return new ApiClient(page).getApiService().advertisementsFind("1", 1).execute().body().data;
    }

    @Test
    public void watchedAdGivesItsPrizeAndCountsTheLike() throws Exception {
        // As the ads list (SubListPagesFragment) opens an ad.
        Intent fromList = new Intent()
                .putExtra("TITLE_KEY", "Kabab House").putExtra("MAIN_TYPE_KEY", "ads").putExtra("SUB_TYPE_KEY", "ads_single")
                .putExtra("ID_KEY", "0").putExtra("IN_ACTIVITY_STATUS_KEY", "4").putExtra("CATEGORY_ID_KEY", "0")
                .putExtra("PLACE_ID_KEY", "1").putExtra("POSITION_KEY", 0).putExtra("JSON_STRING_KEY", "");
        fromList.putStringArrayListExtra("ARRAY_LIST", new ArrayList<>(Arrays.asList(
                RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.item_tab_single_des_comm))));
        NewSingleActivity page = Robolectric.buildActivity(NewSingleActivity.class, fromList).setup().get();
        // The row list fills only after the page's data comes back, so the like button can be
        // looked up only once the adapter has at least one row.
        TestServer.await(() -> {
            RecyclerView rows = page.findViewById(R.id.rv_single_tourism_home);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        });
        assertTrue(ad(page).canGetPrize);

        // The like button is searched for among the row list's bound children, so the row holding
        // it must already be bound by the wait above.
        page.findViewById(R.id.rv_single_tourism_home).findViewById(R.id.like).performClick();
        TestServer.await(() -> ad(page).hasLike);

        // The ad's prize time is 15 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // Idling for sixteen simulated seconds, one more than the prize time, runs the countdown's
        // delayed tasks. canGetPrize turning false is what shows the prize was handed out.
        TestServer.await(() -> !ad(page).canGetPrize);
    }
}
