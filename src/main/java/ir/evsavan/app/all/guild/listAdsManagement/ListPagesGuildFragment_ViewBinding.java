/*
 * Connects the view fields of ListPagesGuildFragment to an inflated layout. The constructor looks
 * up each view in source by resource id, checks its type and stores it on the target, and unbind
 * later clears the same six fields. findRequiredViewAsType throws an exception naming the field
 * when a view is missing or has the wrong type, so the layout must contain all six ids.
 */
package ir.evsavan.app.all.guild.listAdsManagement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class ListPagesGuildFragment_ViewBinding implements Unbinder {
  private ListPagesGuildFragment target;

  public ListPagesGuildFragment_ViewBinding(ListPagesGuildFragment target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
    target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCategory, "field 'mCategoryRecyclerView'", RecyclerView.class);
    target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mListRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.btnLoadAgain = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
    target.layoutNoGuild = Utils.findRequiredViewAsType(source, R.id.layout_no_reservation, "field 'layoutNoGuild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListPagesGuildFragment target = this.target;
    // unbind works once only: the target reference is cleared first, so a second call throws
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mCategoryRecyclerView = null;
    target.mListRecyclerView = null;
    target.mRefreshLayout = null;
    target.btnLoadAgain = null;
    target.layoutNoGuild = null;
  }
}
