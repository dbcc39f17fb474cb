/*
 * An emergency-update flag stored in preferences makes MAct start UpdateActivity on launch. That
 * screen's update button then opens the market's web page with ACTION_VIEW. The test follows the
 * started intent from one activity into the next.
 */
package ir.evsavan.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.main.MAct;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Test
    public void anEmergencyUpdateSendsToTheUpdateScreenWhichOpensTheMarketPage() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean2("EMERGENCY_UPDATE_KEY", true);
        MAct main = Robolectric.buildActivity(MAct.class).setup().get();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());

        // Building with the captured intent gives UpdateActivity the same intent, with any extras,
        // that MAct started it with.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
        update.findViewById(R.id.update_btn).performClick();
        Intent market = Shadows.shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("https://myket.ir/sampleapp", market.getDataString());
    }
}
