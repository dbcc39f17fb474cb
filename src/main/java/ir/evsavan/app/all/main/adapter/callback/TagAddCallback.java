/*
 * Listener that receives a position and a string list when a tag is added.
 */
package ir.evsavan.app.all.main.adapter.callback;

import java.util.ArrayList;

public interface TagAddCallback {
    void onTagAdded(int position, ArrayList<String> scanList);
}
