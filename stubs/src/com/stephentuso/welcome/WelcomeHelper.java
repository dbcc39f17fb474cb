package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Stand-in for the welcome-screen library's starter, which can't be had here: it opens the welcome
 * screen until the user has once finished or skipped it.
 */
public class WelcomeHelper {
    private final Activity activity;
    private final Class<? extends WelcomeActivity> welcomeClass;

    public WelcomeHelper(Activity activity, Class<? extends WelcomeActivity> welcomeClass) {
        this.activity = activity;
        this.welcomeClass = welcomeClass;
    }

    /** Does nothing when the activity is being restored (savedInstanceState not null). */
    public void show(Bundle savedInstanceState) {
        if (savedInstanceState == null && !preferences(activity).getBoolean(welcomeClass.getName(), false)) {
            activity.startActivity(new Intent(activity, welcomeClass));
        }
    }

    static void markCompleted(WelcomeActivity welcome) {
        preferences(welcome).edit().putBoolean(welcome.getClass().getName(), true).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("welcome_screen", Context.MODE_PRIVATE);
    }
}
