/*
 * Binds a GridCutomViewHolder's title and TwoWV list from the item view on construction and clears
 * them in unbind, so the holder keeps no view after its binding ends.
 */
package ir.evsavan.app.all.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.twow.TwoWV;

public class MainRecyclerViewDataAdapter$GridCutomViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.GridCutomViewHolder holder;

    public MainRecyclerViewDataAdapter$GridCutomViewHolder_ViewBinding(MainRecyclerViewDataAdapter.GridCutomViewHolder gridCutomViewHolder, View view) {
        this.holder = gridCutomViewHolder;
        gridCutomViewHolder.itemTitle = Utils.findRequiredViewAsType(view, R.id.itemTitle, "field 'itemTitle'", TxtVP.class);
        // Same R.id.list as the circle holder; the lookup requires the view under that id to be a
        // TwoWV or it throws naming twoWayViewRV.
        gridCutomViewHolder.twoWayViewRV = Utils.findRequiredViewAsType(view, R.id.list, "field 'twoWayViewRV'", TwoWV.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.GridCutomViewHolder gridCutomViewHolder = this.holder;
        if (gridCutomViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // A repeated unbind reaches the null check and throws.
        this.holder = null;
        gridCutomViewHolder.itemTitle = null;
        gridCutomViewHolder.twoWayViewRV = null;
    }
}
