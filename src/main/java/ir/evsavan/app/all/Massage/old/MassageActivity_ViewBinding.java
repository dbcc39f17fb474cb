/*
 * Attaches MassageActivity's tab indicator and RtlVP pager fields to the views with matching ids
 * in the source view, and nulls them again in unbind.
 */
package ir.evsavan.app.all.Massage.old;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.vPgr.rtl.RtlVP;
import ir.evsavan.magicindicator.MagicIndicator;

public class MassageActivity_ViewBinding implements Unbinder {
    private MassageActivity target;

    public MassageActivity_ViewBinding(MassageActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view has the wrong type.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RtlVP.class);
    }

    @Override
    public void unbind() {
        MassageActivity target = this.target;
        // The first unbind clears the target, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
