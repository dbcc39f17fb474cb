/*
 * Wires the six views of a room-list row into the holder's fields when constructed and nulls all
 * six on unbind. Every lookup is required, so the row layout must contain each id with a view of
 * the declared class, or construction stops with an exception naming the missing field.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.lblV.LblV;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class SingleMainRecyclerViewDataAdapter$RoomListViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.RoomListViewHolder target;

  public SingleMainRecyclerViewDataAdapter$RoomListViewHolder_ViewBinding(
      SingleMainRecyclerViewDataAdapter.RoomListViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order, so the first missing or mistyped view aborts the ones after it.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.offerPercent = Utils.findRequiredViewAsType(source, R.id.offerPercent, "field 'offerPercent'", LblV.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TxtVP.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TxtVP.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TxtVP.class);
    target.tvFacilities = Utils.findRequiredViewAsType(source, R.id.tvFacilities, "field 'tvFacilities'", TxtVP.class);
  }

  @Override
  public void unbind() {
    SingleMainRecyclerViewDataAdapter.RoomListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a repeated unbind hits the check above instead
    // of nulling the fields again.
    this.target = null;

    target.itemImage = null;
    target.offerPercent = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvPrice = null;
    target.tvFacilities = null;
  }
}
