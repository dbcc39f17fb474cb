package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.date;

/**
 * A day of a calendar: year, month (1 to 12) and day of the month.
 */
public abstract class AbstractDate {
    private final int year;
    private final int month;
    private final int dayOfMonth;

    protected AbstractDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }
}
