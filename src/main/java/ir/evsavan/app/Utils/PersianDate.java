/*
 * Each setter stores its own three fields, turns the date into a day count from a fixed epoch, and
 * splits that count into cycles to fill the other calendar's fields. The getters only read stored
 * fields, so a setter must run first; before that all six read 0.
 */
package ir.evsavan.app.Utils;

/**
 * One day, in the Persian (solar hijri) and the Gregorian calendar; setting either side sets the
 * other. Months are 1-based on both sides.
 */
public class PersianDate {

    /**
     * Days in a non-leap year before each Gregorian month; the leap day is counted separately
     * through the year terms.
     */
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private int persianYear, persianMonth, persianDay;
    private int gregorianYear, gregorianMonth, gregorianDay;

    public void setPersianDate(int year, int month, int day) {
        persianYear = year;
        persianMonth = month;
        persianDay = day;
        // Days since a fixed epoch, counted in the Persian calendar's 33-year leap cycle.
        int jy = year + 1595;
        // The first six Persian months have 31 days (6 × 31 = 186) and the rest 30.
        long days = -355668 + 365L * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + day
                + (month < 7 ? (month - 1) * 31 : (month - 7) * 30 + 186);
        // 146097 days make 400 Gregorian years, 36524 a century, 1461 four years.
        int gy = (int) (400 * (days / 146097));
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
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 11 && gd > monthDays[gm]) gd -= monthDays[gm++];
        gregorianYear = gy;
        gregorianMonth = gm + 1;
        gregorianDay = gd;
    }

    public void setGregorianDate(int year, int month, int day) {
        gregorianYear = year;
        gregorianMonth = month;
        gregorianDay = day;
        int gy2 = month > 2 ? year + 1 : year;
        // Example 2000/03/21: month > 2 so gy2 is 2001, and days comes to 1086232; 90 cycles of
        // 12053 give jy 1375, leaving 1462, then one 1461-day block gives 1379 with 1 day left,
        // which yields 1379/01/02.
        long days = 355666 + 365L * year + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + day + DAYS_BEFORE_MONTH[month - 1];
        int jy = (int) (-1595 + 33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        persianYear = jy;
        if (days < 186) {
            persianMonth = 1 + (int) days / 31;
            persianDay = 1 + (int) days % 31;
        } else {
            persianMonth = 7 + (int) (days - 186) / 30;
            persianDay = 1 + (int) (days - 186) % 30;
        }
    }

    public int getPersianYear() { return persianYear; }
    public int getPersianMonth() { return persianMonth; }
    public int getPersianDay() { return persianDay; }
    public int getGregorianYear() { return gregorianYear; }
    public int getGregorianMonth() { return gregorianMonth; }
    public int getGregorianDay() { return gregorianDay; }
}
