package ir.evsavan.app.U.validator;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * TextInputLayout that checks its text against the rules added to it and shows the message of
 * the first rule broken as the field's error.
 */
public class ValidatedTextInputLayout extends TextInputLayout {

    private final List<ValidationRule> rules = new ArrayList<>();

    public ValidatedTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRule(ValidationRule rule) {
        rules.add(rule);
    }

    public String getValue() {
        return getEditText() != null ? getEditText().getText().toString() : "";
    }

    /**
     * True when the text keeps every rule (always, with no rules); the error shown is updated.
     */
    public boolean isValid() {
        String value = getValue();
        for (ValidationRule rule : rules) {
            if (!rule.isValid(value)) {
                setError(rule.getErrorMessage());
                return false;
            }
        }
        setError(null);
        return true;
    }
}
