/*
 * Records a country, province and city selection, each as a title, a string id and an integer
 * position. Every field is public and also has a plain getter and setter, so direct field writes
 * and setter calls change the same state.
 */
package ir.evsavan.app.Models.newModels.utilities;

public class CcpModel {

    public String countriesTitle;

    /**
     * Ids are held as strings rather than numbers, so comparing two of them needs equals, not ==.
     */
    public String countriesId;

    /**
     * Position fields are ints, so an unset position reads as 0, while unset titles and ids read
     * as null.
     */
    public int countriesPos;

    public String provincesTitle;

    public String provincesId;

    public int provincesPos;

    public String citiesTitle;

    public String citiesId;

    public int citiesPos;

    /**
     * Each getter or setter reads or assigns exactly one field, with no validation, copying or
     * cross-field checks, so setting a new country leaves the province and city values unchanged.
     */
    public String getCountriesTitle() {
        return countriesTitle;
    }

    public void setCountriesTitle(String countriesTitle) {
        this.countriesTitle = countriesTitle;
    }

    public String getCountriesId() {
        return countriesId;
    }

    public void setCountriesId(String countriesId) {
        this.countriesId = countriesId;
    }

    public int getCountriesPos() {
        return countriesPos;
    }

    public void setCountriesPos(int countriesPos) {
        this.countriesPos = countriesPos;
    }

    public String getProvincesTitle() {
        return provincesTitle;
    }

    public void setProvincesTitle(String provincesTitle) {
        this.provincesTitle = provincesTitle;
    }

    public String getProvincesId() {
        return provincesId;
    }

    public void setProvincesId(String provincesId) {
        this.provincesId = provincesId;
    }

    public int getProvincesPos() {
        return provincesPos;
    }

    public void setProvincesPos(int provincesPos) {
        this.provincesPos = provincesPos;
    }

    public String getCitiesTitle() {
        return citiesTitle;
    }

    public void setCitiesTitle(String citiesTitle) {
        this.citiesTitle = citiesTitle;
    }

    public String getCitiesId() {
        return citiesId;
    }

    public void setCitiesId(String citiesId) {
        this.citiesId = citiesId;
    }

    public int getCitiesPos() {
        return citiesPos;
    }

    public void setCitiesPos(int citiesPos) {
        this.citiesPos = citiesPos;
    }
}
