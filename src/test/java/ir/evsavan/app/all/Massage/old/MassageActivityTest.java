/*
 * Drives the messages screen against the stub server, using the api and context that SignedInTest
 * provides. Pages are reached through the fragment manager in pager order. One test sends a
 * support message and checks the server's stored copy. Another accepts a place request through a
 * comment dialog. A third seeds unread counts in UserPreferences and looks for badge texts among
 * the tab views.
 */
package ir.evsavan.app.all.Massage.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ir.evsavan.app.Models.newModels.Users.usersStats.UserStatsData;
import ir.evsavan.app.Models.newModels.messages.DataGetMessages;
import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInTest;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.preferences.UserPreferences;

/** The messages screen as the drawer opens it (no extras): support chat, place requests, badges. */
public class MassageActivityTest extends SignedInTest {

    /**
     * Takes the fragment manager's list order as the pager order: index 0 is support chat and
     * index 1 is place requests.
     */
    private View page(MassageActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void aSupportMessageIsSentAndTheSupportTabIsMarkedRead() throws Exception {
        MassageActivity activity = Robolectric.buildActivity(MassageActivity.class).setup().get();
        View support = page(activity, 0);
        RecyclerView list = support.findViewById(R.id.mList);
        // Waits for the initial load, which holds one existing message, before sending, so the
        // later count of two can only come from the new message.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        // Opening the support tab marks its messages read on the server, seen as the unread
        // support count there dropping to 0.
        TestServer.await(() -> api.getUserStats().execute().body().data.unreadSupportMsgsCount == 0);

        ((EditText) support.findViewById(R.id.etMsg)).setText("Is Darband open at night?");
        support.findViewById(R.id.ivSend).performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);

        // The server lists the sent message first, and the input box must be emptied after
        // sending.
        List<DataGetMessages> stored = api.getSupportMessages(1, 100).execute().body().data.data;
        assertEquals("Is Darband open at night?", stored.get(0).description);
        assertEquals("", ((EditText) support.findViewById(R.id.etMsg)).getText().toString());
    }

    @Test
    public void aPlaceRequestIsAcceptedWithAComment() throws Exception {
        MassageActivity activity = Robolectric.buildActivity(MassageActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView list = page(activity, 1).findViewById(R.id.mList);
        // The row must be laid out (child count 1) as well as counted, since its accept button is
        // clicked next.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.btn_accept).performClick();
        // Accepting asks for a comment in the latest dialog; its yes button sends the acceptance
        // with that text.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Still correct");
        dialog.findViewById(R.id.yes).performClick();

        // The accepted request leaves the list, and the server's accept list is empty afterwards.
        TestServer.await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(api.getAcceptMessages(1, 100).execute().body().data.data.isEmpty());
    }

    @Test
    public void unreadCountsShowAsBadgesOnTheTabsNotShown() {
        UserStatsData stats = new UserStatsData();
        stats.unreadSupportMsgsCount = 2;
        stats.unreadAcceptMsgsCount = 3;
        stats.unreadManagerMsgsCount = 5;
        // The counts are saved locally before the activity starts, so the tabs read them when they
        // are created.
        new UserPreferences(context).saveUserStats(stats);

        MassageActivity activity = Robolectric.buildActivity(MassageActivity.class).setup().get();

        View tabs = activity.findViewById(R.id.magic_indicator);
        // The support tab is the one shown at start, so its count of 2 has no badge while the
        // other tabs show 3 and 5.
        assertNull(findBadge(tabs, "2"));
        assertNotNull(findBadge(tabs, "3"));
        assertNotNull(findBadge(tabs, "5"));
    }

    /**
     * Searches depth-first for a TxtVP whose text equals the given string exactly, returning the
     * first match or null when no view matches.
     */
    private static TextView findBadge(View view, String text) {
        if (view instanceof TxtVP && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findBadge(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
