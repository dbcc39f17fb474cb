/*
 * Fills the price holder's list field with the RecyclerView found by id in the item view, and on
 * unbind drops the holder reference before nulling that field.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class SingleMainRecyclerViewDataAdapter$PriceViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.PriceViewHolder target;

  public SingleMainRecyclerViewDataAdapter$PriceViewHolder_ViewBinding(
      SingleMainRecyclerViewDataAdapter.PriceViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not a RecyclerView, and the quoted
    // field name appears in that error message.
    target.rvPriceList = Utils.findRequiredViewAsType(source, R.id.rv_price_list, "field 'rvPriceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleMainRecyclerViewDataAdapter.PriceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPriceList = null;
  }
}
