package ir.evsavan.app.all;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import ir.evsavan.app.R;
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

    /** The bottom sheet a screen opens from its speed dial's main button. */
    protected static Dialog openSheet(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.speedDial)).getChildAt(0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** A small file as the photo a picker hands back. */
    protected static Uri photo() throws IOException {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        return Uri.fromFile(photo);
    }

    /** Two photos chosen in the chooser that the picker started (the last activity started for a result). */
    public static void pickTwoPhotos(Activity activity) throws IOException {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", photo());
        clip.addItem(new ClipData.Item(photo()));
        Intent picked = new Intent();
        picked.setClipData(clip);
        Shadows.shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);
    }
}
