/*
 * Keeps the app's per-user state in one private SharedPreferences file: profile fields, auth
 * tokens, unread and activity counters, search radii, the language id and four parallel layers of
 * country, province and city selections. Every key is a string resource resolved through the held
 * Context on each call. Writers use an editor plus apply(), so new values are readable at once
 * from memory while the disk write finishes in the background. Location getters resolve through a
 * fallback chain: the app, auto and last layers fall back to the user layer, which falls back to
 * fixed defaults. saveLocation picks the layers it writes through boolean flags.
 */
package ir.evsavan.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import ir.evsavan.app.AppConstants;
import ir.evsavan.app.Models.newModels.Users.Data;
import ir.evsavan.app.Models.newModels.Users.sendVerification.Verification;
import ir.evsavan.app.Models.newModels.Users.token.RefreshTokenData;
import ir.evsavan.app.Models.newModels.Users.updateProfile.UserProfile;
import ir.evsavan.app.Models.newModels.Users.userInfo.UserInfo;
import ir.evsavan.app.Models.newModels.Users.usersStats.UserStatsData;
import ir.evsavan.app.Models.newModels.Users.verify.Verify;
import ir.evsavan.app.Models.newModels.utilities.CcpModel;
import ir.evsavan.app.R;
import ir.brimerix.app.log.Logger;

public class UserPreferences {
    /**
     * The single backing store, opened once in the constructor; every getter and setter reads or
     * writes it and no other store.
     */
    private SharedPreferences preferences;
    /**
     * Used on each call to turn R.string key ids into key strings; it is held for the object's
     * whole lifetime.
     */
    private Context context;

    /**
     * Built once per instance as latitude and longitude joined by a comma with no space; it is
     * returned by getLastLocation until setLastLocation has stored a value.
     */
    private String defaultLocation=AppConstants.latitude+","+AppConstants.longitude;

    /**
     * Mode 0 is Context.MODE_PRIVATE; opening the same file name again in the same process returns
     * the same shared instance, so several UserPreferences objects see each other's writes.
     */
    public  UserPreferences(Context context) {
        this.context=context;
        preferences=context.getSharedPreferences("user_preference",0);
    }

    /**
     * Removes every key, tokens included, so isLoggedIn turns false, counters read 0, and isGuest
     * and isLoginNow read true again because their defaults are true.
     */
    public void clearAll(){
        preferences.edit().clear().apply();
    }

    /**
     * User layer, the bottom of the location fallback chain; the literal here is the same default
     * that saveUserProfile and saveUserInfo write when the server sends a null country id.
     */
    public String getUserCountriesId() {
        return preferences.getString(context.getString(R.string.pref_key_user_countries_id),"000");

    }

    /**
     * Returns a fixed literal title when no user country title was ever stored; only saveLocation
     * with isUser set writes this key.
     */
    public String getUserCountriesTitle() {
        return preferences.getString(context.getString(R.string.pref_key_user_countries_title),"\u0627\u06cc\u0631\u0627\u0646");
    }

    /**
     * Default matches the province fallback used in saveUserProfile and saveUserInfo, so "never
     * stored" and "stored from a null field" read the same.
     */
    public String getUserProvincesId() {
        return preferences.getString(context.getString(R.string.pref_key_user_provinces_id),"000023");
    }

    public String getUserProvincesTitle() {
        return preferences.getString(context.getString(R.string.pref_key_user_provinces_title),"\u062a\u0647\u0631\u0627\u0646");
    }

    /**
     * Default matches the city fallback used by the profile savers.
     */
    public String getUserCitiesId() {
        return preferences.getString(context.getString(R.string.pref_key_user_cities_id),"00002301");
    }

    public String getUserCitiesTitle() {
        return preferences.getString(context.getString(R.string.pref_key_user_cities_title),"\u062a\u0647\u0631\u0627\u0646");

    }

