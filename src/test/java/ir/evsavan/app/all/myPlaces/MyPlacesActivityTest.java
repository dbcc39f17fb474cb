/*
 * Drives the place-suggestion sheet of MyPlacesActivity against the stub server. Each test opens
 * the sheet, fills it by feeding map, gallery or camera answers back through receiveResult,
 * presses the positive button, and then asks the server through api what it stored. A sheet that
 * closes stands for a place that was sent. A sheet still showing, a toast, or a hidden loading
 * view stand for refusal or failure. galleryChooser and fillSheet carry the shared steps: they set
 * the name, description and map point first, so only the photos differ from test to test.
 */
package ir.evsavan.app.all.myPlaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import ir.evsavan.app.Models.Locality;
import ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised.DataGetUserMemorised;
import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInTest;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.evsavan.app.all.vip.VipActivityTest;
import ir.evsavan.app.preferences.ProvincePreferences;

/** The user's registered places, opened from the profile without extras; adding a place. */
public class MyPlacesActivityTest extends SignedInTest {

    @Test
    public void aPlaceIsSuggestedWithTwoPhotosFromThePickerAndMapPoint() throws Exception {
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        Dialog sheet = openSheet(activity);
        ((EditText) sheet.findViewById(R.id.name)).setText("Tochal");
        ((EditText) sheet.findViewById(R.id.des)).setText("A ski resort above the city.");

        sheet.findViewById(R.id.btn_location_map).performClick();
        // The map button starts its picker for a result, and the test answers it directly with
        // coordinates sent as strings.
        Intent map = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent point = new Intent().putExtra("latitude", "35.88").putExtra("longitude", "51.41")
                .putExtra("address", "Iran\nVelenjak St");
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, point);
        // The address has two lines, and only the part after the first line ends up in the field.
        assertEquals("Velenjak St", ((EditText) sheet.findViewById(R.id.address)).getText().toString());

        sheet.findViewById(R.id.btn_gallery).performClick();
        pickTwoPhotos(activity);
        sheet.findViewById(R.id.botdi_positive).performClick();

