/*
 * Checks that a ValidatedTextInputLayout with one ValidationRule accepts a ten-digit code whose
 * last digit matches its weighted checksum. Other input is refused, with the rule's message set as
 * the field error.
 */
package ir.evsavan.app.U.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.view.ContextThemeWrapper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.evsavan.app.R;

@RunWith(RobolectricTestRunner.class)
public class ValidatedTextInputLayoutTest {

    @Test
    public void nationalCodeRuleAcceptsACheckedCodeAndRefusesOthers() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ValidatedTextInputLayout field = new ValidatedTextInputLayout(context, null);
        EditText input = new EditText(context);
        // The field validates the text of the EditText added as its child.
        field.addView(input);
        field.addRule(new ValidationRule("not a national code"));

        // 0*10 + 0*9 + 1*8 + ... + 7*2 = 112, 112 % 11 = 2, so the check digit is 11 - 2 = 9.
        input.setText("0012345679");
        assertTrue(field.isValid());
        assertNull(field.getError());
        assertEquals("0012345679", field.getValue());

        // The wrong cases are a changed check digit, nine digits, a non-digit, and 1111111111.
        // That last one passes the checksum (sum 54, 54 % 11 = 10, 11 - 10 = 1) yet must still be
        // refused.
        for (String wrong : new String[]{"0012345678", "001234567", "1111111111", "00123456a9"}) {
            input.setText(wrong);
            assertFalse(wrong, field.isValid());
            // getError returns a CharSequence, so String.valueOf turns it into a String that can
            // be compared.
            assertEquals("not a national code", String.valueOf(field.getError()));
        }
    }
}
