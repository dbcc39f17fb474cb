package ir.evsavan.app.U.datepicker.persiandatepicker;

import ir.evsavan.app.U.datepicker.persiandatepicker.util.GregorianToPersianConverter;

/**
 * Told the date chosen in a PersianDatePickerDialog, or that it was closed without a choice.
 */
public interface PersianDatePickerListener {
    void onDateSelected(GregorianToPersianConverter date);

    void onDismissed();
}
