/*
 * Reads and writes simple selection values in the private "tp_pref" SharedPreferences file: a
 * package id, a "rooz" string, a "MaghsadId" string and a read-only language id. Setters commit
 * with apply, so later reads see the new value at once while the disk write happens in the
 * background.
 */
package ir.evsavan.app.all.travel.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PackageIdProvider {

    private SharedPreferences prefs;
    private SharedPreferences userPrefs;
    private Context context;


    public PackageIdProvider(Context context){
        this.context = context;
        prefs = context.getSharedPreferences("tp_pref",
                Activity.MODE_PRIVATE);

        userPrefs = context.getSharedPreferences("user_preference",
                Activity.MODE_PRIVATE);

    }

    public int getPackageId(){
        // Returns 10 when no package id has been stored yet.
        return prefs.getInt("packageId",10);
    }

    public void setPackageId(int packageId){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("packageId", packageId);
        editor.apply();
    }

    public void setRooz(String val){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("rooz", val);
        editor.apply();
    }

    public String getRooz(){
        // Defaults to "1" when unset, which is also the result after clearSelection.
        return prefs.getString("rooz","1");
    }

    public void setMaghsadId(String val){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("MaghsadId", val);
        editor.apply();
    }

    public String getMaghsadId(){
        return prefs.getString("MaghsadId","");
    }


    /**
     * Removes both selection keys in one edit. packageId and the language id are kept, and
     * getMaghsadId then returns "".
     */
    public void clearSelection(){
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("MaghsadId");
        editor.remove("rooz");
        editor.apply();
    }


    public int getLangId(){
        // Returns 1 when the key is absent.
        return prefs.getInt("pref_key_lang_id",1);
    }

}
