package ir.evsavan.app;

import android.content.Context;
import android.os.Looper;

import org.robolectric.Shadows;

import org.osmdroid.bonuspack.location.GeocoderNominatim;

import java.io.IOException;
import java.util.concurrent.Callable;

import ir.brimerix.app.AppConfig;
import ir.evsavan.app.Models.newModels.Users.sendVerification.Verification;
import ir.evsavan.app.Models.newModels.Users.verify.UserVerify;
import ir.evsavan.app.Models.newModels.Users.verify.Verify;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.preferences.UserPreferences;
import stubserver.StubServer;

/**
 * Test helpers: the stub server on a free port with the app pointed at it, a signed-in session
 * made through the app's own API client and preferences, and waiting for network callbacks.
 */
public final class TestServer {

    private TestServer() {
    }

    public static StubServer start() throws IOException {
        StubServer server = StubServer.start(0);
        AppConfig.baseUrl = server.baseUrl();
        GeocoderNominatim.serviceUrl = server.baseUrl() + "/";
        return server;
    }

    /** Signs the number in as Register does after a right code: the session is saved. */
    public static void signIn(Context context, StubServer server, String phone) throws IOException {
        ApiService api = new ApiClient(context).getApiService();
        Verification verification = new Verification();
        verification.number = phone;
        api.sendVerification(verification).execute();
        UserVerify verify = new UserVerify();
        verify.mobileNumber = phone;
        verify.verificationCode = server.smsCode(phone);
        Verify answer = api.verifyUser(verify).execute().body();
        UserPreferences session = new UserPreferences(context);
        session.saveVerify(answer);
        session.setGuest(false);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), or fails. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
