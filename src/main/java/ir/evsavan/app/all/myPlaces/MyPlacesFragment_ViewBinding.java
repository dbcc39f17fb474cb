/*
 * Binds six views of a MyPlacesFragment layout to the fragment's fields and later releases them.
 * The constructor looks each one up by id inside the given root view. unbind drops the fragment
 * reference and sets every bound field to null, and it may succeed only once per binding.
 */
package ir.evsavan.app.all.myPlaces;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class MyPlacesFragment_ViewBinding implements Unbinder {
  private MyPlacesFragment target;

  /**
   * Each lookup throws when its id is missing from source or the view is not of the stated class,
   * and the quoted field name appears in that error.
   */
  public MyPlacesFragment_ViewBinding(MyPlacesFragment target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
    target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCategory, "field 'mCategoryRecyclerView'", RecyclerView.class);
    target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mListRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.btnLoadAgain = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
    target.layoutNoPlaces = Utils.findRequiredViewAsType(source, R.id.layout_no_places, "field 'layoutNoPlaces'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPlacesFragment target = this.target;
    // The next line nulls this.target, so any second call to unbind stops at this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mCategoryRecyclerView = null;
    target.mListRecyclerView = null;
    target.mRefreshLayout = null;
    target.btnLoadAgain = null;
    target.layoutNoPlaces = null;
  }
}
