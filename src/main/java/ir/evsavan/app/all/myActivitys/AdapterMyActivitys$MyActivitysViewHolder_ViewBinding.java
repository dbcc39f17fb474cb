/*
 * Connects one row of the list to its views: the constructor finds each id in the inflated row,
 * checks that view's type and stores it in the matching holder field, and unbind later drops all
 * of those references. A missing id or a view of the wrong type fails at construction time, not
 * when the row is bound, and unbind may be called only once for each binding.
 */
package ir.evsavan.app.all.myActivitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.RatB.RatBAsro;
import ir.evsavan.app.U.V.lblV.LblV;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class AdapterMyActivitys$MyActivitysViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private AdapterMyActivitys.MyActivitysViewHolder target;

  public AdapterMyActivitys$MyActivitysViewHolder_ViewBinding(
      AdapterMyActivitys.MyActivitysViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view
    // cannot be cast, and the quoted field name is used in that error message.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TxtVP.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TxtVP.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TxtVP.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btnLike'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TxtVP.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tvVisit, "field 'tvVisit'", TxtVP.class);
    target.itemCategory = Utils.findRequiredViewAsType(source, R.id.item_category, "field 'itemCategory'", TxtVP.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.titleStar = Utils.findRequiredViewAsType(source, R.id.title_star, "field 'titleStar'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", LblV.class);
    target.ratingBar4 = Utils.findRequiredViewAsType(source, R.id.ratingBar4, "field 'ratingBar4'", RatBAsro.class);
  }

  @Override
  public void unbind() {
    AdapterMyActivitys.MyActivitysViewHolder target = this.target;
    // Reading the field into a local first and then nulling it makes a repeated unbind throw
    // instead of silently clearing an already-cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is set to null so that a holder that outlives this binding no longer keeps
    // the row's views alive.
    target.itemImage = null;
    target.title = null;
    target.des = null;
    target.tvLike = null;
    target.btnLike = null;
    target.tvComment = null;
    target.tvVisit = null;
    target.itemCategory = null;
    target.tvStar = null;
    target.titleStar = null;
    target.label = null;
    target.ratingBar4 = null;
  }
}