    /**
     * App layer: the fallback is the user layer's current value, read on every call. If only the
     * user country id "A" is stored this returns "A"; once saveLocation stores "B" with isApp set,
     * it returns "B" even if the user layer later changes.
     */
    public String getCountriesId() {
        return preferences.getString(context.getString(R.string.pref_key_countries_id),getUserCountriesId());
    }

    public String getCountriesTitle() {
        return preferences.getString(context.getString(R.string.pref_key_countries_title),getUserCountriesTitle());
    }

    /**
     * Same fallback rule as getCountriesId, applied to the province id.
     */
    public String getProvincesId() {
        return preferences.getString(context.getString(R.string.pref_key_provinces_id),getUserProvincesId());
    }

    public String getProvincesTitle() {
        return preferences.getString(context.getString(R.string.pref_key_provinces_title),getUserProvincesTitle());
    }

    /**
     * Same fallback rule, applied to the city id; getCitiesTitle below falls back to the user city
     * title in the same way.
     */
    public String getCitiesId() {
        return preferences.getString(context.getString(R.string.pref_key_cities_id),getUserCitiesId());
    }

    public String getCitiesTitle() {

        return preferences.getString(context.getString(R.string.pref_key_cities_title),getUserCitiesTitle());

    }

    /**
     * Auto layer, written by saveLocation when isAuto is set; saveVerify also reads it as the
     * fallback for a missing country id.
     */
    public String getAutoCountriesId() {
        return preferences.getString(context.getString(R.string.pref_key_auto_countries_id),getUserCountriesId());
    }

    /**
     * saveVerify reads this when the verified data has no province id, which makes it return the
     * user layer value if nothing was auto-stored.
     */
    public String getAutoProvincesId() {
        return preferences.getString(context.getString(R.string.pref_key_auto_provinces_id),getUserProvincesId());
    }

    public String getAutoProvincesTitle() {
        return preferences.getString(context.getString(R.string.pref_key_auto_provinces_title),getUserProvincesTitle());
    }

    /**
     * Third fallback source used by saveVerify, for the city id.
     */
    public String getAutoCitiesId() {
        return preferences.getString(context.getString(R.string.pref_key_auto_cities_id),getUserCitiesId());
    }

    /**
     * Last layer, written by saveLocation when isLast is set; until then it mirrors the user
     * layer.
     */
    public String getLastProvincesId() {
        return preferences.getString(context.getString(R.string.pref_key_last_provinces_id),getUserProvincesId());
    }

    public String getLastProvincesTitle() {
        return preferences.getString(context.getString(R.string.pref_key_last_provinces_title),getUserProvincesTitle());
    }

    public String getLastCitiesId() {
        return preferences.getString(context.getString(R.string.pref_key_last_cities_id),getUserCitiesId());
    }

    public String getLastCitiesTitle() {

        return preferences.getString(context.getString(R.string.pref_key_last_cities_title),getUserCitiesTitle());

    }

    /**
     * Returns the stored "lat,lng" text or the default built from AppConstants; no parsing is done
     * here.
     */
    public String getLastLocation() {

        return preferences.getString(context.getString(R.string.pref_key_user_last_location),defaultLocation);
    }

    /**
     * Radius stored as a float with a default of 3 when never set; setTourismLocationKm writes it.
     */
    public float getTourismLocationKm() {
        return preferences.getFloat(context.getString(R.string.pref_key_user_tourism_location_km), 3);
    }

    /**
     * Separate radius from the tourism one, also defaulting to 3; setAdsLocationKm writes it.
     */
    public float getAdsLocationKm() {
        return preferences.getFloat(context.getString(R.string.pref_key_user_ads_location_km), 3);
    }

    /**
     * Defaults to 1 when setLangId was never called.
     */
    public int getLangId() {
        return preferences.getInt(context.getString(R.string.pref_key_lang_id), 1);
    }

