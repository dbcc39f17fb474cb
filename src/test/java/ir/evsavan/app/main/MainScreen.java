package ir.evsavan.app.main;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;

/** Starting the main screen in tests as a device starts it. */
public final class MainScreen {

    private MainScreen() {
    }

    /**
     * A device answers each new CONNECTIVITY_ACTION receiver with its sticky broadcast; MAct's net
     * receiver loads the current tab on it. Robolectric sends none, so the tests send it.
     */
    public static void online() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Starts MAct with the intent given (null: the launcher's) and waits for its home list. */
    public static MAct open(Intent intent) throws Exception {
        online();
        MAct main = Robolectric.buildActivity(MAct.class, intent).setup().get();
        final RecyclerView home = main.findViewById(R.id.main_recycler_view);
        TestServer.await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        // the location permission request made at start
        Shadows.shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The rows of the list, all laid out (the list is laid out tall enough to hold them). */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The texts the rows of the list show. */
    public static List<String> texts(RecyclerView list) {
        List<TextView> views = new ArrayList<>();
        for (View row : rows(list)) collect(row, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) texts.add(view.getText().toString());
        return texts;
    }

    /** Taps the item of the list that shows the text: the nearest view holding it that takes taps. */
    public static void tap(RecyclerView list, String text) {
        List<TextView> views = new ArrayList<>();
        for (View row : rows(list)) collect(row, views);
        for (TextView view : views) {
            if (!view.getText().toString().equals(text)) continue;
            View item = view;
            while (!item.hasOnClickListeners()) item = (View) item.getParent();
            item.performClick();
            return;
        }
        throw new AssertionError("not shown: " + text);
    }

    private static void collect(View view, List<TextView> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
