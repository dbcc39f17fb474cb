/*
 * Binds a dialog's title text, message text and two buttons into Dialog_ViewHolder2 and unbinds
 * them once. Unlike the Dialog_ViewHolder binding, it registers no listeners.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class SingleMainRecyclerViewDataAdapter$Dialog_ViewHolder2_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.Dialog_ViewHolder2 holder;

  public SingleMainRecyclerViewDataAdapter$Dialog_ViewHolder2_ViewBinding(
    SingleMainRecyclerViewDataAdapter.Dialog_ViewHolder2 holder, View source) {
    this.holder = holder;

    holder.mt_dlg_title = Utils.findRequiredViewAsType(source, R.id.mt_dlg_title, "field 'mt_dlg_title'", TxtVP.class);
    holder.mt_dlg_text = Utils.findRequiredViewAsType(source, R.id.mt_dlg_text, "field 'mt_dlg_text'", TxtVP.class);
    // Both buttons must be Button instances in the layout, or construction throws; they are only
    // looked up here.
    holder.mt_dlg_btnTaid = Utils.findRequiredViewAsType(source, R.id.mt_dlg_btnTaid, "field 'mt_dlg_btnTaid'", Button.class);
    holder.mt_dlg_btnCancel = Utils.findRequiredViewAsType(source, R.id.mt_dlg_btnCancel, "field 'mt_dlg_btnCancel'", Button.class);
  }

  @Override  public void unbind() {
    SingleMainRecyclerViewDataAdapter.Dialog_ViewHolder2 holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting holder to null marks the binding cleared, so a repeated unbind throws.
    this.holder = null;

    holder.mt_dlg_title = null;
    holder.mt_dlg_text = null;
    holder.mt_dlg_btnTaid = null;
    holder.mt_dlg_btnCancel = null;
  }
}
