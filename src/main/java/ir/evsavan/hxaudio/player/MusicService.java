package ir.evsavan.hxaudio.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import ir.evsavan.hxaudio.notification.MusicNotifier;

/**
 * Holds the media player of the current track and where a released track stood.
 */
public final class MusicService {
    static MediaPlayer player;
    static boolean prepared;
    static int position;
    private static Uri track;
    private static Context appContext;

    private MusicService() {
    }

    public static Uri getTrack() {
        return track;
    }

    /**
     * Loads uri and, once loaded, seeks to seekTo and starts it if the status is still READY.
     */
    static void open(Context context, Uri uri, final int seekTo) {
        close();
        appContext = context.getApplicationContext();
        track = uri;
        position = seekTo;
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (seekTo > 0) mp.seekTo(seekTo);
                if (MusicPlayer.status.equals(MusicPlayer.READY)) {
                    mp.start();
                    MusicPlayer.status = MusicPlayer.PLAYING;
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MusicPlayer.stop();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MusicPlayer.stop();
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(appContext, uri);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            MusicPlayer.stop();
        }
    }

    static void close() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    static void cancelNotification() {
        if (appContext != null) MusicNotifier.cancel(appContext);
    }

    /**
     * Forgets the track.
     */
    public static void clear() {
        close();
        track = null;
        position = 0;
        MusicPlayer.status = MusicPlayer.IDLE;
        cancelNotification();
    }

    /**
     * Frees the player of a track that is not playing; a paused track keeps its place and
     * MusicPlayer.resume loads it again.
     */
    public static void release(Context context) {
        if (player == null || MusicPlayer.status.equals(MusicPlayer.PLAYING) || MusicPlayer.status.equals(MusicPlayer.READY)) {
            return;
        }
        if (prepared) position = player.getCurrentPosition();
        close();
    }
}
