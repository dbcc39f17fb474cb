/*
 * Opens the subset screen for the signed-in user and checks the summary: the name, the user's code
 * and the total income from invited users. It then filters the invited-user list by typing in the
 * search field. A second test follows the share menu through its dialog to the system chooser and
 * checks that the invite text contains the user's code.
 */
package ir.evsavan.app.all.subset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInTest;
import ir.evsavan.app.main.MainScreen;

/** The invited users and their prizes, as the drawer's subset entry opens the screen (no extras). */
public class SubSetActivityTest extends SignedInTest {

    @Test
    public void theSummaryAndInvitedUsersShowAndTheListIsSearched() throws Exception {
        SubSetActivity activity = Robolectric.buildActivity(SubSetActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.sSet_reylrview);
        // The adapter is not set until the server answers, so the wait checks for null before it
        // reads the count.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Sara Ahmadi", ((TextView) activity.findViewById(R.id.sSet_tvTitle)).getText().toString());
        assertEquals(activity.getString(R.string.user_code, "SARA01"), ((TextView) activity.findViewById(R.id.sSet_tvCodeUser)).getText().toString());
        // The summary is formatted from string resources, so the test compares against the same
        // format with the server's values.
        assertEquals(activity.getString(R.string.total_income_from_subset, 1500), ((TextView) activity.findViewById(R.id.sSet_tvKholaseVaziat)).getText().toString());

        ((EditText) activity.findViewById(R.id.edt_search_sSet)).setText("Ali");
        TestServer.await(() -> list.getAdapter().getItemCount() == 0);
        ((EditText) activity.findViewById(R.id.edt_search_sSet)).setText("Rez");
        // A partial name brings back the one matching user.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Reza Karimi", MainScreen.texts(list).get(0));
    }

    @Test
    public void theInviteCarriesTheUsersCode() {
        SubSetActivity activity = Robolectric.buildActivity(SubSetActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_share);
        // The share menu first shows a dialog, and its positive button starts the share.
        ShadowDialog.getLatestDialog().findViewById(R.id.gdialog_positive).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the actual share intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("SARA01"));
    }
}
