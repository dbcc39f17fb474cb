/*
 * Top-level record for a plan. It holds a title, a description, a creation time as text, one
 * source place, lists of destinations, places and slider entries, per-day city groups
 * (Tp_ModelRoozAndShahrah) and category percentages (Tp_ModelDarsadha). The setters store the
 * caller's objects directly, so a list passed in stays shared with whoever passed it.
 */
package ir.evsavan.app.all.travel.Tp_Models;

import java.util.List;

public class Tp_ModelMain {
    /**
     * The list fields start as null, not empty, until their setter runs. Code that loops over a
     * getter's result must handle null.
     */
    private List<Tp_ModelDarsadha> categoryPercents;
    /**
     * The creation time is kept as an unparsed string. Its format is whatever the setter was
     * given.
     */
    private String createDateTime;
    private List<Tp_ModelRoozAndShahrah> daysAndCities;
    private String description;
    /**
     * destinations, places and source all use Tp_ModelPlaces1. The same element type appears in
     * three roles, and changing that class affects all three.
     */
    private List<Tp_ModelPlaces1> destinations;
    private List<Tp_ModelPlaces1> places;
    private List<Tp_ModelSlider1> slider;
    private Tp_ModelPlaces1 source;
    private String title;

    public List<Tp_ModelDarsadha> getCategoryPercents() {
        return this.categoryPercents;
    }

    public String getCreateDateTime() {
        return this.createDateTime;
    }

    public List<Tp_ModelRoozAndShahrah> getDaysAndCities() {
        return this.daysAndCities;
    }

    public String getDescription() {
        return this.description;
    }

    public List<Tp_ModelPlaces1> getDestinations() {
        return this.destinations;
    }

    public List<Tp_ModelPlaces1> getPlaces() {
        return this.places;
    }

    public List<Tp_ModelSlider1> getSlider() {
        return this.slider;
    }

    public Tp_ModelPlaces1 getSource() {
        return this.source;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * The reference is assigned without copying. Later adds or removes on the caller's list are
     * visible through getCategoryPercents, and the same holds for the other list setters.
     */
    public void setCategoryPercents(List<Tp_ModelDarsadha> categoryPercents) {
        this.categoryPercents = categoryPercents;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setDaysAndCities(List<Tp_ModelRoozAndShahrah> daysAndCities) {
        this.daysAndCities = daysAndCities;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinations(List<Tp_ModelPlaces1> destinations) {
        this.destinations = destinations;
    }

    public void setPlaces(List<Tp_ModelPlaces1> places) {
        this.places = places;
    }

    public void setSlider(List<Tp_ModelSlider1> slider) {
        this.slider = slider;
    }

    public void setSource(Tp_ModelPlaces1 source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
