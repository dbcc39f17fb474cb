/*
 * Listener that receives a position and an ArrayList of String items on selection.
 */
package ir.evsavan.app.all.main.adapter.callback;

import java.util.ArrayList;

public interface SelectionCallback {

    void onSelected(int position, ArrayList<String> items);

}
