/*
 * Assigns AboutActivity's card, rules text and image fields from a source view and clears them in
 * unbind; findRequiredViewAsType throws, naming the field from its description string, when an id
 * is absent or its view has another type.
 */
package ir.evsavan.app.main;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.ExTxtV;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.cardMain = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'cardMain'", CardView.class);
        target.appRules = Utils.findRequiredViewAsType(source, R.id.appRules, "field 'appRules'", ExTxtV.class);
        target.imageEnemad = Utils.findRequiredViewAsType(source, R.id.image_enemad, "field 'imageEnemad'", ImageView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Target is dropped before the fields are nulled, so a repeated unbind throws rather than
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardMain = null;
        target.appRules = null;
        target.imageEnemad = null;
    }
}
