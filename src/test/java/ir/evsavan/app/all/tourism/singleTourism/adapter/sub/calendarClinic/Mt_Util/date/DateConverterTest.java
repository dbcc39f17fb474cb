/*
 * Checks DateConverter in both directions across Persian month and year boundaries, including the
 * extra 30th day of Esfand in a leap year.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateConverterTest {

    private static String persian(int year, int month, int day) {
        // Months and days are printed without zero padding, so the first day of 1403 reads
        // "1403/1/1".
        PersianDate date = DateConverter.civilToPersian(new CivilDate(year, month, day));
        return date.getYear() + "/" + date.getMonth() + "/" + date.getDayOfMonth();
    }

    @Test
    public void civilDaysTurnIntoPersianDays() {
        assertEquals("1403/1/1", persian(2024, 3, 20));
        // One day earlier than the date above falls on the last day of 1402, which has only 29
        // days in Esfand.
        assertEquals("1402/12/29", persian(2024, 3, 19));
        // 1403 is a leap year: Esfand has a 30th day before 1404 begins.
        assertEquals("1403/12/30", persian(2025, 3, 20));
        assertEquals("1404/1/1", persian(2025, 3, 21));
        assertEquals("1403/7/1", persian(2024, 9, 22));
        assertEquals("1357/11/22", persian(1979, 2, 11));
    }

    @Test
    public void persianDaysTurnBackIntoTheSameCivilDays() {
        // Day 31 of month 6 is the day just before 2024-09-22, which the first test maps to
        // 1403/7/1, so the two directions agree at that month boundary.
        CivilDate civil = DateConverter.persianToCivil(new PersianDate(1403, 6, 31));
        assertEquals(2024, civil.getYear());
        assertEquals(9, civil.getMonth());
        assertEquals(21, civil.getDayOfMonth());
    }
}
