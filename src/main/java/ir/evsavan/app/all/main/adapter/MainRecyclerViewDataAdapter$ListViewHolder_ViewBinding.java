/*
 * Binds a ListViewHolder's MagicIndicator and RtlVP pager from the item view on construction and
 * releases them in unbind, which throws if called twice.
 */
package ir.evsavan.app.all.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.vPgr.rtl.RtlVP;
import ir.evsavan.magicindicator.MagicIndicator;

public class MainRecyclerViewDataAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.ListViewHolder holder;

    public MainRecyclerViewDataAdapter$ListViewHolder_ViewBinding(MainRecyclerViewDataAdapter.ListViewHolder listViewHolder, View view) {
        this.holder = listViewHolder;
        listViewHolder.magicIndicator = Utils.findRequiredViewAsType(view, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // The pager must be an RtlVP under view_pager; any other class there makes the lookup
        // throw naming mViewPager.
        listViewHolder.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", RtlVP.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.ListViewHolder listViewHolder = this.holder;
        if (listViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Holder is cleared first, so later calls hit the null check.
        this.holder = null;
        listViewHolder.magicIndicator = null;
        listViewHolder.mViewPager = null;
    }
}
