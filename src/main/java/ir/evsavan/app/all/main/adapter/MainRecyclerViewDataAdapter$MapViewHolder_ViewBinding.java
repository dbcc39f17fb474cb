/*
 * Binds twelve views of a MapViewHolder: an osmdroid MapView, image views for location and zoom in
 * and out, a search row with its EditText and button, two RecyclerViews, a SpeedDialView, a
 * BubbleSeekBar and its title text. The constructor fills each field by id from the item view in a
 * fixed order, and unbind nulls exactly those twelve fields and the holder reference. Unbind must
 * come after construction and runs once.
 */
package ir.evsavan.app.all.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.bubSbar.BubbleSeekBar;
import ir.evsavan.speeddial.SpeedDialView;

import org.osmdroid.views.MapView;

public class MainRecyclerViewDataAdapter$MapViewHolder_ViewBinding implements Unbinder {
    private MainRecyclerViewDataAdapter.MapViewHolder holder;

    /**
     * If any lookup throws for a missing or mistyped id, fields already set stay on the holder and
     * later ones stay unset, since no binding object is returned.
     */
    public MainRecyclerViewDataAdapter$MapViewHolder_ViewBinding(MainRecyclerViewDataAdapter.MapViewHolder mapViewHolder, View view) {
        this.holder = mapViewHolder;
        // The map must be an osmdroid MapView; a view of another class under openmapview makes
        // this lookup throw.
        mapViewHolder.openmapview = Utils.findRequiredViewAsType(view, R.id.openmapview, "field 'openmapview'", MapView.class);
        // The field is named myLocationBtn but the id is myLocation; the error message uses the
        // field name, not the id.
        mapViewHolder.myLocationBtn = Utils.findRequiredViewAsType(view, R.id.myLocation, "field 'myLocationBtn'", ImageView.class);
        mapViewHolder.ZoomIn = Utils.findRequiredViewAsType(view, R.id.ZoomIn, "field 'ZoomIn'", ImageView.class);
        mapViewHolder.ZoomOut = Utils.findRequiredViewAsType(view, R.id.ZoomOut, "field 'ZoomOut'", ImageView.class);
        mapViewHolder.layoutSearchMap = Utils.findRequiredViewAsType(view, R.id.layout_search_map, "field 'layoutSearchMap'", LinearLayout.class);
        mapViewHolder.searchMap = Utils.findRequiredViewAsType(view, R.id.search_map, "field 'searchMap'", EditText.class);
        mapViewHolder.btnSearchMap = Utils.findRequiredViewAsType(view, R.id.btn_search_map, "field 'btnSearchMap'", ImageView.class);
        // Two separate RecyclerViews, under top_category and footer, are both required.
        mapViewHolder.topCategory = Utils.findRequiredViewAsType(view, R.id.top_category, "field 'topCategory'", RecyclerView.class);
        mapViewHolder.footer = Utils.findRequiredViewAsType(view, R.id.footer, "field 'footer'", RecyclerView.class);
        mapViewHolder.mSpeedDial = Utils.findRequiredViewAsType(view, R.id.speedDial, "field 'mSpeedDial'", SpeedDialView.class);
        // The seek bar and its title are bound separately, so both ids must be present in the
        // layout.
        mapViewHolder.mSeekBarKm = Utils.findRequiredViewAsType(view, R.id.seekBar_km, "field 'mSeekBarKm'", BubbleSeekBar.class);
        mapViewHolder.mTitleSeekBarKm = Utils.findRequiredViewAsType(view, R.id.title_seekBar_km, "field 'mTitleSeekBarKm'", TxtVP.class);
    }

    @Override
    public void unbind() {
        MainRecyclerViewDataAdapter.MapViewHolder mapViewHolder = this.holder;
        if (mapViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Holder is nulled before the fields, so a second unbind throws rather than repeating the
        // clearing.
        this.holder = null;
        mapViewHolder.openmapview = null;
        mapViewHolder.myLocationBtn = null;
        mapViewHolder.ZoomIn = null;
        mapViewHolder.ZoomOut = null;
        mapViewHolder.layoutSearchMap = null;
        mapViewHolder.searchMap = null;
        mapViewHolder.btnSearchMap = null;
        mapViewHolder.topCategory = null;
        mapViewHolder.footer = null;
        mapViewHolder.mSpeedDial = null;
        mapViewHolder.mSeekBarKm = null;
        mapViewHolder.mTitleSeekBarKm = null;
    }
}
