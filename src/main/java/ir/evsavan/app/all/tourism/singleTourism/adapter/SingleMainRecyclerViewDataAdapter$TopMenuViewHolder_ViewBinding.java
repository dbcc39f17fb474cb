/*
 * Binds the eight views of the top menu row, two Liqbtn buttons, two ImageViews, three TxtVP
 * labels and a RelativeLayout, onto the holder in one constructor pass, and clears all eight in
 * the same order in unbind.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.liq.Liqbtn;

public class SingleMainRecyclerViewDataAdapter$TopMenuViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.TopMenuViewHolder target;

  public SingleMainRecyclerViewDataAdapter$TopMenuViewHolder_ViewBinding(
      SingleMainRecyclerViewDataAdapter.TopMenuViewHolder target, View source) {
    this.target = target;

    // Each id must resolve to a view of the named class in the row layout, so like and bookmark
    // must be Liqbtn instances while visit and share need only be ImageViews.
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", Liqbtn.class);
    target.visit = Utils.findRequiredViewAsType(source, R.id.visit, "field 'visit'", ImageView.class);
    target.bookmark = Utils.findRequiredViewAsType(source, R.id.bookmark, "field 'bookmark'", Liqbtn.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", TxtVP.class);
    target.layoutVisit = Utils.findRequiredViewAsType(source, R.id.layout_visit, "field 'layoutVisit'", RelativeLayout.class);
    target.txtVisit = Utils.findRequiredViewAsType(source, R.id.txt_visit, "field 'txtVisit'", TxtVP.class);
    target.txtBookmark = Utils.findRequiredViewAsType(source, R.id.txt_bookmark, "field 'txtBookmark'", TxtVP.class);
  }

  @Override
  public void unbind() {
    SingleMainRecyclerViewDataAdapter.TopMenuViewHolder target = this.target;
    // The null check makes unbind one-shot: after the first call target is null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.like = null;
    target.visit = null;
    target.bookmark = null;
    target.share = null;
    target.txtLike = null;
    target.layoutVisit = null;
    target.txtVisit = null;
    target.txtBookmark = null;
  }
}
