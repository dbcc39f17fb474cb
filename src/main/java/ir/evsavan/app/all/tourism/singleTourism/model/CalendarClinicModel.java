package ir.evsavan.app.all.tourism.singleTourism.model;

/**
 * One calendar section of a single item; the adapter shows one calendar row per entry.
 */
public class CalendarClinicModel {
}
