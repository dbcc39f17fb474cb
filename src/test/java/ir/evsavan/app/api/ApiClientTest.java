/*
 * Robolectric tests of ApiClient's token handling against the stub server. Before each test the
 * user signs in while the token lifetime is 1, then the thread pauses 5 ms, so the saved access
 * token has expired. The lifetime is then raised to 3600000 for tokens issued afterwards. The
 * tests check three things: a call with the expired token is refreshed and retried, a refused
 * refresh signs out and opens Register, and two clients refreshing at once both succeed and keep
 * the session.
 */
package ir.evsavan.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ir.evsavan.app.Register;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.preferences.UserPreferences;
import retrofit2.Response;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void signInWithATokenThatExpires() throws Exception {
        server = TestServer.start();
        server.setAccessTokenLifetime(1);
        TestServer.signIn(context, server, "09351112233");
        Thread.sleep(5);
        server.setAccessTokenLifetime(3600000);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        UserPreferences session = new UserPreferences(context);
        String expired = session.getAccessToken();

        // The profile call goes out with the expired token. A 200 shows the client refreshed and
        // retried it, and the stored token is now the new one.
        Response<?> profile = new ApiClient(context).getApiService().getUserProfile().execute();

        assertEquals(200, profile.code());
        assertNotEquals(expired, session.getAccessToken());
    }

    @Test
    public void aRefusedRefreshSignsOutAndOpensRegister() throws Exception {
        // Overwriting the stored refresh token in the user_preference file, under the key from the
        // resources, makes the server refuse the refresh.
        context.getSharedPreferences("user_preference", Context.MODE_PRIVATE).edit()
                .putString(context.getString(ir.evsavan.app.R.string.pref_user_refreshToken), "unknown").commit();

        Response<?> profile = new ApiClient(context).getApiService().getUserProfile().execute();

        // The 401 still reaches the caller, while the session is cleared and Register is started
        // from the application context.
        assertEquals(401, profile.code());
        assertFalse(new UserPreferences(context).isLoggedIn());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Register.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void twoScreensAskingAtOnceWithAnExpiredTokenBothGetAnswersAndStaySignedIn() throws Exception {
        ExecutorService screens = Executors.newFixedThreadPool(2);
        CyclicBarrier together = new CyclicBarrier(2);
        // each screen has its own client, already in use, and asks for the profile with the other
        Callable<Response<?>> screen = () -> {
            ApiService api = new ApiClient(context).getApiService();
            api.getCountries().execute();
            // The barrier holds each thread until both have their first answer. Both profile calls
            // then go out with the same expired token at about the same time.
            together.await();
            return api.getUserProfile().execute();
        };
        Future<Response<?>> first = screens.submit(screen);
        Future<Response<?>> second = screens.submit(screen);

        // Future.get rethrows a failure on either thread as an ExecutionException, which fails the
        // test.
        assertEquals(200, first.get().code());
        assertEquals(200, second.get().code());
        assertTrue(new UserPreferences(context).isLoggedIn());
        screens.shutdown();
    }
}
