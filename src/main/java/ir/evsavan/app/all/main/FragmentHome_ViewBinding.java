/*
 * Fills FragmentHome's loading frame and recycler view from views found by id in a source view,
 * and throws when a view is missing or of another type; unbind sets both fields back to null.
 */
package ir.evsavan.app.all.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class FragmentHome_ViewBinding implements Unbinder {
    private FragmentHome target;

    public FragmentHome_ViewBinding(FragmentHome target, View source) {
        this.target = target;

        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
        target.mainRView = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'mainRView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentHome target = this.target;
        // A second unbind throws, since the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoading = null;
        target.mainRView = null;
    }
}
