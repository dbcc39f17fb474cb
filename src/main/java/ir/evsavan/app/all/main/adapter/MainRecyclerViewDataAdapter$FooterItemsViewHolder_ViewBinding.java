/*
 * Connects a FooterItemsViewHolder to its views: the constructor finds a title view and a
 * RecyclerView by id inside the item view and stores them on the holder, and unbind drops both
 * references again. Construction must come first, and unbind works once per instance.
 */
package ir.evsavan.app.all.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class MainRecyclerViewDataAdapter$FooterItemsViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.FooterItemsViewHolder holder;

    /**
     * Each lookup throws if the id is absent or the view has a different class, and the quoted
     * field name appears in that error.
     */
    public MainRecyclerViewDataAdapter$FooterItemsViewHolder_ViewBinding(MainRecyclerViewDataAdapter.FooterItemsViewHolder footerItemsViewHolder, View view) {
        this.holder = footerItemsViewHolder;
        footerItemsViewHolder.itemTitle = Utils.findRequiredViewAsType(view, R.id.itemTitle, "field 'itemTitle'", TxtVP.class);
        footerItemsViewHolder.footerRV = Utils.findRequiredViewAsType(view, R.id.recycler_view_list, "field 'footerRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A second unbind reads null here and throws, because the first call cleared holder.
        MainRecyclerViewDataAdapter.FooterItemsViewHolder footerItemsViewHolder = this.holder;
        if (footerItemsViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        footerItemsViewHolder.itemTitle = null;
        footerItemsViewHolder.footerRV = null;
    }
}