    /**
     * Counter written only through saveUserStats; reads 0 before the first stats save or after
     * clearAll.
     */
    public int getUnreadManagerMsgsCount() {
        return preferences.getInt(context.getString(R.string.pref_user_unreadManagerMsgsCount),0);
    }

    /**
     * Stores the value as given; no range check is applied.
     */
    public void setTourismLocationKm(float value) {
         preferences.edit()
                .putFloat(context.getString(R.string.pref_key_user_tourism_location_km), value)
                .apply();
    }

    public void setLangId(int value) {
         preferences.edit()
                .putInt(context.getString(R.string.pref_key_lang_id), value)
                .apply();
    }

    /**
     * Reads data.reagentToken, so data must not be null; a null token removes the key, as
     * putString with a null value does, and saveVerify later writes the same key.
     */
    public void setReagentToken(Data data) {
        preferences.edit()
                .putString(context.getString(R.string.pref_user_reagentToken), data.reagentToken)
                .apply();
    }

    /**
     * Stores verification.number under the phone key that both getPhone and getPhoneNumber read.
     */
    public void setPhone(Verification verification) {
        preferences.edit()
                .putString(context.getString(R.string.pref_user_phone), verification.number)
                .apply();
    }


    /**
     * Writes all six token fields in one editor so readers never see a new access token paired
     * with an old refresh token. A null string field removes its key; for example a null
     * access_token makes getAccessToken return "" and isLoggedIn false.
     */
    public void saveRefreshTokenData(RefreshTokenData data) {
        preferences.edit()
                .putString(context.getString(R.string.pref_user_accessToken), data.access_token)
                .putString(context.getString(R.string.pref_user_token_type), data.token_type)
                .putInt(context.getString(R.string.pref_user_token_expires_in), data.expires_in)
                .putString(context.getString(R.string.pref_user_refreshToken), data.refresh_token)
                .putString(context.getString(R.string.pref_user_token_issued), data.issued)
                .putString(context.getString(R.string.pref_user_token_expires), data.expires)
                .apply();
    }

    /**
     * Full overwrite: null text fields become "" and null location ids become the same defaults
     * the user-layer getters use, so a null cityId resets the stored city instead of keeping it.
     * updateUserProfile is the partial variant. The first name goes under the nameFamily key.
     */
    public void saveUserProfile(UserProfile userProfile) {
        preferences.edit()
                .putString(context.getString(R.string.pref_user_nameFamily), userProfile.firstName != null ? userProfile.firstName : "")
                .putString(context.getString(R.string.pref_user_lastname), userProfile.lastName != null ? userProfile.lastName : "")
                .putString(context.getString(R.string.pref_user_nationalCode), userProfile.nationalCode != null ? userProfile.nationalCode : "")
                .putString(context.getString(R.string.pref_user_email), userProfile.email != null ? userProfile.email : "")
                .putString(context.getString(R.string.pref_key_user_countries_id), userProfile.countryId != null ? userProfile.countryId : "000")
                .putString(context.getString(R.string.pref_key_user_provinces_id), userProfile.provinceId != null ? userProfile.provinceId : "000023")
                .putString(context.getString(R.string.pref_key_user_cities_id), userProfile.cityId != null ? userProfile.cityId : "00002301")
                .putString(context.getString(R.string.pref_user_birthday), userProfile.birthDate != null ? userProfile.birthDate : "")
                .putBoolean(context.getString(R.string.pref_user_sex), userProfile.sex)
                .putString(context.getString(R.string.pref_user_image), userProfile.image != null ? userProfile.image : "")
                .putString(context.getString(R.string.pref_user_shaba), userProfile.shaba != null ? userProfile.shaba : "")
                .putString(context.getString(R.string.pref_user_bankCardNumber), userProfile.bankCardNumber != null ? userProfile.bankCardNumber : "")
                .apply();
    }

