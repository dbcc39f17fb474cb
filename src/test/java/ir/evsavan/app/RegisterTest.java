/*
 * Drives the Register screen against the stub server. Each test starts at the code step, reached
 * by entering a phone number, confirming it and waiting for the server to issue an SMS code. The
 * tests then switch language by restarting the activity, step back through the screens, or submit
 * a wrong or a right code and check the stored session and the next screen. The server is stopped
 * after each test.
 */
package ir.evsavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import ir.evsavan.app.main.MAct;
import ir.evsavan.app.preferences.UserPreferences;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String PHONE = "09121234567";

    private StubServer server;
    private Register register;

    @Before
    public void openRegister() throws Exception {
        server = TestServer.start();
        // Grants the SMS permissions to the application before the activity is built, so the
        // screen finds them already granted when it is created.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        register = Robolectric.buildActivity(Register.class).setup().get();

        ((EditText) register.findViewById(R.id.etxPhoneNumber)).setText(PHONE);
        // Submitting raises a confirmation dialog, taken as the latest dialog shown, and its yes
        // button continues the registration.
        register.findViewById(R.id.submitBtn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        // Waits for two things: the server holding a code for this number, and the code layout
        // being visible. That way every test starts at the code step.
        TestServer.await(() -> server.smsCode(PHONE) != null
                && register.findViewById(R.id.sendCodeLayout).getVisibility() == View.VISIBLE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string
     * exactly. contentEquals compares against any CharSequence, including styled text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private void submitCode(String code) {
        ((EditText) register.findViewById(R.id.etxCode)).setText(code);
        register.findViewById(R.id.submitBtn).performClick();
    }

    /** Taps a language button and starts the screen it restarts to, as the device does. */
    private Register restartIn(int button) {
        register.findViewById(button).performClick();
        Intent restart = Shadows.shadowOf(register).getNextStartedActivity();
        // The restarted screen replaces the field, so later lookups, submitCode and the next
        // restartIn all act on the new instance.
        register = Robolectric.buildActivity(Register.class, restart).setup().get();
        return register;
    }

    @Test
    public void theLanguageSwitchesToEnglishAndBack() {
        Configuration english = restartIn(R.id.english).getResources().getConfiguration();
        assertEquals("en", english.getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getLayoutDirection());

        Configuration persian = restartIn(R.id.persian).getResources().getConfiguration();
        assertEquals("fa", persian.getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, persian.getLayoutDirection());
    }

    @Test
    public void backStepsToThePhoneAndThenLeaves() {
        // The first back press leaves the code step for the phone step without finishing. The
        // second press, from the phone step, finishes the activity.
        register.onBackPressed();
        assertEquals(View.VISIBLE, register.findViewById(R.id.layoutPhone).getVisibility());
        assertFalse(register.isFinishing());

        register.onBackPressed();
        assertTrue(register.isFinishing());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        // Picks a code that is sure to differ from the real one: if the server sent "11111" the
        // test submits "22222", and otherwise it submits "11111".
        String wrong = server.smsCode(PHONE).equals("11111") ? "22222" : "11111";
        submitCode(wrong);
        // The refusal arrives through a network callback, so the test keeps idling the looper
        // until the error text shows anywhere in the window.
        TestServer.await(() -> shows(register.getWindow().getDecorView(), "Wrong or expired verification code"));

        assertFalse(register.isFinishing());
        assertFalse(new UserPreferences(register).isLoggedIn());
    }

    @Test
    public void theRightCodeSignsInAndKeepsTheToken() throws Exception {
        submitCode(server.smsCode(PHONE));
        // Sign-in is complete once the activity is finishing, so the session and the next started
        // activity are checked only after that.
        TestServer.await(register::isFinishing);

        UserPreferences session = new UserPreferences(register);
        assertTrue(session.isLoggedIn());
        assertFalse(session.getAccessToken().isEmpty());
        Intent next = Shadows.shadowOf(register).getNextStartedActivity();
        assertEquals(MAct.class.getName(), next.getComponent().getClassName());
    }
}
