/*
 * Binds seven views of a ShopItemsViewHolder: a title, an ads block of text, FwRl container, still
 * image and GIF, a RecyclerView list and a more button. It uses the same ids and classes as the
 * OtherItems binding, so one layout can serve both. Unbind nulls all seven fields and the holder
 * reference and may run only once.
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

public class MainRecyclerViewDataAdapter$ShopItemsViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.ShopItemsViewHolder holder;

    /**
     * A missing or mistyped id throws at its lookup, leaving earlier fields set and later ones
     * unset on the holder.
     */
    public MainRecyclerViewDataAdapter$ShopItemsViewHolder_ViewBinding(MainRecyclerViewDataAdapter.ShopItemsViewHolder shopItemsViewHolder, View view) {
        this.holder = shopItemsViewHolder;
        shopItemsViewHolder.itemTitle = Utils.findRequiredViewAsType(view, R.id.itemTitle, "field 'itemTitle'", TxtVP.class);
        shopItemsViewHolder.itemAdsTextView = Utils.findRequiredViewAsType(view, R.id.itemAdsTextView, "field 'itemAdsTextView'", TxtVP.class);
        shopItemsViewHolder.adsRelativeLayout = Utils.findRequiredViewAsType(view, R.id.ads_relativeLayout, "field 'adsRelativeLayout'", FwRl.class);
        shopItemsViewHolder.itemAdsImageView = Utils.findRequiredViewAsType(view, R.id.itemAdsImageView, "field 'itemAdsImageView'", ImageView.class);
        shopItemsViewHolder.itemAdsGifImageView = Utils.findRequiredViewAsType(view, R.id.itemAdsGifImageView, "field 'itemAdsGifImageView'", GifImageView.class);
        // The list field is named OtherItemsRV here too, and the error message quotes that name.
        shopItemsViewHolder.OtherItemsRV = Utils.findRequiredViewAsType(view, R.id.recycler_view_list, "field 'OtherItemsRV'", RecyclerView.class);
        // The view under btnMore must be a TxtVP.
        shopItemsViewHolder.moreBtn = Utils.findRequiredViewAsType(view, R.id.btnMore, "field 'moreBtn'", TxtVP.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.ShopItemsViewHolder shopItemsViewHolder = this.holder;
        if (shopItemsViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing holder first makes a second unbind throw.
        this.holder = null;
        shopItemsViewHolder.itemTitle = null;
        shopItemsViewHolder.itemAdsTextView = null;
        shopItemsViewHolder.adsRelativeLayout = null;
        shopItemsViewHolder.itemAdsImageView = null;
        shopItemsViewHolder.itemAdsGifImageView = null;
        shopItemsViewHolder.OtherItemsRV = null;
        shopItemsViewHolder.moreBtn = null;
    }
}
