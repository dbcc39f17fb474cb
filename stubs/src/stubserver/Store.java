package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

/**
 * Stands in for the storage of the app's REST server (see StubServer): the lists of a data file
 * (stubs/data.json), changed in memory by the calls, and what sign-in keeps: the SMS code made for
 * each phone number and access and refresh tokens that expire.
 */
class Store {

    static final Logger LOG = Logger.getLogger("stubserver");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject data;
    /** Uploaded files by "Folder/name", served under /FileManager/. */
    final Map<String, byte[]> files = new HashMap<>();
    long accessMillis = 60 * 60 * 1000L;
    long refreshMillis = 30L * 24 * 60 * 60 * 1000L;
    long codeMillis = 3 * 60 * 1000L;

    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeExpiry = new HashMap<>();
    private final Map<String, Object[]> accessTokens = new HashMap<>();
    private final Map<String, Object[]> refreshTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(Path dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- lists -------------------------------------------------------------------------------

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        if (!data.has(name)) data.add(name, new JsonArray());
        for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first item of a list whose field, read as text, equals the value; null if none. */
    JsonObject find(String name, String field, Object value) {
        for (JsonObject o : list(name)) if (String.valueOf(value).equals(str(o, field))) return o;
        return null;
    }

    List<JsonObject> where(String name, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) if (String.valueOf(value).equals(str(o, field))) out.add(o);
        return out;
    }

    /** Adds the item with a new id (never one given before, even if that item was deleted). */
    JsonObject add(String name, JsonObject item) {
        int max = lastIds.containsKey(name) ? lastIds.get(name) : 0;
        for (JsonObject o : list(name)) max = Math.max(max, num(o, "id"));
        lastIds.put(name, max + 1);
        item.addProperty("id", max + 1);
        data.getAsJsonArray(name).add(item);
        return item;
    }

    // ---- users, SMS codes and tokens ---------------------------------------------------------

    /** A phone number's last ten digits, so "+98912…", "0912…" and "912…" name one user. */
    static String phone(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    JsonObject user(String mobile) {
        for (JsonObject u : list("users")) if (phone(str(u, "mobile")).equals(phone(mobile))) return u;
        return null;
    }

    String newCode(String mobile) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(phone(mobile), code);
        codeExpiry.put(phone(mobile), System.currentTimeMillis() + codeMillis);
        LOG.info("SMS to " + mobile + ": verification code " + code);
        return code;
    }

    String code(String mobile) {
        return codes.get(phone(mobile));
    }

    /** True once for a matching code that has not expired; the code is then used up. */
    boolean useCode(String mobile, String code) {
        String key = phone(mobile);
        Long expiry = codeExpiry.get(key);
        if (code == null || !code.equals(codes.get(key)) || expiry == null || expiry < System.currentTimeMillis()) return false;
        codes.remove(key);
        return true;
    }

    /** A new access and refresh token pair for the user: {access, refresh, issued, expires}. */
    String[] issueTokens(JsonObject user) {
        long now = System.currentTimeMillis();
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, new Object[]{str(user, "mobile"), now + accessMillis});
        refreshTokens.put(refresh, new Object[]{str(user, "mobile"), now + refreshMillis});
        return new String[]{access, refresh, String.valueOf(now), String.valueOf(now + accessMillis)};
    }

    /** The user an unexpired access token belongs to, or null. */
    JsonObject userByAccess(String token) {
        return holder(accessTokens, token, false);
    }

    /** The user of an unexpired refresh token, which is used up (a refresh gives a new pair). */
    JsonObject useRefresh(String token) {
        return holder(refreshTokens, token, true);
    }

    private JsonObject holder(Map<String, Object[]> tokens, String token, boolean remove) {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null || (Long) t[1] < System.currentTimeMillis()) return null;
        if (remove) tokens.remove(token);
        return user((String) t[0]);
    }

    // ---- marks kept on items (likes, memorised places, prizes) -------------------------------

    static boolean marked(JsonObject item, String field, JsonObject user) {
        if (user == null || !item.has(field)) return false;
        for (JsonElement e : item.getAsJsonArray(field)) if (phone(e.getAsString()).equals(phone(str(user, "mobile")))) return true;
        return false;
    }

    /** Sets or clears the user's mark on the item. */
    static void mark(JsonObject item, String field, JsonObject user, boolean on) {
        JsonArray marks = item.has(field) ? item.getAsJsonArray(field) : new JsonArray();
        item.add(field, marks);
        for (int i = marks.size() - 1; i >= 0; i--)
            if (phone(marks.get(i).getAsString()).equals(phone(str(user, "mobile")))) marks.remove(i);
        if (on) marks.add(str(user, "mobile"));
    }

    static int count(JsonObject item, String field) {
        return item.has(field) ? item.getAsJsonArray(field).size() : 0;
    }

    // ---- field access ------------------------------------------------------------------------

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e instanceof JsonNull ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    static double dbl(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static boolean bool(JsonObject o, String k) {
        return Boolean.parseBoolean(str(o, k));
    }

    /** A new object with the given fields of o (those it has). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        if (o != null) for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    /** An object from name/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }
}
