package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Models;

/**
 * One service hour of the clinic calendar, read from the listTime array of the time asset.
 */
public class Mt_TimeModel {
    public String service_time;
}