    /**
     * Same full overwrite as saveUserProfile but from userInfo.data, which must not be null; it
     * also stores the isGuild, isSpecial and token fields and leaves the access and refresh tokens
     * untouched.
     */
    public void saveUserInfo(UserInfo userInfo) {
            preferences.edit()
                    .putString(context.getString(R.string.pref_user_nameFamily), userInfo.data.firstName != null ? userInfo.data.firstName : "")
                    .putString(context.getString(R.string.pref_user_lastname), userInfo.data.lastName != null ? userInfo.data.lastName : "")
                    .putString(context.getString(R.string.pref_user_nationalCode), userInfo.data.nationalCode != null ? userInfo.data.nationalCode : "")
                    .putString(context.getString(R.string.pref_user_email), userInfo.data.email != null ? userInfo.data.email : "")
                    .putString(context.getString(R.string.pref_user_birthday), userInfo.data.birthDate != null ? userInfo.data.birthDate : "")
                    .putBoolean(context.getString(R.string.pref_user_sex), userInfo.data.sex)
                    .putString(context.getString(R.string.pref_user_image), userInfo.data.image != null ? userInfo.data.image : "")
                    .putBoolean(context.getString(R.string.pref_user_isGuild), userInfo.data.isGuild)
                    .putBoolean(context.getString(R.string.pref_user_isSpecial), userInfo.data.isSpecial)
                    .putString(context.getString(R.string.pref_user_token), userInfo.data.token != null ? userInfo.data.token : "")
                    .putString(context.getString(R.string.pref_user_shaba), userInfo.data.shaba != null ? userInfo.data.shaba : "")
                    .putString(context.getString(R.string.pref_user_bankCardNumber), userInfo.data.bankCardNumber != null ? userInfo.data.bankCardNumber : "")
                    .putString(context.getString(R.string.pref_key_user_countries_id), userInfo.data.countryId != null ? userInfo.data.countryId : "000")
                    .putString(context.getString(R.string.pref_key_user_provinces_id), userInfo.data.provinceId != null ? userInfo.data.provinceId : "000023")
                    .putString(context.getString(R.string.pref_key_user_cities_id), userInfo.data.cityId != null ? userInfo.data.cityId : "00002301")
                    .apply();

    }

    /**
     * Replaces all six counters in one editor, so they are always read as one consistent set.
     */
    public void saveUserStats(UserStatsData userStatsData) {
        preferences.edit()
                .putInt(context.getString(R.string.pref_user_unreadManagerMsgsCount), userStatsData.unreadManagerMsgsCount)
                .putInt(context.getString(R.string.pref_user_unreadSupportMsgsCount), userStatsData.unreadSupportMsgsCount)
                .putInt(context.getString(R.string.pref_user_unreadAcceptMsgsCount), userStatsData.unreadAcceptMsgsCount)
                .putInt(context.getString(R.string.pref_user_placesCount), userStatsData.placesCount)
                .putInt(context.getString(R.string.pref_user_diariesCount), userStatsData.diariesCount)
                .putInt(context.getString(R.string.pref_user_rank), userStatsData.rank)
                .apply();
    }

