/*
 * Connects a FacilitiesAdapter single-item row holder to its views and later releases them. The
 * constructor finds the title text view and the image view by id in the row's view and stores them
 * in the holder's fields. unbind sets those fields and the stored target back to null.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class FacilitiesAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
    private FacilitiesAdapter.SingleItemRowHolder target;

    public FacilitiesAdapter$SingleItemRowHolder_ViewBinding(FacilitiesAdapter.SingleItemRowHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TxtVP.class);
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        FacilitiesAdapter.SingleItemRowHolder target = this.target;
        // Because target is cleared below, calling unbind again throws here, so this binding can
        // only be released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.itemImage = null;
    }
}
