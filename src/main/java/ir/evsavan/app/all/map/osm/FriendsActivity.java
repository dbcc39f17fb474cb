/*
 * Lists the friends from FriendStore. When one is tapped, the activity returns its list position
 * to the caller under the "ID" extra with RESULT_OK and finishes. The caller can pass an "ID"
 * extra to scroll the list to that row.
 */
package ir.evsavan.app.all.map.osm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import ir.evsavan.app.R;

import java.util.ArrayList;

public class FriendsActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_items_list);

        TextView title = findViewById(R.id.title);
        ListView listView = findViewById(R.id.items);

        Intent intent = getIntent();

        ArrayList<Friend> items = FriendStore.getFriends();
        // The title switches to an empty-list message when the store returns null or an empty
        // list.
        title.setText(items != null && items.size() > 0 ?
                R.string.FriendsActivity_Title : R.string.FriendsActivity_EmptyList);

        int highlightedItem = intent.getIntExtra("ID", -1);

        FriendsAdapter adapter = new FriendsAdapter(this, items);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id)
            {
                Intent returnIntent = new Intent();
                // The returned ID is the row position, so it matches an index into FriendStore's
                // list only while that list keeps its order.
                returnIntent.putExtra("ID", position);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
        listView.setAdapter(adapter);
        // With no "ID" extra, the default -1 is passed to setSelection unchanged.
        listView.setSelection(highlightedItem);
    }
}
