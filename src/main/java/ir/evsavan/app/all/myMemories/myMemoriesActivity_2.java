/*
 * Detail screen opened from GalleryAdapter: it shows the passed title and loads the "img" extra
 * into the background view at once, then into a second view one second later. Without an "img"
 * extra the logo_8 drawable id is used, which is why srcImg is an Object. Back hides the second
 * view first.
 */
package ir.evsavan.app.all.myMemories;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.ImageUtils;

public class myMemoriesActivity_2 extends AppCompatActivity {

    private ImageView imageBg;
    private TextView title;
    private Object srcImg;
    private ImageView gif;

    @Override
    public void onBackPressed() {
        gif.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skid_2);
        imageBg = findViewById(R.id.img_bg);
        title = findViewById(R.id.tv_title);
        gif = findViewById(R.id.img_gif);

        if(getIntent()!=null){
            srcImg = getIntent().hasExtra("img") ? getIntent().getStringExtra("img") : (Object) R.drawable.logo_8;
            String titleText = getIntent().getStringExtra("title");

            //set data
            title.setText(titleText);

            //image
            ImageUtils.loadImage(this,srcImg,imageBg,0,0,-1f,null);
            // The no-argument Handler posts to the main thread's looper; the delayed load still
            // runs if the activity finishes within that second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageUtils.loadImage(myMemoriesActivity_2.this, srcImg, gif, 0, 0, -1f, null);
                }
            },1000);
        }
    }
}
