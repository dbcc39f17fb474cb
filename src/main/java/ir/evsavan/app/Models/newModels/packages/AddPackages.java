/*
 * Package data: title, description, source city id and destination cities, plus status and massage
 * fields.
 */
package ir.evsavan.app.Models.newModels.packages;

import java.util.List;

public class AddPackages {

    public String description;

    public List<DestinationCities> destinationCities;
    public String massage;
    public String sourceCityId;
    public int status;
    public String title;
}
