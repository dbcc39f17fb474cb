/*
 * Listener that receives a section position, an item position and the clicked MainOtherItemModel.
 */
package ir.evsavan.app.all.main.adapter.callback;

import ir.evsavan.app.all.main.model.MainOtherItemModel;

public interface OtherItemCallback {

    void onOtherItemClicked(int sectionPos, int pos, MainOtherItemModel OtherItemModel);

}
