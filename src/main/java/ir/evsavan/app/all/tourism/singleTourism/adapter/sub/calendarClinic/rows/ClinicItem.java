/*
 * Holds the one text string that CalendarClinicAdapter shows as a row's title.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.rows;

public class ClinicItem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
