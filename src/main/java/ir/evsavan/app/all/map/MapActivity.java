package ir.evsavan.app.all.map;

import android.app.Activity;
import android.os.Bundle;

import org.osmdroid.bonuspack.kml.KmlDocument;
import org.osmdroid.views.MapView;

/**
 * The map of the KML document whose styles KmlStylesActivity lists, opens and changes.
 */
public class MapActivity extends Activity
{
    /** One document for the map and the style screens, read and changed by KmlStylesActivity. */
    public static KmlDocument kmlDocument = new KmlDocument();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MapView map = new MapView(this);
        map.setMultiTouchControls(true);
        setContentView(map);
    }
}
