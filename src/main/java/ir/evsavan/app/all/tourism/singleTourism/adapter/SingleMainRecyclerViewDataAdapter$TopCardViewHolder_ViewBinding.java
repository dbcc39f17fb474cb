/*
 * Finds the top card's title and des views in the item view, assigns them to the holder, and
 * clears both when unbind runs once.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.U.V.txtV.ExTxtV;

public class SingleMainRecyclerViewDataAdapter$TopCardViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.TopCardViewHolder target;

  public SingleMainRecyclerViewDataAdapter$TopCardViewHolder_ViewBinding(
      SingleMainRecyclerViewDataAdapter.TopCardViewHolder target, View source) {
    this.target = target;

    // The class passed here is the type checked against the inflated view, so a layout that places
    // a different view under title makes this lookup throw.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AtfitTV.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", ExTxtV.class);
  }

  @Override
  public void unbind() {
    SingleMainRecyclerViewDataAdapter.TopCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.des = null;
  }
}
