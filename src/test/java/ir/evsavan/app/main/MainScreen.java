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

    /** The texts of all rows of the list, each row made, bound and laid out as the list does. */
    public static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            row.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            row.itemView.layout(0, 0, 1080, row.itemView.getMeasuredHeight());
            collect(row.itemView, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