    /**
     * The log line records only whether each profile field is present plus the boolean flags,
     * never the field values themselves.
     */
    public void saveVerify(Verify verify) {
        Logger.log(
                "verify.hasFirstName:" + (verify.data.firstName != null)
                        + "verify.hasLastName:" + (verify.data.lastName != null)
                        + "verify.hasNationalCode:" + (verify.data.nationalCode != null)
                        + "verify.hasEmail:" + (verify.data.email != null)
                        + "verify.hasCountryId:" + (verify.data.countryId != null)
                        + "verify.hasProvinceId:" + (verify.data.provinceId != null)
                        + "verify.hasCityId:" + (verify.data.cityId != null)
                        + "verify.hasBirthDate:" + (verify.data.birthDate != null)
                        + "verify.sex:" + verify.data.sex
                        + "verify.hasImage:" + (verify.data.image != null)
                        + "verify.isGuild:" + verify.data.isGuild
                        + "verify.isSpecial:" + verify.data.isSpecial
             );
        // A single editor holds every field, so tokens and profile become visible together.
        // Missing location ids fall back to the auto layer, read before apply(), so they reflect
        // the state before this save. For example, a null cityId with no auto city stored gives
        // the current user city, which is written back unchanged.
        preferences.edit()
                .putString(context.getString(R.string.pref_user_accessToken), verify.data.accessToken != null ? verify.data.accessToken : "")
                .putString(context.getString(R.string.pref_user_nameFamily), verify.data.firstName != null ? verify.data.firstName : "")
                .putString(context.getString(R.string.pref_user_lastname), verify.data.lastName != null ? verify.data.lastName : "")
                .putString(context.getString(R.string.pref_user_nationalCode), verify.data.nationalCode != null ? verify.data.nationalCode : "")
                .putString(context.getString(R.string.pref_user_email), verify.data.email != null ? verify.data.email : "")
                .putString(context.getString(R.string.pref_user_birthday), verify.data.birthDate != null ? verify.data.birthDate : "")
                .putBoolean(context.getString(R.string.pref_user_sex), verify.data.sex)
                .putString(context.getString(R.string.pref_user_token), verify.data.token != null ? verify.data.token : "")
                .putString(context.getString(R.string.pref_user_reagentToken), verify.data.reagentToken != null ? verify.data.reagentToken : "")
                .putString(context.getString(R.string.pref_user_accessToken), verify.data.accessToken != null ? verify.data.accessToken : "")
                .putString(context.getString(R.string.pref_user_refreshToken), verify.data.refreshToken != null ? verify.data.refreshToken : "")
                .putString(context.getString(R.string.pref_user_image), verify.data.image != null ? verify.data.image : "")
                .putBoolean(context.getString(R.string.pref_user_isGuild), verify.data.isGuild)
                .putBoolean(context.getString(R.string.pref_user_isSpecial), verify.data.isSpecial)
                .putString(context.getString(R.string.pref_user_shaba), verify.data.shaba != null ? verify.data.shaba : "")
                .putString(context.getString(R.string.pref_user_bankCardNumber), verify.data.bankCardNumber != null ? verify.data.bankCardNumber : "")
                .putString(context.getString(R.string.pref_key_user_countries_id), verify.data.countryId != null ? verify.data.countryId : getAutoCountriesId())
                .putString(context.getString(R.string.pref_key_user_provinces_id), verify.data.provinceId != null ? verify.data.provinceId : getAutoProvincesId())
                .putString(context.getString(R.string.pref_key_user_cities_id), verify.data.cityId != null ? verify.data.cityId : getAutoCitiesId())
                .apply();
    }

