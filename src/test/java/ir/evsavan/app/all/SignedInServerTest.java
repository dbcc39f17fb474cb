package ir.evsavan.app.all;

import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import ir.evsavan.app.TestServer;
import stubserver.StubServer;

/** Base of the travel, map, special-user and guild tests: the stub server and a signed-in user. */
public abstract class SignedInServerTest {
    protected static final String PHONE = "09120000001";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        TestServer.signIn(RuntimeEnvironment.getApplication(), server, PHONE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lays the list out so its rows exist (Robolectric draws nothing by itself). */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
