/*
 * Binds a HeaderViewHolder's title and RecyclerView from the item view when constructed and drops
 * both in unbind, which throws if called again.
 */
package ir.evsavan.app.all.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class MainRecyclerViewDataAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.HeaderViewHolder holder;

    public MainRecyclerViewDataAdapter$HeaderViewHolder_ViewBinding(MainRecyclerViewDataAdapter.HeaderViewHolder headerViewHolder, View view) {
        this.holder = headerViewHolder;
        headerViewHolder.itemTitle = Utils.findRequiredViewAsType(view, R.id.itemTitle, "field 'itemTitle'", TxtVP.class);
        // The list is expected under recycler_view_list and must be a RecyclerView, or the lookup
        // throws naming headerRV.
        headerViewHolder.headerRV = Utils.findRequiredViewAsType(view, R.id.recycler_view_list, "field 'headerRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.HeaderViewHolder headerViewHolder = this.holder;
        if (headerViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing holder first makes the null check above catch any repeated call.
        this.holder = null;
        headerViewHolder.itemTitle = null;
        headerViewHolder.headerRV = null;
    }
}
