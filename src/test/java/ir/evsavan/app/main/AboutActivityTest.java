/*
 * A Robolectric test that starts the stub server around each test and opens AboutActivity. It
 * waits for the rules card to show the server's rules text, then checks that back starts MAct.
 */
package ir.evsavan.app.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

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
    public void showsTheAppRulesFromTheServerAndBackReturnsToTheMainScreen() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        final View card = about.findViewById(R.id.card_main);
        // The test takes the card's visibility as its sign that the server's rules are on screen.
        TestServer.await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("Use the app lawfully and respect other travellers.",
                ((TextView) about.findViewById(R.id.appRules)).getText().toString());

        // Back does not only finish this screen; it must start the main screen, MAct.
        about.onBackPressed();
        Intent next = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(MAct.class.getName(), next.getComponent().getClassName());
    }
}
