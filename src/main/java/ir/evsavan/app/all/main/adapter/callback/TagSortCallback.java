/*
 * Listener that receives a position and a string list when tags are sorted.
 */
package ir.evsavan.app.all.main.adapter.callback;

import java.util.ArrayList;

public interface TagSortCallback {
    void onTagSorted(int position, ArrayList<String> scanList);
}
