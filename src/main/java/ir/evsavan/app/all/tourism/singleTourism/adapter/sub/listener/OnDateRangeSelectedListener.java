/*
 * Callback receiving two CalendarDate values, a check-in and a check-out date.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener;

import ir.evsavan.datrangepick.CalendarDate;

public interface OnDateRangeSelectedListener {
    void onDateRangeSelected(CalendarDate checkInDate, CalendarDate checkOutDate);
}
