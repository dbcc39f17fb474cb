/*
 * Pairs a day number, stored as a string rather than a number, with that day's list of
 * Tp_ModelSharMaghsad entries. Tp_ModelMain holds a list of these in daysAndCities.
 */
package ir.evsavan.app.all.travel.Tp_Models;

import java.util.List;

public class Tp_ModelRoozAndShahrah {
    private String dayNumber;
    private List<Tp_ModelSharMaghsad> destinationCities;

    public String getDayNumber() {
        return this.dayNumber;
    }

    public List<Tp_ModelSharMaghsad> getDestinationCities() {
        return this.destinationCities;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setDestinationCities(List<Tp_ModelSharMaghsad> destinationCities) {
        this.destinationCities = destinationCities;
    }
}
