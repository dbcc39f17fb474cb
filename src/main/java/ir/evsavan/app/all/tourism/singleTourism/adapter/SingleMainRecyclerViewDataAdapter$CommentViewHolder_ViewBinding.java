/*
 * Binds the comment and rating row into CommentViewHolder: an empty-state layout, the comment
 * list, the rating summary views, and three progress bar and percent text pairs. The constructor
 * fills every field from the source view and throws if any id is missing or of the wrong class.
 * unbind reverses this once.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.RatB.RatBAsro;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.roundcornerprogressbar.RoundCornerProgressBar;

public class SingleMainRecyclerViewDataAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.CommentViewHolder holder;

  public SingleMainRecyclerViewDataAdapter$CommentViewHolder_ViewBinding(
    SingleMainRecyclerViewDataAdapter.CommentViewHolder holder, View source) {
    this.holder = holder;

    // layout_empty and recycler_view are both bound; this binding does not decide which of them is
    // shown.
    holder.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    holder.rvComment = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvComment'", RecyclerView.class);
    holder.ratingBar4 = Utils.findRequiredViewAsType(source, R.id.ratingBar4, "field 'ratingBar4'", RatBAsro.class);
    // rateBadage is typed as AppCompatTextView while the other texts here are TxtVP. So the view
    // with id tx_rate_badage must be an AppCompatTextView or a subclass, or the cast fails.
    holder.rateBadage = Utils.findRequiredViewAsType(source, R.id.tx_rate_badage, "field 'rateBadage'", AppCompatTextView.class);
    holder.rateTotal = Utils.findRequiredViewAsType(source, R.id.tx_rate_total, "field 'rateTotal'", TxtVP.class);
    // Each progress bar pairs with the percent text of the same number, progress1 with
    // ratePercent1 and so on, and their ids follow the same numbering.
    holder.progress1 = Utils.findRequiredViewAsType(source, R.id.progress_1, "field 'progress1'", RoundCornerProgressBar.class);
    holder.ratePercent1 = Utils.findRequiredViewAsType(source, R.id.tx_rate_percent_1, "field 'ratePercent1'", TxtVP.class);
    holder.progress2 = Utils.findRequiredViewAsType(source, R.id.progress_2, "field 'progress2'", RoundCornerProgressBar.class);
    holder.ratePercent2 = Utils.findRequiredViewAsType(source, R.id.tx_rate_percent_2, "field 'ratePercent2'", TxtVP.class);
    holder.progress3 = Utils.findRequiredViewAsType(source, R.id.progress_3, "field 'progress3'", RoundCornerProgressBar.class);
    holder.ratePercent3 = Utils.findRequiredViewAsType(source, R.id.tx_rate_percent_3, "field 'ratePercent3'", TxtVP.class);
  }

  @Override  public void unbind() {
    SingleMainRecyclerViewDataAdapter.CommentViewHolder holder = this.holder;
    // Once holder is null this binding is spent, and calling unbind again throws
    // IllegalStateException.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.layoutEmpty = null;
    holder.rvComment = null;
    holder.ratingBar4 = null;
    holder.rateBadage = null;
    holder.rateTotal = null;
    holder.progress1 = null;
    holder.ratePercent1 = null;
    holder.progress2 = null;
    holder.ratePercent2 = null;
    holder.progress3 = null;
    holder.ratePercent3 = null;
  }
}
