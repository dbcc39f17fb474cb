/*
 * Plays a track named in the launching intent through MusicPlayer and keeps one play/pause button
 * in step with the player's status string. onCreate starts playback only for a non-empty URL, then
 * showStatus sets the button's icon and whether it can be pressed. Each press pauses or resumes
 * according to the current status and then refreshes the button. Back stops the music and starts
 * the main screen as a fresh task.
 */
package ir.evsavan.app.all.mediaPlayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.hxaudio.player.MusicPlayer;

/**
 * Plays the media item the main screen hands over: "URL_KEY" is the track, "TITLE_KEY" its title
 * and "POSITION_KEY" its place in the section. The button pauses and resumes; back returns to the
 * main screen, which was closed on the way here.
 */
public class MediaPlayerActivity extends BaseActivity {

    private ImageButton playPauseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        setStatusAndNavBarColor(PrefsHelper.getInstance(this).getInt("THEME_COLOR", getResources().getColor(R.color.color1)));

        Bundle extras = getIntent().getExtras();
        // Extras can be absent; the URL then stays null so nothing is played, and the title falls
        // back to an empty string.
        String url = extras == null ? null : extras.getString("URL_KEY");
        TextView title = (TextView) findViewById(R.id.media_title);
        title.setText(extras == null ? "" : extras.getString("TITLE_KEY", ""));

        playPauseButton = (ImageButton) findViewById(R.id.media_play_pause);
        if (url != null && !url.isEmpty()) {
            MusicPlayer.play(this, url);
        }
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only PAUSED resumes; every other status, READY included, goes to pauseMusic.
                if (MusicPlayer.getStatus().equals("PAUSED")) {
                    resumeMusic();
                } else {
                    pauseMusic();
                }
                showStatus();
            }
        });
        showStatus();
    }

    private void showStatus() {
        String status = MusicPlayer.getStatus();
        // READY counts as playing, so the pause icon shows as soon as play has been asked for;
        // PAUSED keeps the button enabled with the play icon, and any other status disables it.
        boolean playing = status.equals("READY") || status.equals("PLAYING");
        playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playPauseButton.setEnabled(playing || status.equals("PAUSED"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopMusic();
        Intent mainAct = new Intent(this, MAct.class);
        // NEW_TASK together with CLEAR_TASK clears the whole task first, so the main screen
        // becomes its only activity.
        mainAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(mainAct);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }
}
