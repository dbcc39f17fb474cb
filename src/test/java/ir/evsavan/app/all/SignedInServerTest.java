package ir.evsavan.app.all;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Overlay;


/** Base of the travel, map, special-user and guild tests: the stub server and a signed-in user. */
public abstract class SignedInServerTest extends SignedInTest {
    protected static final String PHONE = "09120000001";

    /** Lays the list out so its rows exist (Robolectric draws nothing by itself). */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** A tap at the middle of the map, as its events overlay receives it; the tapped point is the map's center. */
    protected static void tapMapCenter(MapView map) {
        for (Overlay o : map.getOverlays())
            if (o instanceof MapEventsOverlay)
                o.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0), map);
    }
}
