/*
 * Binds an IconHeaderMenuViewHolder's title, footer view and RecyclerView from the item view on
 * construction, and nulls all three plus the holder reference in unbind. Unbind may run only once
 * per binding.
 */
package ir.evsavan.app.all.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class MainRecyclerViewDataAdapter$IconHeaderMenuViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.IconHeaderMenuViewHolder holder;

    public MainRecyclerViewDataAdapter$IconHeaderMenuViewHolder_ViewBinding(MainRecyclerViewDataAdapter.IconHeaderMenuViewHolder iconHeaderMenuViewHolder, View view) {
        this.holder = iconHeaderMenuViewHolder;
        iconHeaderMenuViewHolder.itemTitle = Utils.findRequiredViewAsType(view, R.id.itemTitle, "field 'itemTitle'", TxtVP.class);
        // footerView is fetched as a plain View with no class check; the lookup only requires that
        // the id exists.
        iconHeaderMenuViewHolder.footerView = Utils.findRequiredView(view, R.id.footerView, "field 'footerView'");
        // Shares recycler_view_list with other holders, so the layout must use that id for its
        // list and it must be a RecyclerView.
        iconHeaderMenuViewHolder.IconHeaderMenuRV = Utils.findRequiredViewAsType(view, R.id.recycler_view_list, "field 'IconHeaderMenuRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.IconHeaderMenuViewHolder iconHeaderMenuViewHolder = this.holder;
        if (iconHeaderMenuViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Holder goes null first; a second call then throws at the check above.
        this.holder = null;
        iconHeaderMenuViewHolder.itemTitle = null;
        iconHeaderMenuViewHolder.footerView = null;
        iconHeaderMenuViewHolder.IconHeaderMenuRV = null;
    }
}
