/*
 * Connects a ListTabsFragment to its view: the constructor finds the loading frame, two
 * RecyclerViews and the reload button by ID in source and assigns them to the fragment's fields,
 * and unbind sets them back to null.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class ListTabsFragment_ViewBinding implements Unbinder {
    private ListTabsFragment target;

    public ListTabsFragment_ViewBinding(ListTabsFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the ID is absent or the view has another type.
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
        target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCategory, "field 'mCategoryRecyclerView'", RecyclerView.class);
        target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mListRecyclerView'", RecyclerView.class);
        target.btnLoadAgain = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
    }

    @Override
    public void unbind() {
        // target is nulled before the fields, so a second unbind finds null and throws
        // IllegalStateException instead of clearing twice.
        ListTabsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLoading = null;
        target.mCategoryRecyclerView = null;
        target.mListRecyclerView = null;
        target.btnLoadAgain = null;
    }
}
