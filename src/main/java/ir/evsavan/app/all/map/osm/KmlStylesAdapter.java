package ir.evsavan.app.all.map.osm;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row per style id of KmlStylesActivity's list.
 */
public class KmlStylesAdapter extends ArrayAdapter<String>
{
    public KmlStylesAdapter(Context context, List<String> styleIds)
    {
        super(context, android.R.layout.simple_list_item_1, styleIds);
    }
}
