/*
 * Finds the ads video row's player, image, timer status and download button in the source view and
 * assigns them to AdsVideoViewHolder, then clears them again in unbind. Each binding instance
 * supports one unbind, because the holder reference also serves as the already-cleared flag.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class SingleMainRecyclerViewDataAdapter$AdsVideoViewHolder_ViewBinding implements Unbinder {
  private SingleMainRecyclerViewDataAdapter.AdsVideoViewHolder holder;

  public SingleMainRecyclerViewDataAdapter$AdsVideoViewHolder_ViewBinding(
    SingleMainRecyclerViewDataAdapter.AdsVideoViewHolder holder, View source) {
    this.holder = holder;

    // Fails fast with an exception if playerView is absent or is not a PlayerView, so a layout
    // without it cannot be bound.
    holder.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'exoPlayerView'", PlayerView.class);
    holder.image = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
    holder.layoutTimerStatus = Utils.findRequiredViewAsType(source, R.id.layout_timer_status, "field 'layoutTimerStatus'", FrameLayout.class);
    holder.shieldStatus = Utils.findRequiredViewAsType(source, R.id.timer_status, "field 'shieldStatus'", TxtVP.class);
    holder.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
  }

  @Override  public void unbind() {
    SingleMainRecyclerViewDataAdapter.AdsVideoViewHolder holder = this.holder;
    // A second unbind throws here because the first one set holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Only the holder's fields are cleared; the player itself is not released by this binding.
    holder.exoPlayerView = null;
    holder.image = null;
    holder.layoutTimerStatus = null;
    holder.shieldStatus = null;
    holder.btnDownload = null;
  }
}
