/*
 * Wires the view fields of a GuildActivity to views found by id under a given source view, and
 * later releases them. The constructor resolves all eleven fields through
 * Utils.findRequiredViewAsType, which fails when an id is absent or the found view is not of the
 * requested class, so the layout must contain every one of these ids. unbind nulls each field it
 * set and can run only once per binding object.
 */
package ir.evsavan.app.all.guild;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.all.scanner.view.ViewfinderView;

public class GuildActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks this binding as already released.
     */
    private GuildActivity target;

    /**
     * source is the root searched for every id; the quoted field names appear only in the error
     * raised when a lookup fails.
     */
    public GuildActivity_ViewBinding(GuildActivity target, View source) {
        this.target = target;

        target.btnAdsManagement = Utils.findRequiredViewAsType(source, R.id.btn_ads_management, "field 'btnAdsManagement'", Button.class);
        target.btnSupport = Utils.findRequiredViewAsType(source, R.id.btn_support, "field 'btnSupport'", Button.class);
        target.btnFinancial = Utils.findRequiredViewAsType(source, R.id.btn_financial, "field 'btnFinancial'", Button.class);
        target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
        target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
        target.flashLightIv = Utils.findRequiredViewAsType(source, R.id.flashLightIv, "field 'flashLightIv'", ImageView.class);
        target.etCodeMoshtari = Utils.findRequiredViewAsType(source, R.id.et_code_moshtari, "field 'etCodeMoshtari'", EditText.class);
        target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
        target.ProgressBarCheck = Utils.findRequiredViewAsType(source, R.id.ProgressBarCheck, "field 'ProgressBarCheck'", ProgressBar.class);
        // Looked up as TxtVP rather than EditText, so the view behind this id must be a TxtVP for
        // the cast to succeed.
        target.etNameMoshtari = Utils.findRequiredViewAsType(source, R.id.et_name_moshtari, "field 'etNameMoshtari'", TxtVP.class);
        target.btnFin = Utils.findRequiredViewAsType(source, R.id.btn_fin, "field 'btnFin'", Button.class);
    }

    @Override
    public void unbind() {
        GuildActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a repeated unbind reaches the check above and throws
        // instead of clearing again.
        this.target = null;

        target.btnAdsManagement = null;
        target.btnSupport = null;
        target.btnFinancial = null;
        target.previewView = null;
        target.viewfinderView = null;
        target.flashLightIv = null;
        target.etCodeMoshtari = null;
        target.btnCheck = null;
        target.ProgressBarCheck = null;
        target.etNameMoshtari = null;
        target.btnFin = null;
    }
}
