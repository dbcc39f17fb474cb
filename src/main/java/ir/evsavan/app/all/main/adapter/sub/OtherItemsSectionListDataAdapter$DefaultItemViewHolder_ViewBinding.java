/*
 * Binds the six annotated view fields of a DefaultItemViewHolder to child views of its card
 * layout, and clears them again. The constructor looks up each id under the source view with
 * Utils.findRequiredViewAsType. That call fails when a view is missing or has the wrong type, so
 * the holder's fields are never left half bound. unbind sets every field to null and can succeed
 * only once.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class OtherItemsSectionListDataAdapter$DefaultItemViewHolder_ViewBinding implements Unbinder {
  private OtherItemsSectionListDataAdapter.DefaultItemViewHolder target;

  public OtherItemsSectionListDataAdapter$DefaultItemViewHolder_ViewBinding(OtherItemsSectionListDataAdapter.DefaultItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AtfitTV.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", AtfitTV.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TxtVP.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TxtVP.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tvVisit, "field 'tvVisit'", TxtVP.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target marks the binding as released, so a second unbind call finds null and
    // throws instead of clearing twice.
    OtherItemsSectionListDataAdapter.DefaultItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
    target.itemImage = null;
    target.tvLike = null;
    target.tvComment = null;
    target.tvVisit = null;
  }
}
