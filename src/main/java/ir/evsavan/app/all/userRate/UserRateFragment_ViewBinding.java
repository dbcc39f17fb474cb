/*
 * Binds the four views that UserRateFragment annotates to views looked up by id in a given root
 * view, and clears them again on unbind. The constructor fails if any id is missing or has another
 * type. unbind may be called only once.
 */
package ir.evsavan.app.all.userRate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class UserRateFragment_ViewBinding implements Unbinder {
  private UserRateFragment target;

  public UserRateFragment_ViewBinding(UserRateFragment target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
    target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCategory, "field 'mCategoryRecyclerView'", RecyclerView.class);
    target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mListRecyclerView'", RecyclerView.class);
    target.btnLoadAgain = Utils.findRequiredViewAsType(source, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
  }

  @Override
  public void unbind() {
    UserRateFragment target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mCategoryRecyclerView = null;
    target.mListRecyclerView = null;
    target.btnLoadAgain = null;
  }
}
