/*
 * Listener that receives a position and the list of picked tag strings.
 */
package ir.evsavan.app.all.main.adapter.callback;

import java.util.ArrayList;

public interface TagPickCallback {
    void onTagsPicked(int position, ArrayList<String> pickedList);
}
