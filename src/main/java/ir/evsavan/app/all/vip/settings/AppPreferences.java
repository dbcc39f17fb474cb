/*
 * Stores and reads the app's settings in one private SharedPreferences file named "pref", under
 * fixed string keys. Each setter opens its own editor, writes one or more keys and calls apply(),
 * so the in-memory values change at once and the disk write happens in the background. Each getter
 * reads one key and returns a default when the key is absent. Some getter defaults are string
 * resources, resolved through the stored Context, so one instance must be built before any call.
 * clearAll() resets only a chosen subset of keys.
 */
package ir.evsavan.app.all.vip.settings;

import android.content.Context;
import android.content.SharedPreferences;

import ir.evsavan.app.R;

public class AppPreferences {
    private SharedPreferences prefs;
    /**
     * The Context is kept so that defaults such as R.string.su_select and R.string.su47 are looked
     * up on each read, in the current locale.
     */
    private Context context;

    public AppPreferences(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE. Every instance built with this name shares the same
        // underlying store.
        prefs = context.getSharedPreferences(
                "pref", 0);
    }

    //region location
    public double getLatitude() {
        // The value is stored as a float and widened to double here. An unset key returns 0.0, so
        // a stored 0,0 cannot be told apart from "no location saved".
        return prefs.getFloat("latitude", 0);
    }

    public double getLongitude() {
        return prefs.getFloat("longitude", 0);
    }

    public void clearLocation() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("latitude");
        editor.remove("longitude");
        editor.apply();
    }
//endregion

    //region location2
    public double getLatitude2() {
        // The second location is kept under its own "latitude2"/"longitude2" keys, and is set and
        // cleared separately from the first.
        return prefs.getFloat("latitude2", 0);
    }

    public double getLongitude2() {
        return prefs.getFloat("longitude2", 0);
    }

    public void clearLocation2() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("latitude2");
        editor.remove("longitude2");
        editor.apply();
    }

    public String getTaamoliLink() {
        // Reads key "Taamolilink", the one setTaamoliLink writes. getLinkTaamoli reads a different
        // key, "linktaamoli", that saveProfileInfo writes, though both fall back to R.string.su47.
        return prefs.getString("Taamolilink", context.getString(R.string.su47));
    }
