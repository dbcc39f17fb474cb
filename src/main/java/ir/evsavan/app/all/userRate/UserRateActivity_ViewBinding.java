/*
 * Looks up the activity's speed-dial, tab indicator and pager views by id into its fields, and
 * unbind sets those fields back to null. A missing view or one of the wrong type throws during
 * construction. The binding holds the activity until unbind, which may run only once; a repeated
 * call throws IllegalStateException.
 */
package ir.evsavan.app.all.userRate;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.speeddial.SpeedDialView;

public class UserRateActivity_ViewBinding implements Unbinder {
    private UserRateActivity target;

    public UserRateActivity_ViewBinding(UserRateActivity target, View view) {
        this.target = target;

        target.mSpeedDialView = Utils.findRequiredViewAsType(view, R.id.speedDial, "field 'mSpeedDialView'", SpeedDialView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(view, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        UserRateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing the fields makes any later unbind fail at once.
        this.target = null;

        target.mSpeedDialView = null;
        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
