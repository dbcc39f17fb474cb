/*
 * Connects a SimilarAdapter row holder to its six views and later releases them. The constructor
 * finds each view by id in the row's view and stores it in the holder's field: title and
 * description as AtfitTV, the image as ImageView, and the like, comment and visit counts as TxtVP.
 * Each lookup is required and names the field it fills. unbind sets all six fields and the stored
 * target back to null.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class SimilarAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
    private SimilarAdapter.SingleItemRowHolder target;

    public SimilarAdapter$SingleItemRowHolder_ViewBinding(SimilarAdapter.SingleItemRowHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AtfitTV.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", AtfitTV.class);
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TxtVP.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TxtVP.class);
        target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tvVisit, "field 'tvVisit'", TxtVP.class);
    }

    @Override
    public void unbind() {
        SimilarAdapter.SingleItemRowHolder target = this.target;
        // The target is nulled just after this check, so a second unbind throws here rather than
        // clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDes = null;
        target.itemImage = null;
        target.tvLike = null;
        target.tvComment = null;
        target.tvVisit = null;
    }
}
