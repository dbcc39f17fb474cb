/*
 * Binds an InsuranceViewHolder's TabLayout and ViewPager from the item view when constructed and
 * clears them in unbind, which throws after the first call.
 */
package ir.evsavan.app.all.main.adapter;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class MainRecyclerViewDataAdapter$InsuranceViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.InsuranceViewHolder holder;

    public MainRecyclerViewDataAdapter$InsuranceViewHolder_ViewBinding(MainRecyclerViewDataAdapter.InsuranceViewHolder insuranceViewHolder, View view) {
        this.holder = insuranceViewHolder;
        // The lookup requires a TabLayout under inse_tablayout and a ViewPager under
        // ins_viewpager; either missing or mistyped throws, naming the field.
        insuranceViewHolder.inseTablayout = Utils.findRequiredViewAsType(view, R.id.inse_tablayout, "field 'inseTablayout'", TabLayout.class);
        insuranceViewHolder.insViewpager = Utils.findRequiredViewAsType(view, R.id.ins_viewpager, "field 'insViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.InsuranceViewHolder insuranceViewHolder = this.holder;
        if (insuranceViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling holder before the fields makes a repeated unbind fail at the check.
        this.holder = null;
        insuranceViewHolder.inseTablayout = null;
        insuranceViewHolder.insViewpager = null;
    }
}
