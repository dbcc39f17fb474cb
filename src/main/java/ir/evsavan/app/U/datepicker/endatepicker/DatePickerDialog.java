/*
 * Builds an Android DatePicker, themed when a spinner theme is given, and limits it to the first
 * and last day. The picker opens on the given date, and OK passes the chosen year, month and day
 * to the callback.
 */
package ir.evsavan.app.U.datepicker.endatepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;

import java.util.Calendar;

/**
 * Dialog choosing a Gregorian date between a first and a last day; OK reports the date chosen.
 */
public class DatePickerDialog extends AlertDialog {

    /**
     * monthOfYear is 0-11.
     */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, int spinnerTheme, final OnDateSetListener callback,
                     Calendar minDate, Calendar maxDate, Calendar date) {
        super(context);
        final DatePicker picker = new DatePicker(spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context);
        // The limits are set before updateDate so the opening date is applied within them.
        picker.setMinDate(minDate.getTimeInMillis());
        picker.setMaxDate(maxDate.getTimeInMillis());
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing focus commits any value still being typed into a spinner field before
                // it is read.
                picker.clearFocus();
                if (callback != null) callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        // With a null listener, Cancel only closes the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }
}
