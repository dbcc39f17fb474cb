/*
 * Tests the guild screen with the stub server and a signed-in user. A customer's name is looked up
 * by national code, either typed into the form or read from a picked picture of a QR code that
 * holds the encrypted code. The camera flashlight must survive a denied permission, and the ads
 * button must lead to a list of the guild's ads. Native graphics mode is used so that Bitmap and
 * Canvas really draw pixels, which the QR picture needs. Each test starts from the activity built
 * in openGuild.
 */
package ir.evsavan.app.all.guild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.Utils.crypto.AesCrypto;
import ir.evsavan.app.all.SignedInServerTest;
import ir.evsavan.app.all.guild.listAdsManagement.ListPagesGuildActivity;
import ir.evsavan.app.all.scanner.qrcode.QrEncoder;

/** The guild screen: a customer found by national code, typed or read from a QR picture; the guild's ads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildActivityTest extends SignedInServerTest {
    /**
     * Built fresh before each test by openGuild.
     */
    private GuildActivity guild;

    @Before
    public void openGuild() {
        // Permissions are granted before the activity is built, because it may check them while it
        // is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same flags are passed in every test that builds the screen here.
        guild = Robolectric.buildActivity(GuildActivity.class, new Intent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup().get();
    }

    /**
     * The customer's name field, which is filled once the server answers a lookup.
     */
    private String customerName() {
        return ((TextView) guild.findViewById(R.id.et_name_moshtari)).getText().toString();
    }

    @Test
    public void typedNationalCodeFindsTheCustomer() throws Exception {
        ((EditText) guild.findViewById(R.id.et_code_moshtari)).setText("0012345678");
        // The check button sends the typed code to the server, and the name arrives
        // asynchronously, hence the wait.
        guild.findViewById(R.id.btn_check).performClick();
        TestServer.await(() -> customerName().equals("Kabab House"));
    }

    @Test
    public void qrPictureOfTheEncryptedCodeFindsTheCustomer() throws Exception {
        // The code is encrypted with the activity as context and prefixed with "R-". The assertion
        // below shows the screen strips this back to the plain national code.
        Bitmap code = QrEncoder.encode("R-" + AesCrypto.encrypt(guild, "1270000000"), 400, 400, null);
        // The canvas is 460 pixels wide: a 30-pixel white margin on each side of the 400-pixel
        // code (30 + 400 + 30). This gives the decoder the blank border around the symbol that QR
        // codes need.
        Bitmap picture = Bitmap.createBitmap(460, 460, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        new Canvas(picture).drawBitmap(code, 30, 30, null);
        // The picture is written to a real PNG file, because the screen receives it as a file URI,
        // as a picker would return it.
        File file = File.createTempFile("guild", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 10 is delivered as the answer to the screen's picture pick.
        shadowOf(guild).callOnActivityResult(10, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("1270000000", ((EditText) guild.findViewById(R.id.et_code_moshtari)).getText().toString());
        TestServer.await(() -> customerName().equals("Isfahan Crafts"));
    }

    @Test
    public void theFlashlightWithoutCameraPermissionDoesNotCrash() {
        // The CAMERA grant made in openGuild is withdrawn, and a separate activity is built
        // afterwards so that it sees the denial.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        FeatureInfo flash = new FeatureInfo();
        flash.name = PackageManager.FEATURE_CAMERA_FLASH;
        // Adding the flash feature makes the flashlight button visible, so the click below reaches
        // its handler.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(flash);
        GuildActivity denied = Robolectric.buildActivity(GuildActivity.class, new Intent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup().get();
        View flashlight = denied.findViewById(R.id.flashLightIv);
        assertEquals(View.VISIBLE, flashlight.getVisibility());
        // The test passes as long as this click throws nothing.
        flashlight.performClick();
    }

    @Test
    public void adsManagementListsTheCustomersAds() throws Exception {
        guild.findViewById(R.id.btn_ads_management).performClick();
        // Robolectric only records the started intent, so the ads screen is built from it by hand.
        Intent next = shadowOf(guild).getNextStartedActivity();
        ListPagesGuildActivity ads = Robolectric.buildActivity(ListPagesGuildActivity.class, next).setup().get();
        // The list and its adapter are created once the server answers, so both are null-checked
        // before the count is read.
        TestServer.await(() -> {
            RecyclerView list = ads.findViewById(R.id.mList);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        // Laying the list out creates its rows, so that row 0 has views to read.
        RecyclerView list = laidOut(ads.findViewById(R.id.mList));
        assertEquals("Isfahan Crafts", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }
}
