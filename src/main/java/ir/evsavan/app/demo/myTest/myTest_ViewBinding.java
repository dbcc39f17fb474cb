/*
 * Assigns myTest's three view fields from a source view and later clears them: the constructor
 * looks each id up with findRequiredViewAsType, whose description string names the field in the
 * error raised when the view is missing or of another type.
 */
package ir.evsavan.app.demo.myTest;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;

public class myTest_ViewBinding implements Unbinder {
    private myTest target;

    public myTest_ViewBinding(myTest target, View source) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.btn_submit2 = Utils.findRequiredViewAsType(source, R.id.btn_submit2, "field 'btn_submit2'", Button.class);
    }

    @Override
    public void unbind() {
        myTest target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.btn_submit = null;
        target.btn_submit2 = null;
    }
}
