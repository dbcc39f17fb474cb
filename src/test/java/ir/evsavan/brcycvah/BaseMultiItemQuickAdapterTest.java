/*
 * Checks a BaseHeaderAdapter of price items with two view types. It verifies that each type
 * inflates its own layout and that a child view registered in convert reports clicks with its
 * adapter, view id and position. The adapter is filled, attached to a RecyclerView in an activity,
 * and laid out by idling the main looper. A synthetic tap is then sent at the price row's text.
 */
package ir.evsavan.brcycvah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.price.adapter.BaseHeaderAdapter;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.price.model.PriceItems;
import ir.evsavan.brcycvah.listener.OnItemChildClickListener;

/** The price list's header and price rows: each item type gets its own layout. */
@RunWith(RobolectricTestRunner.class)
public class BaseMultiItemQuickAdapterTest {

    @Test
    public void eachItemTypeGetsItsLayoutAndReportsItsChildClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1, the header, inflates simple_list_item_1, which has text1 only. Type 2, the price
        // row, inflates simple_list_item_2, which also has text2. In convert, the header shows its
        // title and the price row its text, and only type 2 rows register text1 for child clicks.
        BaseHeaderAdapter<PriceItems.PriceItem> adapter = new BaseHeaderAdapter<PriceItems.PriceItem>() {
            {
                addItemType(1, android.R.layout.simple_list_item_1);
                addItemType(2, android.R.layout.simple_list_item_2);
            }

            @Override
            protected void convert(BaseViewHolder helper, PriceItems.PriceItem item) {
                helper.setText(android.R.id.text1, item.getItemType() == 1 ? item.title : item.text);
                if (item.getItemType() == 2) {
                    helper.addOnClickListener(android.R.id.text1);
                }
            }
        };
        PriceItems.PriceItem price = new PriceItems.PriceItem(2);
        price.text = "double room";
        // Items are added straight to getData() before the adapter is attached, so the first
        // layout already sees both rows.
        adapter.getData().addAll(Arrays.asList(new PriceItems.PriceItem(1, "rooms"), price));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Holds what the child-click callback received: the adapter, the clicked view's id and the
        // adapter position.
        final Object[] clicked = new Object[3];
        list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicked[0] = a;
                clicked[1] = view.getId();
                clicked[2] = position;
            }
        });
        activity.setContentView(list);
        // Running the pending main-looper work lays out the list, so both rows exist as children 0
        // and 1.
        shadowOf(Looper.getMainLooper()).idle();

        View header = list.getChildAt(0);
        View row = list.getChildAt(1);
        assertEquals(1, list.getChildViewHolder(header).getItemViewType());
        assertEquals(2, list.getChildViewHolder(row).getItemViewType());
        // The header has no text2 and the row has one, which shows that each type inflated its own
        // layout.
        assertNull(header.findViewById(android.R.id.text2));
        assertNotNull(row.findViewById(android.R.id.text2));
        assertEquals("double room", ((android.widget.TextView) row.findViewById(android.R.id.text1)).getText().toString());

        View text = row.findViewById(android.R.id.text1);
        int[] at = new int[2];
        int[] origin = new int[2];
        text.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // dispatchTouchEvent takes coordinates relative to the list. Subtracting the list's window
        // origin from text1's window position, then adding half of text1's size, gives the centre
        // of text1 inside the list.
        float x = at[0] - origin[0] + text.getWidth() / 2f;
        float y = at[1] - origin[1] + text.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));

        assertSame(adapter, clicked[0]);
        assertEquals(android.R.id.text1, clicked[1]);
        // Position 1 is the price row. Because only type 2 rows registered a child click, the
        // header at position 0 could not have produced this report.
        assertEquals(1, clicked[2]);
    }
}
