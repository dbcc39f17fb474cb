/*
 * Binds seven views of an OtherItemsViewHolder: a title, an ads block of text, FwRl container,
 * still image and GIF, a RecyclerView list and a more button. The constructor fills each field by
 * id from the item view, and unbind nulls the same seven fields and the holder reference. Unbind
 * follows construction and works once.
 */
package ir.evsavan.app.all.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.fit.FwRl;
import ir.evsavan.app.U.V.txtV.TxtVP;

import pl.droidsonroids.gif.GifImageView;

public class MainRecyclerViewDataAdapter$OtherItemsViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.OtherItemsViewHolder holder;

    /**
     * Lookups run top to bottom; a missing or mistyped id throws and leaves earlier fields
     * assigned, later ones unset, with no binding object to clear them.
     */
    public MainRecyclerViewDataAdapter$OtherItemsViewHolder_ViewBinding(MainRecyclerViewDataAdapter.OtherItemsViewHolder otherItemsViewHolder, View view) {
        this.holder = otherItemsViewHolder;
        otherItemsViewHolder.itemTitle = Utils.findRequiredViewAsType(view, R.id.itemTitle, "field 'itemTitle'", TxtVP.class);
        otherItemsViewHolder.itemAdsTextView = Utils.findRequiredViewAsType(view, R.id.itemAdsTextView, "field 'itemAdsTextView'", TxtVP.class);
        otherItemsViewHolder.adsRelativeLayout = Utils.findRequiredViewAsType(view, R.id.ads_relativeLayout, "field 'adsRelativeLayout'", FwRl.class);
        // Both a still ImageView and a GifImageView are required, so the layout needs both ids.
        otherItemsViewHolder.itemAdsImageView = Utils.findRequiredViewAsType(view, R.id.itemAdsImageView, "field 'itemAdsImageView'", ImageView.class);
        otherItemsViewHolder.itemAdsGifImageView = Utils.findRequiredViewAsType(view, R.id.itemAdsGifImageView, "field 'itemAdsGifImageView'", GifImageView.class);
        otherItemsViewHolder.OtherItemsRV = Utils.findRequiredViewAsType(view, R.id.recycler_view_list, "field 'OtherItemsRV'", RecyclerView.class);
        // The more button must be a TxtVP under btnMore, or the lookup throws naming moreBtn.
        otherItemsViewHolder.moreBtn = Utils.findRequiredViewAsType(view, R.id.btnMore, "field 'moreBtn'", TxtVP.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.OtherItemsViewHolder otherItemsViewHolder = this.holder;
        if (otherItemsViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Holder goes null before the fields, so a repeated call stops at the check.
        this.holder = null;
        otherItemsViewHolder.itemTitle = null;
        otherItemsViewHolder.itemAdsTextView = null;
        otherItemsViewHolder.adsRelativeLayout = null;
        otherItemsViewHolder.itemAdsImageView = null;
        otherItemsViewHolder.itemAdsGifImageView = null;
        otherItemsViewHolder.OtherItemsRV = null;
        otherItemsViewHolder.moreBtn = null;
    }
}
