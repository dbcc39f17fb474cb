/*
 * Listener that receives the position and MainOtherItemModel of a long-clicked item.
 */
package ir.evsavan.app.all.main.adapter.callback;

import ir.evsavan.app.all.main.model.MainOtherItemModel;

public interface OtherItemLongCallback {

    void onOtherItemLongClicked(int position, MainOtherItemModel OtherItemModel);

}
