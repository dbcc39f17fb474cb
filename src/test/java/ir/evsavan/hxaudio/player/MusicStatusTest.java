/*
 * Walks MusicPlayer's static status through a whole track on Robolectric's fake media player:
 * play, pause, resume after the service is released, stop, resume after stop, and clear. The
 * status is read back as a string after each step.
 */
package ir.evsavan.hxaudio.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The statuses BaseActivity reads: it pauses on READY or PLAYING, resumes on PAUSED, releases the
 * player on stop and clears it when leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicStatusTest {

    @Test
    public void aTrackGoesThroughTheStatusesBaseActivityReads() {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://music.example/track.mp3";
        // Registering the URL with a 60000 ms duration and a preparation delay of 0 lets the
        // shadow player prepare this source instead of failing on it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));

        MusicPlayer.play(context, url);
        assertEquals("READY", MusicPlayer.getStatus());
        // Preparation finishes on the main looper, so the status stays READY until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PLAYING", MusicPlayer.getStatus());

        MusicPlayer.pause();
        assertEquals("PAUSED", MusicPlayer.getStatus());
        MusicService.release(context);
        MusicPlayer.resume(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PLAYING", MusicPlayer.getStatus());

        MusicPlayer.stop();
        assertEquals("STOPPED", MusicPlayer.getStatus());
        // Resume after stop leaves the status at STOPPED; only clear brings it back to IDLE.
        MusicPlayer.resume(context);
        assertEquals("STOPPED", MusicPlayer.getStatus());
        MusicService.clear();
        assertEquals("IDLE", MusicPlayer.getStatus());
    }
}