        // The sheet closing is the only sign that the upload finished, so the server is queried
        // only after it closes.
        TestServer.await(() -> !sheet.isShowing());
        // The server starts empty for each test, so the place just sent is the first entry.
        List<DataGetUserMemorised> mine = api.getUserSuggested(1, 1, 100).execute().body().data.data;
        assertEquals("Tochal", mine.get(0).title);
        assertEquals("A ski resort above the city.", mine.get(0).description);
        // Both picked photos must reach the server as images of the stored place.
        assertEquals(2, api.tourismPlacesFind(String.valueOf(mine.get(0).id), 1).execute().body().data.details.images.size());
    }

    @Test
    public void aPlaceWithoutPhotoIsNotSentAndTheSheetStaysOpen() throws Exception {
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        Dialog sheet = openSheet(activity);
        ((EditText) sheet.findViewById(R.id.name)).setText("Tochal");

        // This sheet has a name but no photo and no map point.
        sheet.findViewById(R.id.botdi_positive).performClick();

        assertTrue(sheet.isShowing());
        // The toast uses a custom layout, so its message is read from R.id.text inside its view.
        assertEquals(context.getString(R.string.select_location_photos), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        // The server list stays empty because nothing was sent.
        assertTrue(api.getUserSuggested(1, 1, 100).execute().body().data.data.isEmpty());
    }

    @Test
    public void suggestedPlacesAreListedAndOpenTheirPage() throws Exception {
        // The place is seeded on the server as a multipart "place" part before the activity
        // starts, so its first list fetch returns it.
        api.suggestPlaceSingle(MultipartBody.Part.createFormData("place", "{\"title\":\"Tochal\",\"categoryId\":2}")).execute();
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mList);
        // The test waits for a laid-out row as well as the item count, because a row can only be
        // clicked once it exists.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);

        list.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSingleActivity.class.getName(), next.getComponent().getClassName());
        // The page receives the place as JSON under JSON_STRING_2_KEY, so parsing it back gives
        // the same title.
        assertEquals("Tochal", new Gson().fromJson(next.getStringExtra("JSON_STRING_2_KEY"), DataGetUserMemorised.class).title);
    }

    @Test
    public void twoPhotosFromTheGalleryAreSentFromTheirFiles() throws Exception {
        VipActivityTest.Media.file = new File(photo().getPath());
        // The picked content URIs below use the "media" authority, so the provider is registered
        // under that name before the activity starts.
        Robolectric.setupContentProvider(VipActivityTest.Media.class, "media");
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        Dialog sheet = openSheet(activity);
        Intent chooser = galleryChooser(activity, sheet);
        // A gallery that allows several picks answers with ClipData, so the two URIs arrive as two
        // items of one clip rather than as intent data.
        ClipData gallery = ClipData.newRawUri("", Uri.parse("content://media/external/images/media/1"));
        gallery.addItem(new ClipData.Item(Uri.parse("content://media/external/images/media/2")));
        Intent picked = new Intent();
        picked.setClipData(gallery);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);

        sheet.findViewById(R.id.botdi_positive).performClick();

        TestServer.await(() -> !sheet.isShowing());
        assertEquals(2, photosOfMyLastPlace());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsSentWithThePlace() throws Exception {
        // FileProvider keeps the folders of the first test's app, and each test's app has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        Dialog sheet = openSheet(activity);
        Intent chooser = galleryChooser(activity, sheet);
        // the camera writes its photo where the picker asked
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is put under cacheDir/bpick with the URI's last path segment as its name, so
        // the sheet finds a real file to upload.
        Files.write(new File(new File(activity.getCacheDir(), "bpick"), output.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
        // A null result intent carries neither data nor ClipData, so the photo comes from the
        // camera's output file.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);

        sheet.findViewById(R.id.botdi_positive).performClick();

        TestServer.await(() -> !sheet.isShowing());
        assertEquals(1, photosOfMyLastPlace());
    }

    @Test
    public void aPickedPhotoGoneFromTheGalleryFailsTheSubmissionInsteadOfCrashing() throws Exception {
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        Dialog sheet = openSheet(activity);
        Intent chooser = galleryChooser(activity, sheet);
        // the media store (empty here) has no row for this photo any more
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        sheet.findViewById(R.id.botdi_positive).performClick();

        // Any toast ends the wait, and the sheet must still be open, which shows the activity did
        // not crash or close it.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(sheet.isShowing());
    }

    @Test
    public void aPlaceTheServerRefusesIsNotShownAsSentAndTheSheetStaysOpen() throws Exception {
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        Dialog sheet = openSheet(activity);
        fillSheet(activity, sheet);
        ((EditText) sheet.findViewById(R.id.name)).setText("  ");
        sheet.findViewById(R.id.btn_gallery).performClick();
        pickTwoPhotos(activity);

        sheet.findViewById(R.id.botdi_positive).performClick();

        // The wait ends on either outcome, so a sheet that wrongly closes fails the assertion
        // below instead of timing the test out.
        TestServer.await(() -> ShadowToast.getLatestToast() != null || !sheet.isShowing());
        assertTrue(sheet.isShowing());
    }

    @Test
    public void aPlaceNotSentForLackOfConnectionLeavesTheSheetUncoveredForAnotherTry() throws Exception {
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        Dialog sheet = openSheet(activity);
        fillSheet(activity, sheet);
        sheet.findViewById(R.id.btn_gallery).performClick();
        pickTwoPhotos(activity);
        // The server is stopped only after the photos are picked, so only the upload meets the
        // lost connection.
        server.stop();

        sheet.findViewById(R.id.botdi_positive).performClick();

        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        // The loading cover must be hidden again, or the user could not press submit a second
        // time.
        assertEquals(View.GONE, sheet.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aMapPointWithItsCityLeavesTheSheetUncoveredWhenTheProvincesAreSaved() throws Exception {
        Locality tehran = new Locality();
        tehran.setId("000023");
        tehran.setTitle("تهران");
        // A province whose title matches the map answer's city is stored before the activity
        // starts, so the lookup can find it.
        new ProvincePreferences(context, "000").saveProvinces(new ArrayList<>(Collections.singletonList(tehran)));
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        Dialog sheet = openSheet(activity);

        sheet.findViewById(R.id.btn_location_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This answer carries address_city instead of address.
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("latitude", "35.8")
                .putExtra("longitude", "51.4").putExtra("address_city", "تهران#تهران"));

        // After the city lookup the loading cover is hidden again.
        assertEquals(View.GONE, sheet.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aNewSheetAfterASentPlaceAsksForItsOwnMapPoint() throws Exception {
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        Dialog first = openSheet(activity);
        fillSheet(activity, first);
        first.findViewById(R.id.btn_gallery).performClick();
        pickTwoPhotos(activity);
        first.findViewById(R.id.botdi_positive).performClick();
        // The first sheet is fully sent before the second one opens.
        TestServer.await(() -> !first.isShowing());

        Dialog second = openSheet(activity);
        ((EditText) second.findViewById(R.id.name)).setText("Darband");
        ((EditText) second.findViewById(R.id.des)).setText("A mountain village.");
        ((EditText) second.findViewById(R.id.address)).setText("Darband Sq");
        second.findViewById(R.id.btn_gallery).performClick();
        pickTwoPhotos(activity);
        second.findViewById(R.id.botdi_positive).performClick();

        // The toast asks for a map point, which proves the first sheet's coordinates were not
        // carried over.
        assertEquals(context.getString(R.string.select_coordinates_location_map), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }

    /** The chooser that the gallery button of the sheet, filled, starts. */
    private static Intent galleryChooser(Activity activity, Dialog sheet) {
        // With the sheet already filled, only the photos are missing from it.
        fillSheet(activity, sheet);
        sheet.findViewById(R.id.btn_gallery).performClick();
        // Idling the main looper runs any posted work, so the chooser has been started before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The photos the server holds for the place this user suggested last. */
    private int photosOfMyLastPlace() throws Exception {
        List<DataGetUserMemorised> mine = api.getUserSuggested(1, 1, 100).execute().body().data.data;
        // The place's id is looked up from the user's list and its detail record is fetched, so
        // the count is what the server stored.
        return api.tourismPlacesFind(String.valueOf(mine.get(0).id), 1).execute().body().data.details.images.size();
    }

    /** Name, description and a map point with its address; no photos. */
    private static void fillSheet(Activity activity, Dialog sheet) {
        ((EditText) sheet.findViewById(R.id.name)).setText("Tochal");
        ((EditText) sheet.findViewById(R.id.des)).setText("A ski resort above the city.");
        sheet.findViewById(R.id.btn_location_map).performClick();
        // The map answer matches the one in the first test, including the two-line address.
        Intent map = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("latitude", "35.88")
                .putExtra("longitude", "51.41").putExtra("address", "Iran\nVelenjak St"));
    }
}
