/*
 * A dialog fragment that takes a hint and a list of kind names through its argument bundle. It
 * shows a text field and a spinner of those kinds. Both the search button and the keyboard's
 * search action go through one shared Runnable. That Runnable reports the search to the listener
 * set with setOnSearchListener, or else to the host activity if it implements SearchListener.
 */
package ir.evsavan.sbox;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import ir.evsavan.app.R;
import ir.evsavan.sbox.listener.SearchListener;

/**
 * A search field with a list of kinds to search in. Sending (the button or the keyboard's search
 * action) reports the text and the kinds to the listener and closes the dialog. The kind named by
 * the hint is the one the dialog opens on.
 */
public class SearchDialog extends DialogFragment {
    /**
     * Keys of the argument bundle; newInstance writes them and onCreateView reads them back.
     */
    private static final String HINT = "hint";
    private static final String KINDS = "kinds";

    private SearchListener searchListener;

    /**
     * kinds must not be null, since onCreateView calls indexOf and isEmpty on it without a check.
     */
    public static SearchDialog newInstance(String hint, ArrayList<String> kinds) {
        Bundle args = new Bundle();
        args.putString(HINT, hint);
        args.putStringArrayList(KINDS, kinds);
        SearchDialog dialog = new SearchDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sbox_layout, container, false);
        String hint = getArguments().getString(HINT);
        ArrayList<String> kinds = getArguments().getStringArrayList(KINDS);
        // indexOf gives -1 when the hint is not among the kinds, so the dialog then starts on the
        // first kind. E.g. hint "b" in [a, b, c] gives 1, while hint "z" gives 0.
        final int startKind = Math.max(0, kinds.indexOf(hint));
        final EditText query = (EditText) root.findViewById(R.id.sbox_query);
        query.setHint(hint);
        final Spinner kind = (Spinner) root.findViewById(R.id.sbox_kind);
        kind.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_spinner_dropdown_item, kinds));
        // setSelection is skipped on an empty list, where there is no position 0.
        if (!kinds.isEmpty()) kind.setSelection(startKind);
        final Runnable send = new Runnable() {
            @Override
            public void run() {
                SearchListener listener = searchListener;
                // A listener set on this instance wins; the activity is used only when no listener
                // was set.
                if (listener == null && getActivity() instanceof SearchListener) {
                    listener = (SearchListener) getActivity();
                }
                if (listener != null) {
                    // getSelectedItemPosition returns -1 when nothing is selected, e.g. with no
                    // kinds, so the value is raised to 0.
                    listener.onSearch(query.getText().toString(), startKind, Math.max(0, kind.getSelectedItemPosition()));
                }
                // The dialog closes even when no listener takes the search.
                dismiss();
            }
        };
        root.findViewById(R.id.sbox_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send.run();
            }
        });
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other editor action returns false and is left to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                send.run();
                return true;
            }
        });
        return root;
    }
}
