package ir.evsavan.app.all.tourism.singleTourism.model;

/**
 * One priced entry: a named price with its rate, or a chosen room with its extra persons. The room
 * lists sum getPrice and getExtraPersons over the chosen rooms.
 */
public class PriceModel {
    private String name;
    private int price;
    private double rate;
    private int roomId;
    private int maxCapacity;
    private int extraPersons;

    public PriceModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public int getExtraPersons() {
        return extraPersons;
    }

    public void setExtraPersons(int extraPersons) {
        this.extraPersons = extraPersons;
    }
}
