/*
 * Connects a FacilitiesAdapter category row holder to its views and later releases them. The
 * constructor finds the title text view and the nested RecyclerView in the row's view by id and
 * stores them in the holder's fields. unbind sets those fields and the stored target back to null.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class FacilitiesAdapter$SingleItemListRowHolder_ViewBinding implements Unbinder {
    private FacilitiesAdapter.SingleItemListRowHolder target;

    public FacilitiesAdapter$SingleItemListRowHolder_ViewBinding(FacilitiesAdapter.SingleItemListRowHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TxtVP.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FacilitiesAdapter.SingleItemListRowHolder target = this.target;
        // Because target is cleared below, a second unbind call finds null here and throws, so
        // each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvList = null;
    }
}
