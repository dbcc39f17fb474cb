/*
 * Connects DiariesFragment's six view fields to views found by id in the inflated layout, and sets
 * them back to null on unbind. That clearing is why the fragment null-checks views in its network
 * callbacks.
 */
package ir.evsavan.app.all.myMemories.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class DiariesFragment_ViewBinding implements Unbinder {
    private DiariesFragment target;

    /**
     * Each lookup throws if the id is missing from the layout or the view is not of the stated
     * class, so a layout change breaks binding at creation time.
     */
    public DiariesFragment_ViewBinding(DiariesFragment target, View source) {
        this.target = target;

        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
        target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCategory, "field 'mCategoryRecyclerView'", RecyclerView.class);
        target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mListRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.btnLoadAgain = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
        target.layoutNoDiaries = Utils.findRequiredViewAsType(source, R.id.layout_no_diaries, "field 'layoutNoDiaries'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DiariesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoading = null;
        target.mCategoryRecyclerView = null;
        target.mListRecyclerView = null;
        target.mRefreshLayout = null;
        target.btnLoadAgain = null;
        target.layoutNoDiaries = null;
    }
}
