/*
 * Binds the FindLocation screen's views into its fields through the ButterKnife Unbinder contract.
 * The constructor looks up the map, the location and zoom image buttons and the save button in the
 * given root view, and unbind later drops those references.
 */
package ir.evsavan.app.all.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

import org.osmdroid.views.MapView;

public class FindLocation_ViewBinding implements Unbinder
{
    private FindLocation target;

    public FindLocation_ViewBinding(FindLocation target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from source or the view has another
        // type, so a layout missing any of these ids fails at bind time.
        target.myOpenMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'myOpenMapView'", MapView.class);

        target.myLocationBtn = Utils.findRequiredViewAsType(source, R.id.myLocation, "field 'myLocationBtn'", ImageView.class);

        target.ZoomIn = Utils.findRequiredViewAsType(source, R.id.ZoomIn, "field 'ZoomIn'", ImageView.class);

        target.ZoomOut = Utils.findRequiredViewAsType(source, R.id.ZoomOut, "field 'ZoomOut'", ImageView.class);

        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_sabt, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind()
    {
        FindLocation target = this.target;
        // A second unbind call fails fast here, because the first call already cleared the target
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myOpenMapView = null;
        target.myLocationBtn = null;
        target.ZoomIn = null;
        target.ZoomOut = null;
        target.btnSave = null;
    }
}
