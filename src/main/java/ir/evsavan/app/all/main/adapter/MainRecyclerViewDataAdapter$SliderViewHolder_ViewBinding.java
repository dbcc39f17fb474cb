/*
 * Binds a SliderViewHolder's FwRl ads container, its title and a BnrLayout banner from the item
 * view on construction, and nulls all three plus the holder reference in unbind. Unbind must
 * follow construction and may run only once.
 */
package ir.evsavan.app.all.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.fit.FwRl;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.bnr.rvBnr.BnrLayout;

public class MainRecyclerViewDataAdapter$SliderViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.SliderViewHolder holder;

    public MainRecyclerViewDataAdapter$SliderViewHolder_ViewBinding(MainRecyclerViewDataAdapter.SliderViewHolder sliderViewHolder, View view) {
        this.holder = sliderViewHolder;
        // The container must be an FwRl under adsLayout; a view of another class there makes this
        // lookup throw naming adsLayout.
        sliderViewHolder.adsLayout = Utils.findRequiredViewAsType(view, R.id.adsLayout, "field 'adsLayout'", FwRl.class);
        sliderViewHolder.adsTitle = Utils.findRequiredViewAsType(view, R.id.adsTitle, "field 'adsTitle'", TxtVP.class);
        // recyclerBanner must be a BnrLayout, or the lookup throws.
        sliderViewHolder.recyclerBanner = Utils.findRequiredViewAsType(view, R.id.recyclerBanner, "field 'recyclerBanner'", BnrLayout.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.SliderViewHolder sliderViewHolder = this.holder;
        if (sliderViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Holder is cleared before the fields, so a repeated call fails at the null check.
        this.holder = null;
        sliderViewHolder.adsLayout = null;
        sliderViewHolder.adsTitle = null;
        sliderViewHolder.recyclerBanner = null;
    }
}
