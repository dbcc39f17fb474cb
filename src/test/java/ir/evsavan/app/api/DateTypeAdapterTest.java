/*
 * Checks DateTypeAdapter through Gson. A UTC timestamp with milliseconds reads to its epoch value
 * and writes back unchanged, while one without milliseconds throws JsonSyntaxException.
 */
package ir.evsavan.app.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;

import java.util.Date;

public class DateTypeAdapterTest {

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();

    @Test
    public void serverDatesAreReadAndWrittenInUtc() {
        Date date = gson.fromJson("\"2020-03-20T10:15:30.250Z\"", Date.class);

        // The .250 fraction is kept as the last three digits of the millisecond value, and the Z
        // suffix means no local offset is applied.
        assertEquals(1584699330250L, date.getTime());
        assertEquals("\"2020-03-20T10:15:30.250Z\"", gson.toJson(date, Date.class));
    }

    @Test(expected = JsonSyntaxException.class)
    public void aDateWithoutMillisecondsIsRefused() {
        gson.fromJson("\"2020-03-20T10:15:30Z\"", Date.class);
    }
}
