package ir.evsavan.app.all.map.osm;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row per friend, showing the friend's name.
 */
public class FriendsAdapter extends ArrayAdapter<Friend> {

    public FriendsAdapter(Context context, ArrayList<Friend> friends) {
        super(context, android.R.layout.simple_list_item_1, friends);
    }
}
