/*
 * Room data with public fields for title, description, price, capacity, offer percent, images and
 * facilities. It also has a private name, email id and selection flag, which outside code reaches
 * only through getters and setters. The class implements Serializable, so instances can be written
 * and read through Java serialization.
 */
package ir.evsavan.app.Models.newModels.rooms;

import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.Facilities;

import java.io.Serializable;
import java.util.List;

public class Rooms implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes earlier serialized instances fail
     * to read back.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String emailId;
    private boolean isSelectedValue;
    public String description;
    public List<Facilities> facilities;
    public List<String> images;
    public int id;
    public int maxCapacity;
    public int offerPercent;
    public int price;
    public int pricePerPersonAdded;
    public int roomCapacityId;
    public String title;

    public Rooms() {
    }

    public Rooms(String name, String emailId) {
        this.name = name;
        this.emailId = emailId;
    }

    /**
     * Also sets the selection flag. The two-argument form leaves it false, the default for a
     * boolean field.
     */
    public Rooms(String name, String emailId, boolean isSelectedValue) {
        this.name = name;
        this.emailId = emailId;
        this.isSelectedValue = isSelectedValue;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelectedValue() {
        return isSelectedValue;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectedValue(boolean isSelectedValue) {
        this.isSelectedValue = isSelectedValue;
    }

}