//endregion

    public void setLocation(double latitude, double longitude) {
        SharedPreferences.Editor editor = prefs.edit();
        // The cast to float keeps about seven significant digits, so 35.6891975 comes back only as
        // about 35.68920.
        editor.putFloat("latitude", (float) latitude);
        editor.putFloat("longitude", (float) longitude);
        editor.apply();
    }

    public void setTaamoliLink(String Taamolilink) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Taamolilink", Taamolilink);
        editor.apply();
    }

    public void saveProfileInfo(String noegaradad, int noegaradad2, String taamolidarad, String linktaamoli
            , String mablaggarardad, String modatgarardad, String shomaretms, String website) {
        // All eight values go through one editor and one apply(), so readers see either none of
        // them or all of them.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("noegaradad", noegaradad);
        editor.putInt("noegaradad2", noegaradad2);
        editor.putString("taamolidarad", taamolidarad);
        editor.putString("linktaamoli", linktaamoli);
        editor.putString("mablaggarardad", mablaggarardad);
        editor.putString("modatgarardad", modatgarardad);
        editor.putString("shomaretms", shomaretms);
        editor.putString("website", website);
        editor.apply();
    }

    public void saveContractInfo(String tedadbazdid, String noepakhsh, int noepakhsh2, String fasele
            , String ostan, String shahr, String senmax, String senmin, String jensiat, int jensiat2) {
        // noepakhsh/noepakhsh2 and jensiat/jensiat2 are each stored as a string plus a separate
        // int, and each getter reads only its own key.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("noepakhsh", noepakhsh);
        editor.putInt("noepakhsh2", noepakhsh2);
        editor.putString("tedadbazdid", tedadbazdid);
        editor.putString("fasele", fasele);
        editor.putString("ostan", ostan);
        editor.putString("shahr", shahr);
        editor.putString("senmax", senmax);
        editor.putString("senmin", senmin);
        editor.putString("jensiat", jensiat);
        editor.putInt("jensiat2", jensiat2);
        editor.apply();
    }

    public void setCheckedTaamoli(boolean checked) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ischeckedTaamoli", checked);
        editor.apply();
    }

    public String getNoegaradad() {
        // If "noegaradad" is unset, the su_select resource text is returned instead of an empty
        // string.
        return prefs.getString("noegaradad", context.getString(R.string.su_select));
    }

    public void setLocation2(double latitude, double longitude) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("latitude2", (float) latitude);
        editor.putFloat("longitude2", (float) longitude);
        editor.apply();
    }

    /**
     * The id is kept as a String, so it is returned exactly as given, leading zeros included.
     */
    public void setPlayProvinceId(String isCheckedPlayProvinceId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PlayProvinceId", isCheckedPlayProvinceId);
        editor.apply();
    }

    public void setCheckedTaamoli2(boolean checked) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ischeckedTaamoli2", checked);
        editor.apply();
    }

    public int getNoegaradad2() {
        return prefs.getInt("noegaradad2", 0);
    }

    public void setPlayCityId(String isCheckedPlayCityId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PlayCityId", isCheckedPlayCityId);
        editor.apply();

    }

    public void setPosteri(boolean isCheckedPosteri) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isposteri", isCheckedPosteri);
        editor.apply();
    }

    //region get
    public String getLinkTaamoli() {
        return prefs.getString("linktaamoli", context.getString(R.string.su47));
    }

    public String getMablaghGarardad() {
        return prefs.getString("mablaggarardad", "");
    }

    public String getModatGarardad() {
        return prefs.getString("modatgarardad", "");
    }

    public String getShomareTms() {
        return prefs.getString("shomaretms", "");
    }

    public String getWebsite() {
        return prefs.getString("website", "");
    }

    public String getPlayProvinceId() {
        // Unset play ids fall back to these fixed literals, not to an empty string.
        return prefs.getString("PlayProvinceId", "00001");
    }

    public String getPlayCityId() {
        return prefs.getString("PlayCityId", "0000001");
    }

    public String getNoepakhsh() {
        return prefs.getString("noepakhsh", context.getString(R.string.su_select));
    }

    public int getNoepakhsh2() {
        // Int defaults vary by key: 1 here, 2 for jensiat2, and 0 for noegaradad2, ostan2 and
        // shahr2.
        return prefs.getInt("noepakhsh2", 1);
    }

    public String getFasele() {
        return prefs.getString("fasele", "");
    }

    public String getOstan() {
        return prefs.getString("ostan", context.getString(R.string.su_select));
    }

    public int getOstan2() {
        return prefs.getInt("ostan2", 0);
    }

    public String getShahr() {
        return prefs.getString("shahr", context.getString(R.string.su_select));
    }

    public int getShahr2() {
        return prefs.getInt("shahr2", 0);
    }

    public String getSenmax() {
        return prefs.getString("senmax", "");
    }

    public String getSenmin() {
        return prefs.getString("senmin", "");
    }

    public String getJensiat() {
        return prefs.getString("jensiat", context.getString(R.string.su_select));
    }

    public int getJensiat2() {
        return prefs.getInt("jensiat2", 2);
    }

    public String getTedadBazdid() {
        return prefs.getString("tedadbazdid", "");
    }
//endregion

    public void clearAll() {
        // All removals are queued on one editor and applied once. The location keys, the int keys
        // noegaradad2, noepakhsh2 and jensiat2, PlayProvinceId, PlayCityId and isposteri are not
        // removed. After this call getNoepakhsh() therefore returns the su_select text, while
        // getNoepakhsh2() still returns the last stored int.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("noegaradad");
        editor.remove("taamolidarad");
        editor.remove("linktaamoli");
        editor.remove("tedadbazdid");
        editor.remove("mablaggarardad");
        editor.remove("modatgarardad");
        editor.remove("shomaretms");
        editor.remove("noepakhsh");
        editor.remove("fasele");
        editor.remove("ostan");
        editor.remove("shahr");
        editor.remove("senmax");
        editor.remove("senmin");
        editor.remove("jensiat");
        editor.remove("ischeckedTaamoli");
        editor.remove("ischeckedTaamoli2");
        editor.remove("linktaamoli");
        editor.remove("Taamolilink");
        editor.remove("website");

        editor.remove("noepakhsh");
        editor.remove("fasele");
        editor.remove("ostan");
        editor.remove("shahr");
        editor.remove("senmax");
        editor.remove("senmin");
        editor.remove("jensiat");
        editor.apply();
    }

    public boolean isCheckedTaamoli() {
        // Absent boolean keys read as false, so after clearAll both checked flags report false.
        return prefs.getBoolean("ischeckedTaamoli", false);
    }

    public boolean isCheckedTaamoli2() {
        return prefs.getBoolean("ischeckedTaamoli2", false);
    }

    public boolean isPosteri() {
        return prefs.getBoolean("isposteri", false);
    }
}
