/*
 * Mutable holder for one destination: a city name and id plus a sub-city name and id, all kept as
 * strings. The constructor takes all four in the order name, id, sub-name, sub-id. Each field is
 * public and also has a matching getter and setter, so callers may use either path.
 */
package ir.evsavan.app.Models.newModels.originDestinations;

public class DestinationsModel {
    public String cityDestination;
    public String cityIdDestination;
    public String subCityDestination;
    public String subCityIdDestination;

    /**
     * Argument order matters because all four are strings: swapping a name and an id still
     * compiles, but it stores the wrong value in each field.
     */
    public DestinationsModel(String cityDestination, String cityIdDestination, String subCityDestination, String subCityIdDestination) {
        this.cityDestination = cityDestination;
        this.cityIdDestination = cityIdDestination;
        this.subCityDestination = subCityDestination;
        this.subCityIdDestination = subCityIdDestination;
    }


    public String getCityDestination() {
        return cityDestination;
    }

    public String getCityIdDestination() {
        return cityIdDestination;
    }

    public String getSubCityDestination() {
        return subCityDestination;
    }

    public String getSubCityIdDestination() {
        return subCityIdDestination;
    }

    public void setCityDestination(String cityDestination) {
        this.cityDestination = cityDestination;
    }

    public void setCityIdDestination(String cityIdDestination) {
        this.cityIdDestination = cityIdDestination;
    }

    public void setSubCityDestination(String subCityDestination) {
        this.subCityDestination = subCityDestination;
    }

    public void setSubCityIdDestination(String subCityIdDestination) {
        this.subCityIdDestination = subCityIdDestination;
    }

}
