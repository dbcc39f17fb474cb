/*
 * Tests ApiService's routes and JSON mapping with no app client in between. A JDK HttpServer on
 * loopback records each request and replies with whatever the answer field holds, and a plain
 * Retrofit with Gson points at it. The single test sets answer before each call and reads requests
 * by index, so calls and recorded entries line up in order.
 */
package ir.evsavan.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ir.evsavan.app.Models.newModels.Users.token.RefreshToken;
import ir.evsavan.app.Models.newModels.Users.token.RefreshTokenData;
import ir.evsavan.app.Models.newModels.Users.verify.UserVerify;
import ir.evsavan.app.Models.newModels.Users.verify.Verify;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.DataGetProvinces;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The calls sign-in and the location pickers rest on: each goes to its route and the server's JSON
 * answer comes back in the fields the screens read.
 */
public class ApiServiceTest {

    private HttpServer server;
    /**
     * One entry per request, with method, uri and body joined by spaces, in arrival order.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Must be set before each call, because the handler reads it unchecked and a null would fail
     * the exchange.
     */
    private String answer;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context catches every path, so any route the service calls is recorded and
        // answered the same way.
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Reads the body until read stops returning bytes. An empty GET body still leaves a
            // trailing space in the record.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8"));
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the byte count of the UTF-8 answer, not its character count.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // No interceptors are added, so each request carries only what ApiService itself declares.
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void answersParseIntoTheFieldsTheScreensRead() throws Exception {
        // Ids arrive as JSON strings and map onto string fields.
        answer = "{\"data\":[{\"id\":\"8\",\"title\":\"Tehran\"},{\"id\":\"9\",\"title\":\"Qom\"}],\"status\":200}";
        List<DataGetProvinces> provinces = api.getProvinces("98").execute().body().data;
        // The GET record ends in a space because its body is empty.
        assertEquals("GET /api/utilities/GetProvinces?countryId=98 ", requests.get(0));
        assertEquals(2, provinces.size());
        assertEquals("9", provinces.get(1).id);
        assertEquals("Qom", provinces.get(1).title);

        answer = "{\"data\":{\"accessToken\":\"acc\",\"refreshToken\":\"ref\",\"firstName\":\"Sara\","
                + "\"isGuild\":true,\"isSpecial\":false,\"sex\":true,\"cityId\":\"301\"},\"message\":\"Ok\",\"status\":200}";
        UserVerify userVerify = new UserVerify();
        userVerify.mobileNumber = "09120000000";
        userVerify.verificationCode = "1234";
        Verify verify = api.verifyUser(userVerify).execute().body();
        // The verify body is checked by substring only, so the order of fields in Gson's output
        // does not matter.
        assertTrue(requests.get(1).startsWith("POST /api/users/Verify "));
        assertTrue(requests.get(1).contains("\"mobileNumber\":\"09120000000\""));
        assertEquals(200, verify.status);
        assertEquals("acc", verify.data.accessToken);
        assertEquals("ref", verify.data.refreshToken);
        assertEquals("Sara", verify.data.firstName);
        assertTrue(verify.data.isGuild && verify.data.sex && !verify.data.isSpecial);
        assertEquals("301", verify.data.cityId);

        // The refresh answer is not wrapped in data and status; its snake_case keys map straight
        // onto RefreshTokenData.
        answer = "{\"access_token\":\"new\",\"token_type\":\"bearer\",\"expires_in\":3600,\"refresh_token\":\"ref2\"}";
        RefreshToken refreshToken = new RefreshToken();
        refreshToken.value = "ref";
        RefreshTokenData tokens = api.refreshToken(refreshToken).execute().body();
        // The refresh body must be exactly the one value field.
        assertEquals("POST /api/users/RefreshToken {\"value\":\"ref\"}", requests.get(2));
        assertEquals("new", tokens.access_token);
        assertEquals(3600, tokens.expires_in);
        assertEquals("ref2", tokens.refresh_token);
    }
}
