package ir.evsavan.app.U.datepicker.persiandatepicker.util;

import ir.evsavan.app.Utils.PersianDate;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A day in both calendars: a GregorianCalendar (now, when made) that also reads and takes its
 * date in the Persian (Jalali) calendar. The conversion counts days in 33-year leap cycles,
 * which give the official calendar's leap years for the centuries around now.
 */
public class GregorianToPersianConverter extends GregorianCalendar {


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
     * The Gregorian date ("yyyy/MM/dd") of a Persian date given as its year, month (1-12) and day
     * texts, for a reader of another language; parts that are not numbers are returned as they
     * came, joined by "/".
     */
    public String convert(String year, String month, String day) {
        try {
            int[] p = toGregorian(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim()));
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
        PersianDate date = new PersianDate();
        date.setGregorianDate(gy, gm, gd);
        return new int[]{date.getPersianYear(), date.getPersianMonth(), date.getPersianDay()};
    }

    /**
     * {year, month, day} in the Gregorian calendar (months 1-12) of a Persian date.
     */
    static int[] toGregorian(int jy, int jm, int jd) {
        PersianDate date = new PersianDate();
        date.setPersianDate(jy, jm, jd);
        return new int[]{date.getGregorianYear(), date.getGregorianMonth(), date.getGregorianDay()};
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
