/*
 * Binds the footer row's single empty-state LinearLayout into FooterViewHolder and clears it in
 * unbind.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class SingleMainRecyclerViewDataAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.FooterViewHolder holder;

  public SingleMainRecyclerViewDataAdapter$FooterViewHolder_ViewBinding(
    SingleMainRecyclerViewDataAdapter.FooterViewHolder holder, View source) {
    this.holder = holder;

    // Construction throws if main_layout_empty is absent from source or is not a LinearLayout.
    holder.mainLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.main_layout_empty, "field 'mainLayoutEmpty'", LinearLayout.class);
  }

  @Override  public void unbind() {
    SingleMainRecyclerViewDataAdapter.FooterViewHolder holder = this.holder;
    // unbind is one-shot: after the first call holder is null, and this check throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mainLayoutEmpty = null;
  }
}
