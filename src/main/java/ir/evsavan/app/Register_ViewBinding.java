/*
 * Fills nineteen view fields of a Register target from one source view in the constructor, and
 * sets the same nineteen back to null in unbind. unbind may be called at most once per binding.
 */
package ir.evsavan.app;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.U.V.button.progressButton.ProgressButton;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.validator.ValidatedTextInputLayout;
import ir.evsavan.ccp.CCP;
import ir.evsavan.loadingdots.LoadingDots;

/**
 * Binds Register's views from activity_register. Every view is required, so a missing id or
 * another type makes the bind throw, naming the field.
 */
public class Register_ViewBinding implements Unbinder {
    /**
     * The Register whose fields this binding fills; unbind sets it to null, which marks the
     * binding as used.
     */
    private Register target;

    /**
     * source is the view tree searched for every id. The target's fields are assigned directly
     * from this class, so they must be reachable from this package.
     */
    public Register_ViewBinding(Register target, View source) {
        this.target = target;

        // Fields named with Input or a trailing underscore hold ValidatedTextInputLayout views,
        // and the matching plain name holds a TextInputEditText, as with etxCode_ and etxCode.
        target.codeIntroductionInput = Utils.findRequiredViewAsType(source, R.id.codeIntroductionInput, "field 'codeIntroductionInput'", ValidatedTextInputLayout.class);
        target.codeIntroduction = Utils.findRequiredViewAsType(source, R.id.codeIntroduction, "field 'codeIntroduction'", TextInputEditText.class);
        target.etxCode_ = Utils.findRequiredViewAsType(source, R.id.etxCode_, "field 'etxCode_'", ValidatedTextInputLayout.class);
        target.etxCode = Utils.findRequiredViewAsType(source, R.id.etxCode, "field 'etxCode'", TextInputEditText.class);
        target.shieldStatus = Utils.findRequiredViewAsType(source, R.id.shieldStatus, "field 'shieldStatus'", TxtVP.class);
        target.sendCodeLayout = Utils.findRequiredViewAsType(source, R.id.sendCodeLayout, "field 'sendCodeLayout'", LinearLayout.class);
        target.etxPhoneNumber_ = Utils.findRequiredViewAsType(source, R.id.etxPhoneNumber_, "field 'etxPhoneNumber_'", ValidatedTextInputLayout.class);
        target.ccpGetNumber = Utils.findRequiredViewAsType(source, R.id.ccpGetNumber, "field 'ccpGetNumber'", CCP.class);
        target.etxPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etxPhoneNumber, "field 'etxPhoneNumber'", TextInputEditText.class);
        target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layoutPhone, "field 'layoutPhone'", RelativeLayout.class);
        // submitBtn must be a ProgressButton, while btnGoToGuest and btnTryAgain are plain
        // Buttons.
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", ProgressButton.class);
        target.btnGoToGuest = Utils.findRequiredViewAsType(source, R.id.btnGoToGuest, "field 'btnGoToGuest'", Button.class);
        target.english = Utils.findRequiredViewAsType(source, R.id.english, "field 'english'", TxtVP.class);
        target.persian = Utils.findRequiredViewAsType(source, R.id.persian, "field 'persian'", TxtVP.class);
        target.noMassageCode = Utils.findRequiredViewAsType(source, R.id.noMassageCode, "field 'noMassageCode'", TxtVP.class);
        target.rootSplash = Utils.findRequiredViewAsType(source, R.id.rootSplash, "field 'rootSplash'", RelativeLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", LoadingDots.class);
        target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btnTryAgain, "field 'btnTryAgain'", Button.class);
        target.layoutRegister = Utils.findRequiredViewAsType(source, R.id.layoutRegister, "field 'layoutRegister'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Register target = this.target;
        // A second unbind throws here, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as used once the reset starts.
        this.target = null;

        // Each field is set to null to drop the target's references to the views; code that reads
        // these fields after unbind gets null.
        target.codeIntroductionInput = null;
        target.codeIntroduction = null;
        target.etxCode_ = null;
        target.etxCode = null;
        target.shieldStatus = null;
        target.sendCodeLayout = null;
        target.etxPhoneNumber_ = null;
        target.ccpGetNumber = null;
        target.etxPhoneNumber = null;
        target.layoutPhone = null;
        target.submitBtn = null;
        target.btnGoToGuest = null;
        target.english = null;
        target.persian = null;
        target.noMassageCode = null;
        target.rootSplash = null;
        target.pbLoading = null;
        target.btnTryAgain = null;
        target.layoutRegister = null;
    }
}
