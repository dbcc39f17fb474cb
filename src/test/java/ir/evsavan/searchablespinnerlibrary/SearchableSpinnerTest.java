/*
 * Opens the searchable spinner's dialog over four city names, types filter text and checks what
 * the list keeps, then picks the only match and checks that the spinner selects it by its position
 * in the full list and that the dialog closes. The filter is expected to drop the leading space,
 * ignore case, and treat the Persian and Arabic forms of kaf as one letter.
 */
package ir.evsavan.searchablespinnerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import ir.evsavan.app.R;

@RunWith(RobolectricTestRunner.class)
public class SearchableSpinnerTest {

    @Test
    public void typingFiltersTheListAndPickingSelectsTheOriginalPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        SearchableSpinner spinner = new SearchableSpinner(activity);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item,
                Arrays.asList("Tehran", "Tabriz", "Shiraz", "\u0643\u0631\u0645\u0627\u0646")));

        spinner.performClick();
        // The click opens the dialog; ShadowDialog returns the latest dialog shown so its views
        // can be searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        EditText filter = find(root, EditText.class);
        ListView list = find(root, ListView.class);

        assertEquals(4, list.getAdapter().getCount());
        filter.setText(" TA");
        assertEquals("Tabriz", only(list.getAdapter()));
        // typed with the Persian kaf, listed with the Arabic one
        filter.setText("\u06a9\u0631\u0645");
        assertEquals("\u0643\u0631\u0645\u0627\u0646", only(list.getAdapter()));

        // Row 0 of the filtered list is the fourth item of the full adapter, so the spinner has to
        // map it back and select position 3.
        list.performItemClick(null, 0, 0);
        assertEquals(3, spinner.getSelectedItemPosition());
        assertFalse(dialog.isShowing());
    }

    private static String only(ListAdapter adapter) {
        assertEquals(1, adapter.getCount());
        return (String) adapter.getItem(0);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the type, or null when none is found.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
