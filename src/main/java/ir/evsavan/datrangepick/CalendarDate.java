package ir.evsavan.datrangepick;

import ir.evsavan.app.Utils.PersianDate;

import java.util.Calendar;
import java.util.Locale;

/**
 * A day picked in the range picker: its time, and its date in the Persian (solar hijri)
 * calendar as "year/month/day".
 */
public class CalendarDate {

    private final Calendar calendar;

    public CalendarDate(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    /**
     * E.g. 2024-03-20 gives "1403/1/1".
     */
    public String getPersianDate() {
        PersianDate persian = new PersianDate();
        persian.setGregorianDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        return String.format(Locale.ENGLISH, "%d/%d/%d", persian.getPersianYear(), persian.getPersianMonth(), persian.getPersianDay());
    }
}
