/*
 * Shared base for the app's activities: fonts are applied through attachBaseContext, Glide memory
 * use is lowered in onCreate and cleared in onDestroy, and onStop releases the music service.
 * Subclasses call the helpers for asset reading, rounded coloured backgrounds, coloured cookie-bar
 * messages with a toast fallback, one-time tap-target hints, themed status and navigation bars,
 * network checks and music control. The helpers catch their own exceptions, so a failure falls
 * back to something simpler or does nothing rather than crashing the screen. isNetworkAvailable
 * depends on the connectivity manager fetched in onCreate.
 */
package ir.evsavan.app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.MemoryCategory;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.ColorUtils;
import ir.evsavan.app.Utils.GlideHelper;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.locale.FontContextWrapper;
import ir.evsavan.cookiebar2.CookieBar;
import ir.evsavan.hxaudio.notification.MusicNotifier;
import ir.evsavan.hxaudio.player.MusicPlayer;
import ir.evsavan.hxaudio.player.MusicService;
import ir.brimerix.app.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Fetched from the application context in onCreate; while it is null, isNetworkAvailable
     * cannot refresh networkInfo.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Holds the result of the last isNetworkAvailable query, so it is reused when the manager is
     * missing.
     */
    private NetworkInfo networkInfo = null;

    /**
     * Reads a text file from the assets; returns an empty string if it cannot be read.
     */
    public String readAsset(Context context, String str) {
        // Each line is appended with a trailing '\n', so "a\nb" comes back as "a\nb\n" and an
        // empty file as "". A failed open returns "" before any reader exists, and the finally
        // block closes the reader after a successful open.
        String str3 = "";
        BufferedReader bufferedReader;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(str)));
        } catch (IOException e5) {
            e5.printStackTrace();
            return str3;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder.append(readLine);
                stringBuilder.append('\n');
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return str3;
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        }
    }


    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
    }



    /**
     * The background must be a GradientDrawable so the corners can be rounded. Otherwise the cast
     * or a null background throws, and the catch paints a plain rectangle in the same colour. A
     * radius of 0 leaves the drawable's existing corners as they are, and mutate keeps the change
     * from reaching other views that share the drawable.
     */
    public void setViewBackground(View view, int opacity, int color, float radius) {
        try {
            GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
            if (radius != 0) {
                drawable.setCornerRadius(radius);
            }
            drawable.setColor(Color.parseColor(ColorUtils.toHexString(opacity, color)));
            view.setBackgroundDrawable(drawable);
        } catch (Exception e) {
            view.setBackgroundColor(Color.parseColor(ColorUtils.toHexString(opacity, color)));
        }
    }

    /**
     * The type code picks the icon and colour: "e" is red with an error icon, "w" is yellow with a
     * warning icon, "s" is green with a done icon, and anything else is grey with an info icon.
     * isToast stays false only for "e". It is used only when the cookie bar throws and a long
     * toast shows the title and message instead.
     */
    public void showCookieBar(final boolean isAtTop, final String str_title, final String str_content, final String str_type) {
        boolean isToast = false;
        int backgroundColor = R.color.md_grey800;
        int iconResource = R.drawable.ic_info_white;
        switch (str_type) {
            case "e":
                iconResource = ir.evsavan.app.R.drawable.ic_error_white;
                backgroundColor = R.color.material_red600;
                break;
            case "w":
                iconResource = ir.evsavan.app.R.drawable.ic_warning_white;
                backgroundColor = R.color.material_yellow800;
                isToast = true;
                break;
            case "s":
                iconResource = R.drawable.ic_done;
                backgroundColor = R.color.md_green600;
                isToast = true;
                break;
            default:
                isToast = true;
                break;
        }
        try {


            CookieBar.build(this).setTitle(str_title).setBackgroundColor(backgroundColor).setTitleColor(R.color.white).setMessage(str_content).setMessageColor(R.color.white).setIcon(iconResource).setLayoutGravity(isAtTop ? Gravity.TOP : Gravity.BOTTOM).setDuration(3000L).show();


        } catch (Exception e) {
            ToastHelper.showToast(this, isToast, iconResource, str_title + "\n" + str_content, Toast.LENGTH_LONG);

        }
    }

    /**
     * Same as showTapTargetOnce with showSingleTime false; the hint is still recorded as seen, so
     * it also appears only once per key.
     */
    public boolean showTapTarget(View target, int title, int detail) {
        return showTapTargetOnce(target, title, detail, false);
    }

    /**
     * A hint is shown only for a visible view whose key in the "tips" preferences is not yet set.
     * The key is the activity's simple class name plus the view id, for example "MainActivity_42",
     * and it is saved right after showing. Returns true only when a hint was shown. showSingleTime
     * turns the shadow off and the target tint on. Any exception yields false.
     */
    public boolean showTapTargetOnce(View target, int title, int detail, boolean showSingleTime) {
        try {
            int theme_color = PrefsHelper.getInstance(this).getInt("THEME_COLOR", getResources().getColor(R.color.color1));
            if (target != null && target.getVisibility() == View.VISIBLE) {
                SharedPreferences savedpref = getSharedPreferences("tips", MODE_PRIVATE);
                String key = this.getClass().getSimpleName() + "_" + target.getId();
                boolean isSaved = savedpref.getBoolean(key, false);

                if (!isSaved) {
                    TapTargetView.showFor(this,
                            TapTarget.forView(target, getString(title), getString(detail))
                                    .drawShadow(!showSingleTime)
                                    .targetCircleColorInt(Color.WHITE)
                                    .cancelable(true)
                                    .outerCircleColorInt(Color.DKGRAY)
                                    .textColorInt(theme_color)
                                    .tintTarget(showSingleTime),
                            new TapTargetView.Listener() {
                                @Override
                                public void onTargetClick(TapTargetView view) {
                                    super.onTargetClick(view);

                                }

                            });

                    savedpref.edit().putBoolean(key, true).apply();
                    return true;

                }

            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Wrapping the base context here applies the font setup before onCreate and before any view is
     * inflated.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(FontContextWrapper.wrap(newBase));
    }

    /**
     * set Status bar, nav bar color
     */
    public void setStatusAndNavBarColor(int color) {
        // Bar colours can only be set from Lollipop on. A colour of 0 leaves the bars unchanged,
        // and any other colour is darkened before it goes to both bars.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            if (color != 0) {
                int color_new = ColorUtils.darken(color);
                window.setStatusBarColor(color_new);
                window.setNavigationBarColor(color_new);

            }


        }
    }


    /**
     * Applies the stored theme colour (THEME_COLOR, the app colour by default) to the bars.
     */
    public void applyTheme() {
        setStatusAndNavBarColor(PrefsHelper.getInstance(this).getInt("THEME_COLOR", getResources().getColor(R.color.color1)));
    }

    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Reports connected when the active network is connected or connecting. The Wi-Fi and mobile
     * type checks run only when it is already connected, so they add no case that
     * isConnectedOrConnecting misses.
     */
    public boolean isNetworkAvailable() {

        boolean isWiFi = false;
        boolean isMobileData = false;
        boolean isConnected = false;

        // Without a manager, networkInfo keeps the value from the previous call, which is null
        // before the first successful query, so the result is false.
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }

        if (networkInfo != null && networkInfo.isConnected()) {
            isWiFi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            isMobileData = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;

        }

        if (networkInfo != null && (networkInfo.isConnectedOrConnecting() || isWiFi || isMobileData))
            isConnected = true;

        return isConnected;
    }

    /**
     * Pauses only from READY or PLAYING and marks the notification paused; errors from the player
     * are swallowed.
     */
    public void pauseMusic() {
        try {

            Logger.log("onPause HXMusic.getStatus:" + MusicPlayer.getStatus());
            if (MusicPlayer.getStatus().equals("READY") || MusicPlayer.getStatus().equals("PLAYING")) {
                MusicPlayer.pause();
                MusicNotifier.setPaused(true, this);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Resumes only from PAUSED, so calling it during playback or when stopped does nothing.
     */
    public void resumeMusic() {
        try {
            Logger.log("onResume HXMusic.getStatus:" + MusicPlayer.getStatus());
            if (MusicPlayer.getStatus().equals("PAUSED")) {


                MusicPlayer.resume(this);
                MusicNotifier.setPaused(false, this);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops playback only from READY or PLAYING, but clears the service in every case unless an
     * earlier call threw.
     */
    public void stopMusic() {
        try {
            Logger.log("stopMusic HXMusic.getStatus:" + MusicPlayer.getStatus());
            if (MusicPlayer.getStatus().equals("READY") || MusicPlayer.getStatus().equals("PLAYING")) {
                MusicPlayer.stop();


            }

            MusicService.clear();

        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before isNetworkAvailable is used; the application context keeps the manager
        // from holding this activity.
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);

        // Lowers Glide's memory budget for as long as this activity exists; onDestroy clears
        // Glide's memory cache.
        GlideHelper.getManager((Context) this).setMemoryCategory(MemoryCategory.LOW);

    }

    @Override
    protected void onDestroy() {
        GlideHelper.getManager(getApplicationContext()).clearMemory();
        super.onDestroy();
    }

    /**
     * Each time the activity leaves the foreground the music service is released, with errors
     * ignored.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            MusicService.release(this);
        } catch (Exception ignored) {
        }
    }
}
