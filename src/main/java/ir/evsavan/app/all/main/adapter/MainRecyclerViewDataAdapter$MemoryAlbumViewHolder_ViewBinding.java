/*
 * Binds a MemoryAlbumViewHolder's title, RecyclerView and more button from the item view on
 * construction and clears all three in unbind, which throws if run a second time.
 */
package ir.evsavan.app.all.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class MainRecyclerViewDataAdapter$MemoryAlbumViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.MemoryAlbumViewHolder holder;

    public MainRecyclerViewDataAdapter$MemoryAlbumViewHolder_ViewBinding(MainRecyclerViewDataAdapter.MemoryAlbumViewHolder memoryAlbumViewHolder, View view) {
        this.holder = memoryAlbumViewHolder;
        memoryAlbumViewHolder.itemTitle = Utils.findRequiredViewAsType(view, R.id.itemTitle, "field 'itemTitle'", TxtVP.class);
        // The list must be a RecyclerView under recycler_view_list, the id shared with the header
        // and footer holders.
        memoryAlbumViewHolder.MemoryAlbumRV = Utils.findRequiredViewAsType(view, R.id.recycler_view_list, "field 'MemoryAlbumRV'", RecyclerView.class);
        // moreBtn is cast to TxtVP rather than a button class, so the view under btnMore must be a
        // TxtVP or the lookup throws.
        memoryAlbumViewHolder.moreBtn = Utils.findRequiredViewAsType(view, R.id.btnMore, "field 'moreBtn'", TxtVP.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.MemoryAlbumViewHolder memoryAlbumViewHolder = this.holder;
        if (memoryAlbumViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing holder first lets the null check above catch repeated calls.
        this.holder = null;
        memoryAlbumViewHolder.itemTitle = null;
        memoryAlbumViewHolder.MemoryAlbumRV = null;
        memoryAlbumViewHolder.moreBtn = null;
    }
}
