package ir.evsavan.app.all.map.osm;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row per friend, showing the name.
 */
public class FriendsAdapter extends ArrayAdapter<Friend>
{
    public FriendsAdapter(Context context, List<Friend> friends)
    {
        super(context, android.R.layout.simple_list_item_1, friends);
    }
}
