/*
 * Reads a title and a JSON-encoded gallery from the launching intent's extras, decodes the gallery
 * with Gson, and shows it through GalleryAdapter in a RecyclerView laid out by
 * SkidRightLayoutManager. Pressing back starts MAct after this screen finishes.
 */
package ir.evsavan.app.all.myMemories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import ir.evsavan.app.Models.old.gallery.GalleryArrayModel;
import ir.evsavan.app.R;
import ir.evsavan.app.U.customR.skidright.SkidRightLayoutManager;
import ir.evsavan.app.main.MAct;

public class myMemoriesActivity_1 extends AppCompatActivity {

    private GalleryArrayModel galleryArray = new GalleryArrayModel();

    /**
     * With no extras the empty default model stays, and the list is left with no layout manager or
     * adapter.
     */
    private void loadGallery() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("TITLE_KEY", "");
            setTitle(title);
            String json = bundle.getString("JSON_STRING_KEY", "");
            galleryArray = new Gson().fromJson(json, GalleryArrayModel.class);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        if (galleryArray.getAllGallery() != null) {
            recyclerView.setLayoutManager(new SkidRightLayoutManager(1.5f, 0.85f));
                GalleryAdapter adapter = new GalleryAdapter(this);
            adapter.setGallery(galleryArray);
                recyclerView.setAdapter(adapter);
            }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The main screen is started as a new activity, not reached through the back stack.
        startActivity(new Intent(this, MAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skid_1);
        loadGallery();
    }
}
