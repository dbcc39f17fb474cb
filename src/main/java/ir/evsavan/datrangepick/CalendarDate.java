package ir.evsavan.datrangepick;

import java.util.Calendar;
import java.util.Locale;

/**
 * A day picked in the range picker: its time, and its date in the Persian (solar hijri)
 * calendar as "year/month/day".
 */
public class CalendarDate {
    private static final int[] GREGORIAN_DAYS_BEFORE = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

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
        int[] persian = toPersian(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        return String.format(Locale.ENGLISH, "%d/%d/%d", persian[0], persian[1], persian[2]);
    }

    /**
     * The arithmetic conversion: counts days from 1 Farvardin of Gregorian year 621, with the
     * 33-year leap cycle of the Persian calendar.
     */
    static int[] toPersian(int gy, int gm, int gd) {
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + GREGORIAN_DAYS_BEFORE[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return new int[]{jy, jm, jd};
    }
}
