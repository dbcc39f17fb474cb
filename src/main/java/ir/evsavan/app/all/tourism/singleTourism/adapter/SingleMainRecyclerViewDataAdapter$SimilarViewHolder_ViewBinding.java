/*
 * Binds the similar-items holder to the RecyclerView with id rv_gallery_list, the same id the
 * gallery holder uses, and releases it on unbind.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class SingleMainRecyclerViewDataAdapter$SimilarViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.SimilarViewHolder target;

  public SingleMainRecyclerViewDataAdapter$SimilarViewHolder_ViewBinding(
      SingleMainRecyclerViewDataAdapter.SimilarViewHolder target, View source) {
    this.target = target;

    target.rvGalleryList = Utils.findRequiredViewAsType(source, R.id.rv_gallery_list, "field 'rvGalleryList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local lets the method null this.target first while still clearing the
    // holder's view field afterwards.
    SingleMainRecyclerViewDataAdapter.SimilarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGalleryList = null;
  }
}
