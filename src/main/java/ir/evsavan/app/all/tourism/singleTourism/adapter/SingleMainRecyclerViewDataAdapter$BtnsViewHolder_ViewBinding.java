/*
 * Binds the three buttons of the buttons row into BtnsViewHolder and clears them in unbind. No
 * click handlers are attached by this binding.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class SingleMainRecyclerViewDataAdapter$BtnsViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.BtnsViewHolder holder;

  public SingleMainRecyclerViewDataAdapter$BtnsViewHolder_ViewBinding(
    SingleMainRecyclerViewDataAdapter.BtnsViewHolder holder, View source) {
    this.holder = holder;

    // Each button id must exist in the inflated row and be a Button, or construction throws.
    holder.btnAdsBarandegan = Utils.findRequiredViewAsType(source, R.id.btn_ads_barandegan, "field 'btnAdsBarandegan'", Button.class);
    holder.btnAlbumKhaterat = Utils.findRequiredViewAsType(source, R.id.btn_album_khaterat, "field 'btnAlbumKhaterat'", Button.class);
    holder.btnSabtAlbumKhaterat = Utils.findRequiredViewAsType(source, R.id.btn_sabt_album_khaterat, "field 'btnSabtAlbumKhaterat'", Button.class);
  }

  @Override  public void unbind() {
    SingleMainRecyclerViewDataAdapter.BtnsViewHolder holder = this.holder;
    // Guards against a repeated unbind: holder is null once this binding has been cleared.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.btnAdsBarandegan = null;
    holder.btnAlbumKhaterat = null;
    holder.btnSabtAlbumKhaterat = null;
  }
}
