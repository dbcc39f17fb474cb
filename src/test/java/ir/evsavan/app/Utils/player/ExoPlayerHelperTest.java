/*
 * Checks that ExoPlayerHelper picks the media source class from the URL. A .mpd URL gives DASH,
 * .ism/Manifest gives SmoothStreaming, .m3u8 gives HLS, and any other http URL gives a progressive
 * source; a stream of none of these kinds makes it throw.
 */
package ir.evsavan.app.Utils.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExoPlayerHelperTest {

    private final ExoPlayerHelper helper = new ExoPlayerHelper(RuntimeEnvironment.getApplication(), "");

    /**
     * Only the class of the built source is compared, so the test does not depend on how each
     * source is configured.
     */
    private Class<?> sourceFor(String url) {
        return helper.createMediaSource(MediaItem.fromUri(url)).getClass();
    }

    @Test
    public void theStreamKindFollowsTheUrl() {
        assertEquals(DashMediaSource.class, sourceFor("https://media.example/ad/stream.mpd"));
        assertEquals(SsMediaSource.class, sourceFor("https://media.example/ad/stream.ism/Manifest"));
        assertEquals(HlsMediaSource.class, sourceFor("https://media.example/ad/stream.m3u8"));
        assertEquals(ProgressiveMediaSource.class, sourceFor("https://media.example/ad/video.mp4"));
    }

    @Test
    public void aStreamOfNoneOfTheFourKindsIsRefused() {
        try {
            sourceFor("rtsp://media.example/ad/live");
            fail("an RTSP stream was accepted");
        } catch (IllegalStateException expected) {
            // The refusal is an IllegalStateException, and the test expects exactly this message
            // text.
            assertEquals("Unsupported type: 3", expected.getMessage());
        }
    }
}
