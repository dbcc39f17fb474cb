/*
 * Opens NewsActivity with the extras the home screen passes, once for each kind of item. For each
 * kind it waits until the stub server's items fill the list, then reads the first row's title,
 * which is expected to be the newest item. Each call to open builds a new activity, so the three
 * checks share only the server.
 */
package ir.evsavan.app.all.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInTest;

/** The news screen as the home tags and the grid open it: each kind lists its items, newest first. */
public class NewsActivityTest extends SignedInTest {

    private RecyclerView open(String type, int position) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("TYPE_ACTIVITY_NEWS", type);
        intent.putExtra("TITLE_KEY", "News");
        intent.putExtra("POSITION_KEY", position);
        // setup() takes the activity through create, start and resume, so its fetch has begun by
        // the time the list is returned.
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        return activity.findViewById(R.id.mList);
    }

    private static String firstTitle(RecyclerView list) {
        // This reads the first laid-out row, so callers wait for the item count before calling it.
        return ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void eachKindListsItsItems() throws Exception {
        RecyclerView news = open("TYPE_MAIN_NEWS", 0);
        // The counts are two news items, one learn-more item and one knowledge item, and the wait
        // ends only when the exact count is reached.
        TestServer.await(() -> news.getAdapter().getItemCount() == 2);
        assertEquals("New trail signs at Darband", firstTitle(news));

        RecyclerView learnMore = open("TYPE_LEARN_MORE", 9);
        TestServer.await(() -> learnMore.getAdapter().getItemCount() == 1);
        assertEquals("How to book a room", firstTitle(learnMore));

        RecyclerView knowledge = open("TYPE_KNOWLEDGES", 5);
        TestServer.await(() -> knowledge.getAdapter().getItemCount() == 1);
        assertEquals("Persian gardens", firstTitle(knowledge));
    }
}
