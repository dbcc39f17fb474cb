/*
 * Connects the views of one page row to the fields of an AdapterListPages.ReservationViewHolder
 * and later releases them. The constructor must run with the row's inflated view before the
 * holder's fields are read, and unbind may be called once after that.
 */
package ir.evsavan.app.all.ListPages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class AdapterListPages$ReservationViewHolder_ViewBinding implements Unbinder {
  private AdapterListPages.ReservationViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class;
   * findRequiredViewAsType throws when the view is absent or of another type, and its message
   * names the field.
   */
  public AdapterListPages$ReservationViewHolder_ViewBinding(AdapterListPages.ReservationViewHolder target,
      View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TxtVP.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TxtVP.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TxtVP.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TxtVP.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tvVisit, "field 'tvVisit'", TxtVP.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TxtVP.class);
    target.itemCategory = Utils.findRequiredViewAsType(source, R.id.item_category, "field 'itemCategory'", TxtVP.class);
    target.titleStar = Utils.findRequiredViewAsType(source, R.id.title_star, "field 'titleStar'", TextView.class);
  }

  /**
   * The holder reference is dropped first, so a second call hits the null check and throws instead
   * of clearing twice; only then is every bound field nulled.
   */
  @Override
  public void unbind() {
    AdapterListPages.ReservationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.title = null;
    target.des = null;
    target.tvLike = null;
    target.tvComment = null;
    target.tvVisit = null;
    target.tvStar = null;
    target.itemCategory = null;
    target.titleStar = null;
  }
}
