/*
 * Checks how the market helpers behave with and without the market app installed. With nothing
 * installed, the market setup reports failure through its listener, and the app page opens as a
 * web link with a toast naming the app. Once a launcher activity for the market package is
 * registered with the shadow package manager, the page opens inside that package instead.
 */
package ir.brimerix.app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ir.brimerix.app.log.market.MyketResult;
import ir.brimerix.app.log.market.ResponseCodes;
import ir.evsavan.app.R;

@RunWith(RobolectricTestRunner.class)
public class MarketUpdateCheckTest {

    private static final String MARKET = "ir.mservices.market";

    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly set-up activity
     * and an empty record of started activities.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void withoutTheMarketAppTheCheckFailsQuietlyAndTheWebPageOpens() {
        assertFalse(MarketHelper.isPackageInstalled(activity, MARKET));

        // A one-element array lets the anonymous listener hand its result out, since a captured
        // local variable must be effectively final.
        final MyketResult[] setup = new MyketResult[1];
        new ResponseCodes(activity).startSetup(new ResponseCodes.SetupListener() {
            @Override
            public void onSetupFinished(MyketResult result) {
                setup[0] = result;
            }
        });
        // The setup result may be posted to the main looper, so idling it delivers the callback
        // before the assertions read the array.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(setup[0]);
        assertFalse(setup[0].isSuccess());

        MarketHelper.openAppPage(activity, R.mipmap.myket, R.string.app_name);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://myket.ir/sampleapp", opened.getDataString());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(activity.getString(R.string.app_name), toastText.getText().toString());
    }

    @Test
    public void withTheMarketAppTheAppPageOpensInIt() {
        ComponentName main = new ComponentName(MARKET, MARKET + ".Main");
        // Registering an activity with a MAIN/LAUNCHER filter for the market package is what makes
        // isPackageInstalled return true here. The component is added first so the filter has an
        // activity to attach to.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        assertTrue(MarketHelper.isPackageInstalled(activity, MARKET));

        MarketHelper.openAppPage(activity, R.mipmap.myket, R.string.app_name);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MARKET, opened.getPackage());
        assertEquals("myket://developer/ir.evsavan.app", opened.getDataString());
    }
}
