/*
 * Replaces the spinner's own dropdown with an AlertDialog that holds a filter field above a list.
 * Each time the text changes, fill rebuilds the list from the spinner's adapter. It keeps the
 * items whose folded text contains the folded query. A parallel list records the adapter position
 * of each shown row, so a tap can select the right item in the spinner.
 */
package ir.evsavan.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ir.evsavan.app.R;

/**
 * A spinner whose list opens in a dialog with a filter field: typing keeps the items whose text
 * holds the typed text (ignoring case and the Arabic and Persian forms of ye and kaf), and picking
 * one selects it in the spinner.
 */
public class SearchableSpinner extends AppCompatSpinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        final SpinnerAdapter adapter = getAdapter();
        // With no adapter there is nothing to list, so the stock spinner behaviour runs.
        if (adapter == null) {
            return super.performClick();
        }
        // The entry at index i is the adapter position of row i in the dialog's list; fill clears
        // and refills both lists together so they stay in step.
        final List<Integer> shown = new ArrayList<>();
        final ArrayAdapter<String> items = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        final EditText filter = new EditText(getContext());
        filter.setHint(R.string.searchablespinner_filter);
        ListView list = new ListView(getContext());
        list.setAdapter(items);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(filter);
        box.addView(list);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(box).create();
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed text is folded the same way as each item's text, so leading and
                // trailing spaces and letter case are ignored.
                fill(adapter, fold(s.toString()), items, shown);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the list row back to the adapter. E.g. if only items 2 and 5 match, a tap
                // on row 1 selects position 5.
                setSelection(shown.get(position));
                dialog.dismiss();
            }
        });
        // An empty query is contained in every text, so the dialog opens with every item listed.
        fill(adapter, "", items, shown);
        dialog.show();
        // Returning true reports the click as handled, and the stock dropdown is never opened.
        return true;
    }

    private static void fill(SpinnerAdapter adapter, String query, ArrayAdapter<String> items, List<Integer> shown) {
        items.clear();
        shown.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item is shown by its string form, and a null item becomes "null".
            String text = String.valueOf(adapter.getItem(i));
            if (fold(text).contains(query)) {
                items.add(text);
                shown.add(i);
            }
        }
    }

    private static String fold(String text) {
        // Trims the text and lower-cases it with the root locale, so the result does not change
        // with the device language. It then maps the Arabic ye and kaf to their Persian forms, so
        // text typed with either form matches items written with the other.
        return text.trim().toLowerCase(Locale.ROOT).replace('\u064a', '\u06cc').replace('\u0643', '\u06a9');
    }
}
