/*
 * Binds the speed dial, tab strip and pager of a ListPagesGuildActivity from its content view and
 * nulls them on unbind. Each lookup fails if its id is missing or the view class differs, and
 * unbind throws on a second call, which onDestroy avoids by calling it once.
 */
package ir.evsavan.app.all.guild.listAdsManagement;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.speeddial.SpeedDialView;

public class ListPagesGuildActivity_ViewBinding implements Unbinder {
    private ListPagesGuildActivity target;

    public ListPagesGuildActivity_ViewBinding(ListPagesGuildActivity target, View source) {
        this.target = target;

        target.mSpeedDialView = Utils.findRequiredViewAsType(source, R.id.speedDial, "field 'mSpeedDialView'", SpeedDialView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ListPagesGuildActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later unbind call reaches the check above.
        this.target = null;

        target.mSpeedDialView = null;
        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
