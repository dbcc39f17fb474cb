/*
 * Connects a ListTabsActivity to its layout: the constructor looks up the speed-dial view, the tab
 * indicator and the pager by ID in source and stores them in the activity's fields, and unbind
 * clears them again.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.speeddial.SpeedDialView;

public class ListTabsActivity_ViewBinding implements Unbinder {
    private ListTabsActivity target;

    public ListTabsActivity_ViewBinding(ListTabsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has another type; the quoted field
        // name appears in that error message.
        target.mSpeedDialView = Utils.findRequiredViewAsType(source, R.id.speedDial, "field 'mSpeedDialView'", SpeedDialView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ListTabsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSpeedDialView = null;
        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
