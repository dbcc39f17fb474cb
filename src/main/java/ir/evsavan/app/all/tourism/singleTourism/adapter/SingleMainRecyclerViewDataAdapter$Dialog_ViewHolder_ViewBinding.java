/*
 * Looks up every form view of the dialog inside the source view and assigns each to a
 * Dialog_ViewHolder field. It also wires a debounced click on mt_tvCheckGavanin to the holder's
 * showGavaninDialog. The listener captures the holder, so while it stays attached the view keeps
 * the holder reachable. The constructor must complete before unbind, and unbind works only once.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.Mt_AnimCheckBox;

/**
 * Binds the form dialog into Dialog_ViewHolder and sends clicks on mt_tvCheckGavanin to showGavaninDialog.
 * Unlike the other bindings, this one also owns a click listener that unbind must detach.
 */
public class SingleMainRecyclerViewDataAdapter$Dialog_ViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.Dialog_ViewHolder holder;

  /**
   * Kept apart from the holder field because unbind nulls holder.mt_tvCheckGavanin before it
   * detaches the listener, and it still needs the view at that point.
   */
  private View checkGavaninView;

  public SingleMainRecyclerViewDataAdapter$Dialog_ViewHolder_ViewBinding(
    final SingleMainRecyclerViewDataAdapter.Dialog_ViewHolder holder, View source) {
    this.holder = holder;

    holder.mt_tvTitleName = Utils.findRequiredViewAsType(source, R.id.mt_tvTitleName, "field 'mt_tvTitleName'", TxtVP.class);
    holder.mt_tvTitleFamily = Utils.findRequiredViewAsType(source, R.id.mt_tvTitleFamily, "field 'mt_tvTitleFamily'", TxtVP.class);
    holder.mt_tvTitleJensiat = Utils.findRequiredViewAsType(source, R.id.mt_tvTitleJensiat, "field 'mt_tvTitleJensiat'", TxtVP.class);
    // the rules text view is both bound to a field and forwards its clicks to showGavaninDialog
    View view;
    // findRequiredView returns a plain View that is cast in the next step. Its message names both
    // the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.mt_tvCheckGavanin, "field 'mt_tvCheckGavanin' and method 'showGavaninDialog'");
    // castView throws if the found view is not a TxtVP, even though the lookup itself has already
    // succeeded.
    holder.mt_tvCheckGavanin = Utils.castView(view, R.id.mt_tvCheckGavanin, "field 'mt_tvCheckGavanin'", TxtVP.class);
    checkGavaninView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so rapid taps
    // do not run showGavaninDialog repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener uses the holder captured at construction, not this.holder. So clicks still
        // reach it after unbind nulls this.holder, until the listener is removed.
        holder.showGavaninDialog(v);
      }
    });
    holder.mt_tvCheckGavanin2 = Utils.findRequiredViewAsType(source, R.id.mt_tvCheckGavanin2, "field 'mt_tvCheckGavanin2'", TxtVP.class);
    holder.mt_tvTitleZamanerezerv = Utils.findRequiredViewAsType(source, R.id.mt_tvTitleZamanerezerv, "field 'mt_tvTitleZamanerezerv'", TxtVP.class);
    holder.mt_tvtedad = Utils.findRequiredViewAsType(source, R.id.mt_tvtedad, "field 'mt_tvtedad'", TxtVP.class);
    holder.mt_tvPrdctCount = Utils.findRequiredViewAsType(source, R.id.mt_tvPrdctCount, "field 'mt_tvPrdctCount'", TxtVP.class);
    holder.toolbar_dialog = Utils.findRequiredViewAsType(source, R.id.toolbar_dialog, "field 'toolbar_dialog'", TxtVP.class);
    holder.mt_edt_name = Utils.findRequiredViewAsType(source, R.id.mt_edt_name, "field 'mt_edt_name'", EditText.class);
    holder.mt_edt_family = Utils.findRequiredViewAsType(source, R.id.mt_edt_family, "field 'mt_edt_family'", EditText.class);
    holder.mt_edt_Zamanerezerv = Utils.findRequiredViewAsType(source, R.id.mt_edt_Zamanerezerv, "field 'mt_edt_Zamanerezerv'", EditText.class);
    holder.mt_btn_Tarikhtavalod = Utils.findRequiredViewAsType(source, R.id.mt_btn_Tarikhtavalod, "field 'mt_btn_Tarikhtavalod'", Button.class);
    holder.mt_btn_rezerv_two = Utils.findRequiredViewAsType(source, R.id.mt_btn_rezerv_two, "field 'mt_btn_rezerv_two'", Button.class);
    // mt_checkGavanin is a separate Mt_AnimCheckBox view; this binding gives a click handler only
    // to the text view mt_tvCheckGavanin.
    holder.mt_checkGavanin = Utils.findRequiredViewAsType(source, R.id.mt_checkGavanin, "field 'mt_checkGavanin'", Mt_AnimCheckBox.class);
    holder.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    holder.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    holder.imginc1 = Utils.findRequiredViewAsType(source, R.id.imginc1, "field 'imginc1'", ImageView.class);
    holder.imgdec1 = Utils.findRequiredViewAsType(source, R.id.imgdec1, "field 'imgdec1'", ImageView.class);
  }

  @Override  public void unbind() {
    SingleMainRecyclerViewDataAdapter.Dialog_ViewHolder holder = this.holder;
    // A second unbind throws here, before checkGavaninView is touched, so a repeated call never
    // reaches the listener removal below with a null view.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mt_tvTitleName = null;
    holder.mt_tvTitleFamily = null;
    holder.mt_tvTitleJensiat = null;
    holder.mt_tvCheckGavanin = null;
    holder.mt_tvCheckGavanin2 = null;
    holder.mt_tvTitleZamanerezerv = null;
    holder.mt_tvtedad = null;
    holder.mt_tvPrdctCount = null;
    holder.toolbar_dialog = null;
    holder.mt_edt_name = null;
    holder.mt_edt_family = null;
    holder.mt_edt_Zamanerezerv = null;
    holder.mt_btn_Tarikhtavalod = null;
    holder.mt_btn_rezerv_two = null;
    holder.mt_checkGavanin = null;
    holder.rl1 = null;
    holder.rl2 = null;
    holder.imginc1 = null;
    holder.imgdec1 = null;

    // Removing the listener lets the view drop its reference to the listener and, through it, to
    // the holder.
    checkGavaninView.setOnClickListener(null);
    checkGavaninView = null;
  }
}
