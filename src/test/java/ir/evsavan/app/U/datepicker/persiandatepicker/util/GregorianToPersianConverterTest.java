/*
 * Checks the Persian-to-Gregorian conversion in two ways. The string convert method returns the
 * Gregorian date as year/month/day, zero-padded even for unpadded input such as "1" and "1". After
 * setPersianDate, the Calendar fields read Gregorian values while getPersianShortDate gives back
 * the Persian date, zero-padded.
 */
package ir.evsavan.app.U.datepicker.persiandatepicker.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GregorianToPersianConverterTest {

    @Test
    public void persianDatesShowAsTheirGregorianDates() {
        GregorianToPersianConverter converter = new GregorianToPersianConverter();

        assertEquals("1979/02/11", converter.convert("1357", "11", "22"));
        assertEquals("1988/06/28", converter.convert("1367", "04", "07"));
        // The last day of the leap year 1403 and the new year after it.
        assertEquals("2025/03/20", converter.convert("1403", "12", "30"));
        assertEquals("2025/03/21", converter.convert("1404", "1", "1"));
    }

    @Test
    public void persianDatesLandOnTheirGregorianDays() {
        // Each case also checks the way back to the Persian short date, so one call covers both
        // directions.
        assertGregorian(1367, 4, 7, 1988, Calendar.JUNE, 28);
        assertGregorian(1379, 1, 1, 2000, Calendar.MARCH, 20);
        assertGregorian(1403, 12, 30, 2025, Calendar.MARCH, 20);
        assertGregorian(1404, 1, 1, 2025, Calendar.MARCH, 21);
    }

    private static void assertGregorian(int py, int pm, int pd, int year, int month, int day) {
        GregorianToPersianConverter date = new GregorianToPersianConverter();
        date.setPersianDate(py, pm, pd);

        assertEquals(year, date.get(Calendar.YEAR));
        // Calendar months are zero-based constants, so MARCH is compared as 2, not 3.
        assertEquals(month, date.get(Calendar.MONTH));
        assertEquals(day, date.get(Calendar.DAY_OF_MONTH));
        // For example, (1404, 1, 1) must format as "1404/01/01".
        assertEquals(String.format("%04d/%02d/%02d", py, pm, pd), date.getPersianShortDate());
    }
}
