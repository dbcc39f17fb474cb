/*
 * Tests a place's diary list, opened with the extras a place page hands on for place 4. Diaries
 * are recorded through the speed dial's sheet with a description, an optional switch to the public
 * segment, and a photo given straight to the activity. They are then checked through the API or
 * through the sheet staying open. The place is expected to start with one diary, and a send
 * without a photo keeps the sheet open and stores nothing.
 */
package ir.evsavan.app.all.myMemories.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ir.evsavan.app.Models.newModels.diaries.getAllPlaceDiaries.DataGetAllPlaceDiaries;
import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInTest;

/** A place's diaries, with the extras a place page hands on (its id as ID_KEY and PLACE_ID_KEY). */
public class DiariesActivityTest extends SignedInTest {

    /**
     * All extras are strings. The place id 4 is passed as both ID_KEY and PLACE_ID_KEY.
     */
    private DiariesActivity open() {
        Intent intent = new Intent(context, DiariesActivity.class)
                .putExtra("ID_KEY", "4").putExtra("PLACE_ID_KEY", "4").putExtra("CATEGORY_ID_KEY", "1")
                .putExtra("TITLE_KEY", "Naqsh-e Jahan Square").putExtra("IN_ACTIVITY_STATUS_KEY", "2")
                .putExtra("MAIN_TYPE_KEY", "tourism").putExtra("SUB_TYPE_KEY", "tourism");
        return Robolectric.buildActivity(DiariesActivity.class, intent).setup().get();
    }

    @Test
    public void thePlacesDiariesAreListedAndAPublicOneThenAPrivateOneAreAdded() throws Exception {
        DiariesActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.mList);
        // One diary is expected to exist before anything is added.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);

        record(activity, "Tea under the arches.", true);
        // the next sheet opens on Private and is sent so
        record(activity, "Only for me.", false);

        // The API is asked for page 1 with up to 100 diaries of place 4. Two are expected, the
        // first being the public one just added.
        List<DataGetAllPlaceDiaries> diaries = api.getAllPlaceDiaries(4, 1, 100).execute().body().data.data;
        assertEquals(2, diaries.size());
        assertEquals("Tea under the arches.", diaries.get(0).description);
    }

    /** Records a diary with a photo through the speed dial's sheet, on the public segment or as the sheet opens. */
    private static void record(DiariesActivity activity, String text, boolean makePublic) throws Exception {
        Dialog sheet = openSheet(activity);
        ((EditText) sheet.findViewById(R.id.des)).setText(text);
        // Child 1 of the segment indicator is the public choice. Without the tap, the sheet's
        // default is kept.
        if (makePublic) ((ViewGroup) sheet.findViewById(R.id.indicator)).getChildAt(1).performClick();
        // The photo is given to the activity directly, skipping the picker's chooser.
        activity.onImagePicked(photo(), "picker");
        sheet.findViewById(R.id.botdi_positive).performClick();
        // The sheet closes once the diary is sent, so each call finishes before the next sheet
        // opens.
        TestServer.await(() -> !sheet.isShowing());
    }

    @Test
    public void aDiaryWithoutPhotoIsNotSentAndTheSheetStaysOpen() throws Exception {
        DiariesActivity activity = open();
        Dialog sheet = openSheet(activity);
        ((EditText) sheet.findViewById(R.id.des)).setText("Tea under the arches.");

        // No photo was picked, so this press must not send anything.
        sheet.findViewById(R.id.botdi_positive).performClick();

        assertTrue(sheet.isShowing());
        // The count stays at the single diary the place had before.
        assertEquals(1, api.getAllPlaceDiaries(4, 1, 100).execute().body().data.data.size());
    }

    @Test
    public void theNextSheetDoesNotResendThePhotoOfTheLastDiary() throws Exception {
        DiariesActivity activity = open();
        record(activity, "Tea under the arches.", true);
        Dialog sheet = openSheet(activity);
        ((EditText) sheet.findViewById(R.id.des)).setText("Only for me.");

        // The photo picked for the previous diary must not carry over, so this send is refused
        // like one without a photo.
        sheet.findViewById(R.id.botdi_positive).performClick();

        assertTrue(sheet.isShowing());
        // The refusal shows a toast, whose text is read from the toast view's text field.
        assertEquals("لطفا عکس های خاظره تان را انتخاب کنید.", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }
}
