/*
 * An AutoCompleteTextView whose suggestions come from a JSON array of strings stored in
 * SharedPreferences under a file name and key. addToHistory puts a value at the front of that
 * array. When the view gains focus, it rereads the array, installs it as its adapter and filters
 * at once, so the dropdown opens without typing. setPreferenceKeys must be called before focus,
 * because getPreferences reads with prefsName and prefsKey.
 */
package ir.evsavan.app.all.map.osm;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

public class AutoCompleteOnPreferences extends AutoCompleteTextView
{
    protected String prefsName;
    protected String prefsKey;

    public AutoCompleteOnPreferences(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public static void addToHistory(Context context, String value,
                                    String prefsName, String prefsKey)
    {
        SharedPreferences prefs =
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = prefs.getString(prefsKey, "[]");
        try
        {
            JSONArray jsonArray = new JSONArray(json);
            LinkedList<String> prefsL = new LinkedList<String>();
            for (int i = 0; i < jsonArray.length(); i++)
            {
                String val = jsonArray.getString(i);
                // Skipping existing copies of value keeps the history free of duplicates: a
                // repeated entry moves to the front instead of appearing twice.
                if (!val.equals(value))
                    prefsL.addLast(val);
            }
            prefsL.addFirst(value);
            // Caps the history at 20. With 20 stored entries and a new value, the list grows to 21
            // and the oldest (last) entry is dropped.
            if (prefsL.size() > 20)
                prefsL.removeLast();
            // Convert to JSON
            JSONArray newJsonArray = new JSONArray();
            for (String val : prefsL)
            {
                newJsonArray.put(val);
            }
            String newJsonStr = newJsonArray.toString();
            // Save to preferences
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(prefsKey, newJsonStr);
            // commit writes synchronously, and its boolean result is ignored.
            editor.commit();
        }
        catch (JSONException e)
        {
            // Malformed stored JSON leaves the saved history unchanged.
            e.printStackTrace();
        }
    }

    protected void refreshSuggestions()
    {
        String[] prefs = getPreferences();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_dropdown_item_1line,
                prefs);
        setAdapter(adapter);
    }

    public void setPreferenceKeys(String prefsName, String prefsKey)
    {
        this.prefsName = prefsName;
        this.prefsKey = prefsKey;
    }

    @Override
    public boolean enoughToFilter()
    {
        // Returning true lets filtering run even with empty text, so focusing an empty field still
        // lists the whole history.
        return true;
    }

    protected String[] getPreferences()
    {
        SharedPreferences prefs =
                getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = prefs.getString(prefsKey, "[]");
        try
        {
            JSONArray jsonArray = new JSONArray(json);
            String[] prefsL = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++)
            {
                String val = jsonArray.getString(i);
                prefsL[i] = val;
            }
            return prefsL;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // Malformed stored JSON yields no suggestions instead of an error.
            return new String[0];
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect)
    {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused)
        {
            refreshSuggestions();
            // Filtering with the current text opens the dropdown right away instead of waiting for
            // a keystroke.
            if (getAdapter() != null)
                performFiltering(getText(), 0);
        }
    }
}
