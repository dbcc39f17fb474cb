/*
 * Binds a MapFooterAdapter card holder through the ButterKnife Unbinder contract. The constructor
 * looks up the card layout, the title and description text views and the image in the item view,
 * and unbind clears those fields again.
 */
package ir.evsavan.app.all.map.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class MapFooterAdapter$CustomViewHolder_ViewBinding implements Unbinder
{
    private MapFooterAdapter.CustomViewHolder target;

    public MapFooterAdapter$CustomViewHolder_ViewBinding(MapFooterAdapter.CustomViewHolder target, View source)
    {
        this.target = target;

        target.layoutFooterMain = Utils.findRequiredViewAsType(source, R.id.layout_footer_main, "field 'layoutFooterMain'", CardView.class);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TxtVP.class);

        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TxtVP.class);

        target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        MapFooterAdapter.CustomViewHolder target = this.target;
        // Calling unbind twice throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutFooterMain = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.itemImage = null;
    }
}
