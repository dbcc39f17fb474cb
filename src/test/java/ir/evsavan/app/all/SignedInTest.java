package ir.evsavan.app.all;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.evsavan.app.TestServer;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import stubserver.StubServer;

/** The user's own screens' tests: the stub server, Sara (09120000001) signed in, and an API to check the server with. */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedInTest {

    protected StubServer server;
    protected Context context;
    protected ApiService api;

    @Before
    public void signIn() throws Exception {
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
        TestServer.signIn(context, server, "09120000001");
        api = new ApiClient(context).getApiService();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
