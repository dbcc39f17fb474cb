/*
 * Opens the page list with a title extra and checks that the stub server's pages appear as cards,
 * reading the first card's title and category.
 */
package ir.evsavan.app.all.ListPages;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInTest;

/** The page list: the server's page cards, each with its title, text and category. */
public class ListPagesActivityTest extends SignedInTest {

    @Test
    public void thePagesAreListed() throws Exception {
        Intent intent = new Intent(context, ListPagesActivity.class);
        intent.putExtra("TITLE_KEY", "Places");
        ListPagesActivity activity = Robolectric.buildActivity(ListPagesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mList);
        // Waits for all nine items in the adapter and for at least one laid-out row, since the
        // first row's views are read next.
        TestServer.await(() -> list.getAdapter().getItemCount() == 9 && list.getChildCount() > 0);

        TextView title = list.getChildAt(0).findViewById(R.id.title);
        TextView category = list.getChildAt(0).findViewById(R.id.item_category);
        assertEquals("Golestan Palace", title.getText().toString());
        assertEquals("Historical", category.getText().toString());
    }
}
