/*
 * Binds and unbinds the two view fields of a top-menu view holder. The constructor looks up a GIF
 * image view and a wheel view under the given root view and stores them into the holder. Unbind
 * later nulls both fields and drops the holder reference. The constructor must run first, and only
 * the first unbind succeeds; any later call throws.
 */
package ir.evsavan.app.all.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.wheel.WheelView;

import pl.droidsonroids.gif.GifImageView;

public class MainRecyclerViewDataAdapter$TopMenuViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.TopMenuViewHolder target;

    public MainRecyclerViewDataAdapter$TopMenuViewHolder_ViewBinding(MainRecyclerViewDataAdapter.TopMenuViewHolder topMenuViewHolder, View view) {
        this.target = topMenuViewHolder;
        // ButterKnife's findRequiredViewAsType throws, naming the field, when the id is missing
        // from the layout or holds another view type.
        topMenuViewHolder.itemGifImageView = Utils.findRequiredViewAsType(view, R.id.gooeyMenuGifImageView, "field 'itemGifImageView'", GifImageView.class);
        topMenuViewHolder.wheelView = Utils.findRequiredViewAsType(view, R.id.wheelview, "field 'wheelView'", WheelView.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.TopMenuViewHolder topMenuViewHolder = this.target;
        if (topMenuViewHolder != null) {
            this.target = null;
            topMenuViewHolder.itemGifImageView = null;
            topMenuViewHolder.wheelView = null;
            return;
        }
        // Reached only when target is already null, so a repeated unbind fails loudly instead of
        // passing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
