package ir.evsavan.hxaudio.player;

import android.content.Context;
import android.net.Uri;

import ir.evsavan.hxaudio.notification.MusicNotifier;

/**
 * Plays one track at a time and tells its status: "IDLE" (no track), "READY" (loading, plays when
 * loaded), "PLAYING", "PAUSED" and "STOPPED" (stopped, finished or failed).
 */
public final class MusicPlayer {
    static final String IDLE = "IDLE";
    static final String READY = "READY";
    static final String PLAYING = "PLAYING";
    static final String PAUSED = "PAUSED";
    static final String STOPPED = "STOPPED";

    static String status = IDLE;

    private MusicPlayer() {
    }

    public static String getStatus() {
        return status;
    }

    /**
     * Starts the track at url (http(s), file or content), replacing any other.
     */
    public static void play(Context context, String url) {
        status = READY;
        MusicService.open(context, Uri.parse(url), 0);
        MusicNotifier.setPaused(false, context);
    }

    public static void pause() {
        if (status.equals(PLAYING)) {
            MusicService.player.pause();
        }
        if (status.equals(PLAYING) || status.equals(READY)) {
            status = PAUSED;
        }
    }

    /**
     * Goes on from where a paused track stopped, loading it again if its player was released.
     */
    public static void resume(Context context) {
        if (!status.equals(PAUSED)) {
            return;
        }
        if (MusicService.player == null) {
            status = READY;
            MusicService.open(context, MusicService.getTrack(), MusicService.position);
        } else if (MusicService.prepared) {
            MusicService.player.start();
            status = PLAYING;
        } else {
            status = READY;
        }
    }

    public static void stop() {
        MusicService.close();
        MusicService.position = 0;
        status = STOPPED;
        MusicService.cancelNotification();
    }
}
