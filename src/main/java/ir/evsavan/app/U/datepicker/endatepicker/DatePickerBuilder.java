/*
 * Collects a context, a callback, an optional theme and date limits. build then picks the opening
 * date: today, moved up to the first day or down to the last day when it falls outside them.
 */
package ir.evsavan.app.U.datepicker.endatepicker;

import android.content.Context;

import java.util.Calendar;

/**
 * Builds a DatePickerDialog; it opens on today, kept between the first and last day set
 * (months 0-11).
 */
public class DatePickerBuilder {

    private Context context;
    private DatePickerDialog.OnDateSetListener callback;
    /**
     * 0 leaves the dialog's own context theme in place.
     */
    private int spinnerTheme;
    /**
     * The defaults are 1 January 1900 and 1 January 2100, both at midnight because date() clears
     * the time fields.
     */
    private final Calendar minDate = date(1900, 0, 1);
    private final Calendar maxDate = date(2100, 0, 1);

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Without clear, the calendar would keep the current time of day and milliseconds.
        c.clear();
        c.set(year, month, day);
        return c;
    }

    public DatePickerBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public DatePickerBuilder setCallback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * A theme for the picker, e.g. one whose date picker style shows spinners.
     */
    public DatePickerBuilder setSpinnerTheme(int theme) {
        spinnerTheme = theme;
        return this;
    }

    public DatePickerBuilder setMinDate(int year, int month, int day) {
        minDate.set(year, month, day);
        return this;
    }

    public DatePickerBuilder setMaxDate(int year, int month, int day) {
        maxDate.set(year, month, day);
        return this;
    }

    public DatePickerDialog build() {
        Calendar start = Calendar.getInstance();
        // When clamped, start is the minDate or maxDate object itself, not a copy.
        if (start.before(minDate)) start = minDate;
        if (start.after(maxDate)) start = maxDate;
        return new DatePickerDialog(context, spinnerTheme, callback, minDate, maxDate, start);
    }
}
