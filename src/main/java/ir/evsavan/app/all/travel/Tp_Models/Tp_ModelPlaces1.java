package ir.evsavan.app.all.travel.Tp_Models;

/**
 * A place on a package's route; coordinates come as text.
 */
public class Tp_ModelPlaces1 {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
