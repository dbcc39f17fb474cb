/*
 * Connects the views of an inflated tourism list row to the fields of a ListHolder and later
 * releases them. The constructor looks up each view by its resource id, checks its type and stores
 * it in the holder, so it must run after the row layout is inflated. unbind clears those same
 * fields and the stored holder, and can succeed only once per binding.
 */
package ir.evsavan.app.all.tourism.subTourism.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.RatB.RatBAsro;
import ir.evsavan.app.U.V.chB.SmthChB;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class SubListItemsAdapter$ListHolder_ViewBinding implements Unbinder {
  private SubListItemsAdapter.ListHolder target;

  public SubListItemsAdapter$ListHolder_ViewBinding(SubListItemsAdapter.ListHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, with the field name in its message, if the layout lacks the id or
    // the view has a different type, so the layout and the holder fields must change together.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AtfitTV.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TxtVP.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", AtfitTV.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btnLike'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", AtfitTV.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tvVisit, "field 'tvVisit'", AtfitTV.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.ratingBar4 = Utils.findRequiredViewAsType(source, R.id.ratingBar4, "field 'ratingBar4'", RatBAsro.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", SmthChB.class);
  }

  @Override
  public void unbind() {
    SubListItemsAdapter.ListHolder target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.title = null;
    target.des = null;
    target.tvLike = null;
    target.btnLike = null;
    target.tvComment = null;
    target.tvVisit = null;
    target.tvStar = null;
    target.ratingBar4 = null;
    target.checkBox = null;
  }
}