    /**
     * Each flag picks one layer: isUser the user keys, isAuto the auto keys, isApp the unprefixed
     * app keys, isLast the last keys. Several flags can be set at once to write the same value
     * into several layers.
     */
    public void saveLocation(CcpModel ccpModel, boolean isUser, boolean isAuto, boolean isApp, boolean isLast) {

        // Logs only the four flags, not the location values.
        Logger.log("--CcpModel isUser:"+isUser+" isAuto:"+isAuto+" isApp:"+isApp+" isLast:"+isLast);
        // All six values are read up front; ccpModel must not be null, and each value is then
        // checked on its own.
        String countriesId = ccpModel.getCountriesId();
        String countriesTitle = ccpModel.getCountriesTitle();
        String provincesId = ccpModel.getProvincesId();
        String provincesTitle = ccpModel.getProvincesTitle();
        String citiesId = ccpModel.getCitiesId();
        String citiesTitle = ccpModel.getCitiesTitle();
        // A null value skips every layer for that field, so the previously stored value survives.
        // With isUser and isApp set, citiesId "C" and a null citiesTitle, both city id keys become
        // "C" and both city titles stay as they were.
        if (countriesId!=null) {
            // Every write in this method uses its own editor and apply(), so each key becomes
            // visible as soon as its line runs.
            if (isUser)
            preferences.edit().putString(context.getString(R.string.pref_key_user_countries_id), countriesId).apply();
            if (isAuto)
            preferences.edit().putString(context.getString(R.string.pref_key_auto_countries_id), countriesId).apply();
            if (isApp)
            preferences.edit().putString(context.getString(R.string.pref_key_countries_id), countriesId).apply();
            if (isLast)
            preferences.edit().putString(context.getString(R.string.pref_key_last_countries_id), countriesId).apply();
        }


        // Country titles follow the same per-layer rule as the ids above.
        if (countriesTitle!=null) {
            if (isUser)
            preferences.edit().putString(context.getString(R.string.pref_key_user_countries_title), countriesTitle).apply();
            if (isAuto)
            preferences.edit().putString(context.getString(R.string.pref_key_auto_countries_title), countriesTitle).apply();
            if (isApp)
            preferences.edit().putString(context.getString(R.string.pref_key_countries_title), countriesTitle).apply();
            if (isLast)
            preferences.edit().putString(context.getString(R.string.pref_key_last_countries_title), countriesTitle).apply();
        }


        // Province ids follow the same per-layer rule; the user, auto, app and last province
        // getters all read keys written here.
        if (provincesId!=null) {
            if (isUser)
            preferences.edit().putString(context.getString(R.string.pref_key_user_provinces_id), provincesId).apply();
            if (isAuto)
            preferences.edit().putString(context.getString(R.string.pref_key_auto_provinces_id), provincesId).apply();
            if (isApp)
            preferences.edit().putString(context.getString(R.string.pref_key_provinces_id), provincesId).apply();
            if (isLast)
            preferences.edit().putString(context.getString(R.string.pref_key_last_provinces_id), provincesId).apply();
        }

        // Province titles follow the same rule; getAutoProvincesTitle and getLastProvincesTitle
        // read keys set here.
        if (provincesTitle!=null) {
            if (isUser)
            preferences.edit().putString(context.getString(R.string.pref_key_user_provinces_title), provincesTitle).apply();
            if (isAuto)
            preferences.edit().putString(context.getString(R.string.pref_key_auto_provinces_title), provincesTitle).apply();
            if (isApp)
            preferences.edit().putString(context.getString(R.string.pref_key_provinces_title), provincesTitle).apply();
            if (isLast)
            preferences.edit().putString(context.getString(R.string.pref_key_last_provinces_title), provincesTitle).apply();
        }

        // City ids follow the same rule; these feed getCitiesId, getAutoCitiesId and
        // getLastCitiesId.
        if (citiesId!=null) {
            if (isUser)
            preferences.edit().putString(context.getString(R.string.pref_key_user_cities_id), citiesId).apply();
            if (isAuto)
            preferences.edit().putString(context.getString(R.string.pref_key_auto_cities_id), citiesId).apply();
            if (isApp)
            preferences.edit().putString(context.getString(R.string.pref_key_cities_id), citiesId).apply();
            if (isLast)
            preferences.edit().putString(context.getString(R.string.pref_key_last_cities_id), citiesId).apply();
        }

        // City titles follow the same rule; getCitiesTitle and getLastCitiesTitle read keys set
        // here.
        if (citiesTitle!=null) {
            if (isUser)
            preferences.edit().putString(context.getString(R.string.pref_key_user_cities_title), citiesTitle).apply();
            if (isAuto)
            preferences.edit().putString(context.getString(R.string.pref_key_auto_cities_title), citiesTitle).apply();
            if (isApp)
            preferences.edit().putString(context.getString(R.string.pref_key_cities_title), citiesTitle).apply();
            if (isLast)
            preferences.edit().putString(context.getString(R.string.pref_key_last_cities_title), citiesTitle).apply();
        }

    }


