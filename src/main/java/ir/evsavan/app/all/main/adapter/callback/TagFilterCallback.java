/*
 * Listener that receives a position and a string list when tags are filtered.
 */
package ir.evsavan.app.all.main.adapter.callback;

import java.util.ArrayList;

public interface TagFilterCallback {
    void onTagFiltered(int position, ArrayList<String> scanList);
}
