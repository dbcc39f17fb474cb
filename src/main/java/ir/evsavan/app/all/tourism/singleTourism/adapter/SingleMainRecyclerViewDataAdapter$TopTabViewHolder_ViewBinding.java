/*
 * Connects the tab row's MagicIndicator and ViewPager, found by magic_indicator and view_pager, to
 * the holder, and clears both references on unbind.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.magicindicator.MagicIndicator;

public class SingleMainRecyclerViewDataAdapter$TopTabViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.TopTabViewHolder target;

  public SingleMainRecyclerViewDataAdapter$TopTabViewHolder_ViewBinding(
      SingleMainRecyclerViewDataAdapter.TopTabViewHolder target, View source) {
    this.target = target;

    // Lookups run in order, so when magic_indicator is missing the pager is never looked up and
    // construction fails.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SingleMainRecyclerViewDataAdapter.TopTabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing the fields makes a second call throw above rather than
    // repeat the clearing.
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
