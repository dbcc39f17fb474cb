/*
 * Every instance reads the one static serviceUrl at each request, so a change to it also applies
 * to instances already made. Only the two plain lookups are offered, with no bounding box or other
 * options, and each Address carries only the fields that toAddress sets.
 */
package org.osmdroid.bonuspack.location;

import android.location.Address;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for osmbonuspack's geocoder, which can't be had here: address lookups against a
 * Nominatim-style HTTP service (its "reverse" and "search" JSON requests) at {@link #serviceUrl}.
 */
public class GeocoderNominatim {

    /** Base URL of the Nominatim-style service, ending in "/"; a run here points it at this machine. */
    public static String serviceUrl = "https://nominatim.openstreetmap.org/";

    private final String userAgent;
    private final Locale locale = Locale.getDefault();

    public GeocoderNominatim(String userAgent) {
        this.userAgent = userAgent;
    }

    public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        Uri uri = request("reverse")
                .appendQueryParameter("lat", String.valueOf(latitude))
                .appendQueryParameter("lon", String.valueOf(longitude))
                .build();
        List<Address> list = new ArrayList<>();
        try {
            JSONObject place = new JSONObject(get(uri));
            if (!place.has("error") && maxResults > 0) {
                list.add(toAddress(place));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return list;
    }

    public List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        Uri uri = request("search")
                .appendQueryParameter("q", locationName)
                .appendQueryParameter("limit", String.valueOf(maxResults))
                .build();
        List<Address> list = new ArrayList<>();
        try {
            JSONArray places = new JSONArray(get(uri));
            for (int i = 0; i < places.length() && i < maxResults; i++) {
                list.add(toAddress(places.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return list;
    }

    private Uri.Builder request(String path) {
        return Uri.parse(serviceUrl + path).buildUpon()
                .appendQueryParameter("format", "json")
                .appendQueryParameter("addressdetails", "1")
                .appendQueryParameter("accept-language", locale.getLanguage());
    }

    private String get(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private Address toAddress(JSONObject place) throws JSONException {
        Address address = new Address(locale);
        address.setLatitude(place.getDouble("lat"));
        address.setLongitude(place.getDouble("lon"));
        address.setFeatureName(place.optString("display_name", null));
        JSONObject parts = place.optJSONObject("address");
        if (parts != null) {
            address.setCountryName(parts.optString("country", null));
            String countryCode = parts.optString("country_code", null);
            address.setCountryCode(countryCode == null ? null : countryCode.toUpperCase(Locale.ROOT));
            address.setPostalCode(parts.optString("postcode", null));
            address.setAdminArea(parts.optString("state", null));
            address.setSubAdminArea(parts.optString("county", null));
            address.setLocality(first(parts, "city", "town", "village"));
            address.setSubLocality(first(parts, "suburb", "neighbourhood"));
            address.setThoroughfare(parts.optString("road", null));
            address.setSubThoroughfare(parts.optString("house_number", null));
        }
        return address;
    }

    private static String first(JSONObject parts, String... keys) {
        for (String key : keys) {
            if (parts.has(key)) return parts.optString(key);
        }
        return null;
    }
}
