/*
 * Binds the eight annotated fields of a MusicItemViewHolder to child views of the music card
 * layout, and clears them again. The eight fields are the texts, the image, the play/pause control
 * and the seek bar. Each lookup uses Utils.findRequiredViewAsType, which fails if an id is absent
 * or holds another view type. unbind nulls every field and works only once, because the target
 * reference is dropped first.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.fit.FwImgV;
import ir.evsavan.app.U.V.playpause.PlayPauseView;

public class OtherItemsSectionListDataAdapter$MusicItemViewHolder_ViewBinding implements Unbinder {
  private OtherItemsSectionListDataAdapter.MusicItemViewHolder target;

  public OtherItemsSectionListDataAdapter$MusicItemViewHolder_ViewBinding(OtherItemsSectionListDataAdapter.MusicItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", FwImgV.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tvVisit, "field 'tvVisit'", TextView.class);
    // The layout id play_pause_view differs in spelling from the field name, so renaming either
    // side must keep this pair in step.
    target.playPauseView = Utils.findRequiredViewAsType(source, R.id.play_pause_view, "field 'playPauseView'", PlayPauseView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    OtherItemsSectionListDataAdapter.MusicItemViewHolder target = this.target;
    // A null target means unbind already ran, so repeating it throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
    target.itemImage = null;
    target.tvLike = null;
    target.tvComment = null;
    target.tvVisit = null;
    target.playPauseView = null;
    target.progressBar = null;
  }
}
