/*
 * Binds the image, title and description views of one AdapterNews.ReservationViewHolder row to its
 * fields, and later releases them. The constructor looks each id up inside the row view. unbind
 * nulls the holder reference and the three fields, and it throws if it is called a second time.
 */
package ir.evsavan.app.all.news;

import android.view.View;

import butterknife.Unbinder;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.fit.FwImgV;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.U.V.txtV.ExTxtV;

public class AdapterNews$ReservationViewHolder_ViewBinding implements Unbinder {
  private AdapterNews.ReservationViewHolder target;

  public AdapterNews$ReservationViewHolder_ViewBinding(AdapterNews.ReservationViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, and the field name appears
    // in the error.
    target.itemImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", FwImgV.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AtfitTV.class);
    target.des = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", ExTxtV.class);
  }

  @Override
  public void unbind() {
    AdapterNews.ReservationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.title = null;
    target.des = null;
  }
}
