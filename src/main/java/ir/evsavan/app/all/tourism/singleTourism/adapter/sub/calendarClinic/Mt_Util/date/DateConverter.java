/*
 * Converts days both ways through ir.evsavan.app.Utils.PersianDate: each call sets one side of a
 * new converter and reads the other side back into this package's date types.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.date;

/**
 * Converts between civil and Persian days, through the app's one calendar conversion.
 */
public class DateConverter {

    public static PersianDate civilToPersian(CivilDate civil) {
        // A new converter per call means the static methods share no state between calls.
        ir.evsavan.app.Utils.PersianDate date = new ir.evsavan.app.Utils.PersianDate();
        date.setGregorianDate(civil.getYear(), civil.getMonth(), civil.getDayOfMonth());
        return new PersianDate(date.getPersianYear(), date.getPersianMonth(), date.getPersianDay());
    }

    public static CivilDate persianToCivil(PersianDate persian) {
        ir.evsavan.app.Utils.PersianDate date = new ir.evsavan.app.Utils.PersianDate();
        date.setPersianDate(persian.getYear(), persian.getMonth(), persian.getDayOfMonth());
        return new CivilDate(date.getGregorianYear(), date.getGregorianMonth(), date.getGregorianDay());
    }
}
