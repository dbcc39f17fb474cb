/*
 * Looks up the gallery holder's single RecyclerView by id in its item view and stores it on the
 * holder, then clears that reference when unbind is called.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class SingleMainRecyclerViewDataAdapter$GalleryViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.GalleryViewHolder target;

  public SingleMainRecyclerViewDataAdapter$GalleryViewHolder_ViewBinding(
      SingleMainRecyclerViewDataAdapter.GalleryViewHolder target, View source) {
    this.target = target;

    target.rvGalleryList = Utils.findRequiredViewAsType(source, R.id.rv_gallery_list, "field 'rvGalleryList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleMainRecyclerViewDataAdapter.GalleryViewHolder target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGalleryList = null;
  }
}
