/*
 * Listener that receives a position and a string list when a tag is moved.
 */
package ir.evsavan.app.all.main.adapter.callback;

import java.util.ArrayList;

public interface TagMoveCallback {
    void onTagMoved(int position, ArrayList<String> scanList);
}
