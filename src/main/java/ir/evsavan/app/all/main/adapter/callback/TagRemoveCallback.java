/*
 * Listener that receives a position and a string list when a tag is removed.
 */
package ir.evsavan.app.all.main.adapter.callback;

import java.util.ArrayList;

public interface TagRemoveCallback {
    void onTagRemoved(int position, ArrayList<String> scanList);
}
