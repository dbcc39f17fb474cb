/*
 * Lists the style ids of the shared KML document held by MapActivity and lets the user open, add
 * or remove styles. The static styleIds list mirrors the keys of the document's style map. After
 * each change it is rebuilt and the adapter is notified. Row positions, context-menu positions and
 * selectedIndex all index into it. Tapping a row stores its index in selectedIndex and starts
 * KmlStyleActivity for a result, and getSelectedStyle returns the style at that index.
 */
package ir.evsavan.app.all.map.osm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import ir.evsavan.app.R;
import ir.evsavan.app.all.map.MapActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.bonuspack.kml.StyleSelector;

public class KmlStylesActivity extends Activity
{
    static final int REQUEST_KML_STYLE = 101;
    /**
     * Static so the static getSelectedStyle can read the last tapped index. The index points at
     * the right id only while styleIds keeps the same order and length.
     */
    static int selectedIndex;
    /**
     * The adapter holds this same list instance, so reloadStyleIds clears and refills it in place
     * instead of replacing it.
     */
    static ArrayList<String> styleIds = new ArrayList<>();

    HashMap<String, StyleSelector> styles;
    ListView listView;
    KmlStylesAdapter adapter;

    static public Style getSelectedStyle()
    {
        // Requires selectedIndex to lie within styleIds, because get throws for an index past the
        // end.
        String styleId = styleIds.get(selectedIndex);
        Style style = MapActivity.kmlDocument.getStyle(styleId);
        return style;
    }

    protected void reloadStyleIds()
    {
        styleIds.clear();
        // The order follows HashMap iteration, which is unspecified, so row positions can shift
        // after a style is added or removed.
        for (Map.Entry<String, StyleSelector> entry : styles.entrySet())
        {
            styleIds.add(entry.getKey());
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any result code, including a cancel, rebuilds the ids and refreshes the list.
        if (requestCode == REQUEST_KML_STYLE)
        {
            reloadStyleIds();
            adapter.notifyDataSetChanged();
        }
    }

    public boolean onContextItemSelected(MenuItem item)
    {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId())
        {
            case R.id.style_item_menu_cut:
                // info.position is the long-pressed row, which indexes styleIds because the
                // adapter displays that list.
                String styleId = styleIds.get(info.position);
                styles.remove(styleId);
                reloadStyleIds();
                adapter.notifyDataSetChanged();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_kml_styles);
        listView = findViewById(R.id.listviewKml);
        // Registering the list makes a long press open the menu inflated in onCreateContextMenu,
        // whose cut item removes that row's style.
        registerForContextMenu(listView);
        styles = MapActivity.kmlDocument.getStyles();
        reloadStyleIds();
        adapter = new KmlStylesAdapter(this, styleIds);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id)
            {
                //Open KmlStyleActivity
                selectedIndex = position;
                Intent intent = new Intent(view.getContext(), KmlStyleActivity.class);
                String styleId = styleIds.get(position);
                intent.putExtra("STYLE_ID", styleId);
                startActivityForResult(intent, REQUEST_KML_STYLE);
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.map_style_item_menu, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.map_style_option_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.style_option_menu_new:
                // The new Style is added with whatever id addStyle gives it and appears once the
                // id list is rebuilt.
                Style style = new Style();
                MapActivity.kmlDocument.addStyle(style);
                reloadStyleIds();
                adapter.notifyDataSetChanged();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
