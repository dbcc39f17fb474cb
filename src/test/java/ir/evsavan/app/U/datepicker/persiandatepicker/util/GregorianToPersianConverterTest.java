package ir.evsavan.app.U.datepicker.persiandatepicker.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GregorianToPersianConverterTest {

    @Test
    public void gregorianDatesShowAsTheirPersianDates() {
        GregorianToPersianConverter converter = new GregorianToPersianConverter();

        assertEquals("1357/11/22", converter.convert("1979", "2", "11"));
        assertEquals("1367/04/07", converter.convert("1988", "06", "28"));
        // The last day of the leap year 1403 and the new year after it.
        assertEquals("1403/12/30", converter.convert("2025", "3", "20"));
        assertEquals("1404/01/01", converter.convert("2025", "3", "21"));
    }

    @Test
    public void persianDatesLandOnTheirGregorianDays() {
        assertGregorian(1367, 4, 7, 1988, Calendar.JUNE, 28);
        assertGregorian(1379, 1, 1, 2000, Calendar.MARCH, 20);
        assertGregorian(1403, 12, 30, 2025, Calendar.MARCH, 20);
        assertGregorian(1404, 1, 1, 2025, Calendar.MARCH, 21);
    }

    private static void assertGregorian(int py, int pm, int pd, int year, int month, int day) {
        GregorianToPersianConverter date = new GregorianToPersianConverter();
        date.setPersianDate(py, pm, pd);

        assertEquals(year, date.get(Calendar.YEAR));
        assertEquals(month, date.get(Calendar.MONTH));
        assertEquals(day, date.get(Calendar.DAY_OF_MONTH));
        assertEquals(String.format("%04d/%02d/%02d", py, pm, pd), date.getPersianShortDate());
    }
}
