/*
 * Listener that receives a position and a tag string list on selection.
 */
package ir.evsavan.app.all.main.adapter.callback;

import java.util.ArrayList;

public interface TagSelectCallback {

    void onTagSelected(int position, ArrayList<String> tags);

}
