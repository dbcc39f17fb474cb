/*
 * Listener that receives a position and a string list when a tag is hidden.
 */
package ir.evsavan.app.all.main.adapter.callback;

import java.util.ArrayList;

public interface TagHideCallback {
    void onTagHidden(int position, ArrayList<String> scanList);
}
