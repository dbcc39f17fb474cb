/*
 * Builds an AlertDialog at show time from the settings the setters collected: a title above three
 * NumberPicker wheels for year, month and day. One shared change listener keeps the day wheel's
 * maximum matched to the chosen month and year, and it rewrites the title with the chosen date.
 * Each path that moves the wheels calls this listener. The positive button hands the chosen date
 * to the listener, and closing the dialog any other way reports onDismissed. Setter calls only
 * affect dialogs shown after them.
 */
package ir.evsavan.app.U.datepicker.persiandatepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import ir.evsavan.app.U.datepicker.persiandatepicker.util.GregorianToPersianConverter;

/**
 * Dialog choosing a day of the Persian calendar with year, month and day wheels; the title shows
 * the chosen date. The positive button reports it, the optional today button moves to today.
 */
public class PersianDatePickerDialog {

    private final Context context;
    private String positiveText;
    private String negativeText;
    private String todayText = "";
    private boolean todayVisible;
    private int minYear = 1300;
    /**
     * -1 is a marker that show resolves to the current Persian year.
     */
    private int maxYear = -1;
    private Typeface typeface;
    private int actionTextColor = Color.BLACK;
    private int titleColor = Color.BLACK;
    private GregorianToPersianConverter initDate;
    private PersianDatePickerListener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
        positiveText = context.getString(android.R.string.ok);
        negativeText = context.getString(android.R.string.cancel);
    }

    public PersianDatePickerDialog setPositiveButtonText(String text) {
        positiveText = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButtonText(String text) {
        negativeText = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonText(String text) {
        todayText = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int year) {
        minYear = year;
        return this;
    }

    /**
     * -1 (the default) is the current year.
     */
    public PersianDatePickerDialog setMaxYear(int year) {
        maxYear = year;
        return this;
    }

    public PersianDatePickerDialog setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public PersianDatePickerDialog setInitDate(GregorianToPersianConverter date) {
        initDate = date;
        return this;
    }

    public PersianDatePickerDialog setListener(PersianDatePickerListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final GregorianToPersianConverter today = new GregorianToPersianConverter();
        GregorianToPersianConverter start = initDate != null ? initDate : today;
        // The marker -1 becomes today's Persian year; any other value is used as given.
        int lastYear = maxYear == -1 ? today.getPersianYear() : maxYear;

        final TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(20);
        title.setTextColor(titleColor);
        if (typeface != null) title.setTypeface(typeface);
        // Math.max keeps the year range from being empty when the last year falls below minYear;
        // the range is then minYear alone.
        final NumberPicker year = picker(minYear, Math.max(minYear, lastYear));
        final NumberPicker month = picker(1, 12);
        // Starts at 31 and is narrowed by update and moveTo.
        final NumberPicker day = picker(1, 31);

        final NumberPicker.OnValueChangeListener update = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // NumberPicker lowers its value when the maximum drops below it: day 31 of month 6
                // becomes day 30 when the month wheel moves to 7.
                day.setMaxValue(daysInMonth(year.getValue(), month.getValue()));
                title.setText(chosen(year, month, day).getPersianShortDate());
            }
        };
        year.setOnValueChangedListener(update);
        month.setOnValueChangedListener(update);
        day.setOnValueChangedListener(update);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(year);
        wheels.addView(month);
        wheels.addView(day);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(title);
        content.addView(wheels);

        // A one-element array lets the anonymous listeners share a changeable flag. The positive
        // button sets it before the dialog dismisses, so that dismissal is not reported as
        // onDismissed.
        final boolean[] chosen = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = true;
                        if (listener != null) listener.onDateSelected(chosen(year, month, day));
                    }
                })
                .setNegativeButton(negativeText, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!chosen[0] && listener != null) listener.onDismissed();
                    }
                });
        // The null listener is replaced in onShow, since the dialog's buttons exist only once it
        // is shown.
        if (todayVisible) builder.setNeutralButton(todayText, null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                    Button button = dialog.getButton(which);
                    // A button that was not added, such as the neutral one when the today button
                    // is hidden, comes back null.
                    if (button == null) continue;
                    button.setTextColor(actionTextColor);
                    if (typeface != null) button.setTypeface(typeface);
                }
                Button todayButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                // Set here so that the today button does not close the dialog.
                if (todayButton != null) todayButton.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        moveTo(today, year, month, day);
                        // Refreshes the day limit and title after the jump; update ignores its
                        // arguments.
                        update.onValueChange(day, 0, 0);
                    }
                });
            }
        });
        // The wheels are set before show so the dialog opens on initDate, or on today when none
        // was given.
        moveTo(start, year, month, day);
        update.onValueChange(day, 0, 0);
        dialog.show();
    }

    private NumberPicker picker(int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private void moveTo(GregorianToPersianConverter date, NumberPicker year, NumberPicker month, NumberPicker day) {
        // NumberPicker pulls a year outside the wheel's range to its nearest end.
        year.setValue(date.getPersianYear());
        month.setValue(date.getPersianMonth());
        // The maximum is set before the day so that a 30th or 31st is not cut down by the previous
        // month's maximum, e.g. when moving from month 12 to day 31 of month 1.
        day.setMaxValue(daysInMonth(year.getValue(), month.getValue()));
        day.setValue(date.getPersianDay());
    }

    private static GregorianToPersianConverter chosen(NumberPicker year, NumberPicker month, NumberPicker day) {
        // Built fresh from the wheel values, so the listener gets a new object each time.
        GregorianToPersianConverter date = new GregorianToPersianConverter();
        date.setPersianDate(year.getValue(), month.getValue(), day.getValue());
        return date;
    }

    /**
     * Months 1-6 have 31 days and months 7-11 have 30; month 12 has 30 in a leap year and 29
     * otherwise, so month 12 of a common year gives 29.
     */
    private static int daysInMonth(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return GregorianToPersianConverter.isPersianLeap(year) ? 30 : 29;
    }
}
