/*
 * Opens the date range picker over a bare activity, taps two day cells of the shown month in
 * reverse order and then the confirm button, and checks that the range listener gets the earlier
 * day first and that the dialog closes. The expected dates use today's Persian year and month, so
 * the test relies on the dialog opening on the current month.
 */
package ir.evsavan.datrangepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import ir.evsavan.app.Utils.PersianDate;

@RunWith(RobolectricTestRunner.class)
public class DateRangePickerDialogTest {
    private final List<String> picked = new ArrayList<>();

    @Test
    public void twoDaysTappedInReverseOrderComeBackAsLowThenHigh() {
        DateRangePickerDialog dialog = new DateRangePickerDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setSelectionMode(DateRangePickerDialog.SelectionMode.Range);
        dialog.setOnRangeSelectedListener((low, high) -> {
            picked.add(low.getPersianDate());
            picked.add(high.getPersianDate());
        });
        dialog.showDialog();

        tap(dialog, "20");
        tap(dialog, "10");
        tap(dialog, "تایید");

        GregorianCalendar now = new GregorianCalendar();
        PersianDate today = new PersianDate();
        // GregorianCalendar counts months from 0, so one is added before the conversion: a March
        // date gives MONTH 2 and 3 is passed.
        today.setGregorianDate(now.get(GregorianCalendar.YEAR), now.get(GregorianCalendar.MONTH) + 1, now.get(GregorianCalendar.DAY_OF_MONTH));
        String month = today.getPersianYear() + "/" + today.getPersianMonth() + "/";
        assertEquals(java.util.Arrays.asList(month + "10", month + "20"), picked);
        assertFalse(dialog.isShowing());
    }

    private static void tap(DateRangePickerDialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // findViewsWithText also returns views that merely contain the text, so only views
            // whose whole label equals it are clicked.
            if (text.equals(((android.widget.TextView) view).getText().toString())) view.performClick();
        }
    }
}
