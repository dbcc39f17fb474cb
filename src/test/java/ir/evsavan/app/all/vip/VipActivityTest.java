package ir.evsavan.app.all.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInServerTest;
import ir.evsavan.app.all.guild.listAdsManagement.ListPagesGuildActivity;
import ir.evsavan.app.all.vip.su_frgs.su_MapActivity;

/** The special user's advertisement order: contract, audience, the ad itself, sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest extends SignedInServerTest {

    /** Stands in for the device's media store: every image or video id is one small file. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. The test must set it
         * before any query or openFile, since both read it without a null check.
         */
        public static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query, whatever its uri or selection, gets the same single row: id 1 and the
            // file's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{1, file.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Serves the same file for any uri, including the video uri the test passes.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Reports an image type even for the video uri.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Needs the choice dialog open as the latest dialog. The ListView has no child views before
     * layout and getChildAt would give null, so it is measured and laid out at 500 by 500 first.
     * The position also serves as the row id.
     */
    private static void pick(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listviewTime);
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Delivers the answer of the screen the form started last (the picker or the map). */
    /** Fills the contract step with the given interactivity answer and goes on to the audience step. */
    private static void fillContract(Activity vip, int interactive) throws Exception {
        // rs1 opens the choice dialog, and position 1 is picked here, while the contract-step test
        // picks 0.
        vip.findViewById(R.id.rs1).performClick();
        pick(1);
        vip.findViewById(interactive).performClick();
        type(vip, R.id.edt_MablaghGarardad, "1500000");
        type(vip, R.id.edt_ModatGarardad, "3");
        type(vip, R.id.edt_ShomareTms, "02133110000");
        // The wait ends when the audience step's view-count field exists, which shows the contract
        // step was accepted.
        vip.findViewById(R.id.btn_edame1).performClick();
        TestServer.await(() -> vip.findViewById(R.id.edt_TedadBazdid) != null);
    }

    /**
     * Takes the next intent started for a result and hands back RESULT_OK with the given data.
     * Each call consumes one started request, so calls must follow the clicks that start them one
     * for one.
     */
    private static void answer(Activity a, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    /** Drawn as on a device, where only an image file decodes to a bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void orderedAdReachesTheContractList() throws Exception {
        // Media serves this temp file for both picker answers below.
        Media.file = File.createTempFile("poster", ".png");
        try (FileOutputStream out = new FileOutputStream(Media.file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Registered under the "media" authority that the image and video picker uris name.
        Robolectric.setupContentProvider(Media.class, "media");

        VipActivity vip = Robolectric.buildActivity(VipActivity.class, new Intent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup().get();
        // 1: the contract
        fillContract(vip, R.id.radiobtn2);
        // 2: the audience
        vip.findViewById(R.id.rs1).performClick();
        pick(0);
        type(vip, R.id.edt_TedadBazdid, "1000");
        vip.findViewById(R.id.btn_edame1).performClick();
        TestServer.await(() -> vip.findViewById(R.id.edt_Onvan) != null);
        // 3: the ad, its customer's national code, payment, pictures, video and place
        type(vip, R.id.edt_Onvan, "Saffron Shop");
        type(vip, R.id.edt_Tozih, "Saffron and sweets.");
        type(vip, R.id.edt_ShomareTamas, "09120000009");
        type(vip, R.id.edt_Address, "Bazaar");
        type(vip, R.id.edt_CodeMeli, "0012345678");
        vip.findViewById(R.id.btnCheckCodeMelli).performClick();
        // Waits for the server's answer to the national code check, which shows as the su81 toast.
        TestServer.await(() -> vip.getString(R.string.su81).equals(ShadowToast.getTextOfLatestToast()));
        vip.findViewById(R.id.rs1).performClick();
        // Picks the first row of the next choice dialog that rs1 opens on this step.
        pick(0);
        vip.findViewById(R.id.btnSelectImage).performClick();
        answer(vip, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        vip.findViewById(R.id.btnSelectVideo).performClick();
        // The video uri names id 2, yet Media answers with the same single row and file.
        answer(vip, new Intent().setData(Uri.parse("content://media/external/video/media/2")));

        vip.findViewById(R.id.btnLocation).performClick();
        // The map is started for a result, but Robolectric does not run it. It is built by hand
        // from that intent, so its own finish never reaches vip.
        ShadowActivity.IntentForResult toMap = shadowOf(vip).getNextStartedActivityForResult();
        assertEquals(su_MapActivity.class.getName(), toMap.intent.getComponent().getClassName());
        su_MapActivity map = Robolectric.buildActivity(su_MapActivity.class, toMap.intent).setup().get();
        tapMapCenter(map.findViewById(R.id.mapview));
        // Tapping the map centre turns the save button's text into the confirmation label.
        assertEquals(vip.getString(R.string.dialog_confirmation), ((TextView) map.findViewById(R.id.btn_sabt)).getText().toString());
        map.findViewById(R.id.btn_sabt).performClick();
        assertTrue(map.isFinishing());
        // vip is then given a canceled result with no data for the map request.
        shadowOf(vip).receiveResult(toMap.intent, Activity.RESULT_CANCELED, null);

        // Confirm sends the order; the screen finishes once the server answers, and it opens the
        // contract list.
        vip.findViewById(R.id.btnTaid).performClick();
        TestServer.await(() -> vip.isFinishing());
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(ListPagesGuildActivity.class.getName(), next.getComponent().getClassName());

        ListPagesGuildActivity contracts = Robolectric.buildActivity(ListPagesGuildActivity.class, next).setup().get();
        // The contract list must reach four rows, the ad just ordered among them.
        TestServer.await(() -> {
            RecyclerView list = contracts.findViewById(R.id.mList);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
        });
    }

    @Test
    public void contractStepHoldsUntilItIsComplete() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Pressing continue on an incomplete step leaves the form where it is and shows a toast
        // that changes as fields are filled. With nothing chosen it shows su67, after the first
        // choice su83, and after the interactivity answer and amount su9.
        vip.findViewById(R.id.btn_edame1).performClick();
        assertEquals(vip.getString(R.string.su67), ShadowToast.getTextOfLatestToast());
        vip.findViewById(R.id.rs1).performClick();
        pick(0);
        vip.findViewById(R.id.btn_edame1).performClick();
        assertEquals(vip.getString(R.string.su83), ShadowToast.getTextOfLatestToast());
        vip.findViewById(R.id.radiobtn2).performClick();
        type(vip, R.id.edt_MablaghGarardad, "1500000");
        // The amount field groups digits as they are typed, so 1500000 reads back as 1,500,000.
        assertEquals("1,500,000", ((EditText) vip.findViewById(R.id.edt_MablaghGarardad)).getText().toString());
        vip.findViewById(R.id.btn_edame1).performClick();
        assertEquals(vip.getString(R.string.su9), ShadowToast.getTextOfLatestToast());
        // The audience step's field never appears, so the form did not move on.
        assertTrue(vip.findViewById(R.id.edt_TedadBazdid) == null);
    }

    @Test
    public void anInteractiveAdIsStillChosenOnGoingBackToTheContract() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        fillContract(vip, R.id.radiobtn1);
        // back from the audience step
        vip.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Going back brings the contract step in again. The wait ends when its radio button
        // exists, and the check is made on that new view.
        TestServer.await(() -> vip.findViewById(R.id.radiobtn1) != null);

        assertTrue(((RadioButton) vip.findViewById(R.id.radiobtn1)).isChecked());
    }
}
