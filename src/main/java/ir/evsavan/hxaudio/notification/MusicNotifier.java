/*
 * Posts, or replaces, the single notification for MusicService's current track, and removes it in
 * cancel. setPaused does nothing when there is no track, no notification manager or the player
 * status is STOPPED. The icon, text and whether the notification can be swiped away follow the
 * paused flag.
 */
package ir.evsavan.hxaudio.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import ir.evsavan.app.R;
import ir.evsavan.hxaudio.player.MusicPlayer;
import ir.evsavan.hxaudio.player.MusicService;

/**
 * The notification of the current track, telling whether it plays or is paused. A stopped track
 * (stopped, finished or failed to load) has none.
 */
public final class MusicNotifier {
    /**
     * One fixed id, so each notify replaces the last notification and cancel removes it.
     */
    private static final int ID = 7302;
    private static final String CHANNEL = "hxaudio";

    private MusicNotifier() {
    }

    public static void setPaused(boolean paused, Context context) {
        Uri track = MusicService.getTrack();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (track == null || manager == null || MusicPlayer.getStatus().equals("STOPPED")) {
            return;
        }
        // From API 26 a channel is required; creating one that already exists leaves it as it is.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.hxaudio_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing while playing, so it can't be swiped away; paused, it can.
        manager.notify(ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(paused ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play)
                .setContentTitle(track.getLastPathSegment())
                .setContentText(context.getString(paused ? R.string.hxaudio_paused : R.string.hxaudio_playing))
                .setOngoing(!paused)
                .build());
    }

    /**
     * Needs no track or status.
     */
    public static void cancel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(ID);
    }
}
