/*
 * Binds six views of ReservationFragment by id from the inflated root, so the fragment can use
 * them without its own lookups. unbind sets them back to null. The fragment's callbacks check
 * these fields for null before using them, since replies can arrive after unbind.
 */
package ir.evsavan.app.all.Reservation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class ReservationFragment_ViewBinding implements Unbinder {
  private ReservationFragment target;

  public ReservationFragment_ViewBinding(ReservationFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType fails here if the layout lacks the id or the view is of another
    // class, so a mismatched layout surfaces at bind time.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
    target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCategory, "field 'mCategoryRecyclerView'", RecyclerView.class);
    target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mListRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.btnLoadAgain = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
    target.layoutNoReservation = Utils.findRequiredViewAsType(source, R.id.layout_no_reservation, "field 'layoutNoReservation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReservationFragment target = this.target;
    // target is nulled just below, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mCategoryRecyclerView = null;
    target.mListRecyclerView = null;
    target.mRefreshLayout = null;
    target.btnLoadAgain = null;
    target.layoutNoReservation = null;
  }
}
