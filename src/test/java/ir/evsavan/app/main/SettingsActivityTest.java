/*
 * Checks SettingsActivity's preference list by item position. Position 0 toggles push
 * notifications, position 1 opens AboutActivity, and position 2 sends the error log through a
 * chooser. Each test builds a fresh activity with no server and reads the results from started
 * intents or a static field.
 */
package ir.evsavan.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import co.ronash.pushe.Pushe;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void itsEntriesOpenAboutAndSendTheErrorLog() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView entries = settings.getListView();

        entries.performItemClick(null, 1, 1);
        assertEquals(AboutActivity.class.getName(),
                Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        entries.performItemClick(null, 2, 2);
        // Sending the log starts a chooser, whose wrapped EXTRA_INTENT is an ACTION_SEND intent.
        Intent chooser = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void theNotificationSwitchTurnsPushNotificationsOffAndOn() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // the push service's stand-in keeps the state privately: no member of it reads the state
        Field enabled = Pushe.class.getDeclaredField("notificationsEnabled");
        enabled.setAccessible(true);

        // Each tap on position 0 flips the state: the first tap sets it to false, the second to
        // true.
        settings.getListView().performItemClick(null, 0, 0);
        assertFalse(enabled.getBoolean(null));
        settings.getListView().performItemClick(null, 0, 0);
        assertTrue(enabled.getBoolean(null));
    }
}
