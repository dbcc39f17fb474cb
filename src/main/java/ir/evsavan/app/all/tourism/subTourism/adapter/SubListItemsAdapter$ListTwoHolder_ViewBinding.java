/*
 * Binds the image, title and description views of the compact row layout to a ListTwoHolder and
 * clears them again in unbind. It follows the same order as the full row binding: each required
 * view is looked up at construction, then the holder fields and the target are nulled once, and a
 * repeated unbind throws.
 */
package ir.evsavan.app.all.tourism.subTourism.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class SubListItemsAdapter$ListTwoHolder_ViewBinding implements Unbinder {
  private SubListItemsAdapter.ListTwoHolder target;

  public SubListItemsAdapter$ListTwoHolder_ViewBinding(SubListItemsAdapter.ListTwoHolder target,
      View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AtfitTV.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TxtVP.class);
  }

  @Override
  public void unbind() {
    SubListItemsAdapter.ListTwoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.title = null;
    target.des = null;
  }
}
