package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.persian.utils;

import android.content.Context;

import java.util.Calendar;

import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.date.CivilDate;

/**
 * Calendar helpers of the clinic calendar: today's civil date, by the device clock.
 */
public class CalendarUtils {
    private static CalendarUtils instance;

    private CalendarUtils() {
    }

    public static CalendarUtils getInstance(Context context) {
        if (instance == null) instance = new CalendarUtils();
        return instance;
    }

    public CivilDate getToday() {
        return new CivilDate(Calendar.getInstance());
    }
}
