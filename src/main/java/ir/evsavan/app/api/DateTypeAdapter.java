/*
 * Converts Date values to and from text of the form "1970-01-01T00:00:00.000Z", with the Z written
 * literally and the clock set to UTC. Every format and parse call locks on the shared
 * SimpleDateFormat, which is not thread-safe, so one instance can serve several threads. Text that
 * does not match becomes a JsonSyntaxException carrying that text.
 */
package ir.evsavan.app.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTypeAdapter implements JsonDeserializer, JsonSerializer<Date> {

    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    public DateTypeAdapter() {
        // The pattern writes Z as a literal, so the formatter itself must use UTC for the suffix
        // to be true.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        synchronized (dateFormat) {
            String dateFormatAsString = dateFormat.format(date);
            return new JsonPrimitive(dateFormatAsString);
        }
    }

    @Override
    public Object deserialize(JsonElement
                                      jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return parseDate(jsonElement, type, jsonDeserializationContext);
    }
    /**
     * Example: "2020-05-01T10:30:00.000Z" parses to that instant in UTC, while "2020-05-01" throws
     * JsonSyntaxException.
     */
    public synchronized Date parseDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext){
        try {
            synchronized (dateFormat){
                return dateFormat.parse(jsonElement.getAsString());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException(jsonElement.getAsString(), e);
        }
    }

}
