/*
 * Connects FragmentSingleTourismHome's view fields to its inflated layout using ButterKnife. The
 * constructor looks up each view by id in source, casts it to the field's type and assigns it to
 * the target. unbind nulls those same fields so the fragment no longer holds the views after its
 * view is gone.
 */
package ir.evsavan.app.all.tourism.singleTourism;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class FragmentSingleTourismHome_ViewBinding implements Unbinder {
  private FragmentSingleTourismHome target;

  public FragmentSingleTourismHome_ViewBinding(FragmentSingleTourismHome target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
    target.mainRView = Utils.findRequiredViewAsType(source, R.id.rv_single_tourism_home, "field 'mainRView'", RecyclerView.class);
    target.layoutNoRoom = Utils.findRequiredViewAsType(source, R.id.layout_no_room, "field 'layoutNoRoom'", LinearLayout.class);
    target.btnLoadAgain = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
  }

  @Override
  public void unbind() {
    FragmentSingleTourismHome target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mainRView = null;
    target.layoutNoRoom = null;
    target.btnLoadAgain = null;
  }
}
