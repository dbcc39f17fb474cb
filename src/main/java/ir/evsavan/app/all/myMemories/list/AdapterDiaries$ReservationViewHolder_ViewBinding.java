/*
 * Butter Knife binding for AdapterDiaries.ReservationViewHolder: the constructor finds item_image,
 * title and des in the source view and stores them in the holder's fields, failing if an id is
 * missing or has the wrong type. unbind nulls those fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package ir.evsavan.app.all.myMemories.list;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class AdapterDiaries$ReservationViewHolder_ViewBinding implements Unbinder {
  private AdapterDiaries.ReservationViewHolder target;

  public AdapterDiaries$ReservationViewHolder_ViewBinding(AdapterDiaries.ReservationViewHolder target,
      View source) {
    this.target = target;

    target.itemImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TxtVP.class);
    target.des = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TxtVP.class);
  }

  @Override
  public void unbind() {
    AdapterDiaries.ReservationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.title = null;
    target.des = null;
  }
}
