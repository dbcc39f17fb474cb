package ir.evsavan.app.all.main.adapter.callback;

import java.util.ArrayList;

/**
 * A click on an item of a footer list, with the list's items.
 */
public interface FooterClickCallback {
    void onFooterClick(int position, ArrayList<String> listItems);
}
