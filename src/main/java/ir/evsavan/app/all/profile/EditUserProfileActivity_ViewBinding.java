/*
 * Connects the views of EditUserProfileActivity to its fields and later lets them go. The
 * constructor finds each view by resource id inside the given root view, checks it against the
 * field's declared type, and stores it directly into the activity's field. unbind then clears the
 * stored target and sets every one of those fields back to null. Each instance is meant to be
 * bound once and unbound once: a second unbind throws IllegalStateException because the target is
 * already gone.
 */
package ir.evsavan.app.all.profile;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.evsavan.app.R;
import ir.evsavan.app.U.validator.ValidatedTextInputLayout;
import ir.evsavan.ccp.CCP;
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;

public class EditUserProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it and unbind nulls it, so a null
   * value here is how a repeated unbind is detected.
   */
  private EditUserProfileActivity target;

  /**
   * Every lookup is required, so source must contain all nineteen ids below. A missing id or a
   * view of another class makes Utils.findRequiredViewAsType throw, and the quoted field name
   * identifies which binding failed.
   */
  public EditUserProfileActivity_ViewBinding(EditUserProfileActivity target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImageView'", CircleImageView.class);
    target. eTextName = Utils.findRequiredViewAsType(source, R.id.name, "field 'eTextName'", EditText.class);
    target. eTextLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'eTextLastName'", EditText.class);
    target. btnBirthday = Utils.findRequiredViewAsType(source, R.id.btn_birthday, "field 'btnBirthday'", AppCompatButton.class);
    target. spSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'spSex'", Spinner.class);
    target. eTextNationalCode = Utils.findRequiredViewAsType(source, R.id.nationalCode, "field 'eTextNationalCode'", TextInputEditText.class);
    // Each edit field with an underscore-suffixed twin gets two separate lookups, a
    // TextInputEditText and a ValidatedTextInputLayout, each with its own id, so both ids must
    // exist.
    target. nationalCode_ = Utils.findRequiredViewAsType(source, R.id.nationalCode_, "field 'nationalCode_'", ValidatedTextInputLayout.class);
    target. eTextShaba = Utils.findRequiredViewAsType(source, R.id.shaba, "field 'eTextShaba'", TextInputEditText.class);
    target. eTextShaba_ = Utils.findRequiredViewAsType(source, R.id.shaba_, "field 'eTextShaba_'", ValidatedTextInputLayout.class);
    target. eTextBankCardNumber = Utils.findRequiredViewAsType(source, R.id.bank_card_number, "field 'eTextBankCardNumber'", TextInputEditText.class);
    target. eTextBankCardNumber_ = Utils.findRequiredViewAsType(source, R.id.bank_card_number_, "field 'eTextBankCardNumber_'", ValidatedTextInputLayout.class);
    target. eTextEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'eTextEmail'", TextInputEditText.class);
    target. eTextEmail_ = Utils.findRequiredViewAsType(source, R.id.email_, "field 'eTextEmail_'", ValidatedTextInputLayout.class);
    // These three views must be of exactly CCP and SearchableSpinner, or subclasses of them, at
    // these ids; a plain Spinner at city would fail the type check.
    target. country = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'country'", CCP.class);
    target. spCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'spCity'", SearchableSpinner.class);
    target. spSubCity = Utils.findRequiredViewAsType(source, R.id.sub_city, "field 'spSubCity'", SearchableSpinner.class);
    target.btnEdited = Utils.findRequiredViewAsType(source, R.id.btn_edited, "field 'btnEdited'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the views are
    // nulled. On a later call, the null check alone shows that unbind already ran.
    EditUserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference releases the activity's hold on the view hierarchy. After this, any
    // code in the activity that reads these fields sees null.
    target.mLoading = null;
    target.profileImageView = null;
    target. eTextName = null;
    target. eTextLastName = null;
    target. btnBirthday = null;
    target. spSex = null;
    target. eTextNationalCode = null;
    target. nationalCode_ = null;
    target. eTextShaba = null;
    target. eTextShaba_ = null;
    target. eTextBankCardNumber = null;
    target. eTextBankCardNumber_ = null;
    target. eTextEmail = null;
    target. eTextEmail_ = null;
    target. country = null;
    target. spCity = null;
    target. spSubCity = null;
    target.btnEdited = null;
    target.btnCancel = null;
  }
}
