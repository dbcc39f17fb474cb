/*
 * Listener that receives a position and a string list when a tag is shown.
 */
package ir.evsavan.app.all.main.adapter.callback;

import java.util.ArrayList;

public interface TagShowCallback {
    void onTagShown(int position, ArrayList<String> scanList);
}
