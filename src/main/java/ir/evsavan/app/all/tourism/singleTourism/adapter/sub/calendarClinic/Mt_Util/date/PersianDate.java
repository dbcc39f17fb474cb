package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.date;

/**
 * A day of the Persian (solar hijri) calendar; month 1 is Farvardin, 12 Esfand.
 */
public class PersianDate extends AbstractDate {

    public PersianDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }
}
