/*
 * Looks up the address row's views inside the source view by resource id and stores each in the
 * matching AddressViewHolder field, then releases them again in unbind. The constructor must run
 * before the holder's fields are read. Each binding can be unbound only once: unbind nulls the
 * stored holder, and a second call throws.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

import org.osmdroid.views.MapView;

public class SingleMainRecyclerViewDataAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private SingleMainRecyclerViewDataAdapter.AddressViewHolder holder;

  public SingleMainRecyclerViewDataAdapter$AddressViewHolder_ViewBinding(
    SingleMainRecyclerViewDataAdapter.AddressViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error message.
    holder.bgViewAddress = Utils.findRequiredViewAsType(source, R.id.footer_layout, "field 'bgViewAddress'", RelativeLayout.class);
    holder.getFullMap = Utils.findRequiredViewAsType(source, R.id.btn_get_full_map, "field 'getFullMap'", Button.class);
    holder.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", ImageView.class);
    holder.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", ImageView.class);
    holder.instagram = Utils.findRequiredViewAsType(source, R.id.instagram, "field 'instagram'", ImageView.class);
    holder.telegram = Utils.findRequiredViewAsType(source, R.id.telegram, "field 'telegram'", ImageView.class);
    holder.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TxtVP.class);
    holder.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    // The map view is located and assigned like the others; nothing in this binding starts or
    // stops it.
    holder.openmapview = Utils.findRequiredViewAsType(source, R.id.openmapview, "field 'openmapview'", MapView.class);
    holder.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TxtVP.class);
  }

  @Override  public void unbind() {
    SingleMainRecyclerViewDataAdapter.AddressViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail on the check above.
    this.holder = null;

    // Nulling the fields drops the holder's references to the views, so they are not kept past
    // unbind.
    holder.bgViewAddress = null;
    holder.getFullMap = null;
    holder.call = null;
    holder.web = null;
    holder.instagram = null;
    holder.telegram = null;
    holder.address = null;
    holder.root_layout = null;
    holder.openmapview = null;
    holder.phoneNumber = null;
  }
}
