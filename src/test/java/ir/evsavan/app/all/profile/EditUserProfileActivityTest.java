/*
 * Edits the signed-in user's profile through EditUserProfileActivity. The success test clicks the
 * profile picture, answers the picker and then the crop request it leads to, writes a PNG where
 * the crop was told to save, and presses save. It then checks that the main screen was started,
 * that the name was stored locally, and that the server holds the new name and a picture. The
 * refusal test uses a national code that differs only in its last digit from the accepted one, and
 * checks that the profile is refused before any request is sent.
 */
package ir.evsavan.app.all.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import ir.evsavan.app.Models.newModels.Users.userInfo.UserInfo;
import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInTest;
import ir.evsavan.app.main.MAct;
import ir.evsavan.app.preferences.UserPreferences;

/** Editing the profile, as the profile page's edit button opens it (no extras). */
public class EditUserProfileActivityTest extends SignedInTest {

    @Test
    public void theProfileIsSavedWithANewNameAndPhoto() throws Exception {
        // Storage permissions are granted on the shadow application before the screen is built.
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditUserProfileActivity activity = Robolectric.buildActivity(EditUserProfileActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        EditText name = activity.findViewById(R.id.name);
        // The screen starts filled with the server's current first name.
        assertEquals("Sara", name.getText().toString());
        name.setText("Sarah");
        ((EditText) activity.findViewById(R.id.nationalCode)).setText("0011111119");

        activity.findViewById(R.id.profile_image).performClick();
        // The picker is waited for rather than read at once, since it may be started after the
        // click has returned.
        TestServer.await(() -> screen.peekNextStartedActivityForResult() != null);
        Intent pick = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/1")));
        // Answering the pick immediately leads to a crop request.
        Intent crop = screen.getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop's output URI is a file path, and writing a 40x40 PNG there takes the place of a
        // crop app.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop app wrote the file; its answer names a picture the screen shows at once.
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.parse("android.resource://ir.evsavan.app/" + R.drawable.placeholder)));

        activity.findViewById(R.id.btn_edited).performClick();
        // The activity finishing marks the end of the save round trip.
        TestServer.await(() -> activity.isFinishing());

        assertEquals(MAct.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        assertEquals("Sarah", new UserPreferences(context).getNameFamily());
        UserInfo profile = api.getUserProfile().execute().body();
        assertEquals("Sarah", profile.data.firstName);
        // A non-empty image field shows the photo was uploaded along with the name.
        assertFalse(profile.data.image.isEmpty());
    }

    @Test
    public void aWrongNationalCodeIsRefusedBeforeSending() throws Exception {
        EditUserProfileActivity activity = Robolectric.buildActivity(EditUserProfileActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText("Sarah");
        ((EditText) activity.findViewById(R.id.nationalCode)).setText("0011111111");

        activity.findViewById(R.id.btn_edited).performClick();

        // The error appears in a CookieBar attached to the window's decor view, so it is looked up
        // there rather than in the activity's layout.
        TextView message = activity.getWindow().getDecorView().findViewById(R.id.cookiebar2_message);
        assertEquals(activity.getString(R.string.national_code_not_correct), message.getText().toString());
        // The server still has the old name, so nothing was sent.
        assertEquals("Sara", api.getUserProfile().execute().body().data.firstName);
    }
}
