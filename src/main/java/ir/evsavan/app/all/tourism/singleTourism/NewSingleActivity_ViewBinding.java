/*
 * Looks up eight required child views in a root view by resource id and stores each, cast to its
 * expected type, into fields of a NewSingleActivity. unbind later clears those fields. It may run
 * only once per instance, because it drops its reference to the activity and throws on a second
 * call.
 */
package ir.evsavan.app.all.tourism.singleTourism;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.CordinTL.CordinTL;
import ir.evsavan.app.U.V.vPgr.rtl.RtlVP;

public class NewSingleActivity_ViewBinding implements Unbinder {
    private NewSingleActivity target;

    public NewSingleActivity_ViewBinding(NewSingleActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type, so layout mismatches fail here rather than later as nulls.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", RtlVP.class);
        target.mCoordinatorTabLayout = Utils.findRequiredViewAsType(source, R.id.coordinatortablayout, "field 'mCoordinatorTabLayout'", CordinTL.class);
        target.btnSendComment = Utils.findRequiredViewAsType(source, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
        target.layoutReserv = Utils.findRequiredViewAsType(source, R.id.layout_reserv, "field 'layoutReserv'", RelativeLayout.class);
        target.layoutMemoryAlbum = Utils.findRequiredViewAsType(source, R.id.layout_memory_album, "field 'layoutMemoryAlbum'", LinearLayout.class);
        target.btnSabtMemoryAlbum = Utils.findRequiredViewAsType(source, R.id.btn_sabt_memory_album, "field 'btnSabtMemoryAlbum'", Button.class);
        target.btnOtherMemoryAlbum = Utils.findRequiredViewAsType(source, R.id.btn_other_memory_album, "field 'btnOtherMemoryAlbum'", Button.class);
        target.btnAdsBarandegan = Utils.findRequiredViewAsType(source, R.id.btn_ads_barandegan, "field 'btnAdsBarandegan'", Button.class);
    }

    @Override
    public void unbind() {
        NewSingleActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any repeated unbind hit the check above.
        this.target = null;

        // After this the activity no longer holds these views, and any later use of these fields
        // throws NullPointerException.
        target.mViewPager = null;
        target.mCoordinatorTabLayout = null;
        target.btnSendComment = null;
        target.layoutReserv = null;
        target.layoutMemoryAlbum = null;
        target.btnSabtMemoryAlbum = null;
        target.btnOtherMemoryAlbum = null;
        target.btnAdsBarandegan = null;
    }
}
