/*
 * Click listener that receives a section, a position and the whole SliderItemModel list;
 * MemoryAlbumSectionListDataAdapter implements it to relay clicks from its holders.
 */
package ir.evsavan.app.all.main.adapter.callback;

import ir.evsavan.app.Models.old.SliderItemModel;

import java.util.ArrayList;

public interface SliderItemCallback {

    void onItemClicked(int section, int position, ArrayList<SliderItemModel> items);

}
