/*
 * Binds the views of one AdapterListTabs room row to the holder's fields and releases them again.
 * The constructor looks each view up in the row by id and assigns it to the matching holder field.
 * unbind drops the holder reference first and then nulls every field, so the holder no longer
 * points at the row's views. ButterKnife.bind in RoomsViewHolder reaches this class by its name.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.CounterView.IncDecView;
import ir.evsavan.app.U.V.lblV.LblV;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.expandablelayout.ExpandableLayout;

public class AdapterListTabs$RoomsViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only from construction until unbind; unbind uses null to detect a second call.
     */
    private AdapterListTabs.RoomsViewHolder target;

    /**
     * Each lookup fails with an error naming the field if the id is missing from the row or the
     * view has a different type, so the row layout must contain all eleven ids with these view
     * classes.
     */
    public AdapterListTabs$RoomsViewHolder_ViewBinding(AdapterListTabs.RoomsViewHolder target,
                                                       View source) {
        this.target = target;

        target.itemImage = Utils.findRequiredViewAsType(
                source,
                R.id.itemImage,
                "field 'itemImage'",
                ImageView.class
        );
        target.offerPercent = Utils.findRequiredViewAsType(
                source,
                R.id.offerPercent,
                "field 'offerPercent'",
                LblV.class
        );
        target.tvTitle = Utils.findRequiredViewAsType(
                source,
                R.id.tvTitle,
                "field 'tvTitle'",
                TxtVP.class
        );
        target.tvDes = Utils.findRequiredViewAsType(
                source,
                R.id.tvDes,
                "field 'tvDes'",
                TxtVP.class
        );
        target.tvPrice = Utils.findRequiredViewAsType(
                source,
                R.id.tvPrice,
                "field 'tvPrice'",
                TxtVP.class
        );
        target.offerPercentPrice = Utils.findRequiredViewAsType(
                source,
                R.id.offerPercent_price,
                "field 'offerPercentPrice'",
                TxtVP.class
        );
        target.tvFacilities = Utils.findRequiredViewAsType(
                source,
                R.id.tvFacilities,
                "field 'tvFacilities'",
                TxtVP.class
        );
        target.tvFacili = Utils.findRequiredViewAsType(
                source,
                R.id.tvFacili,
                "field 'tvFacili'",
                TxtVP.class
        );
        target.btnReserv = Utils.findRequiredViewAsType(
                source,
                R.id.btn_reserv,
                "field 'btnReserv'",
                IncDecView.class
        );
        target.roomCapacity = Utils.findRequiredViewAsType(
                source,
                R.id.room_capacity,
                "field 'roomCapacity'",
                TxtVP.class
        );
        target.expandableLayout = Utils.findRequiredViewAsType(
                source,
                R.id.expandable_layout,
                "field 'expandableLayout'",
                ExpandableLayout.class
        );
    }

    @Override
    public void unbind() {
        AdapterListTabs.RoomsViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same eleven fields the constructor set, in the same order.
        target.itemImage = null;
        target.offerPercent = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.tvPrice = null;
        target.offerPercentPrice = null;
        target.tvFacilities = null;
        target.tvFacili = null;
        target.btnReserv = null;
        target.roomCapacity = null;
        target.expandableLayout = null;
    }
}
