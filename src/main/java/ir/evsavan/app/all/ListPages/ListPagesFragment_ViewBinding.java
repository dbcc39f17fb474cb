/*
 * Wires ListPagesFragment's five view fields to views looked up by id in the given root view when
 * constructed, and clears them again in unbind. The binding holds the fragment until unbind, and
 * unbind can succeed only once.
 */
package ir.evsavan.app.all.ListPages;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class ListPagesFragment_ViewBinding implements Unbinder {
    private ListPagesFragment target;

    public ListPagesFragment_ViewBinding(ListPagesFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type, so the layout must contain all five ids.
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
        target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCategory, "field 'mCategoryRecyclerView'", RecyclerView.class);
        target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mListRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.btnLoadAgain = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
    }

    @Override
    public void unbind() {
        ListPagesFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's references to the views so a destroyed layout
        // is not kept alive.
        target.mLoading = null;
        target.mCategoryRecyclerView = null;
        target.mListRecyclerView = null;
        target.mRefreshLayout = null;
        target.btnLoadAgain = null;
    }
}
