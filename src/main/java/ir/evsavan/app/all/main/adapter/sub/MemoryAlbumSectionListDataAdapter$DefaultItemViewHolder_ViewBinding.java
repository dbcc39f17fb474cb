/*
 * Binds a memory-album item view holder to its layout. The constructor finds a title TxtVP, a
 * CardView, an ImageView and a second TxtVP by id under the root view and assigns them to the
 * holder. Unbind nulls all four fields and the stored holder. The holder's constructor triggers
 * this class through ButterKnife.bind, and because target is nulled on the first unbind, only one
 * unbind can succeed.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class MemoryAlbumSectionListDataAdapter$DefaultItemViewHolder_ViewBinding implements Unbinder {
    private MemoryAlbumSectionListDataAdapter.DefaultItemViewHolder target;

    public MemoryAlbumSectionListDataAdapter$DefaultItemViewHolder_ViewBinding(MemoryAlbumSectionListDataAdapter.DefaultItemViewHolder defaultItemViewHolder, View view) {
        this.target = defaultItemViewHolder;
        // Each lookup throws if its id is missing from the inflated layout or is not of the
        // requested type.
        defaultItemViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TxtVP.class);
        defaultItemViewHolder.cardview = Utils.findRequiredViewAsType(view, R.id.cardview, "field 'cardview'", CardView.class);
        defaultItemViewHolder.itemImage = Utils.findRequiredViewAsType(view, R.id.itemImage, "field 'itemImage'", ImageView.class);
        defaultItemViewHolder.itemPublic = Utils.findRequiredViewAsType(view, R.id.itemPublic, "field 'itemPublic'", TxtVP.class);
    }

    @Override
    public void unbind() {
        MemoryAlbumSectionListDataAdapter.DefaultItemViewHolder defaultItemViewHolder = this.target;
        if (defaultItemViewHolder != null) {
            this.target = null;
            defaultItemViewHolder.tvTitle = null;
            defaultItemViewHolder.cardview = null;
            defaultItemViewHolder.itemImage = null;
            defaultItemViewHolder.itemPublic = null;
            return;
        }
        // A repeated unbind, after target has been nulled, ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
