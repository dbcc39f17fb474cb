package ir.evsavan.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import ir.brimerix.app.log.MarketHelper;

/**
 * The emergency-update screen MAct sends to: it tells the user that this version must be updated
 * and opens the app's market page.
 */
public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        findViewById(R.id.update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketHelper.openAppPage(UpdateActivity.this, R.drawable.logo_8, R.string.app_name);
            }
        });
    }
}
