package ir.evsavan.app.U.datepicker.persiandatepicker.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A day in both calendars: a GregorianCalendar (now, when made) that also reads and takes its
 * date in the Persian (Jalali) calendar. The conversion counts days in 33-year leap cycles,
 * which give the official calendar's leap years for the centuries around now.
 */
public class GregorianToPersianConverter extends GregorianCalendar {

    private static final int[] GREGORIAN_DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public int getPersianYear() {
        return persian()[0];
    }

    public int getPersianMonth() {
        return persian()[1];
    }

    public int getPersianDay() {
        return persian()[2];
    }

    /**
     * Moves this date to the given Persian date (months 1-12), keeping the time of day.
     */
    public void setPersianDate(int year, int month, int day) {
        int[] g = toGregorian(year, month, day);
        set(g[0], g[1] - 1, g[2]);
    }

    /**
     * "yyyy/MM/dd", e.g. "1367/04/07".
     */
    public String getPersianShortDate() {
        int[] p = persian();
        return String.format(Locale.ENGLISH, "%04d/%02d/%02d", p[0], p[1], p[2]);
    }

    /**
     * "yyyy/MM/dd HH:mm", the date in the Persian calendar.
     */
    public String getPersianDateTime() {
        return getPersianShortDate() + String.format(Locale.ENGLISH, " %02d:%02d", get(HOUR_OF_DAY), get(MINUTE));
    }

    /**
     * The Persian date ("yyyy/MM/dd") of a Gregorian date given as its year, month (1-12) and day
     * texts; parts that are not numbers are returned as they came, joined by "/".
     */
    public String convert(String year, String month, String day) {
        try {
            int[] p = toPersian(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim()));
            return String.format(Locale.ENGLISH, "%04d/%02d/%02d", p[0], p[1], p[2]);
        } catch (NumberFormatException e) {
            return year + "/" + month + "/" + day;
        }
    }

    private int[] persian() {
        return toPersian(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH));
    }

    /**
     * {year, month, day} in the Persian calendar of a Gregorian date (months 1-12).
     */
    static int[] toPersian(int gy, int gm, int gd) {
        int gy2 = gm > 2 ? gy + 1 : gy;
        // Days since the Jalali epoch (1 Farvardin 1 = 22 March 622 minus 1595 cycle years).
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + GREGORIAN_DAYS_BEFORE_MONTH[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // Months 1-6 have 31 days, 7-11 have 30 and Esfand 29 (30 in a leap year).
        if (days < 186) return new int[]{(int) jy, 1 + (int) (days / 31), 1 + (int) (days % 31)};
        return new int[]{(int) jy, 7 + (int) ((days - 186) / 30), 1 + (int) ((days - 186) % 30)};
    }

    /**
     * {year, month, day} in the Gregorian calendar (months 1-12) of a Persian date.
     */
    static int[] toGregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668 + 365L * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long gd = days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new int[]{(int) gy, gm + 1, (int) gd};
    }

    /**
     * Whether Esfand of the Persian year has 30 days.
     */
    public static boolean isPersianLeap(int year) {
        int[] g = toGregorian(year, 12, 30);
        int[] back = toPersian(g[0], g[1], g[2]);
        return back[0] == year && back[1] == 12 && back[2] == 30;
    }
}
