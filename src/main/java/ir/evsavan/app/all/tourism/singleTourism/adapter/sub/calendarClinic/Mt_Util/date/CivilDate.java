/*
 * Holds a Gregorian day, built from plain numbers or read from a java.util.Calendar.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.date;

import java.util.Calendar;

/**
 * A day of the civil (Gregorian) calendar.
 */
public class CivilDate extends AbstractDate {

    public CivilDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    public CivilDate(Calendar calendar) {
        // Calendar.MONTH counts from zero, so January's 0 becomes month 1.
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
