/*
 * Mutable holder for an origin: a city name and id plus a sub-city name and id, all strings,
 * reachable through the public fields or the getters and setters.
 */
package ir.evsavan.app.Models.newModels.originDestinations;

public class OriginModel {
    public String cityOrigin;
    public String cityIdOrigin;
    public String subCityOrigin;
    public String subCityIdOrigin;

    /**
     * The no-argument constructor leaves all four fields null; callers fill them later through the
     * setters or the public fields.
     */
    public OriginModel() {}

    /**
     * Takes the name before the id for both the city and the sub-city. Because all are strings, a
     * swapped order compiles without error.
     */
    public OriginModel(String cityOrigin, String cityIdOrigin, String subCityOrigin, String subCityIdOrigin) {
        this.cityOrigin = cityOrigin;
        this.cityIdOrigin = cityIdOrigin;
        this.subCityOrigin = subCityOrigin;
        this.subCityIdOrigin = subCityIdOrigin;
    }

    public String getCityIdOrigin() {
        return cityIdOrigin;
    }

    public String getCityOrigin() {
        return cityOrigin;
    }

    public String getSubCityIdOrigin() {
        return subCityIdOrigin;
    }

    public String getSubCityOrigin() {
        return subCityOrigin;
    }

    public void setCityIdOrigin(String cityIdOrigin) {
        this.cityIdOrigin = cityIdOrigin;
    }

    public void setCityOrigin(String cityOrigin) {
        this.cityOrigin = cityOrigin;
    }

    public void setSubCityIdOrigin(String subCityIdOrigin) {
        this.subCityIdOrigin = subCityIdOrigin;
    }

    public void setSubCityOrigin(String subCityOrigin) {
        this.subCityOrigin = subCityOrigin;
    }
}
