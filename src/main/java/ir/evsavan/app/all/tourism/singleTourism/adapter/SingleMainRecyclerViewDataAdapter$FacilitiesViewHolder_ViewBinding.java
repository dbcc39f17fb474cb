/*
 * Binds the facilities row's list and its FldSetV container into FacilitiesViewHolder and clears
 * both, once, in unbind.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.fldsetv.FldSetV;

public class SingleMainRecyclerViewDataAdapter$FacilitiesViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.FacilitiesViewHolder holder;

  public SingleMainRecyclerViewDataAdapter$FacilitiesViewHolder_ViewBinding(
    SingleMainRecyclerViewDataAdapter.FacilitiesViewHolder holder, View source) {
    this.holder = holder;

    // rv_list must be a RecyclerView and fieldSetView a FldSetV, or construction throws; the list
    // is not configured here.
    holder.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    holder.fieldSetView = Utils.findRequiredViewAsType(source, R.id.fieldSetView, "field 'fieldSetView'", FldSetV.class);
  }

  @Override  public void unbind() {
    SingleMainRecyclerViewDataAdapter.FacilitiesViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // holder is nulled first, so a second unbind fails on the check above.
    this.holder = null;

    holder.rvList = null;
    holder.fieldSetView = null;
  }
}
