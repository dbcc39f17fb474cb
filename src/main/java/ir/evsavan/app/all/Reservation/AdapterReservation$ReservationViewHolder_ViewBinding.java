/*
 * Connects the fields of a reservation row holder to the views in its layout and later detaches
 * them. The constructor looks up each view by resource id and assigns it with the expected class.
 * unbind clears the holder reference and sets every field back to null, so the holder no longer
 * keeps the views. A second call to unbind is rejected.
 */
package ir.evsavan.app.all.Reservation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.expandablelayout.ExpandableLayout;

public class AdapterReservation$ReservationViewHolder_ViewBinding implements Unbinder {
  private AdapterReservation.ReservationViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the view is missing from source or has
   * another type, so a layout lacking any of these ids fails right at construction.
   */
  public AdapterReservation$ReservationViewHolder_ViewBinding(AdapterReservation.ReservationViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TxtVP.class);
    target.maritalStatus = Utils.findRequiredViewAsType(source, R.id.maritalStatus, "field 'maritalStatus'", TxtVP.class);
    target.registrationDate = Utils.findRequiredViewAsType(source, R.id.registrationDate, "field 'registrationDate'", TxtVP.class);
    target.dateIn = Utils.findRequiredViewAsType(source, R.id.dateIn, "field 'dateIn'", TxtVP.class);
    target.dateOut = Utils.findRequiredViewAsType(source, R.id.dateOut, "field 'dateOut'", TxtVP.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TxtVP.class);
    target.damageAmount = Utils.findRequiredViewAsType(source, R.id.damageAmount, "field 'damageAmount'", TxtVP.class);
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.paymentStatus, "field 'paymentStatus'", TxtVP.class);
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btn_payment, "field 'btnPayment'", Button.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
    target.recyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.recyclerView_details, "field 'recyclerViewDetails'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdapterReservation.ReservationViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.title = null;
    target.maritalStatus = null;
    target.registrationDate = null;
    target.dateIn = null;
    target.dateOut = null;
    target.amount = null;
    target.damageAmount = null;
    target.paymentStatus = null;
    target.btnPayment = null;
    target.expandableLayout = null;
    target.recyclerViewDetails = null;
  }
}
