/*
 * Binds a GridCircleViewHolder's title and its TwoWV list from the item view on construction, and
 * releases both references in unbind, which throws on a second call.
 */
package ir.evsavan.app.all.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.twow.TwoWV;

public class MainRecyclerViewDataAdapter$GridCircleViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.GridCircleViewHolder holder;

    public MainRecyclerViewDataAdapter$GridCircleViewHolder_ViewBinding(MainRecyclerViewDataAdapter.GridCircleViewHolder gridCircleViewHolder, View view) {
        this.holder = gridCircleViewHolder;
        gridCircleViewHolder.itemTitle = Utils.findRequiredViewAsType(view, R.id.itemTitle, "field 'itemTitle'", TxtVP.class);
        // The list comes from R.id.list and must be a TwoWV; a view of another class under that id
        // makes the lookup throw, naming twoWayCircleRV in the message.
        gridCircleViewHolder.twoWayCircleRV = Utils.findRequiredViewAsType(view, R.id.list, "field 'twoWayCircleRV'", TwoWV.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.GridCircleViewHolder gridCircleViewHolder = this.holder;
        if (gridCircleViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing holder first makes any later unbind fail fast.
        this.holder = null;
        gridCircleViewHolder.itemTitle = null;
        gridCircleViewHolder.twoWayCircleRV = null;
    }
}