    /**
     * Stores the text verbatim and replaces the AppConstants default returned by getLastLocation.
     */
    public void setLastLocation(String location) {
        preferences.edit().putString(context.getString(R.string.pref_key_user_last_location),location).apply();
    }

    /**
     * Flag read by isLoginNow, which reports true until this is first called with false.
     */
    public void setLoginNow(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.pref_user_is_login_now), value).apply();
    }

    public int getUnreadSupportMsgsCount() {
        return preferences.getInt(context.getString(R.string.pref_user_unreadSupportMsgsCount), 0);
    }

    /**
     * Counterpart of getAdsLocationKm; the value is stored as given with no range check.
     */
    public void setAdsLocationKm(float value) {
        preferences.edit()
                .putFloat(context.getString(R.string.pref_key_user_ads_location_km), value)
                .apply();
    }

    /**
     * Partial update: only non-null fields overwrite stored values, so omitted fields keep their
     * old contents, unlike saveUserProfile. Each field uses its own editor and apply().
     */
    public void updateUserProfile(UserProfile userProfile) {
        if (userProfile.firstName!=null) preferences.edit().putString(context.getString(R.string.pref_user_nameFamily), userProfile.firstName ).apply();
        if (userProfile.lastName!=null) preferences.edit().putString(context.getString(R.string.pref_user_lastname), userProfile.lastName ).apply();
        if (userProfile.nationalCode!=null)preferences.edit() .putString(context.getString(R.string.pref_user_nationalCode), userProfile.nationalCode).apply();
        if (userProfile.email!=null)preferences.edit() .putString(context.getString(R.string.pref_user_email), userProfile.email).apply();
        if (userProfile.countryId!=null)preferences.edit() .putString(context.getString(R.string.pref_key_user_countries_id), userProfile.countryId).apply();
        if (userProfile.provinceId!=null)preferences.edit() .putString(context.getString(R.string.pref_key_user_provinces_id), userProfile.provinceId).apply();
        if (userProfile.cityId!=null)preferences.edit() .putString(context.getString(R.string.pref_key_user_cities_id), userProfile.cityId).apply();
        if (userProfile.birthDate!=null)preferences.edit() .putString(context.getString(R.string.pref_user_birthday), userProfile.birthDate).apply();
        // sex is written without a null check, so every call replaces the stored value.
        preferences.edit().putBoolean(context.getString(R.string.pref_user_sex), userProfile.sex).apply();
        if (userProfile.image!=null)preferences.edit() .putString(context.getString(R.string.pref_user_image), userProfile.image).apply();
        if (userProfile.shaba!=null)preferences.edit() .putString(context.getString(R.string.pref_user_shaba), userProfile.shaba).apply();
        if (userProfile.bankCardNumber!=null)preferences.edit() .putString(context.getString(R.string.pref_user_bankCardNumber), userProfile.bankCardNumber).apply();

    }

    /**
     * Read by isGuest, which returns true until this has stored false.
     */
    public void setGuest(boolean value){
        preferences.edit().putBoolean(context.getString(R.string.pref_user_is_guest),value).apply();
    }

    /**
     * Counter written only through saveUserStats; defaults to 0.
     */
    public int getUnreadAcceptMsgsCount() {
        return preferences.getInt(context.getString(R.string.pref_user_unreadAcceptMsgsCount), 0);
    }

    /**
     * Defaults to false in isSpecialChecked until set here.
     */
    public void setSpecialChecked(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.pref_user_isSpecial_checked), value).apply();
    }

    /**
     * Stats counters below default to 0 and are written only by saveUserStats.
     */
    public int getPlacesCount() {
        return preferences.getInt(context.getString(R.string.pref_user_placesCount), 0);
    }

    public int getDiariesCount() {
        return preferences.getInt(context.getString(R.string.pref_user_diariesCount), 0);
    }

    public int getRank() {
        return preferences.getInt(context.getString(R.string.pref_user_rank), 0);
    }

    /**
     * Defaults to true, so a fresh install or a cleared store reports true.
     */
    public boolean isLoginNow() {
        return preferences.getBoolean(context.getString(R.string.pref_user_is_login_now), true);
    }

    /**
     * Defaults to true, so the user counts as a guest until setGuest(false) runs.
     */
    public boolean isGuest(){
        return preferences.getBoolean(context.getString(R.string.pref_user_is_guest),true);
    }

    /**
     * Returns "" both when the token was never stored and when a null token removed the key.
     */
    public String getAccessToken() {
        return preferences.getString(context.getString(R.string.pref_user_accessToken), "");
    }

    /**
     * Written by saveRefreshTokenData and saveVerify; "" when absent.
     */
    public String getRefreshToken() {
        return preferences.getString(context.getString(R.string.pref_user_refreshToken), "");
    }

    /**
     * Written by saveUserInfo and saveVerify, which store "" for a null token.
     */
    public String getToken() {
        return preferences.getString(context.getString(R.string.pref_user_token), "");
    }

    /**
     * True only when the stored access token is non-empty; the token is read from preferences
     * twice.
     */
    public boolean isLoggedIn() {
        return !getAccessToken().isEmpty() && getAccessToken() != null;
    }

    /**
     * Written by saveUserInfo and saveVerify; false when never stored.
     */
    public boolean isGuild() {
        return preferences.getBoolean(context.getString(R.string.pref_user_isGuild), false);
    }

    /**
     * Written by saveUserInfo and saveVerify; false when never stored.
     */
    public boolean isSpecial() {
        return preferences.getBoolean(context.getString(R.string.pref_user_isSpecial), false);
    }

    /**
     * Written only by setSpecialChecked; false when never stored.
     */
    public boolean isSpecialChecked() {
        return preferences.getBoolean(context.getString(R.string.pref_user_isSpecial_checked), false);
    }

    /**
     * Same key as getPhoneNumber; "" until setPhone runs.
     */
    public String getPhone() {
        return preferences.getString(context.getString(R.string.pref_user_phone), "");
    }

    /**
     * Holds the first name written by the profile savers under the nameFamily key.
     */
    public String getNameFamily() {
        return preferences.getString(context.getString(R.string.pref_user_nameFamily), "");
    }

    public String getLastname() {
        return preferences.getString(context.getString(R.string.pref_user_lastname), "");
    }

    public String getNationalCode() {
        return preferences.getString(context.getString(R.string.pref_user_nationalCode), "");
    }

    public String getShaba() {
        return preferences.getString(context.getString(R.string.pref_user_shaba), "");
    }

    public String getBankCardNumber() {
        return preferences.getString(context.getString(R.string.pref_user_bankCardNumber), "");
    }

    public String getEmail() {
        return preferences.getString(context.getString(R.string.pref_user_email), "");
    }

    /**
     * Returns a fixed literal date text when no birthday was ever stored; profile savers store ""
     * for a null birth date, and that empty string is returned instead.
     */
    public String getBirthday() {
        return preferences.getString(context.getString(R.string.pref_user_birthday), "1367/04/07");
    }

    /**
     * Defaults to true when no profile has been saved yet.
     */
    public boolean getSex() {
        return preferences.getBoolean(context.getString(R.string.pref_user_sex), true);
    }

    /**
     * Reads the same key as getPhone, so both always return the same value.
     */
    public String getPhoneNumber() {
        return preferences.getString(context.getString(R.string.pref_user_phone), "");
    }

    /**
     * Returns the stored image text or "" when none is stored.
     */
    public String getImage() {
        return preferences.getString(context.getString(R.string.pref_user_image), "");
    }
}
