/*
 * Checks the memory album end to end: a real PNG on disk is named in the JSON extra, the album
 * lists the gallery entries, and tapping the first one starts the single-picture screen. That
 * second screen is then built from the intent the album recorded and checked for its title and its
 * loaded image, so the album must be clicked before the second activity can exist.
 */
package ir.evsavan.app.all.myMemories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;

/** The memory album: the gallery handed over as JSON, and a picture opened on its own screen. */
@RunWith(RobolectricTestRunner.class)
public class myMemoriesActivity_1Test {

    @Test
    public void aTappedPictureOpensWithItsImage() throws Exception {
        // A decodable file is needed so the image loader has a real picture to draw rather than
        // falling back.
        File picture = File.createTempFile("memory", ".png");
        // The 7:3 size is what the final wait uses to recognise this picture once it is loaded.
        Bitmap bitmap = Bitmap.createBitmap(7, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same path serves as the gallery entry's image URL and as the title expected on the
        // second screen.
        String url = picture.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), myMemoriesActivity_1.class)
                .putExtra("TITLE_KEY", "Isfahan")
                .putExtra("JSON_STRING_KEY", "{\"allGallery\":[{\"image\":\"" + url + "\"},{\"image\":\"b.jpg\"}]}");
        myMemoriesActivity_1 album = Robolectric.buildActivity(myMemoriesActivity_1.class, intent).setup().get();
        RecyclerView list = album.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        // The view holder for position 0 is available because setup() has already laid out the
        // list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_bg).performClick();
        Intent opened = shadowOf(album).getNextStartedActivity();
        myMemoriesActivity_2 single = Robolectric.buildActivity(myMemoriesActivity_2.class, opened).setup().get();

        // The single screen shows the image URL it was given as its title.
        assertEquals(url, ((TextView) single.findViewById(R.id.tv_title)).getText().toString());
        ImageView image = single.findViewById(R.id.img_bg);
        // Glide scales the picture to the view; its 7:3 shape tells it from the 96x96 logo.
        TestServer.await(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 7 * image.getDrawable().getIntrinsicHeight() / 3);
    }
}
