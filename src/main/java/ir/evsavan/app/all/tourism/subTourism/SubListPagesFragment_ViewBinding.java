/*
 * Connects SubListPagesFragment's refresh layout, list, loading frame, retry button and
 * empty-state views to its layout and later clears them. The constructor fills seven fields from
 * source by id. Unbind nulls the same seven fields and drops its own reference to the fragment.
 */
package ir.evsavan.app.all.tourism.subTourism;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class SubListPagesFragment_ViewBinding implements Unbinder {
  private SubListPagesFragment target;

  public SubListPagesFragment_ViewBinding(SubListPagesFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, so the inflated layout must
    // contain all seven views with these types.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tourism_pages, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
    target.btnLoadAgain = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
    target.textNoPlaces = Utils.findRequiredViewAsType(source, R.id.text_no_places, "field 'textNoPlaces'", TxtVP.class);
    target.desNoPlaces = Utils.findRequiredViewAsType(source, R.id.des_no_places, "field 'desNoPlaces'", TxtVP.class);
    target.layoutNoPlaces = Utils.findRequiredViewAsType(source, R.id.layout_no_places, "field 'layoutNoPlaces'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubListPagesFragment target = this.target;
    // Guards against a second call: the target reference is cleared right after this check, so
    // calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the fragment's hold on the views, and the list must match the
    // fields set in the constructor.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoading = null;
    target.btnLoadAgain = null;
    target.textNoPlaces = null;
    target.desNoPlaces = null;
    target.layoutNoPlaces = null;
  }
}
