/*
 * One Robolectric test opens the ranking screen with its drawer title under TITLE_KEY. It waits
 * for the server's two users, then checks their order, the rank text and the star count.
 */
package ir.evsavan.app.all.userRate;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInTest;

/** The users' ranking as the drawer's ranking entry opens it (its title as TITLE_KEY). */
public class UserRateActivityTest extends SignedInTest {

    @Test
    public void usersAreRankedByScore() throws Exception {
        Intent intent = new Intent(context, UserRateActivity.class).putExtra("TITLE_KEY", context.getString(R.string.nav_menu_ranking));
        UserRateActivity activity = Robolectric.buildActivity(UserRateActivity.class, intent).setup().get();
        // The list lives in the activity's first fragment, not in the activity's own layout, so it
        // is reached through the fragment manager and that fragment's view.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mList);
        // Waits for exactly two attached rows. The higher score comes first, so Sara Ahmadi with
        // 80 stars is ranked 1.
        TestServer.await(() -> list.getChildCount() == 2);

        assertEquals("Sara Ahmadi", ((TextView) list.getChildAt(0).findViewById(R.id.username_family)).getText().toString());
        assertEquals("Reza Karimi", ((TextView) list.getChildAt(1).findViewById(R.id.username_family)).getText().toString());
        assertEquals("1 in the ranking", ((TextView) list.getChildAt(0).findViewById(R.id.rate)).getText().toString());
        assertEquals("80 ★", ((TextView) list.getChildAt(0).findViewById(R.id.tv_star)).getText().toString());
    }
}
