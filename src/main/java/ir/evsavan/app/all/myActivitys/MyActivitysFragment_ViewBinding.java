/*
 * Assigns the fragment's six bound view fields from a root view, and sets them back to null on
 * unbind. Each lookup uses Butter Knife's findRequiredViewAsType, which throws if the id is
 * missing or the view has another type. unbind works once: it clears target first, so a second
 * call throws IllegalStateException.
 */
package ir.evsavan.app.all.myActivitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class MyActivitysFragment_ViewBinding implements Unbinder {
    private MyActivitysFragment target;

    /**
     * Every lookup must succeed before the fragment has any bound view, because the first failure
     * throws out of the constructor.
     */
    public MyActivitysFragment_ViewBinding(MyActivitysFragment target, View source) {
        this.target = target;

        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
        target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCategory, "field 'mCategoryRecyclerView'", RecyclerView.class);
        target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mListRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.btnLoadAgain = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
        target.textNoBookmark = Utils.findRequiredViewAsType(source, R.id.text_no_bookmark, "field 'textNoBookmark'", TxtVP.class);
    }

    /**
     * After this, the fragment's null checks on these fields skip every late view update.
     */
    @Override
    public void unbind() {
        MyActivitysFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoading = null;
        target.mCategoryRecyclerView = null;
        target.mListRecyclerView = null;
        target.mRefreshLayout = null;
        target.btnLoadAgain = null;
        target.textNoBookmark = null;
    }
}
