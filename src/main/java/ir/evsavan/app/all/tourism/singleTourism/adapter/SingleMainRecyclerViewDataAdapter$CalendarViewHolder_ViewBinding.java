/*
 * Binds the calendar row's views into CalendarViewHolder: a RecyclerView, a RelativeLayout and
 * four TxtVP text views. All of them are required to exist in the source view. unbind releases
 * them and can be called once per binding.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class SingleMainRecyclerViewDataAdapter$CalendarViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.CalendarViewHolder holder;

  public SingleMainRecyclerViewDataAdapter$CalendarViewHolder_ViewBinding(
    SingleMainRecyclerViewDataAdapter.CalendarViewHolder holder, View source) {
    this.holder = holder;

    // The nested RecyclerView is only located here; this binding sets no adapter or layout manager
    // on it.
    holder.rec_saateservicedehi = Utils.findRequiredViewAsType(source, R.id.rec_saateservicedehi, "field 'rec_saateservicedehi'", RecyclerView.class);
    holder.selectsaaterezerv = Utils.findRequiredViewAsType(source, R.id.selectsaaterezerv, "field 'selectsaaterezerv'", TxtVP.class);
    // Every lookup in this constructor is required. One missing id aborts the binding with an
    // exception, and the fields assigned before it stay assigned.
    holder.cv2 = Utils.findRequiredViewAsType(source, R.id.cv2, "field 'cv2'", RelativeLayout.class);
    holder.text1selectTime = Utils.findRequiredViewAsType(source, R.id.text1selectTime, "field 'text1selectTime'", TxtVP.class);
    holder.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TxtVP.class);
    holder.tvdateCivil = Utils.findRequiredViewAsType(source, R.id.tvdateCivil, "field 'tvdateCivil'", TxtVP.class);
  }

  @Override  public void unbind() {
    SingleMainRecyclerViewDataAdapter.CalendarViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields, so the null check catches any later call.
    this.holder = null;

    holder.rec_saateservicedehi = null;
    holder.selectsaaterezerv = null;
    holder.cv2 = null;
    holder.text1selectTime = null;
    holder.tv = null;
    holder.tvdateCivil = null;
  }
}
