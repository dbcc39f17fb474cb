/*
 * One room entry for a price request: the room id and the count of extra persons.
 */
package ir.evsavan.app.Models.newModels.rooms.priceReserveAdd;

public class PlaceReserveRoomsData {
    public int extraPersons;
    public int roomId;
}
