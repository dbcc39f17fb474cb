package ir.evsavan.app.all.scanner.capture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * What the user hears and feels when a code is read: a beep (unless the ringer is not normal) and
 * a short vibration, each as set.
 */
public class ScanDecoder {
    private static final long VIBRATE_MS = 200L;
    private final Activity activity;
    private boolean playBeep;
    private boolean vibrate;
    private ToneGenerator tone;

    public ScanDecoder(Activity activity) {
        this.activity = activity;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * Prepares the beep for the current settings and ringer mode.
     */
    public synchronized void updatePrefs() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        boolean beep = playBeep && audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        if (beep && tone == null) {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
        } else if (!beep) {
            close();
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (tone != null) tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(VIBRATE_MS);
        }
    }

    public synchronized void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
