/*
 * Describes a place by title, address and a list of image strings, with latitude and longitude
 * kept as strings rather than numbers.
 */
package ir.evsavan.app.Models.newModels.messages.getAcceptMessages;

import java.util.List;

@SuppressWarnings("unused")
public class Place {
    public String address;
    public List<String> images;
    public String latitude;
    public String longitude;
    public String title;
}
