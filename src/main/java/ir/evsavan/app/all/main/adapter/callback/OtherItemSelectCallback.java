/*
 * Listener that receives the position and MainOtherItemModel of a selected item.
 */
package ir.evsavan.app.all.main.adapter.callback;

import ir.evsavan.app.all.main.model.MainOtherItemModel;

public interface OtherItemSelectCallback {

    void onOtherItemSelected(int position, MainOtherItemModel OtherItemModel);

}
