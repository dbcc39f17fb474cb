package ir.evsavan.app.all.map.osm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.osmdroid.bonuspack.kml.Style;

/**
 * One style of the document, opened from KmlStylesActivity with its "STYLE_ID"; going back
 * returns RESULT_OK so the list reloads.
 */
public class KmlStyleActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String styleId = getIntent().getStringExtra("STYLE_ID");
        Style style = KmlStylesActivity.getSelectedStyle();
        setTitle(styleId);
        TextView text = new TextView(this);
        text.setText(styleId + (style == null ? "" : ": " + style.getClass().getSimpleName()));
        setContentView(text);
        setResult(RESULT_OK);
    }
}
