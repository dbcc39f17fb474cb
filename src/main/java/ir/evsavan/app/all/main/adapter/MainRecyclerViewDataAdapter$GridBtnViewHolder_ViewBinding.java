/*
 * Attaches a GridBtnViewHolder to a top view and a grid RecyclerView found by id in the item view,
 * then detaches them in unbind, which may run only once.
 */
package ir.evsavan.app.all.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class MainRecyclerViewDataAdapter$GridBtnViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.GridBtnViewHolder holder;

    public MainRecyclerViewDataAdapter$GridBtnViewHolder_ViewBinding(MainRecyclerViewDataAdapter.GridBtnViewHolder gridBtnViewHolder, View view) {
        this.holder = gridBtnViewHolder;
        // topView is looked up without a type check, so any View carrying this id satisfies it and
        // only its presence is required.
        gridBtnViewHolder.topView = Utils.findRequiredView(view, R.id.topView, "field 'topView'");
        gridBtnViewHolder.GridRV = Utils.findRequiredViewAsType(view, R.id.recycler_view_grid, "field 'GridRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.GridBtnViewHolder gridBtnViewHolder = this.holder;
        if (gridBtnViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Holder is cleared before the fields, so a repeated call stops at the null check.
        this.holder = null;
        gridBtnViewHolder.topView = null;
        gridBtnViewHolder.GridRV = null;
    }
}
