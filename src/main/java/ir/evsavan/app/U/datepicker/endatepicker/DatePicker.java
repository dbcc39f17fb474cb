package ir.evsavan.app.U.datepicker.endatepicker;

import android.content.Context;

/**
 * The Gregorian date picker of a DatePickerDialog; its look (spinners or calendar) comes from the
 * theme of the context it is made with.
 */
public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context);
    }
}
