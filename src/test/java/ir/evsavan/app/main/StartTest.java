/*
 * Covers how MAct starts, with a stub server set up before each test and stopped after it. Without
 * a stored sign-in, the screen's first act is to start Register. Once a phone is signed in and the
 * connectivity broadcast is sent, the screen's home list fills from the server.
 */
package ir.evsavan.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ir.evsavan.app.R;
import ir.evsavan.app.Register;
import ir.evsavan.app.TestServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewUserIsSentToRegister() {
        // No sign-in has been stored, so building MAct starts Register.
        MAct main = Robolectric.buildActivity(MAct.class).setup().get();

        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Register.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInUserGetsTheMainScreenFilledFromTheServer() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), server, "09121234567");
        // Sends the sticky connectivity broadcast before the activity is built. MAct's network
        // receiver loads the current tab when it receives it.
        MainScreen.online();

        final MAct main = Robolectric.buildActivity(MAct.class).setup().get();

        final RecyclerView home = main.findViewById(R.id.main_recycler_view);
        assertNotNull(home);
        // Polls until the adapter is set and holds more than one item. The assertion that follows
        // repeats the check so that the test fails with a clear message.
        TestServer.await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        assertTrue(home.getAdapter().getItemCount() > 1);
    }
}
