/*
 * Binds the place row's child views into a MyPlacesViewHolder and later releases them. The
 * constructor looks up every view by id in the inflated row and assigns it to the matching holder
 * field. unbind() nulls the same fields and may run only once, because it clears the stored target
 * first and throws if the target is already null.
 */
package ir.evsavan.app.all.myPlaces;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.RatB.RatBAsro;
import ir.evsavan.app.U.V.lblV.LblV;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class AdapterMyPlaces$MyPlacesViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind() sets this to null so that a second unbind can be
   * detected.
   */
  private AdapterMyPlaces.MyPlacesViewHolder target;

  public AdapterMyPlaces$MyPlacesViewHolder_ViewBinding(AdapterMyPlaces.MyPlacesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type; the
    // quoted name only labels the error message.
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
    AdapterMyPlaces.MyPlacesViewHolder target = this.target;
    // A second unbind() lands here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be collected even while the holder object
    // itself is still referenced.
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
