/*
 * Tests the map document's style list and the friends picker without a server. Both activities
 * read static lists, the document's styles and the stored friends, so each test clears its list
 * first. A style is added from the options menu, opened by a row click into the single-style
 * screen, and cut from the row's context menu. A friend pick returns its ID.
 */
package ir.evsavan.app.all.map.osm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import ir.evsavan.app.R;
import ir.evsavan.app.all.map.MapActivity;

/** The map document's style list: add a style, open it, cut it; and the friends list's pick. */
@RunWith(RobolectricTestRunner.class)
public class KmlStylesActivityTest {

    @Test
    public void styleIsAddedOpenedAndCut() {
        // The document is static and shared across tests, so its styles are cleared before the
        // list is built.
        MapActivity.kmlDocument.getStyles().clear();
        KmlStylesActivity styles = Robolectric.buildActivity(KmlStylesActivity.class).setup().get();
        ListView list = styles.findViewById(R.id.listviewKml);
        // The new-style menu item adds exactly one row, taking the count from 0 to 1.
        shadowOf(styles).clickMenuItem(R.id.style_option_menu_new);
        assertEquals(1, list.getAdapter().getCount());

        // Pending main-thread work runs first, then a 500 by 500 layout creates the row that the
        // click needs.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(styles).getNextStartedActivityForResult();
        assertEquals(KmlStyleActivity.class.getName(), open.intent.getComponent().getClassName());
        KmlStyleActivity one = Robolectric.buildActivity(KmlStyleActivity.class, open.intent).setup().get();
        // The style screen is expected to set RESULT_OK as soon as it is set up, before any edit.
        assertEquals(Activity.RESULT_OK, shadowOf(one).getResultCode());

        // RoboMenuItem has no menu info of its own, so the override supplies row 0 as the item
        // that was long-pressed.
        styles.onContextItemSelected(new RoboMenuItem(R.id.style_item_menu_cut) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(list.getChildAt(0), 0, 0);
            }
        });
        assertEquals(0, list.getAdapter().getCount());
        // Cutting must remove the style from the static document as well as from the list's
        // adapter.
        assertEquals(0, MapActivity.kmlDocument.getStyles().size());
    }

    @Test
    public void friendPickReturnsItsRow() {
        // The static friend list is reset to two entries, so position 1 exists.
        FriendStore.getFriends().clear();
        FriendStore.getFriends().add(new Friend("Sara"));
        FriendStore.getFriends().add(new Friend("Reza"));
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class, new Intent().putExtra("ID", 1)).setup().get();
        shadowOf((ListView) friends.findViewById(R.id.items)).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(friends).getResultCode());
        // The result's ID must be 1. The default of -1 shows that the extra is missing.
        assertEquals(1, shadowOf(friends).getResultIntent().getIntExtra("ID", -1));
    }
}
