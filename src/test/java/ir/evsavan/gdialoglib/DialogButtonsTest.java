/*
 * Checks how two dialog builders close over a Robolectric activity: GDialog runs only the callback
 * of the pressed button and dismisses itself, while BottomDialog's positive callback decides by
 * its return value whether the dialog stays up. Both tests add to the same pressed field, which
 * starts empty because JUnit makes a new instance for each test.
 */
package ir.evsavan.gdialoglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.evsavan.app.R;
import ir.evsavan.botdi.BottomDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogButtonsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> pressed = new ArrayList<>();

    @Test
    public void gDialogCallsBackOnlyThePressedButtonAndCloses() {
        activity.setTheme(R.style.AppTheme);
        GDialog dialog = new GDialog.DialogBuilder(activity).setTitle("Exit").setPositiveText("Yes").setNegativeText("No")
                .onPositiveClicked(() -> pressed.add("yes"))
                .onNegativeClicked(() -> pressed.add("no"))
                .show();

        dialog.findViewById(R.id.gdialog_negative).performClick();

        assertEquals(Arrays.asList("no"), pressed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bottomDialogStaysOpenWhileItsCallbackHandlesThePress() {
        activity.setTheme(R.style.AppTheme);
        // A one-element array lets the lambda read a flag the test changes later, since captured
        // locals must be effectively final.
        final boolean[] valid = {false};
        BottomDialog dialog = new BottomDialog.BottomDialogBuilder(activity).setTitle("Checkout").setPositiveText("OK")
                .onPositive(d -> {
                    pressed.add("ok");
                    // Returning true keeps the dialog open: the first press returns !false, which
                    // is true, so it stays; after valid is set, !true is false and it closes.
                    return !valid[0];
                })
                .show();

        dialog.getPositiveButton().performClick();
        assertTrue(dialog.isShowing());
        valid[0] = true;
        dialog.getPositiveButton().performClick();

        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("ok", "ok"), pressed);
    }
}
