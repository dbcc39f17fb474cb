/*
 * Wires a top-tag view holder to its layout. The constructor stores the holder, finds a plain view
 * and a RecyclerView by id under the root, and assigns them to the holder's fields. Unbind clears
 * both fields and the stored holder, and throws if it is called again.
 */
package ir.evsavan.app.all.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class MainRecyclerViewDataAdapter$TopTagViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.TopTagViewHolder target;

    public MainRecyclerViewDataAdapter$TopTagViewHolder_ViewBinding(MainRecyclerViewDataAdapter.TopTagViewHolder topTagViewHolder, View view) {
        this.target = topTagViewHolder;
        // findRequiredView returns an untyped View, so topView gets no type check, unlike the
        // RecyclerView on the next line.
        topTagViewHolder.topView = Utils.findRequiredView(view, R.id.topView, "field 'topView'");
        topTagViewHolder.topTagRV = Utils.findRequiredViewAsType(view, R.id.recycler_view_grid, "field 'topTagRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.TopTagViewHolder topTagViewHolder = this.target;
        if (topTagViewHolder != null) {
            this.target = null;
            topTagViewHolder.topView = null;
            topTagViewHolder.topTagRV = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
