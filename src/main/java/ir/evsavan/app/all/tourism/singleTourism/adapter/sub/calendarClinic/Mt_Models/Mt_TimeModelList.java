/*
 * Data holder with one public, non-final List field of Mt_TimeModel entries.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Models;

import java.util.List;

public class Mt_TimeModelList {
    public List<Mt_TimeModel> listTime;
}
