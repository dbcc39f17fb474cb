/*
 * Attaches the MultiTabMenu found by id in the category row to its holder and detaches it on
 * unbind.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.multitabmenu.MultiTabMenu;

public class SingleMainRecyclerViewDataAdapter$TopCategoryViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.TopCategoryViewHolder target;

  public SingleMainRecyclerViewDataAdapter$TopCategoryViewHolder_ViewBinding(
      SingleMainRecyclerViewDataAdapter.TopCategoryViewHolder target, View source) {
    this.target = target;

    // Since the lookup is required, a row layout without multiTabMenu fails at construction rather
    // than leaving a null field for later code to hit.
    target.multiTabMenu = Utils.findRequiredViewAsType(source, R.id.multiTabMenu, "field 'multiTabMenu'", MultiTabMenu.class);
  }

  @Override
  public void unbind() {
    SingleMainRecyclerViewDataAdapter.TopCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiTabMenu = null;
  }
}
