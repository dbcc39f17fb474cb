/*
 * Binds six views of a GridMenuNewsViewHolder: a TwoWV grid, a title, and an ads block made of a
 * text view, an FwRl container, a still image view and a GIF view. The constructor fills every
 * field by id from the item view, and unbind nulls the same six fields and the holder reference.
 * Unbind must follow construction and runs at most once.
 */
package ir.evsavan.app.all.main.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.fit.FwRl;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.twow.TwoWV;

import pl.droidsonroids.gif.GifImageView;

public class MainRecyclerViewDataAdapter$GridMenuNewsViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.GridMenuNewsViewHolder holder;

    /**
     * Lookups run in order; if one throws because an id is missing or has the wrong class, fields
     * assigned before it stay set on the holder and no binding object exists to clear them.
     */
    public MainRecyclerViewDataAdapter$GridMenuNewsViewHolder_ViewBinding(MainRecyclerViewDataAdapter.GridMenuNewsViewHolder gridMenuNewsViewHolder, View view) {
        this.holder = gridMenuNewsViewHolder;
        gridMenuNewsViewHolder.twoWayGridMenu = Utils.findRequiredViewAsType(view, R.id.recycler_view_grid, "field 'twoWayGridMenu'", TwoWV.class);
        gridMenuNewsViewHolder.itemTitle = Utils.findRequiredViewAsType(view, R.id.itemTitle, "field 'itemTitle'", TxtVP.class);
        gridMenuNewsViewHolder.itemAdsTextView = Utils.findRequiredViewAsType(view, R.id.itemAdsTextView, "field 'itemAdsTextView'", TxtVP.class);
        // The container must be an FwRl; a plain layout under ads_relativeLayout makes this lookup
        // throw.
        gridMenuNewsViewHolder.adsRelativeLayout = Utils.findRequiredViewAsType(view, R.id.ads_relativeLayout, "field 'adsRelativeLayout'", FwRl.class);
        gridMenuNewsViewHolder.itemAdsImageView = Utils.findRequiredViewAsType(view, R.id.itemAdsImageView, "field 'itemAdsImageView'", ImageView.class);
        // Both a still ImageView and a GifImageView are required, so the layout must contain both
        // ids even if only one is shown.
        gridMenuNewsViewHolder.itemAdsGifImageView = Utils.findRequiredViewAsType(view, R.id.itemAdsGifImageView, "field 'itemAdsGifImageView'", GifImageView.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.GridMenuNewsViewHolder gridMenuNewsViewHolder = this.holder;
        if (gridMenuNewsViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Holder is nulled before the six fields, so a second unbind throws rather than clearing
        // twice.
        this.holder = null;
        gridMenuNewsViewHolder.twoWayGridMenu = null;
        gridMenuNewsViewHolder.itemTitle = null;
        gridMenuNewsViewHolder.itemAdsTextView = null;
        gridMenuNewsViewHolder.adsRelativeLayout = null;
        gridMenuNewsViewHolder.itemAdsImageView = null;
        gridMenuNewsViewHolder.itemAdsGifImageView = null;
    }
}
