/*
 * Binds a picker dialog into Dialog_ViewHolder3: two PersianNumberPicker views, two buttons, a
 * RelativeLayout toolbar and three title texts. Each id must be present in the source view with
 * the stated type. unbind clears every field and may run only once.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.Mt_PersianDatePicker.Mt_view.PersianNumberPicker;

public class SingleMainRecyclerViewDataAdapter$Dialog_ViewHolder3_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.Dialog_ViewHolder3 holder;

  public SingleMainRecyclerViewDataAdapter$Dialog_ViewHolder3_ViewBinding(
    SingleMainRecyclerViewDataAdapter.Dialog_ViewHolder3 holder, View source) {
    this.holder = holder;

    // num1 and num2 are found by their own ids; this binding sets no ranges or values on them.
    holder.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", PersianNumberPicker.class);
    holder.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", PersianNumberPicker.class);
    holder.btn_dlg_tp_taid = Utils.findRequiredViewAsType(source, R.id.btn_dlg_tp_taid, "field 'btn_dlg_tp_taid'", Button.class);
    holder.btn_dlg_tp_cancel = Utils.findRequiredViewAsType(source, R.id.btn_dlg_tp_cancel, "field 'btn_dlg_tp_cancel'", Button.class);
    // Although named like a text view, tv_dlgtp_toolbar is bound as a RelativeLayout, so the
    // layout's view with that id must be a RelativeLayout.
    holder.tv_dlgtp_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_dlgtp_toolbar, "field 'tv_dlgtp_toolbar'", RelativeLayout.class);
    holder.tvtitle1 = Utils.findRequiredViewAsType(source, R.id.tvtitle1, "field 'tvtitle1'", TxtVP.class);
    holder.tvtitle2 = Utils.findRequiredViewAsType(source, R.id.tvtitle2, "field 'tvtitle2'", TxtVP.class);
    holder.tvtitle3 = Utils.findRequiredViewAsType(source, R.id.tvtitle3, "field 'tvtitle3'", TxtVP.class);
  }

  @Override  public void unbind() {
    SingleMainRecyclerViewDataAdapter.Dialog_ViewHolder3 holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing holder first turns any later call into an IllegalStateException.
    this.holder = null;

    holder.num1 = null;
    holder.num2 = null;
    holder.btn_dlg_tp_taid = null;
    holder.btn_dlg_tp_cancel = null;
    holder.tv_dlgtp_toolbar = null;
    holder.tvtitle1 = null;
    holder.tvtitle2 = null;
    holder.tvtitle3 = null;
  }
}
