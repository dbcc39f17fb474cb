/*
 * Holds the fields of one dialog in a SharedPreferences file chosen by mode, written together by
 * saveDialog and read back one field at a time by the getters. Each getter has a fallback for when
 * nothing was saved: empty text, a duration of "15000" and a status of false.
 */
package ir.evsavan.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import ir.evsavan.app.Models.DialogsModel;
import ir.evsavan.app.R;

public class DialogPreferences {
    private Context context;
    private SharedPreferences preferences;

    public DialogPreferences(Context context, String mode) {
        this.context = context;
        this.preferences = context.getSharedPreferences("preference_dialog_" + mode, Context.MODE_PRIVATE);
    }

    public String getTitle() {
        return preferences.getString(context.getString(R.string.pref_dialog_title), "");
    }

    public void saveDialog(DialogsModel data) {
        // Each field is written through its own editor and apply call.
        preferences.edit().putString(context.getString(R.string.pref_dialog_id),data.id).apply();
        preferences.edit().putString(context.getString(R.string.pref_dialog_title),data.title).apply();
        preferences.edit().putString(context.getString(R.string.pref_dialog_des), data.des).apply();
        preferences.edit().putString(context.getString(R.string.pref_dialog_duration), data.duration).apply();
        preferences.edit().putBoolean(context.getString(R.string.pref_dialog_status),data.status).apply();
    }

    public String getDescription() {

        return preferences.getString(context.getString(R.string.pref_dialog_des), "");
    }

    public String getDuration() {

        // The fallback "15000" is returned as text, the same form as a saved duration.
        return preferences.getString(context.getString(R.string.pref_dialog_duration), "15000");
    }

    public boolean getStatus() {

        return preferences.getBoolean(context.getString(R.string.pref_dialog_status),false);
    }
}
