/*
 * Opens the profile page for the signed-in user, checks that the name is shown, and signs out from
 * it. Signing out must start the main screen in guest mode and clear the stored login.
 */
package ir.evsavan.app.all.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.evsavan.app.R;
import ir.evsavan.app.all.SignedInTest;
import ir.evsavan.app.main.MAct;
import ir.evsavan.app.preferences.UserPreferences;

/** The profile page as the drawer's account entry opens it for a signed-in user. */
public class ProfileMainPageActivityTest extends SignedInTest {

    @Test
    public void theUserIsShownAndSignsOut() {
        ProfileMainPageActivity activity = Robolectric.buildActivity(ProfileMainPageActivity.class).setup().get();
        // The display name comes from the signed-in user's stored data.
        assertEquals("Sara", ((TextView) activity.findViewById(R.id.txDisplayName)).getText().toString());

        activity.findViewById(R.id.exit_profile).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAct.class.getName(), next.getComponent().getClassName());
        // The main screen is told through IS_GUEST to open as a guest.
        assertTrue(next.getBooleanExtra("IS_GUEST", false));
        // The local session must be cleared, not just the screen changed.
        assertFalse(new UserPreferences(context).isLoggedIn());
    }
}
