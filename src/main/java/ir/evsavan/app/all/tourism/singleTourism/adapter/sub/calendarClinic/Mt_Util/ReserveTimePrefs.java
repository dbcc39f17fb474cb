/*
 * Keeps one string in a private SharedPreferences file, read by getReserveTime and written by
 * setReserveTime; every instance opens the same file by name.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util;

import android.content.Context;
import android.content.SharedPreferences;

public class ReserveTimePrefs {
    private SharedPreferences prefs;
    private Context context;

    public ReserveTimePrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("mt_pref", Context.MODE_PRIVATE);
    }

    public String getReserveTime() {
        // Returns an empty string when nothing has been stored yet.
        return prefs.getString("saaterezerv", "");
    }

    public void setReserveTime(String time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("saaterezerv", time);
        editor.apply();
    }
}
