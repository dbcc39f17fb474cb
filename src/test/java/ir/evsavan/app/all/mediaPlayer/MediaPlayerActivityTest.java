/*
 * Tests the media player screen with the stub server. In the first test, a search for "reserv" on
 * the main screen shows a music card. Tapping it hands the track's URL to the player, which starts
 * playing and pauses on a tap. In the second test, a track whose data source throws on load must
 * leave the player stopped and post no notification. The player's status is static, so it is
 * stopped after each test.
 */
package ir.evsavan.app.all.mediaPlayer;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.main.MAct;
import ir.evsavan.app.main.MainScreen;
import ir.evsavan.hxaudio.player.MusicPlayer;
import stubserver.StubServer;

import java.io.IOException;

/**
 * No server sign-in happens here in setup. Only the first test signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stop() {
        // MusicPlayer keeps its status statically, so it is stopped here to keep the next test
        // from starting in PLAYING or PAUSED.
        MusicPlayer.stop();
        server.stop();
    }

    @Test
    public void aMusicCardOfTheReservationTabPlaysItsTrack() throws Exception {
        String url = "http://media.example/music/caravan-song.mp3";
        // The URL is registered with a 60000 ms duration, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestServer.signIn(RuntimeEnvironment.getApplication(), server, "09120000001");
        // The main screen is opened once the user is signed in, so its search can run against the
        // server.
        MAct main = MainScreen.open(null);
        RecyclerView list = main.findViewById(R.id.main_recycler_view);
        main.findViewById(R.id.layout_main_search).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        View search = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.sbox_query)).setText("reserv");
        search.findViewById(R.id.sbox_search).performClick();
        // Search results arrive asynchronously, so the test waits for the card's title among the
        // list's texts.
        TestServer.await(() -> MainScreen.texts(list).contains("Caravan song"));
        MainScreen.tap(list, "Caravan song");
        // The tap only records the started intent, and the player is built from it below.
        Intent handed = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(url, handed.getStringExtra("URL_KEY"));

        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, handed).setup().get();
        // Idling the main looper lets the player's preparation finish before the status is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Caravan song", ((TextView) player.findViewById(R.id.media_title)).getText().toString());
        assertEquals("PLAYING", MusicPlayer.getStatus());

        // A tap on the same button toggles playing into paused.
        player.findViewById(R.id.media_play_pause).performClick();
        assertEquals("PAUSED", MusicPlayer.getStatus());
    }

    @Test
    public void aTrackThatFailsToLoadLeavesNoPlayingNotification() {
        Context app = RuntimeEnvironment.getApplication();
        String url = "file:///sdcard/Music/removed-song.mp3";
        // Loading this data source throws the given IOException in place of preparing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(url)), new IOException("no such file"));
        Intent handed = new Intent(app, MediaPlayerActivity.class).putExtra("URL_KEY", url).putExtra("TITLE_KEY", "Removed song");

        // Building the activity is enough here, since the failure happens during setup.
        Robolectric.buildActivity(MediaPlayerActivity.class, handed).setup();
        assertEquals("STOPPED", MusicPlayer.getStatus());
        // The notification manager must hold zero notifications.
        assertEquals(0, Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
